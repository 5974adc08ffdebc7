// Stand-in for the Bukkit API: a player on the server.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender{

	final Server server;
	final Set<String> permissions;
	final Inventory inventory = new Inventory();
	final Location location = new Location(0, 64, 0);

	public Player(Server server, String name, Set<String> permissions){
		super(name);
		this.server = server;
		this.permissions = permissions;
	}

	public String getDisplayName(){
		return name;
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public Inventory getInventory(){
		return inventory;
	}

	/**
	 * First stack counts as held; Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand(){
		return inventory.stacks.isEmpty() ? new ItemStack(Material.AIR) : inventory.stacks.get(0);
	}

	public World getWorld(){
		return server.world;
	}

	public Server getServer(){
		return server;
	}

	/**
	 * No line-of-sight trace: always range blocks along x.
	 */
	public Location getTargetBlock(Set<Material> transparent, int range){
		return new Location(location.x + range, location.y, location.z);
	}
}
