// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin implements CommandExecutor {
	private Server server;
	private Map<String, PluginCommand> commands;
	private File dataFolder;
	private URLClassLoader loader;
	private FileConfiguration config;

	/** Called by the stand-in server when it loads the plug-in, before onEnable. */
	public final void init(Server server, Map<String, PluginCommand> commands, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.commands = commands;
		this.dataFolder = dataFolder;
		this.loader = loader;
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	/** Null for a command that plugin.yml doesn't declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** Copies config.yml out of the plug-in's jar into its data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		URL url = loader.findResource("config.yml");
		if (url == null) {
			throw new IllegalArgumentException("The plug-in's jar holds no config.yml");
		}
		dataFolder.mkdirs();
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}
}
