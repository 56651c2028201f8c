/*
 * Handles the body command by swapping the player's held item with whatever is in the chestplate
 * slot. onCommand checks, in order, the command name, the permission, that the sender is a player
 * and that the hand is not empty. At the first check that fails it sends the matching reply.
 */
package net.zendenia.icuipment;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CommandBody implements CommandExecutor {
	
	public icuipment plugin;

	public CommandBody(icuipment instance){
		plugin = instance;
	}
	
	private static String noperm = icuipment.noperm;
	private static String noplayer = icuipment.noplayer;
	/**
	 * Copied from the plugin class once at class load, giving a message ending "wear as a
	 * chestplate" with no closing mark.
	 */
	private static String noblock = icuipment.noblock + "chestplate";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("body")){
			if(sender.hasPermission("icuipment.body")){
				if(sender instanceof Player){
					Player player = (Player) sender;
					PlayerInventory inventory = player.getInventory();
						if(player.getItemInHand().getType() == Material.AIR){
							player.sendMessage(noblock);
						} else {
							// Both items are read before either slot is written; setting the
							// chestplate first would overwrite the old one before it reached the
							// hand.
							ItemStack oldChestplate = inventory.getChestplate();
							ItemStack heldItem = inventory.getItemInHand();
							inventory.setChestplate(heldItem);
							inventory.setItemInHand(oldChestplate);
							player.sendMessage("§aEnjoy your new chestplate!");
						}
				}else{
					sender.sendMessage(noplayer);
				}
			} else {
				sender.sendMessage(noperm);
			}
			// Returning true for every outcome tells Bukkit the command was handled, so it never
			// prints the usage text for it.
			return true;
		}
		return false;
	}

}
