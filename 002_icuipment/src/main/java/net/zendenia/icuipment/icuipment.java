/*
 * Bukkit plugin entry class that holds the shared reply strings and binds the hat, body, legs and
 * boots commands to their executors when enabled.
 */
package net.zendenia.icuipment;

import org.bukkit.plugin.java.JavaPlugin;

public class icuipment extends JavaPlugin {
	
	public static String noperm = "§4Error§c: You are not permitted to perform this command!";
	public static String noplayer = "You need to be a player in order to perform this command!";
	/**
	 * Each command appends its slot word, so CommandHat's version ends "wear as a hat!".
	 */
	public static String noblock = "§cYou need to be holding something in your hand to wear as a ";

	private CommandHat cHat = new CommandHat(this);
	private CommandBody cBody = new CommandBody(this);
	private CommandLegs cLegs = new CommandLegs(this);
	private CommandBoots cBoots = new CommandBoots(this);
	
	@Override
	public void onEnable() {
		// getCommand finds only commands declared in the plugin's descriptor, so all four names
		// must be listed there.
		getCommand("hat").setExecutor(cHat);
		getCommand("body").setExecutor(cBody);
		getCommand("legs").setExecutor(cLegs);
		getCommand("boots").setExecutor(cBoots);

	}

}
