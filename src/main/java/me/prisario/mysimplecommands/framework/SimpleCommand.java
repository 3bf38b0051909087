/*
 * Runs one config-defined command by checking the sender, then its permissions, then performing
 * its action strings in order. The prefix and messages are colour-translated once in the
 * constructor, while each action is substituted and translated again on every call. An action is
 * routed by its leading tag: [MSG] replies to the sender, [PLAYER_CHAT] and [PLAYER_COMMAND] make
 * the player chat or run a command, and an untagged action throws.
 */
package me.prisario.mysimplecommands.framework;

import java.util.List;

import me.prisario.mysimplecommands.MySimpleCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class SimpleCommand extends BukkitCommand {

    private final String insufficientPermissionsMessage;
    private final List<String> permissions, actions;
    private final boolean playerOnly;
    private final String playerOnlyMessage;
    /**
     * Copied from MySimpleCommands at construction, so the prefix must already be set before any
     * instance is created.
     */
    private final String prefix;

    public SimpleCommand(String name, String description, String usageMessage, String insufficientPermissionsMessage, List<String> aliases, List<String> permissions, List<String> actions, boolean playerOnly, String playerOnlyMessage) {
        super(name, description, usageMessage, aliases);
        this.permissions = permissions;
        this.actions = actions;
        this.playerOnly = playerOnly;
        this.insufficientPermissionsMessage = insufficientPermissionsMessage == null ? null : ChatColor.translateAlternateColorCodes('&', insufficientPermissionsMessage);
        this.playerOnlyMessage = playerOnlyMessage == null ? null : ChatColor.translateAlternateColorCodes('&', playerOnlyMessage);
        this.prefix = MySimpleCommands.getPrefix();
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Returning true here and below means Bukkit does not print the usage message after the
        // refusal.
        if (playerOnly && !(sender instanceof Player)) {
            sender.sendMessage(prefix + playerOnlyMessage);
            return true;
        }

        // Every listed permission is required, and the first missing one stops the command. An
        // empty list lets anyone run it.
        if (permissions.size() != 0) {
            for (String permission : permissions) {
                if (!sender.hasPermission(permission)) {
                    sender.sendMessage(prefix + insufficientPermissionsMessage);
                    return true;
                }
            }
        }
        final String MSG_PREFIX = "[MSG] ";
        final String PLAYER_CHAT_PREFIX = "[PLAYER_CHAT] ";
        final String PLAYER_COMMAND_PREFIX = "[PLAYER_COMMAND] ";
        for (String action : actions) {
            // Placeholders are replaced before colour translation, so '&' codes typed in arguments
            // also become colours. For example, args a and b turn '[MSG] Hi <ARGS>' into 'Hi a b',
            // which is sent after the prefix.
            if (action.contains("<PLAYER>")) {
                if (!playerOnly) throw new IllegalArgumentException("Cannot use player specific placeholder if 'requirePlayer' is false");
                action = action.replace("<PLAYER>", sender.getName());
            }
            action = action.replace("<ARGS>", String.join(" ", args));
            action = ChatColor.translateAlternateColorCodes('&', action);
            if (action.startsWith(MSG_PREFIX)) {
                String message = action.substring(MSG_PREFIX.length());
                sender.sendMessage(this.prefix + message);
                continue;
            }
            if (action.startsWith(PLAYER_CHAT_PREFIX)) {
                // This check keeps the Player cast below valid, since playerOnly has already
                // turned away every other sender.
                if (!playerOnly) throw new IllegalArgumentException("Cannot execute player specific action if 'requirePlayer' is false");
                String message = action.substring(PLAYER_CHAT_PREFIX.length());
                ((Player) sender).chat(message);
                continue;
            }
            if (action.startsWith(PLAYER_COMMAND_PREFIX)) {
                if (!playerOnly) throw new IllegalArgumentException("Cannot execute player specific action if 'requirePlayer' is false");
                String message = action.substring(PLAYER_COMMAND_PREFIX.length());
                ((Player) sender).performCommand(message);
                continue;
            }
            // Actions before the bad one have already run when this is thrown.
            throw new IllegalArgumentException("Unknown action type");
        }
        return true;
    }
}
