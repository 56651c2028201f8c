/*
 * Handles the boots command by exchanging the player's held item with the boots slot. A
 * non-player, a sender lacking permission or an empty hand each get their own reply instead, in
 * that order of checking.
 */
package net.zendenia.icuipment;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CommandBoots implements CommandExecutor {
	
	public icuipment plugin;

	public CommandBoots(icuipment instance){
		plugin = instance;
	}
	
	private static String noperm = icuipment.noperm;
	private static String noplayer = icuipment.noplayer;
	/**
	 * Read once at class load from the plugin's shared prefix, ending "wear as a boots!".
	 */
	private static String noblock = icuipment.noblock + "boots!";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("boots")){
			if(sender.hasPermission("icuipment.boots")){
				if(sender instanceof Player){
					Player player = (Player) sender;
					PlayerInventory inventory = player.getInventory();
						if(player.getItemInHand().getType() == Material.AIR){
							player.sendMessage(noblock);
						} else {
							// Keeping the old boots before setBoots runs lets them move into the
							// hand rather than being replaced and lost.
							ItemStack oldBoots = inventory.getBoots();
							ItemStack heldItem = inventory.getItemInHand();
							inventory.setBoots(heldItem);
							inventory.setItemInHand(oldBoots);
							player.sendMessage("§aEnjoy your new boots!");
						}
				}else{
					sender.sendMessage(noplayer);
				}
			} else {
				sender.sendMessage(noperm);
			}
			// Any other command name falls through to false, letting Bukkit show that command's
			// usage.
			return true;
		}
		return false;
	}

}
