// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit;

public enum Material {
	AIR, EXP_BOTTLE, GLASS_BOTTLE
}
