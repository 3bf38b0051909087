// Stand-in for the Bukkit API: the server's register of commands.
package org.bukkit.command;

public interface CommandMap {

    boolean register(String label, String fallbackPrefix, Command command);
}
