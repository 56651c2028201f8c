/*
 * Forwards each player-interaction event and each experience-bottle event it receives to the
 * matching handler on the bottlingEXP plug-in it was constructed with.
 */
package de.cyvaria.pr1ke;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class listener implements Listener {
	bottlingEXP plugin;

	public listener(bottlingEXP plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent evt) {
		plugin.hitListener(evt);
	}

	@EventHandler
	public void onExpBottle(ExpBottleEvent event) {
		plugin.potionListener(event);
	}
}
