/*
 * Handles the caballito command for players. It checks the sender and the general permission, then
 * branches on the first argument to spawn a skeleton or zombie horse, show the costs, change a
 * cost from the held item, or print help. Paid spawns read the item and amount through a new
 * Configs on each call, so a cost changed with set applies to the next spawn at once. invoke
 * builds the spawn position, the optional effects and weather, and the horse with its configured
 * extras, then sends the server-wide announcement. Holders of the free permission skip the
 * inventory check entirely.
 */
package galrodex;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Horse.Variant;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor{
	
	
	/**
	 * Plugin instance passed to every Configs created here, so all reads go through its live
	 * configuration.
	 */
	Main main;
	
	public Commands(Main instance){
		main = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] arg){
		
		// Matching on the alias as well lets the short form ca reach the same handler; any other
		// command returns false, so the server shows its usage text.
		if(command.getName().equalsIgnoreCase("caballito") || alias.equalsIgnoreCase("ca")){
			
			// Non-player senders such as the console are turned away because every branch needs an
			// inventory, a held item or a position.
			if(sender instanceof Player){
				Player player = (Player)sender;
					
				if(player.hasPermission("Caballito.General")){	
					onCaballito(player, arg);
					return true;
				}
				else{
					sender.sendMessage(ChatColor.RED + "Error: You do not have permission.");
					return true;
				}
			}
			else{
				sender.sendMessage("Error: You are not a player.");
				return true;
			}
		}
			
		return false;
	}
		
		
	/**
	 * Dispatches on arg[0] without regard to case. No argument and any unknown word both print
	 * usage, which lists set only to holders of the set permission. Extra arguments after
	 * skeleton, zombie, costs or help are ignored.
	 */
	void onCaballito(Player player, String[] arg){
		
		if(arg.length == 0){

			if(player.hasPermission("Caballito.Set")){
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito <skeleton/zombie/costs/set/help>");
			}
			else{
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito <skeleton/zombie/costs/help>");
			}
		}
		else if(arg[0].equalsIgnoreCase("skeleton")){
			
			// The free permission spawns the horse without touching the inventory.
			if(player.hasPermission("Caballito.Free")){
				invoke(player, Variant.SKELETON_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Enjoy your new "+ChatColor.GRAY+"skeleton horse"+ChatColor.WHITE+"!");
			}
			else{
				Configs configs = new Configs(main);
				Material item = configs.getSkeletonItem();
				int amount = configs.getSkeletonAmount();
				Inventory inv = player.getInventory();

				// contains counts the material across all slots, so 64 items split over two stacks
				// meet a cost of 64. The check comes before removal so the horse is spawned only
				// once the full cost is present.
				if(inv.contains(item, amount)){
					inv.removeItem(new ItemStack(item, amount));
					invoke(player, Variant.SKELETON_HORSE);
					player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Enjoy your new "+ChatColor.GRAY+"skeleton horse"+ChatColor.WHITE+"!");
				}
				else{
					// The error uses the raw config strings, so the player sees the values as
					// written in config.yml.
					player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: You must pay "+configs.getRawSkeletonAmount()+
								" "+configs.getRawSkeletonItem()+".");
				}
			}
		}
		else if(arg[0].equalsIgnoreCase("zombie")){
			
			if(player.hasPermission("Caballito.Free")){
				invoke(player, Variant.UNDEAD_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Enjoy your new "+ChatColor.DARK_GREEN+"zombie horse"+ChatColor.WHITE+"!");
			}
			else{
				Configs configs = new Configs(main);
				Material item = configs.getZombieItem();
				int amount = configs.getZombieAmount();
				Inventory inv = player.getInventory();

				if(inv.contains(item, amount)){
					inv.removeItem(new ItemStack(item, amount));
					invoke(player, Variant.UNDEAD_HORSE);
					player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Enjoy your new "+ChatColor.DARK_GREEN+"zombie horse"+ChatColor.WHITE+"!");
				}
				else{
					player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: You must pay "+configs.getRawZombieAmount()+
										" "+configs.getRawZombieItem()+".");
				}
			}
		}
		else if(arg[0].equalsIgnoreCase("costs")){
			
			Configs configs = new Configs(main);
			String SkeletonAmount = configs.getRawSkeletonAmount();
			// Item names are lowercased only for display; the stored values keep their case.
			String SkeletonItem = configs.getRawSkeletonItem().toLowerCase();
			String ZombieAmount = configs.getRawZombieAmount();
			String ZombieItem = configs.getRawZombieItem().toLowerCase();
			
			// Free holders get this note in addition to the cost lines, not instead of them.
			if(player.hasPermission("Caballito.Free")){
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"You can invoke horses for free!");
			}
			
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.GRAY+"Skeleton horse: "+ChatColor.WHITE+SkeletonAmount+
								" "+SkeletonItem+".");
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.DARK_GREEN+"Zombie horse: "+ChatColor.WHITE+ZombieAmount+
					" "+ZombieItem+".");
		}
		else if(arg[0].equalsIgnoreCase("set")){
			
			if(!player.hasPermission("Caballito.Set")){
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: You do not have permission.");
			}
			else if(arg.length == 2){

				if(arg[1].equalsIgnoreCase("skeleton")){
					Configs configs = new Configs(main);
					ItemStack hand = player.getItemInHand();

					// An empty hand reports AIR and is rejected, so AIR is never stored as a cost.
					if(hand.getType() == Material.AIR){
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: You must have an item in hand.");
					}
					else{
						// Both the material and the stack size become the new cost. For example,
						// holding 5 gold ingots sets the price to 5 of that material. The
						// confirmation reads both back from the saved config.
						configs.setSkeleton(hand.getType(), hand.getAmount());
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+
								"Now, invoking a "+ChatColor.GRAY+"skeleton horse"+ChatColor.WHITE+" costs "+configs.getRawSkeletonAmount()+" "+configs.getRawSkeletonItem()+".");
					}
				}
				else if(arg[1].equalsIgnoreCase("zombie")){
					Configs configs = new Configs(main);
					ItemStack hand = player.getItemInHand();
					if(hand.getType() == Material.AIR){
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: You must have an item in hand.");
					}
					else{
						configs.setZombie(hand.getType(), hand.getAmount());
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+
								"Now, invoking a "+ChatColor.DARK_GREEN+"zombie horse"+ChatColor.WHITE+" costs "+configs.getRawZombieAmount()+" "+configs.getRawZombieItem()+".");
					}
				}
				else{
					player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito set <skeleton/zombie>");
				}
			}
			else{
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito set <skeleton/zombie>");
			}
		}
		else if(arg[0].equalsIgnoreCase("help")){
			
			if(player.hasPermission("Caballito.Set")){
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+
						"You can invoke a special horse by using \"/caballito <skeleton/zombie>\". Doing it has a cost in items. You can check these costs (or"
						+ " check if you can invoke for free) by using \"/caballito costs\". Also, you can use \"/caballito set <skeleton/zombie>\" for establishing the item you're holding as invocation"
						+ " cost.");
			}
			else{
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+
						"You can invoke a special horse by using \"/caballito <skeleton/zombie>\". Doing it has a cost in items. You can check these costs (or"
						+ " check if you can invoke for free) by using \"/caballito costs\".");
			}
		}
		else{
			if(player.hasPermission("Caballito.Set")){
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito <skeleton/zombie/costs/set/help>");
			}
			else{
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Usage: /caballito <skeleton/zombie/costs/help>");
			}
		}
	}
		
		
	/**
	 * Spawns one horse of the given variant on the block above the one the player looks at within
	 * 6 blocks, after the optional effects, and applies every option enabled in the configuration.
	 */
	void invoke(Player player, Variant variant){
			
		Configs configs = new Configs(main);
		World world = player.getWorld();
			
		Location loc = player.getTargetBlock(null, 6).getRelative(BlockFace.UP).getLocation();
		// spawn keeps this position because the loops below reassign loc to new Location objects
		// rather than changing it.
		Location spawn = loc;
			
			
		if(configs.effect()){
			
			// Builds a column of smoke over 13 levels, from the spawn block upward. Each level
			// plays 46 × 9 = 414 smoke effects with data 0 to 8, so loc ends 13 blocks above
			// spawn.
			for(int c1 = 0; c1 <= 12; c1++){

				for(int c2 = 0; c2 <= 45; c2++){

					for(int c3 = 0; c3 <= 8; c3++){
						world.playEffect(loc, Effect.SMOKE, c3);
					}
				}
				loc = loc.getBlock().getRelative(BlockFace.UP).getLocation();
			}

			// The lightning is visual only and lands at the top of the smoke column.
			world.strikeLightningEffect(loc);

			// Plays 11 × 9 = 99 ender signal effects at the spawn point itself.
			for(int c2 = 0; c2 <= 10; c2++){

				for(int c3 = 0; c3 <= 8; c3++){
					world.playEffect(spawn, Effect.ENDER_SIGNAL, c3);
				}
			}
				
			// Walks back down from the top, playing flames at heights 13 down to 1 above the spawn
			// block, so loc ends back at the spawn block.
			for(int c3 = 0; c3 <= 12; c3++){
				world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 4);
				loc = loc.getBlock().getRelative(BlockFace.DOWN).getLocation();
			}
		}
		
		if(configs.storm()){
			world.setStorm(true);
			// 80 ticks is four seconds at the normal 20 ticks per second, so the storm is brief.
			world.setWeatherDuration(80);
		}
		
		Horse horse = (Horse)world.spawnEntity(spawn, EntityType.HORSE);
		horse.setVariant(variant);
		// Math.random() lies in [0, 1), so the value lies in [15, 31) and the byte cast truncates
		// it to a whole number from 15 to 30; for example, 0.5 gives 23.
		horse.setMaxHealth((byte)(Math.random()*16 + 15));
		// Jump strength is drawn uniformly from [0, 3).
		horse.setJumpStrength(Math.random()*3);

		if(configs.saddle()){
			horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
		}
		
		if(configs.tamed()){
			// Setting the owner tames the horse to the invoking player.
			horse.setOwner(player);
		}
			
		if(configs.mounted()){
			horse.setPassenger(player);
		}
		// Only the two variants spawned by this class have announcements; any other variant sends
		// nothing.
		if(configs.announce()){
			if(variant == Variant.SKELETON_HORSE){
				announceSkeleton(player);
			}
			if(variant == Variant.UNDEAD_HORSE){
				announceZombie(player);
			}
		}
	}
		
		
	/**
	 * Sends the notice to every online player except the one whose name equals the invoker's, so
	 * the invoker sees only their own confirmation.
	 */
	void announceSkeleton(Player player){
			
		for(Player addresse : player.getServer().getOnlinePlayers()){
			if(!(addresse.getName().equals(player.getName()))){
				addresse.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.RED+player.getDisplayName()+ChatColor.WHITE+
						" has invoked a "+ChatColor.GRAY+"skeleton horse"+ChatColor.WHITE+"!");
			}
		}
	}
	
	
	/**
	 * Same as announceSkeleton but for zombie horses.
	 */
	void announceZombie(Player player){
		
		for(Player addresse : player.getServer().getOnlinePlayers()){
			if(!(addresse.getName().equals(player.getName()))){
				addresse.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.RED+player.getDisplayName()+ChatColor.WHITE+
						" has invoked a "+ChatColor.DARK_GREEN+"zombie horse"+ChatColor.WHITE+"!");
			}
		}
	}
}
