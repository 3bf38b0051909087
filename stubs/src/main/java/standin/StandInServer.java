// Stand-in server: does the host's part, starting the plugin and feeding it typed command lines.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

    private final Map<String, Command> commands = new HashMap<>();
    private final CommandMap commandMap = (label, fallbackPrefix, command) -> {
        boolean free = commands.putIfAbsent(label.toLowerCase(), command) == null;
        command.getAliases().forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        commands.put((fallbackPrefix + ":" + label).toLowerCase(), command);
        return free;
    };
    public final Sender console = new Sender("CONSOLE", null);

    public StandInServer() {
        Bukkit.setServer(this);
    }

    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command: " + words[0]);
        // Exceptions from the command reach the caller unwrapped, unlike in Bukkit's command map,
        // which rethrows them as CommandException.
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static class Sender implements CommandSender {

        public final List<String> messages = new ArrayList<>();
        private final String name;
        private final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[to " + name + "] " + message);
            messages.add(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return permissions == null || permissions.contains(name);
        }
    }

    public class OnlinePlayer extends Sender implements Player {

        public OnlinePlayer(String name, String... permissions) {
            super(name, Set.of(permissions));
        }

        @Override
        public void chat(String msg) {
            // The line goes only to the console sender, whereas Bukkit's Player.chat sends it
            // through the chat event to online players.
            console.sendMessage("<" + getName() + "> " + msg);
        }

        @Override
        public boolean performCommand(String command) {
            return dispatch(this, command);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        Player player = server.new OnlinePlayer(args[0], Arrays.copyOfRange(args, 1, args.length));
        String main = new Yaml().<Map<String, String>>load(StandInServer.class.getResourceAsStream("/plugin.yml")).get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                server.dispatch(line.startsWith("/") ? player : server.console, line.replaceFirst("^/", ""));
            } catch (RuntimeException e) {
                System.out.println("An internal error occurred: " + e);
            }
        }
        plugin.onDisable();
    }
}
