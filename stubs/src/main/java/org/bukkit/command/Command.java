// Stand-in for Bukkit's Command: what onCommand receives for a command named in plugin.yml.
package org.bukkit.command;

/**
 * Unlike Bukkit's Command, this carries no name, label or usage.
 */
public class Command {
}
