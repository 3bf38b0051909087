// Stand-in for the Bukkit API: a command that a CommandMap can hold.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

    private final List<String> aliases;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> getAliases() {
        return aliases;
    }
}
