/*
 * Registers chat commands defined in the plugin config when the plugin is enabled. It copies the
 * default config file if none exists, starts metrics, then reflectively gets the server's command
 * map and walks each entry under "commands". Each enabled, valid entry becomes a SimpleCommand
 * registered under its name. The prefix is translated before the loop because each SimpleCommand
 * copies it in its constructor, and other classes read it through getPrefix.
 */
package me.prisario.mysimplecommands;

import java.lang.reflect.Field;
import java.util.List;

import me.prisario.mysimplecommands.framework.SimpleCommand;
import me.prisario.mysimplecommands.util.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

public final class MySimpleCommands extends JavaPlugin {

    /**
     * Stays null until onEnable reaches the prefix line, and SimpleCommand reads it when it is
     * constructed.
     */
    private static String prefix;

    @Override
    public void onEnable() {
        saveDefaultConfig();


        int pluginID = 16415;
        new Metrics(this, pluginID);

        Field bukkitCommandMap;
        try {
            // Reads the commandMap field declared on the server's runtime class. If that class has
            // no such field, the exception is printed below and no command is registered.
            bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
            bukkitCommandMap.setAccessible(true);
            CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());

            prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix", "&f[&cMSC&f] &7"));

            ConfigurationSection commands = getConfig().getConfigurationSection("commands");
            for (String key : commands.getKeys(false)) {
                ConfigurationSection command = commands.getConfigurationSection(key);
                // A missing 'enabled' key counts as true, so only entries set to false are
                // skipped.
                if (!command.getBoolean("enabled", true)) continue;

                String name = command.getString("name");
                String description = command.getString("description");
                // Without a 'usage' key, the usage text falls back to the command name.
                String usage = command.getString("usage", name);
                boolean playerOnly = command.getBoolean("requirePlayer", true);
                String insufficientPermissions = command.getString("insufficientPermissions", "&cYou don't have the permission to perform this command!");
                String requirePlayerMessage = command.getString("requirePlayerMessage", "&cYou need to be a player to perform this command!");
                List<String> permissions = command.getStringList("permissions");
                List<String> actions = command.getStringList("actions");
                List<String> aliases = command.getStringList("aliases");
                aliases.add(name);

                // A bad entry is reported and skipped, so the entries after it still register.
                if (name == null || name.equals("")) { new IllegalArgumentException("Missing argument: 'name' in " + command.getCurrentPath()).printStackTrace(); continue; }

                if (description == null || description.equals("")) { new IllegalArgumentException("Missing argument: 'description' in " + command.getCurrentPath()).printStackTrace(); continue; }

                if (actions == null || actions.size() == 0) { new IllegalArgumentException("Missing argument: 'actions' in " + command.getCurrentPath()).printStackTrace(); continue; }

                // The plugin name is the fallback prefix, so a command named heal can also be run
                // as the plugin name, a colon, then heal.
                commandMap.register(name, this.getName(), new SimpleCommand(name, description, usage, insufficientPermissions, aliases, permissions, actions, playerOnly, requirePlayerMessage));
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisable() {

    }

    public static String getPrefix() {
        return prefix;
    }
}
