// Stand-in for the Bukkit API: the base of a plug-in, filled in by the stand-in Server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin{

	public String name;
	public File dataFolder;
	public Server server;
	public Map<String, Command> commands;
	public boolean enabled;
	FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public Logger getLogger(){
		return Logger.getLogger(name);
	}

	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()){
			dataFolder.mkdirs();
			try{
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
			catch(IOException error){
				throw new UncheckedIOException(error);
			}
		}
	}

	/**
	 * Reads only the file; Bukkit also loads the jar's config.yml as defaults for missing keys.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save();
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	public Server getServer(){
		return server;
	}

	public Server getPluginLoader(){
		return server;
	}
}
