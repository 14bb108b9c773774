/*
 * Broadcasts four configurable chat messages on a repeating schedule and answers a few info
 * commands. On enable it reads config.yml, fills in any missing message keys with built-in
 * defaults, writes the file back, and then starts one asynchronous timer per message. Each timer
 * reads its message from the in-memory config when it fires. Because of that, a /cbreload changes
 * later broadcasts without restarting the timers.
 */
package me.fenvato.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{

	
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------CakeBroadcast--------------------");
		// Reading the file from disk before adding defaults lets values the admin has edited win
		// over the built-in texts.
		reloadConfig();
		getConfig().options().header("Vielen Dank das du CakeBroadcaster nutzt! Die Aenderungen werden nach /cbreload wirksam!");
		
		// These calls only register fallbacks under the Cakebroadcaster section. They take effect
		// for keys that are absent from the loaded file.
		getConfig().addDefault("Cakebroadcaster.automessage1", "§b[CakeBroadcast]§c§l Dieser Server nutzt CakeBroadcast!");
		getConfig().addDefault("Cakebroadcaster.automessage2", "§b[CakeBroadcast]§c§l Support bekommst du auf http://support.example");System.out.println("Lade Config 50%");
		getConfig().addDefault("Cakebroadcaster.automessage3", "§b[CakeBroadcast]§c§l Cool das du Cakebroadcast benutzt!");
		getConfig().addDefault("Cakebroadcaster.automessage4", "§b[CakeBroadcast]§c§l Dieses Plugin nutzt weniger als 2% deiner Serverressourcen, ist das nicht nice?");
		// With copyDefaults on, saveConfig writes the defaults into the file only for keys it
		// lacks, so edited messages survive every restart.
		getConfig().options().copyDefaults(true);
		saveConfig();System.out.println("Lade Config 100%");
		System.out.println("Config erfolgreich geladen");
		System.out.println("Starte Service...");
		// All four timers share the same 8-minute period and differ only in their first delay, so
		// the gaps between messages stay fixed after startup.
		startAutomessage1();
		startAutomessage2();
		startAutomessage3();
		startAutomessage4();
		System.out.println("Services erfolgreich gestartet");
		System.out.println(" ");
		System.out.println("Das Plugin wurde geladen. Version: 0.0.4");
		System.out.println(" ");
		System.out.println("Dieses Plugin ist programmiert von exampleauthor");
		System.out.println("Die unerlaubte Verbreitung oder modifikation ist");
		System.out.println("untersagt.");
		System.out.println(" ");
		System.out.println("Support: http://support.example");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------CakeBroadcast--------------------");
	}

	/**
	 * The server runs at 20 ticks per second. Here 20*60 = 1200 ticks gives a first broadcast
	 * after 60 s, and 20*480 = 9600 ticks repeats it every 480 s (8 minutes).
	 */
	private void startAutomessage4() {
		this.getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable(){
			@Override
			public void run(){
				// The config lookup happens on every run rather than once at scheduling, which is
				// why a reload changes the text.
				getServer().broadcastMessage(getConfig().getString("Cakebroadcaster.automessage4"));
			}
		}, 20*60, 20*480);
		
		
	}

	/**
	 * The first broadcast comes after 120 s, then every 8 minutes.
	 */
	private void startAutomessage3() {
		this.getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable(){
			@Override
			public void run(){
				getServer().broadcastMessage(getConfig().getString("Cakebroadcaster.automessage3"));
			}
		}, 20*120, 20*480);
		
		
	}
	
	/**
	 * The first broadcast comes after 140 s, then every 8 minutes.
	 */
	private void startAutomessage2() {

		this.getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable(){
			@Override
			public void run(){
				getServer().broadcastMessage(getConfig().getString("Cakebroadcaster.automessage2"));
			}
		}, 20*140, 20*480);
		
		
	}

	/**
	 * The first broadcast comes after 180 s, so this message appears last in each cycle, 60 s
	 * after message 4.
	 */
	private void startAutomessage1() {
		this.getServer().getScheduler().runTaskTimerAsynchronously(this, new Runnable(){
			@Override
			public void run(){
				getServer().broadcastMessage(getConfig().getString("Cakebroadcaster.automessage1"));
			}
		}, 20*180, 20*480);
		
		
	}

	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------CakeBroadcast--------------------");
		System.out.println("Das Plugin wurde deaktiviert. Version: 0.0.4");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------CakeBroadcast--------------------");
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("cb")) {
			
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast------------");
			sender.sendMessage(ChatColor.RED + "Vielen Dank fuer das nutzen von CakeBroadcast!");
			sender.sendMessage(ChatColor.RED + ">>>CB<<< /cbhelp | Zeigt Hilfe");
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast------------");
		}
		
		if (label.equalsIgnoreCase("cbhelp")) {
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Hilfe------------");
			sender.sendMessage(ChatColor.RED + ">>>AB<<< /cbversion /cbinfo | Zeigt Version und Infos");
			sender.sendMessage(ChatColor.RED + ">>>AB<<< /cbhelp | Zeigt Hilfe");
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Hilfe------------");
		}
		
		if (label.equalsIgnoreCase("cbversion")) {
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Version------------");
			sender.sendMessage(ChatColor.RED + "Version: 0.0.4");
			sender.sendMessage(ChatColor.RED + "Support: http://support.example");
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Version------------");
		}
		
		if (label.equalsIgnoreCase("cbinfo")) {
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Info------------");
			sender.sendMessage(ChatColor.RED + "Version: 0.0.4");
			sender.sendMessage(ChatColor.RED + "Support: http://support.example");
			sender.sendMessage(ChatColor.BLUE + "----------------CakeBroadcast - Info------------");
		}
		
		if (label.equalsIgnoreCase("cbreload")) {
			sender.sendMessage(ChatColor.GREEN + "Config.yml erfolgreich neu geladen.");
			// The reload only replaces the in-memory config. The running timers pick up the new
			// strings on their next run.
			reloadConfig();
		}
		return false;
	}
	
	/**
	 * Merges the registered defaults into the config and writes it to disk, the same two steps
	 * onEnable performs at its end.
	 */
	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
}
