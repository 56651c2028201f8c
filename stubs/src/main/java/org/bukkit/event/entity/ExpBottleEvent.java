// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ExpBottleEvent extends Event {
}
