// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
