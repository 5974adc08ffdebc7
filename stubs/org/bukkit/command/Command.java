// Stand-in for the Bukkit API: a command that a plug-in declares in plugin.yml.
package org.bukkit.command;

import java.util.List;

public class Command{

	final String name;
	public final List<String> aliases;
	public CommandExecutor executor;

	public Command(String name, List<String> aliases){
		this.name = name;
		this.aliases = aliases;
	}

	public String getName(){
		return name;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}
}
