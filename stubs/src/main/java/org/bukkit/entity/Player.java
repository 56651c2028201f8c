// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private int level;
	/** The progress, 0 to 1, from this level to the next. */
	private float exp;
	private int totalExperience;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[player] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	/** Points from this level to the next: 17 below level 16, then 3 more each level, then 7 more each level from 31. */
	public int getExpToLevel() {
		return level < 16 ? 17 : level < 31 ? 17 + 3 * (level - 15) : 62 + 7 * (level - 30);
	}

	/** Adds points to the progress, going up (or, for fewer points, down) a level each time it passes one. */
	public void giveExp(int amount) {
		totalExperience += amount;
		float points = exp * getExpToLevel() + amount;
		while (points >= getExpToLevel()) {
			points -= getExpToLevel();
			level++;
		}
		while (points < 0 && level > 0) {
			level--;
			points += getExpToLevel();
		}
		exp = Math.max(points, 0) / getExpToLevel();
	}

	public void launchProjectile(Class<?> projectile) {
		System.out.println("[server] " + name + " launched a " + projectile.getSimpleName());
	}

	public void updateInventory() {
		// Nothing to send: there is no client here.
	}
}
