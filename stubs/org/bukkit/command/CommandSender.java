// Stand-in for the Bukkit API: whoever sends a command; prints what it is told, colour codes taken out.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender{

	public final String name;
	public List<String> messages = new ArrayList<String>();

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void sendMessage(String message){
		message = message.replaceAll("\u00a7.", "");
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
