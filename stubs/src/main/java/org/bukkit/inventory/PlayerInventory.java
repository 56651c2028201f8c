// Stand-in for the Bukkit API, not the real one: see README.md.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

/** 36 slots, of which slot 0 is the hand, and four armour slots. */
public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack helmet, chestplate, leggings, boots;

	public ItemStack[] getContents() {
		return contents;
	}

	public ItemStack getItemInHand() {
		return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
	}

	public void setItemInHand(ItemStack item) {
		contents[0] = item;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	/** Stacks each item onto slots of its type and name up to 64, and puts what is left into the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (ItemStack slot : contents) {
				if (slot != null && similar(slot, item) && left > 0) {
					int moved = Math.min(left, 64 - slot.getAmount());
					slot.setAmount(slot.getAmount() + moved);
					left -= moved;
				}
			}
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] == null) {
					contents[i] = new ItemStack(item.getType(), left);
					contents[i].setItemMeta(item.getItemMeta());
					left = 0;
				}
			}
		}
	}

	private static boolean similar(ItemStack a, ItemStack b) {
		return a.getType() == b.getType() && Objects.equals(a.getItemMeta().getDisplayName(), b.getItemMeta().getDisplayName());
	}
}
