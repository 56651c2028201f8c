/*
 * Handles the legs command by swapping the held item with the leggings slot. The command checks
 * the name, then permission, then player sender, then a non-air hand, and replies at the first
 * check that fails.
 */
package net.zendenia.icuipment;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CommandLegs implements CommandExecutor {
	
	public icuipment plugin;

	public CommandLegs(icuipment instance){
		plugin = instance;
	}
	
	private static String noperm = icuipment.noperm;
	private static String noplayer = icuipment.noplayer;
	/**
	 * Appended to the shared prefix once at class load, giving "...wear as a leggings!".
	 */
	private static String noblock = icuipment.noblock + "leggings!";
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("legs")){
			if(sender.hasPermission("icuipment.legs")){
				if(sender instanceof Player){
					Player player = (Player) sender;
					PlayerInventory inventory = player.getInventory();
						if(player.getItemInHand().getType() == Material.AIR){
							player.sendMessage(noblock);
						} else {
							// Read before setLeggings so the previous leggings end up in the hand
							// instead of being overwritten.
							ItemStack oldLeggings = inventory.getLeggings();
							ItemStack heldItem = inventory.getItemInHand();
							inventory.setLeggings(heldItem);
							inventory.setItemInHand(oldLeggings);
							player.sendMessage("§aEnjoy your new leggings!");
						}
				}else{
					sender.sendMessage(noplayer);
				}
			} else {
				sender.sendMessage(noperm);
			}
			// True stops Bukkit from printing usage for this command.
			return true;
		}
		return false;
	}

}
