// Stand-in for the Bukkit API: a shaped crafting recipe.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe{

	final ItemStack result;
	String[] shape;
	final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

	public ShapedRecipe(ItemStack result){
		this.result = result;
	}

	/**
	 * No check of row count or length, unlike Bukkit.
	 */
	public void shape(String[] shape){
		this.shape = shape;
	}

	public void setIngredient(char key, Material ingredient){
		ingredients.put(key, ingredient);
	}

	public String toString(){
		return result + " " + Arrays.toString(shape) + " " + ingredients;
	}
}
