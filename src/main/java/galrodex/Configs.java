/*
 * Reads and writes the plugin's config.yml values through the plugin instance: flags for the
 * optional recipes and spawn extras, the cost item and amount for each horse, string forms of
 * those for messages, and setters that save at once. Every getter queries getConfig() on each call
 * and nothing is cached, so a new Configs object always sees the current settings.
 */
package galrodex;

import org.bukkit.Material;

public class Configs {

	
	Main main;
	
	public Configs(Main instance){
		main = instance;
	}
	
	
	/**
	 * A missing boolean path reads as false through getBoolean, so an absent key disables the
	 * feature.
	 */
	public boolean recipeSaddle(){
		if(main.getConfig().getBoolean("Recipes.Saddle")){
			return true;
		}
		return false;
	}
	
	
	public boolean recipeTag(){
		if(main.getConfig().getBoolean("Recipes.Name tag")){
			return true;
		}
		return false;
	}
	
	
	public boolean recipeIron(){
		if(main.getConfig().getBoolean("Recipes.Iron horse armor")){
			return true;
		}
		return false;
	}
	
	
	public boolean recipeGold(){
		if(main.getConfig().getBoolean("Recipes.Gold horse armor")){
			return true;
		}
		return false;
	}
	
	
	public boolean recipeDiamond(){
		if(main.getConfig().getBoolean("Recipes.Diamond horse armor")){
			return true;
		}
		return false;
	}
	
	
	public boolean effect(){
		if(main.getConfig().getBoolean("Invocation Effect")){
			return true;
		}
		return false;
	}
	
	
	public boolean storm(){
		if(main.getConfig().getBoolean("Invocation Storm")){
			return true;
		}
		return false;
	}
	
	
	public boolean saddle(){
		if(main.getConfig().getBoolean("Saddle included")){
			return true;
		}
		return false;
	}
	
	
	public boolean tamed(){
		if(main.getConfig().getBoolean("Invoked & Tamed")){
			return true;
		}
		return false;
	}
	
	
	public boolean mounted(){
		if(main.getConfig().getBoolean("Invoked & Mounted")){
			return true;
		}
		return false;
	}
	
	
	public boolean announce(){
		if(main.getConfig().getBoolean("Announce")){
			return true;
		}
		return false;
	}
	
	
	/**
	 * Material.valueOf needs the exact enum constant name and throws for unknown names; Main
	 * checks both item names when the plugin is enabled.
	 */
	public Material getSkeletonItem(){
		return Material.valueOf(main.getConfig().getString("Skeleton.Item"));
	}
	
	
	/**
	 * getInt returns 0 when the path is absent or does not hold a number.
	 */
	public int getSkeletonAmount(){
		return main.getConfig().getInt("Skeleton.Amount");
	}
	
	
	public Material getZombieItem(){
		return Material.valueOf(main.getConfig().getString("Zombie.Item"));
	}
	
	
	public int getZombieAmount(){
		return main.getConfig().getInt("Zombie.Amount");
	}
	
	
	/**
	 * The raw getters return the stored text unparsed, for display in messages.
	 */
	public String getRawSkeletonItem(){
		return main.getConfig().getString("Skeleton.Item");
	}
	
	
	public String getRawSkeletonAmount(){
		return main.getConfig().getString("Skeleton.Amount");
	}
	
	
	public String getRawZombieItem(){
		return main.getConfig().getString("Zombie.Item");
	}
	
	
	public String getRawZombieAmount(){
		return main.getConfig().getString("Zombie.Amount");
	}
	
	
	/**
	 * The enum's toString gives its constant name, which is the form getSkeletonItem parses back.
	 * Saving writes the change to disk immediately.
	 */
	public void setSkeleton(Material item, int amount){
		main.getConfig().set("Skeleton.Item", item.toString());
		main.getConfig().set("Skeleton.Amount", amount);
		main.saveConfig();
	}
	

	public void setZombie(Material item, int amount){
		main.getConfig().set("Zombie.Item", item.toString());
		main.getConfig().set("Zombie.Amount", amount);
		main.saveConfig();
	}
	
	
}
