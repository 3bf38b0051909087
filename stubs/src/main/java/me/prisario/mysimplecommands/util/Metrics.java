// Stand-in for bStats' Metrics: bStats' servers are not reached here, so it sends nothing.
package me.prisario.mysimplecommands.util;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin, int serviceId) {
    }
}
