// Stand-in for the Bukkit API: a block position, which also stands for the block there.
package org.bukkit;

import org.bukkit.block.BlockFace;

public class Location{

	public final int x, y, z;

	public Location(int x, int y, int z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getBlock(){
		return this;
	}

	public Location getRelative(BlockFace face){
		return new Location(x, y + face.dy, z);
	}

	public Location getLocation(){
		return this;
	}
}
