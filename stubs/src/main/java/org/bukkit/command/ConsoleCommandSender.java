// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.command;

/** The console: an operator with every permission, whose messages go to standard output. */
public class ConsoleCommandSender implements CommandSender {
	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public boolean isOp() {
		return true;
	}
}
