// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names, then reads lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{

	public World world = new World();
	public List<Player> players = new ArrayList<Player>();
	public List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	public JavaPlugin plugin;

	public static void main(String[] args) throws Exception{
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			try{
				server.type(line.trim().split(" +"));
			}
			catch(RuntimeException error){
				System.out.println("Error: " + error);
			}
		}
		server.disablePlugin(server.plugin);
	}

	@SuppressWarnings("unchecked")
	public void load(File plugins) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String)description.get("name");
		plugin.dataFolder = new File(plugins, plugin.name);
		plugin.server = this;
		plugin.commands = new HashMap<String, Command>();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>)description.get("commands");
		for(String name : commands.keySet()){
			plugin.commands.put(name, new Command(name, (List<String>)commands.get(name).get("aliases")));
		}
		plugin.enabled = true;
		plugin.onEnable();
	}

	/**
	 * Only clears enabled and calls onDisable; Bukkit's plugin manager also cancels the plugin's
	 * tasks and unregisters its listeners.
	 */
	public void disablePlugin(JavaPlugin plugin){
		if(plugin.enabled){
			plugin.enabled = false;
			plugin.onDisable();
		}
	}

	public void addRecipe(ShapedRecipe recipe){
		recipes.add(recipe);
	}

	public List<Player> getOnlinePlayers(){
		return players;
	}

	public Player join(String name, String... permissions){
		Player player = new Player(this, name, new HashSet<String>(Arrays.asList(permissions)));
		players.add(player);
		return player;
	}

	/**
	 * Ignores what onCommand returns and checks no plugin.yml permission; Bukkit tests the
	 * command's permission first and sends the declared usage when onCommand returns false.
	 */
	public void dispatch(CommandSender sender, String label, String... args){
		for(Command command : plugin.commands.values()){
			if(plugin.enabled && (command.getName().equals(label) || command.aliases.contains(label))){
				command.executor.onCommand(sender, command, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	Player player(String name){
		for(Player player : players){
			if(player.getName().equals(name)){
				return player;
			}
		}
		throw new IllegalArgumentException("no player " + name);
	}

	void type(String[] words){
		if(words[0].equals("join")){
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
		}
		else if(words[0].equals("give")){
			player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
		}
		else if(words[0].equals("look")){
			for(ShapedRecipe recipe : recipes){
				System.out.println("Recipe " + recipe);
			}
			for(Player player : players){
				System.out.println(player.getName() + " has " + player.getInventory());
			}
			System.out.println("World: " + world);
			for(Horse horse : world.horses){
				System.out.println("Horse " + horse);
			}
		}
		else if(words[0].startsWith("/")){
			dispatch(new CommandSender("CONSOLE"), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		}
		else if(words.length > 1 && words[1].startsWith("/")){
			dispatch(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
		else{
			System.out.println("Type: join NAME [PERMISSION...], give NAME MATERIAL AMOUNT, NAME /LABEL [ARGS...], /LABEL [ARGS...], look or stop");
		}
	}
}
