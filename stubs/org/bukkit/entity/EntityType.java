// Stand-in for the Bukkit API: kinds of entity.
package org.bukkit.entity;

public enum EntityType{
	HORSE
}
