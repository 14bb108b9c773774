// Stand-in for Bukkit's CommandSender: here always the server's console, which prints what it is sent to standard output.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
