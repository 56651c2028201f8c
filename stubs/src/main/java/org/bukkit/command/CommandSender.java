// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);

	boolean isOp();
}
