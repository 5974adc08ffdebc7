/*
 * Acts as the plugin entry point. On enable it writes the bundled default configuration if none
 * exists, then validates the two cost item names. On an invalid name it disables itself; otherwise
 * it registers the enabled crafting recipes and the caballito command executor. Validation runs
 * before anything is registered, so Commands can rely on both names parsing as materials.
 */
package galrodex;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public void onEnable(){
		
		getLogger().info("Loading...");
		// The default config must exist before hasErrors reads it.
		saveDefaultConfig();
		
		if(hasErrors()){

			getLogger().severe("Error in config.yml.");
			// onDisable is called directly to log the shutdown message before the loader disables
			// the plugin.
			onDisable();
			getPluginLoader().disablePlugin(this);
		}
		else{
			recipes();
			getCommand("caballito").setExecutor(new Commands(this));
			getLogger().info("Activated.");
		}
	}


	public void onDisable(){
		getLogger().info("Deactivated.");
	}


	/**
	 * Returns true when either item path is missing, because valueOf on null throws
	 * NullPointerException. It also returns true when either names no Material constant, which
	 * throws IllegalArgumentException.
	 */
	boolean hasErrors(){

		try{
			Material.valueOf(getConfig().getString("Skeleton.Item"));
			Material.valueOf(getConfig().getString("Zombie.Item"));
			return false;
		}
		catch(IllegalArgumentException error){
			return true;
		}
		catch(NullPointerException error){
			return true;
		}
	}


	/**
	 * Each recipe is added only when its Recipes flag is set. Shape rows are three characters
	 * each, and a space means an empty slot.
	 */
	void recipes(){
		
		Configs configs = new Configs(this);
		
		if(configs.recipeSaddle()){
			ShapedRecipe saddle = new ShapedRecipe(new ItemStack(Material.SADDLE));
			saddle.shape(new String[]{"LLL", "L L", "I I"});
			saddle.setIngredient('L', Material.LEATHER);
			saddle.setIngredient('I', Material.IRON_INGOT);
			getServer().addRecipe(saddle);
		}
		
		if(configs.recipeTag()){
			ShapedRecipe tag = new ShapedRecipe(new ItemStack(Material.NAME_TAG));
			// The diagonal places string at top right, paper in the centre and the ink item at
			// bottom left.
			tag.shape(new String[]{"  S", " P ", "I  "});
			tag.setIngredient('S', Material.STRING);
			tag.setIngredient('P', Material.PAPER);
			tag.setIngredient('I', Material.INK_SACK);
			getServer().addRecipe(tag);
		}
		
		if(configs.recipeIron()){
			ShapedRecipe iron = new ShapedRecipe(new ItemStack(Material.IRON_BARDING));
			iron.shape(new String[]{"  I", "III", "IWI"});
			iron.setIngredient('I', Material.IRON_INGOT);
			iron.setIngredient('W', Material.WOOL);
			getServer().addRecipe(iron);
		}
		
		if(configs.recipeGold()){
			ShapedRecipe gold = new ShapedRecipe(new ItemStack(Material.GOLD_BARDING));
			gold.shape(new String[]{"  G", "GGG", "GWG"});
			gold.setIngredient('G', Material.GOLD_INGOT);
			gold.setIngredient('W', Material.WOOL);
			getServer().addRecipe(gold);
		}
		
		if(configs.recipeDiamond()){
			ShapedRecipe diamond = new ShapedRecipe(new ItemStack(Material.DIAMOND_BARDING));
			diamond.shape(new String[]{"  D", "DDD", "DWD"});
			diamond.setIngredient('D', Material.DIAMOND);
			diamond.setIngredient('W', Material.WOOL);
			getServer().addRecipe(diamond);
		}
	}
}
