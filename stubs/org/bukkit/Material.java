// Stand-in for the Bukkit API: item materials.
package org.bukkit;

public enum Material{
	AIR, SADDLE, LEATHER, IRON_INGOT, NAME_TAG, STRING, PAPER, INK_SACK, IRON_BARDING, WOOL, GOLD_BARDING, GOLD_INGOT, DIAMOND_BARDING, DIAMOND, BONE, ROTTEN_FLESH
}
