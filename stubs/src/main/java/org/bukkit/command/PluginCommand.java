// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares; its plug-in executes it until setExecutor names another. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor executor) {
		super(name);
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
