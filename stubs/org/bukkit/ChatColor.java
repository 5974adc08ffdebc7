// Stand-in for the Bukkit API: chat colours.
package org.bukkit;

public enum ChatColor{
	RED('c'), GOLD('6'), YELLOW('e'), WHITE('f'), GRAY('7'), DARK_GREEN('2');

	final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
