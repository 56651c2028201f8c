/*
 * Handles the hat command: the item in the player's hand goes to the helmet slot and the old
 * helmet goes to the hand. The permission, player and empty-hand checks run first, and each one
 * that fails sends its own message.
 */
package net.zendenia.icuipment;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CommandHat implements CommandExecutor {
	
	public icuipment plugin;

	public CommandHat(icuipment instance){
		plugin = instance;
	}
	
	private static String noperm = icuipment.noperm;
	private static String noplayer = icuipment.noplayer;
	/**
	 * Static copy built when the class loads, so later changes to the plugin's strings are not
	 * seen here.
	 */
	private static String noblock = icuipment.noblock + "hat!";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("hat")){
			if(sender.hasPermission("icuipment.hat")){
				if(sender instanceof Player){
					Player player = (Player) sender;
					PlayerInventory inventory = player.getInventory();
						if(player.getItemInHand().getType() == Material.AIR){
							player.sendMessage(noblock);
						} else {
							// The old helmet is captured first because setHelmet replaces it; the
							// swap depends on this order.
							ItemStack oldHelmet = inventory.getHelmet();
							ItemStack heldItem = inventory.getItemInHand();
							inventory.setHelmet(heldItem);
							inventory.setItemInHand(oldHelmet);
							player.sendMessage("§aEnjoy your new hat!");
						}
				}else{
					sender.sendMessage(noplayer);
				}
			} else {
				sender.sendMessage(noperm);
			}
			// True marks the command as handled whether or not the swap happened.
			return true;
		}
		return false;
	}

}
