/*
 * Runs the plugin on a StandInServer: each test rewrites or deletes
 * plugins/MySimpleCommands/config.yml, enables a new plugin, types command lines as the console or
 * a player, and checks what those senders received. A sender's messages list keeps every reply of
 * the test, so assertions also include replies to earlier lines.
 */
package me.prisario.mysimplecommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import standin.StandInServer;

public class MySimpleCommandsTest {

    private static final String P = "\u00A77[\u00A7aMSC\u00A77] \u00A7f";
    private final StandInServer server = new StandInServer();
    private final StandInServer.Sender console = server.console;

    private void enable(String config) throws Exception {
        Path file = Files.createDirectories(Path.of("plugins", "MySimpleCommands")).resolve("config.yml");
        // Deleting first stops a file left by an earlier test from replacing the config under
        // test.
        Files.deleteIfExists(file);
        if (config != null) Files.writeString(file, config);
        new MySimpleCommands().onEnable();
    }

    private List<String> run(StandInServer.Sender sender, String line) {
        server.dispatch(sender, line);
        return sender.messages;
    }

    @Test
    public void enablingRegistersTheBundledCommands() throws Exception {
        enable(null);
        run(console, "MySimpleCommands:hello a b");
        // There are two entries because the hello reply stays in the console's list.
        assertEquals(List.of(P + "\u00A7aHello! You said: a b", "Unknown command: old"), run(console, "old"));
    }

    @Test
    public void actionsRunInOrder() throws Exception {
        enable(null);
        assertEquals(List.of(P + "Greeting as Steve", P + "\u00A7aHello! You said: from Steve"), run(server.new OnlinePlayer("Steve", "msc.greet", "msc.chat"), "hi there"));
        // OnlinePlayer.chat writes to the console, so the chat action shows up in the console's
        // list.
        assertEquals(List.of("<Steve> Hello everyone, there"), console.messages);
    }

    @Test
    public void theConsoleAndPlayersLackingAPermissionAreRefused() throws Exception {
        enable(null);
        assertEquals(List.of(P + "\u00A7cOnly players can greet."), run(console, "greet"));
        assertEquals(List.of(P + "\u00A7cYou may not greet."), run(server.new OnlinePlayer("Alex", "msc.greet"), "greet"));
    }

    @Test
    public void entriesWithoutNameDescriptionOrActionsAreSkipped() throws Exception {
        // Only y has a name, a description and actions; prefix '' leaves its message bare.
        enable("prefix: ''\ncommands: {a: {description: d, actions: [a]}, b: {name: b, actions: [a]}, c: {name: c, description: d}, y: {name: y, description: d, requirePlayer: false, actions: ['[MSG] y']}}");
        run(console, "b");
        run(console, "c");
        assertEquals(List.of("Unknown command: b", "Unknown command: c", "y"), run(console, "y"));
    }

    @Test
    public void unknownActionsAndPlayerActionsInAConsoleCommandThrow() throws Exception {
        // %s and %1$s take the first argument and the second %s takes the second, so
        // formatted("a", "[X] b") names the entry a and gives it the actions '[MSG] a' then '[X]
        // b'.
        String entry = "  %s: {name: %1$s, description: d, requirePlayer: false, actions: ['[MSG] a', '%s']}\n";
        enable("commands:\n" + entry.formatted("a", "[X] b") + entry.formatted("b", "[MSG] <PLAYER>") + entry.formatted("c", "[PLAYER_CHAT] b"));
        for (String command : new String[] {"a", "b", "c"}) {
            assertThrows(IllegalArgumentException.class, () -> run(console, command));
        }
        // There is one message per command, so each '[MSG] a' ran before the following action
        // threw.
        assertEquals(3, console.messages.size());
    }
}
