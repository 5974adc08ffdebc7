// Stand-in for the Bukkit API: visual effects.
package org.bukkit;

public enum Effect{
	SMOKE, ENDER_SIGNAL, MOBSPAWNER_FLAMES
}
