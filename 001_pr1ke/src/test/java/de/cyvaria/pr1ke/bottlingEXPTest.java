/*
 * Drives the bottlingEXP plug-in through a StandInServer built over a fresh temporary folder for
 * each test, typing lines as a person would and comparing what gets printed. Output is captured
 * before the server starts, so messages printed while the plug-in is enabled can be checked too.
 * The tests then check the messages, the hand, inventory slot 1 where made bottles stack, and the
 * experience left; the last one calls getRealExp directly.
 */
package de.cyvaria.pr1ke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each job of bottlingEXP, typed into the stand-in server that loads the plug-in by its plugin.yml. */
public class bottlingEXPTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Everything printed during a test; run() clears it before each batch of lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private StandInServer server;
	private bottlingEXP plugin;
	private Player player;

	@Before
	public void start() throws Exception {
		// Redirected before the server is built, so lines printed while the plug-in loads and
		// enables are captured.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer(folder.getRoot());
		// Loads the compiled classes folder by its plugin.yml; the cast fails unless its main
		// class is bottlingEXP.
		plugin = (bottlingEXP) server.load(new File("target/classes"));
		player = server.player;
	}

	@After
	public void stop() {
		System.setOut(stdout);
	}

	/** What the lines typed make the server print. */
	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private void editConfig(String from, String to) throws Exception {
		// The data folder is plugin.yml's name under the temporary root, holding the config
		// written on start.
		Path config = folder.getRoot().toPath().resolve("bottlingEXP/config.yml");
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	private String slot(int index) {
		ItemStack item = player.getInventory().getContents()[index];
		return item == null ? null : item.toString();
	}

	@Test
	public void startWritesTheConfigWarnsOfCheapBottlesAndFallsBackOnAMissingKey() throws Exception {
		// Not reset yet, so this holds what the start() run by JUnit printed.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[BoW] Success!"));
		assertFalse(out.toString(StandardCharsets.UTF_8).contains("Warning!"));
		editConfig("exp-taken: 50", "exp-taken: 40");
		editConfig("bottle created:", "removed:");
		out.reset();
		// A second server on the same folder; the stub copies config.yml only when it is absent,
		// so the edited file is the one read.
		start();
		String started = out.toString(StandardCharsets.UTF_8);
		assertTrue(started.contains("[console] §c==========================[BoW]===========================\n"
				+ "[console] §cWarning! The amount of taken EXP is lower then the given!\n"
				+ "[console] §cAllowing your Users to get more EP then they put into a bottle!\n"));
		assertTrue(started.contains("[BoW] couldnt load config, using default values"));
		// Three bottles, not the four that 171 points at 40 each would pay for, show that the
		// defaults are used after the missing key.
		assertTrue(run("op", "level 10", "/bottle max").contains("[player] §9§9[BoW]§7 You created 3 Bottle(s) of Wisdom"));
	}

	@Test
	public void reloadReadsTheChangedConfig() throws Exception {
		editConfig("exp-taken: 50", "exp-taken: 60");
		assertTrue(run("perm bottle.reload", "/bottle reload").endsWith("[BoW] Success!\n[player] §9[BoW] Reloaded!\n"));
		// At 60 points a bottle, level 10's 171 points fill 2 bottles instead of 3, so the reload
		// took effect.
		assertTrue(run("op", "level 10", "/bottle check").contains("171 experience Points, wich equals 2 Bottle(s)"));
	}

	@Test
	public void convertNamesAHeldExpBottle() {
		assertEquals("", run("hold EXP_BOTTLE 2", "/bottle convert"));
		assertEquals("EXP_BOTTLE x2 \"Bottle of Wisdom\"", player.getItemInHand().toString());
	}

	@Test
	public void maxFillsTheGlassBottlesInHandOrWithBypassNeedsNone() {
		assertTrue(run("level 10", "hold GLASS_BOTTLE 5", "/bottle max").contains("You shout the Command, but nothing happens."));
		assertTrue(run("perm bottle.max", "hold EXP_BOTTLE 1", "/bottle max").contains("You must hold enough Glass Bottles"));
		// 171 points at 50 a bottle pay for 3 of the 5 glass bottles, leaving 2 in hand and 21
		// points: level 1 (17) plus 4.
		assertEquals("[player] §9§9[BoW]§7 You created 3 Bottle(s) of Wisdom\n", run("hold GLASS_BOTTLE 5", "/bottle max"));
		assertEquals("GLASS_BOTTLE x2", player.getItemInHand().toString());
		assertEquals("EXP_BOTTLE x3 \"Bottle of Wisdom\"", slot(1));
		assertEquals(1, player.getLevel());
		assertEquals(21, player.getTotalExperience());
		run("perm bottle.bypass", "level 2");
		// With bypass no glass is needed, but level 2 cannot pay for one bottle.
		assertTrue(run("/bottle max").contains("You dont have enough Experience Points"));
		// Level 5 pays for one bottle, which stacks onto the 3 in slot 1 and leaves 36 points.
		assertTrue(run("level 5", "/bottle max").contains("You created 1 Bottle(s) of Wisdom"));
		assertEquals("EXP_BOTTLE x4 \"Bottle of Wisdom\"", slot(1));
		assertEquals(36, player.getTotalExperience());
	}

	@Test
	public void checkSaysTheExperienceAndTheBottlesItMakes() {
		assertTrue(run("level 10", "/bottle check").contains("You shout the Command"));
		assertEquals("[player] §9§9[BoW]§7 You have 171 experience Points, wich equals 3 Bottle(s) of Wisdom.\n",
				run("perm bottle.check", "/bottle check"));
	}

	@Test
	public void createMakesTheGivenNumberFromGlassBottlesOrWithBypass() {
		assertTrue(run("level 10", "/bottle create 2").contains("You shout the Command"));
		String notANumber = "[player] §9[BoW]§7 The argument after create has to be a Number.\n";
		assertEquals(notANumber, run("perm bottle.create", "/bottle create"));
		assertEquals(notANumber, run("/bottle create x"));
		assertTrue(run("hold GLASS_BOTTLE 1", "/bottle create 2").contains("You must hold enough Glass Bottles"));
		// Nine glass bottles suffice, but 4 bottles would take 200 of the 171 points.
		assertTrue(run("hold GLASS_BOTTLE 9", "/bottle create 4").contains("You dont have enough Experience Points"));
		// Both held glass bottles are used, emptying the hand, and taking 100 points leaves 71.
		assertTrue(run("hold GLASS_BOTTLE 2", "/bottle create 2").contains("You created 2 Bottle(s) of Wisdom"));
		assertEquals(Material.AIR, player.getItemInHand().getType());
		assertEquals("EXP_BOTTLE x2 \"Bottle of Wisdom\"", slot(1));
		assertEquals(71, player.getTotalExperience());
		assertTrue(run("perm bottle.bypass", "/bottle create 1").contains("You created 1 Bottle(s) of Wisdom"));
		assertEquals("EXP_BOTTLE x3 \"Bottle of Wisdom\"", slot(1));
		assertEquals(22, player.getTotalExperience());
	}

	@Test
	public void helpShowsAnOperatorEveryLineAndOthersTheirPermissions() {
		String help = run("perm bottle.check", "/bottle what");
		// Bottle.check alone gives 4 help lines that name check but not reload; an operator gets
		// 9.
		assertEquals(4, help.split("\n").length);
		assertTrue(help.contains("/bottle check") && !help.contains("/bottle reload"));
		assertEquals(9, run("op", "/bottle").split("\n").length);
	}

	@Test
	public void silenceTogglesTheBreakingMessageForEveryone() {
		assertEquals("[player] §9[BoW]§7 The bottles are now breaking silently\n", run("/bottle silence"));
		assertFalse(run("hold EXP_BOTTLE 2 Bottle of Wisdom", "click right").contains("The Bottle breaks"));
		assertEquals("[player] §9[BoW]§7 The bottles are making noise again\n", run("op", "/bottle silence"));
		assertTrue(run("click right").contains("[player] §9§9[BoW]§7 The Bottle breaks, releasing its wisdom"));
	}

	@Test
	public void usingABottleOfWisdomGivesItsExperience() {
		// A right click on a named bottle throws a potion, cancels the click and uses one of the
		// two.
		String used = run("hold EXP_BOTTLE 2 Bottle of Wisdom", "click right");
		assertTrue(used.contains("[server] player launched a ThrownPotion\n"));
		assertTrue(used.endsWith("[server] click cancelled\n"));
		assertEquals("EXP_BOTTLE x1 \"Bottle of Wisdom\"", player.getItemInHand().toString());
		assertEquals(50, player.getTotalExperience());
		assertEquals(2, player.getLevel());
		run("click left");
		assertEquals(Material.AIR, player.getItemInHand().getType());
		// An unnamed experience bottle is ignored: nothing is printed, the click stands and the
		// stack keeps 1.
		assertEquals("[server] click not cancelled\n", run("hold EXP_BOTTLE 1", "click right"));
		assertEquals(1, player.getItemInHand().getAmount());
	}

	@Test
	public void rightClickWithGlassBottlesFillsAsManyAsTheExperiencePays() {
		assertEquals("[server] click not cancelled\n", run("level 10", "hold GLASS_BOTTLE 5", "click right"));
		// With it, 171 points fill 3 of the 5 glass bottles, as /bottle max does.
		assertTrue(run("perm bottle.fillmax", "click right").contains("You created 3 Bottle(s) of Wisdom"));
		assertEquals("GLASS_BOTTLE x2", player.getItemInHand().toString());
		assertEquals("EXP_BOTTLE x3 \"Bottle of Wisdom\"", slot(1));
		assertEquals(21, player.getTotalExperience());
	}

	@Test
	public void leftClickWithGlassBottlesFillsOne() {
		run("perm bottle.fill", "hold GLASS_BOTTLE 5");
		assertEquals("[server] click not cancelled\n", run("level 2", "click left"));
		assertTrue(run("level 10", "click left").contains("You created 1 Bottle(s) of Wisdom"));
		assertEquals("GLASS_BOTTLE x4", player.getItemInHand().toString());
		assertEquals("EXP_BOTTLE x1 \"Bottle of Wisdom\"", slot(1));
		assertEquals(121, player.getTotalExperience());
	}

	@Test
	public void getRealExpCountsEachLevelRange() {
		player.setLevel(16);
		assertEquals(273, plugin.getRealExp(player));
		player.setLevel(31);
		assertEquals(888, plugin.getRealExp(player));
		player.setLevel(32);
		player.setExp(0.5f);
		assertEquals(957 + 38, plugin.getRealExp(player));
		player.setLevel(0);
		player.setExp(0);
		assertEquals(0, plugin.getRealExp(player));
	}
}
