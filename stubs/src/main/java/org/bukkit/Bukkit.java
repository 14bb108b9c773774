// Stand-in for Bukkit's static entry point: hands a plug-in the running stand-in server's console.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

	static Server server;

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
