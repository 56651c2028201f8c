package de.cyvaria.pr1ke;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class bottlingEXP extends JavaPlugin implements Listener {
	int expGiven = 50;
	int expTaken = 50;
	String bottleBreaks;
	String noGlassBottleinHand;
	String bottleCheck;
	String noPermission;
	String notEnoughExp;
	String bottlesCreated;
	boolean configUse = false;
	ArrayList<String> silencedPlayers = new ArrayList<String>();

	public void onEnable() {
		listener lis = new listener(this);
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(lis, this);
		loadConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("bottle")) {
			if (args.length == 1 && args[0].equals("reload") && (sender.hasPermission("bottle.reload") || sender.isOp())) {
				reloadConfig();
				loadConfig();
				sender.sendMessage(ChatColor.BLUE + "[BoW] Reloaded!");
				return true;
			} else if (args.length == 1 && args[0].equals("convert")) {
				Player p = (Player) sender;
				if (p.getItemInHand().getType() == Material.EXP_BOTTLE) {
					ItemMeta meta = p.getItemInHand().getItemMeta();
					meta.setDisplayName("Bottle of Wisdom");
					p.getItemInHand().setItemMeta(meta);
					return true;
				}
			}
			if (args.length == 1 && args[0].equals("max")) {
				if (sender.hasPermission("bottle.max") || sender.isOp()) {
					if (! (sender.hasPermission("bottle.bypass") || sender.isOp())) {
						Player p = (Player) sender;
						int realExp = getRealExp(p);
						// Calculating the Amout of Bottles possible
						int possible =  realExp / expTaken;
						// Get the Number of items in the Hand
						int stackSize = p.getInventory().getItemInHand().getAmount();
						Integer createdCount = 0;
						int remainingExp = realExp;
						ItemStack inHand = p.getInventory().getItemInHand();
						if (inHand.getType() == Material.GLASS_BOTTLE) {
							while (possible != 0 ) {
								if (stackSize == 0) { break; }
								// creating the Bottle
								ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
								ItemMeta meta = bottle.getItemMeta();
								meta.setDisplayName("Bottle of Wisdom");
								bottle.setItemMeta(meta);
								// giving the bottle
								p.getInventory().addItem(bottle);
								// removing Glasbottles from hand
								if (inHand.getAmount() <= 1) {
									p.getInventory().setItemInHand(null);
								} else {
									inHand.setAmount(inHand.getAmount() -1);
								}
								// Counting how many Bottles already have been created
								createdCount++;
								// removing one from the Number of bottles "still to create"
								possible--;
								// removing one from the Number of bottles "in the hand"
								stackSize--;
								// removing the taken exp from the remaining exp
								remainingExp = remainingExp - expTaken;
							} // End While
							p.setLevel(0);
							p.setExp(0);
							p.giveExp(remainingExp);
							p.setTotalExperience(remainingExp);
							sender.sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", createdCount.toString()));
							return true;
						} else {
							sender.sendMessage(ChatColor.BLUE + noGlassBottleinHand);
							return true;
						} 
					}
					Player p = (Player) sender;
					int exp = getRealExp(p);
					System.out.println(exp);
					if (exp >= expTaken) {
						double bottleCount = exp / expTaken;
						p.setLevel(0);
						p.setExp(0);
						int remainingExp = exp;
						Integer counter = 0;
						bottleCount = Math.round(bottleCount);
						while (bottleCount != 0) {
							ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
							ItemMeta meta = bottle.getItemMeta();
							meta.setDisplayName("Bottle of Wisdom");
							bottle.setItemMeta(meta);
							p.getInventory().addItem(bottle);
							bottleCount--;
							counter++;
							remainingExp = remainingExp - expTaken;
						} // End While-loop
						p.giveExp(remainingExp);
						p.setTotalExperience(remainingExp);
						p.sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", counter.toString()));
						return true;
					} else {
						p.sendMessage(ChatColor.BLUE + notEnoughExp);
						return true;
					} 
				} else {
					sender.sendMessage(ChatColor.BLUE + noPermission);
					return true;
				} 
			} else if (args.length == 1 && args[0].equals("check")) {
				if (sender.hasPermission("bottle.check") || sender.isOp()) {
					Player p = (Player) sender;
					Integer realExp = getRealExp(p);
					Integer bottleCount = realExp / expTaken;
					sender.sendMessage(ChatColor.BLUE + bottleCheck.replace(":EXP:", realExp.toString()).replace(":bottle:", bottleCount.toString()));
					return true;
				} else {
					sender.sendMessage(ChatColor.BLUE + noPermission);
					return true;
				} 
			} else if (args.length == 1 && args[0].equals("create")) {
				// create needs a number after it
				sender.sendMessage(ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " The argument after create has to be a Number.");
				return true;
			} else if (args.length == 2 && args[0].equals("create")) {
				if (sender.hasPermission("bottle.create") || sender.isOp()) {
					try {
						if (sender.hasPermission("bottle.bypass") || sender.isOp()) {
							int count = Integer.parseInt(args[1]);
							Player p = (Player) sender;
							int realExp = getRealExp(p);
							// Calculating the Amout of Bottles possible
							int possible =  realExp / expTaken;
							int remainingExp = realExp;
							Integer createdCount = Math.max(count, 0);
							if (possible >= count) {
								while (count > 0) {
									p.giveExp(-expTaken);
									// creating the Bottle
									ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
									ItemMeta meta = bottle.getItemMeta();
									meta.setDisplayName("Bottle of Wisdom");
									bottle.setItemMeta(meta);
									p.getInventory().addItem(bottle);
									count--;
									remainingExp = remainingExp - expTaken;
								} // end While
								p.setLevel(0);
								p.setExp(0);
								p.giveExp(remainingExp);
								p.setTotalExperience(remainingExp);
								sender.sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", createdCount.toString()));
								return true;
							} else {
								sender.sendMessage(ChatColor.BLUE + notEnoughExp);
								return true;
							} 
						} else {
							int count = Integer.parseInt(args[1]);
							Player p = (Player) sender;
							int realExp = getRealExp(p);
							// Calculating the Amout of Bottles possible
							int possible =  realExp / expTaken;
							Integer createdCount = 0;
							int remainingExp = realExp;
							if (possible >= count) {
								ItemStack inHand = p.getInventory().getItemInHand();
								if (inHand.getType() == Material.GLASS_BOTTLE && inHand.getAmount() >= count) {
									while (count > 0) {
										// creating the Bottle
										ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
										ItemMeta meta = bottle.getItemMeta();
										meta.setDisplayName("Bottle of Wisdom");
										bottle.setItemMeta(meta);
										// giving the bottle
										p.getInventory().addItem(bottle);
										// removing Glasbottles from hand
										if (inHand.getAmount() <= 1) {
											p.getInventory().setItemInHand(null);
										} else {
											inHand.setAmount(inHand.getAmount() -1);
										}
										// Counting how many Bottles already have been created
										createdCount++;
										// removing one from the Number of bottles "still to create"
										count--;
										// removing the taken exp from the remaining exp
										remainingExp = remainingExp - expTaken;
									} // End While
									p.setLevel(0);
									p.setExp(0);
									p.giveExp(remainingExp);
									p.setTotalExperience(remainingExp);
									sender.sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", createdCount.toString()));
									return true;
								} else {
									sender.sendMessage(ChatColor.BLUE + noGlassBottleinHand);
									return true;
								} 
							} else {
								sender.sendMessage(ChatColor.BLUE + notEnoughExp);
								return true;
							} 
						}
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " The argument after create has to be a Number.");
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.BLUE + noPermission);
					return true;
				} 
			} else if (!(args.length == 1 && args[0].equals("silence"))) {
				// Show Help
				// START STANDART /BOTTLE HELP
				sender.sendMessage(ChatColor.BLUE + "=============[BoW - Help]=============");
				if (sender.isOp()) {
					// Operators
					sender.sendMessage(ChatColor.BLUE + "/bottle reload" + ChatColor.GRAY + " - Reloads the Config");
					sender.sendMessage(ChatColor.BLUE + "/bottle max" + ChatColor.GRAY + " - creates the maximum amount of bottles possible");
					sender.sendMessage(ChatColor.BLUE + "/bottle create <number> " + ChatColor.GRAY + "- creates the specified number of bottles");
					sender.sendMessage(ChatColor.BLUE + "/bottle check " + ChatColor.GRAY + "- shows you how many Exp you have, and how many Bottley you can create");
					sender.sendMessage(ChatColor.BLUE + "/bottle silence " + ChatColor.GRAY + "- you dont recieve the bottle breaks chat message anymore");
					sender.sendMessage(ChatColor.BLUE + "/bottle convert " + ChatColor.GRAY + "- converts Bottle of Entchanting to Bottle of Wisdom");
					sender.sendMessage(ChatColor.BLUE + "Left Click Air " + ChatColor.GRAY + "with a glass bottle to create a single BoW");
					sender.sendMessage(ChatColor.BLUE + "Right Click Air " + ChatColor.GRAY + "with a glass bottle to create the max amount of BoW possible");
					return true;
					// Help for normal players
				} else {
					if (sender.hasPermission("bottle.create")) { sender.sendMessage(ChatColor.BLUE + "/bottle create <number> " + ChatColor.GRAY + "- creates the specified number of bottles"); }
					if (sender.hasPermission("bottle.max")) { sender.sendMessage(ChatColor.BLUE + "/bottle max " + ChatColor.GRAY + "- creates the maximum amount of bottles possible"); }
					if (sender.hasPermission("bottle.check")) { sender.sendMessage(ChatColor.BLUE + "/bottle check " + ChatColor.GRAY + "- shows you how many Exp you have, and how many Bottley you can create"); }
					sender.sendMessage(ChatColor.BLUE + "/bottle silence " + ChatColor.GRAY + "- you dont recieve the bottle breaks chat message anymore");
					sender.sendMessage(ChatColor.BLUE + "/bottle convert " + ChatColor.GRAY + "- converts Bottle of Entchanting to Bottle of Wisdom");
					if (sender.hasPermission("bottle.reload")) { sender.sendMessage(ChatColor.BLUE + "/bottle reload " + ChatColor.GRAY + "- Reloads the Config"); }
				} // END Standart Boetle Help
			} 
		} // end /bottle
		if (args.length == 1 && args[0].equals("silence")) {
			if (this.silencedPlayers.contains(sender.getName())) {
				sender.sendMessage(ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " The bottles are making noise again");
				this.silencedPlayers.remove(sender.getName());
				return true;
			} else if (!this.silencedPlayers.contains(sender.getName())) {
				sender.sendMessage(ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " The bottles are now breaking silently");
				this.silencedPlayers.add(sender.getName());
				return true;
			} 
			return true;
		}
		return true;
	}

	public void potionListener(ExpBottleEvent event) {}

	public int getRealExp(Player p) {
		int lvl = p.getLevel();
		int exp = (int) (p.getExp() * p.getExpToLevel());
		if (lvl <= 16) {
			exp = exp + 17 * p.getLevel();
		} else if (lvl <= 31) {
			exp = exp + (int) ((1.5 * lvl - 29.5) * lvl +360);
		} else {
			exp = exp + (int) ((3.5 * lvl - 151.5) * lvl + 2220);
		} 
		if (exp != 0) {
			exp++;
		}
		return exp;
	}

	public void loadConfig() {
		saveDefaultConfig();
		System.out.println("[BoW] trying to load config...");
		this.expGiven = getConfig().getInt("exp-given");
		this.expTaken = getConfig().getInt("exp-taken");
		if (this.expTaken < this.expGiven) {
			Server server = getServer();
			ConsoleCommandSender console = server.getConsoleSender();
			console.sendMessage(ChatColor.RED + "==========================[BoW]===========================");
			console.sendMessage(ChatColor.RED + "Warning! The amount of taken EXP is lower then the given!");
			console.sendMessage(ChatColor.RED + "Allowing your Users to get more EP then they put into a bottle!");
			console.sendMessage(ChatColor.RED + "==========================[BoW]===========================");
		} 
		this.bottleBreaks = getConfig().getString("bottle breaks");
		this.noGlassBottleinHand = getConfig().getString("no bottle in hand");
		this.bottleCheck = getConfig().getString("bottle check");
		this.noPermission = getConfig().getString("no Permission");
		this.notEnoughExp = getConfig().getString("not enough exp");
		this.bottlesCreated = getConfig().getString("bottle created");
		if (this.bottleBreaks != null && this.notEnoughExp != null && this.noPermission != null && this.bottleCheck != null && this.noGlassBottleinHand != null && this.bottlesCreated != null && this.expTaken > 0 && this.expGiven > 0) {
			System.out.println("[BoW] Success!");
		} else {
			saveDefaultConfig();
			this.expTaken = 50;
			this.expGiven = 50;
			this.bottleBreaks = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " The Bottle breaks, releasing its wisdom";
			this.noGlassBottleinHand = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " You must hold enough Glass Bottles in your hand to do that!";
			this.bottleCheck = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " You have :EXP: experience Points, wich equals :bottle: Bottle(s) of Wisdom.";
			this.noPermission = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " You shout the Command, but nothing happens.";
			this.notEnoughExp = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " You dont have enough Experience Points to do that!";
			this.bottlesCreated = ChatColor.BLUE + "[BoW]" + ChatColor.GRAY + " You created :bottle: Bottle(s) of Wisdom";
			System.out.println("[BoW] couldnt load config, using default values");
			System.out.println("[BoW] if this error persists, delete the config and reload");
		} 
	}

	public void hitListener(PlayerInteractEvent evt) {
		// Only interactions with an item in the players hand
		if (evt.getMaterial() == Material.AIR)
			return; 
		// do we got a Bottle of Wisdom in our hand?
		if (evt.getItem().getType() == Material.EXP_BOTTLE && "Bottle of Wisdom".equals(evt.getItem().getItemMeta().getDisplayName())) {
			// cancel the default throw
			evt.setCancelled(true);
			// throw a potion projectile instead
			evt.getPlayer().launchProjectile(ThrownPotion.class);
			// Adding the New Experience to the Player
			evt.getPlayer().giveExp(this.expGiven);
			// removing one Bottle from the players Hand
			if (evt.getPlayer().getItemInHand().getAmount() <= 1) {
				evt.getPlayer().getInventory().setItemInHand(null);
			} else {
				evt.getPlayer().getItemInHand().setAmount(evt.getPlayer().getItemInHand().getAmount() -1);
			}  
			// Telling the Player what happened only if he dont has /bottle silence
			if (!this.silencedPlayers.contains(evt.getPlayer().getName())) {
				evt.getPlayer().sendMessage(ChatColor.BLUE + this.bottleBreaks);
			}
			return;
		} 
		// Right Click Gedrückt 
		if (evt.getAction() == Action.RIGHT_CLICK_AIR && 
				// Special item clicked is present 
				evt.getItem().getType() == Material.GLASS_BOTTLE &&
				// Rechte checken
				evt.getPlayer().hasPermission("bottle.fillmax")) {
			Player p = evt.getPlayer();
			// Getting the exp
			int realExp = getRealExp(p);
			// Calculating the Amout of Bottles possible
			int possible =  realExp / expTaken;
			// check if there are at least 1 bottle creatible
			if (possible >= 1) {
				// Get the Number of items in the Hand
				int stackSize = p.getInventory().getItemInHand().getAmount();
				Integer createdCount = 0;
				int remainingExp = realExp;
				ItemStack inHand = p.getInventory().getItemInHand();
				if (inHand.getType() == Material.GLASS_BOTTLE) {
						// Fill until there are no bottles or no more exp left
						while (possible != 0 ) {
							if (stackSize == 0)
								break; 
							// creating the Bottle
							ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
							ItemMeta meta = bottle.getItemMeta();
							meta.setDisplayName("Bottle of Wisdom");
							bottle.setItemMeta(meta);
							// giving the bottle
							p.getInventory().addItem(bottle);
							// removing Glasbottles from hand
							if (inHand.getAmount() <= 1) {
								p.getInventory().setItemInHand(null);
							} else {
								inHand.setAmount(inHand.getAmount() -1);
							}
							// Counting how many Bottles already have been created
							createdCount++;
							// removing one from the Number of bottles "still to create"
							possible--;
							// removing one from the Number of bottles "in the hand"
							stackSize--;
							// removing the taken exp from the remaining exp
							remainingExp = remainingExp - expTaken;
						} // End Fill while
						
						// TO THE EXP
						p.setLevel(0);
						p.setExp(0);
						p.giveExp(remainingExp);
						p.setTotalExperience(remainingExp);
						evt.getPlayer().sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", createdCount.toString()));
						p.updateInventory();
				} // end if glass bottle
			} // End if filling Posible
		} // End Right Click
		// Left Klick ## ## ##
		if (evt.getAction() == Action.LEFT_CLICK_AIR && 
				// Item is present
				evt.getItem().getType() == Material.GLASS_BOTTLE &&
				// User has Permissions
				evt.getPlayer().hasPermission("bottle.fill") ) {
			//fill one bottle
			//count equals amount of bottles to create
			int count = 1;
			Player p = evt.getPlayer();
			// Getting the exp
			int realExp = getRealExp(p);
			// Calculating the Amout of Bottles possible
			int possible =  realExp / expTaken;
			Integer createdCount = 0;
			int remainingExp = realExp;
			// Checking if there is enough exp to create specified numer
			if (possible >= count) {
				ItemStack inHand = p.getInventory().getItemInHand();
				if (inHand.getType() == Material.GLASS_BOTTLE) {
					while (count > 0) {
						// creating the Bottle
						ItemStack bottle = new ItemStack(Material.EXP_BOTTLE, 1);
						ItemMeta meta = bottle.getItemMeta();
						meta.setDisplayName("Bottle of Wisdom");
						bottle.setItemMeta(meta);
						// giving the bottle
						p.getInventory().addItem(bottle);
						// removing Glasbottles from hand
						if (inHand.getAmount() <= 1) {
							p.getInventory().setItemInHand(null);
						} else {
							inHand.setAmount(inHand.getAmount() -1);
						}
						// Counting how many Bottles already have been created
						createdCount++;
						// removing one from the Number of bottles "still to create"
						count--;
						// removing the taken exp from the remaining exp
						remainingExp = remainingExp - expTaken;
					} // End While
					p.setLevel(0);
					p.setExp(0);
					p.giveExp(remainingExp);
					p.setTotalExperience(remainingExp);
					p.sendMessage(ChatColor.BLUE + bottlesCreated.replaceAll(":bottle:", createdCount.toString()));
					return;
				}
			} // End create Count
		} // end left click
	} // end PIE
} // EOF
