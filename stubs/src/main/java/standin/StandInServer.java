// The stand-in server, not a real one: see README.md. It loads plug-in jars as a server does and
// lets a person act as one player from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final Server server = new Server();
	public final Player player = new Player("player");
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	/** Each plug-in's data folder is plugins/<name>/ in here. */
	private final File pluginsFolder;

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public static void main(String[] args) throws Exception {
		StandInServer standIn = new StandInServer(new File("plugins"));
		for (String jar : args) {
			standIn.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			standIn.handle(line);
		}
	}

	/** Loads a plug-in jar (or classes folder) by its plugin.yml, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
		for (String command : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
			own.put(command, new PluginCommand(command, plugin));
		}
		// A later plug-in's command of the same name replaces the earlier one here; Bukkit keeps
		// the first and reaches the later only through its plug-in-name prefix.
		commands.putAll(own);
		plugin.init(server, own, new File(pluginsFolder, name), loader);
		plugin.onEnable();
		System.out.println("[server] enabled " + name);
		return plugin;
	}

	/** Carries out one typed line; what throws is printed, and the server goes on. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
				case "op" -> player.setOp(true);
				case "perm" -> player.addPermission(words[1]);
				case "hold" -> {
					ItemStack item = new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2]));
					if (words.length > 3) {
						ItemMeta meta = item.getItemMeta();
						meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
						item.setItemMeta(meta);
					}
					player.getInventory().setItemInHand(item);
				}
				case "level" -> {
					player.setLevel(Integer.parseInt(words[1]));
					player.setExp(0);
				}
				case "click" -> {
					ItemStack hand = player.getItemInHand();
					Action action = Action.valueOf(words[1].toUpperCase() + "_CLICK_AIR");
					PlayerInteractEvent event = new PlayerInteractEvent(player, action, hand.getType() == Material.AIR ? null : hand);
					server.getPluginManager().callEvent(event);
					System.out.println("[server] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
				}
				case "show" -> show();
				case "console" -> dispatch(server.getConsoleSender(), Arrays.copyOfRange(words, 1, words.length));
				default -> dispatch(player, words);
			}
		} catch (Exception e) {
			System.out.println("[server] " + line + " failed: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String name = words[0].startsWith("/") ? words[0].substring(1) : "";
		PluginCommand command = commands.get(name);
		if (command == null) {
			sender.sendMessage("Unknown command: " + String.join(" ", words));
			return;
		}
		// The result is dropped: on false Bukkit sends the command's usage text if one is set, but
		// nothing is sent here.
		command.execute(sender, name, Arrays.copyOfRange(words, 1, words.length));
	}

	private void show() {
		PlayerInventory inventory = player.getInventory();
		System.out.println("[server] hand: " + inventory.getItemInHand() + ", helmet: " + inventory.getHelmet() + ", chestplate: "
				+ inventory.getChestplate() + ", leggings: " + inventory.getLeggings() + ", boots: " + inventory.getBoots());
		System.out.println("[server] level: " + player.getLevel() + ", exp: " + player.getExp() + ", total experience: "
				+ player.getTotalExperience());
		ItemStack[] contents = inventory.getContents();
		for (int i = 1; i < contents.length; i++) {
			if (contents[i] != null) {
				System.out.println("[server] slot " + i + ": " + contents[i]);
			}
		}
	}
}
