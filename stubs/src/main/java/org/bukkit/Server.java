// Stand-in for a Minecraft server and Bukkit's Server: loads one plug-in jar, runs its timers at 20 ticks a second and hands it the console's commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final BukkitScheduler scheduler = new BukkitScheduler();
	final JavaPlugin plugin;
	private final CommandSender console = new CommandSender();
	private final Set<String> commands;

	@SuppressWarnings("unchecked")
	Server(ClassLoader loader, File dataFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Bukkit.server = this;
		plugin.init(this, dataFolder);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only the console gets the message here; Bukkit's broadcastMessage also sends it to every
	 * online player.
	 */
	public void broadcastMessage(String message) {
		console.sendMessage(message);
	}

	void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].replaceFirst("^/", "").toLowerCase(Locale.ROOT);
		if (commands.contains(label)) {
			// The boolean from onCommand is dropped; Bukkit sends the command's usage text from
			// plugin.yml when it returns false.
			plugin.onCommand(console, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
		} else {
			console.sendMessage("Unbekannter Befehl: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Server server = new Server(loader, new File("plugins/CakeBroadcast"));
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.submit(server.plugin::onEnable).get();
		thread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
			String command = line;
			thread.submit(() -> server.dispatch(command)).get();
		}
		thread.submit(server.plugin::onDisable).get();
		thread.shutdownNow();
	}
}
