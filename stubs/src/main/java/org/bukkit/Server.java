// Stand-in for the Bukkit API: the server that hosts the plugin.
package org.bukkit;

public interface Server {
}
