/*
 * Drives the icuipment plug-in through a StandInServer: each of the four commands wears the held
 * item in its armour slot and hands the worn one back, while a player without permission, an empty
 * hand or the console is refused with the plug-in's own messages. The last test checks that
 * Console logs to the minecraft logger at each level with a prefix.
 */
package net.zendenia.icuipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** The four commands, typed into the stand-in server that loads the plug-in by its plugin.yml. */
public class icuipmentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private StandInServer server;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/classes"));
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

	@Test
	public void eachCommandWearsTheHeldItemAndHandsBackTheWornOne() {
		PlayerInventory inventory = server.player.getInventory();
		// Same order as commands and nouns, so index i reads the slot that the i-th command fills.
		List<Supplier<ItemStack>> worn = List.of(inventory::getHelmet, inventory::getChestplate, inventory::getLeggings, inventory::getBoots);
		String[] commands = { "hat", "body", "legs", "boots" };
		String[] nouns = { "hat", "chestplate", "leggings", "boots" };
		run("perm icuipment.hat", "perm icuipment.body", "perm icuipment.legs", "perm icuipment.boots");
		for (int i = 0; i < 4; i++) {
			// Wears an item named old first so the next command has one to hand back; the hand is
			// then empty.
			run("hold EXP_BOTTLE 1 old", "/" + commands[i]);
			assertEquals(Material.AIR, inventory.getItemInHand().getType());
			assertEquals("[player] §aEnjoy your new " + nouns[i] + "!\n", run("hold GLASS_BOTTLE 3", "/" + commands[i]));
			assertEquals("GLASS_BOTTLE x3", worn.get(i).get().toString());
			assertEquals("EXP_BOTTLE x1 \"old\"", inventory.getItemInHand().toString());
		}
	}

	@Test
	public void refusesWithoutPermissionAnEmptyHandAndTheConsole() {
		// Without icuipment.hat nothing is worn.
		assertEquals("[player] " + icuipment.noperm + "\n", run("hold GLASS_BOTTLE 1", "/hat"));
		assertNull(server.player.getInventory().getHelmet());
		// An AIR stack of 0 is the empty hand; the refusal ends with the armour noun.
		assertEquals("[player] " + icuipment.noblock + "chestplate\n", run("perm icuipment.body", "hold AIR 0", "/body"));
		assertEquals("[console] " + icuipment.noplayer + "\n", run("console /legs"));
	}

	@Test
	public void consoleLogsAtEachLevel() {
		List<LogRecord> records = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Console writes to the logger named minecraft; the handler is removed before the checks
		// so a failed assert leaves none behind.
		Logger.getLogger("minecraft").addHandler(handler);
		Console.info(" enabled");
		Console.severe(" failed");
		Logger.getLogger("minecraft").removeHandler(handler);
		assertEquals(Level.INFO, records.get(0).getLevel());
		// The prefix goes directly before the text, keeping its leading space.
		assertEquals("[icUipment] enabled", records.get(0).getMessage());
		assertEquals(Level.SEVERE, records.get(1).getLevel());
		assertEquals("[icUipment] failed", records.get(1).getMessage());
	}
}
