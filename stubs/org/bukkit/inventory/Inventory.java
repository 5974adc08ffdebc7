// Stand-in for the Bukkit API: a player's inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;

public class Inventory{

	public List<ItemStack> stacks = new ArrayList<ItemStack>();

	public void addItem(ItemStack stack){
		stacks.add(stack);
	}

	public boolean contains(Material type, int amount){
		for(ItemStack stack : stacks){
			if(stack.type == type){
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	/**
	 * Returns nothing; Bukkit's removeItem returns a map of what could not be removed.
	 */
	public void removeItem(ItemStack item){
		int left = item.amount;
		for(int i = 0; i < stacks.size() && left > 0; i++){
			ItemStack stack = stacks.get(i);
			if(stack.type == item.type){
				int taken = Math.min(left, stack.amount);
				stack.amount -= taken;
				left -= taken;
				if(stack.amount == 0){
					stacks.remove(i--);
				}
			}
		}
	}

	public String toString(){
		return stacks.toString();
	}
}
