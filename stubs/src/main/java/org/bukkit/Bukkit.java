// Stand-in for Bukkit and the Paper server: loads a plugin and plays console lines.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;
import io.papermc.paper.event.player.AsyncChatEvent;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final CommandSender console = message -> print("[to console] " + message);
    private static Server server;
    private static JavaPlugin plugin;
    private static Map<UUID, Player> players;
    private static BukkitScheduler scheduler;
    private static ScoreboardManager scoreboardManager;

    public static void main(String[] args) throws Exception {
        start(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Bukkit.class.getClassLoader()));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            if (!handle(in.nextLine())) return;
        }
        handle("stop");
    }

    // A new server, with the plugin in the loader enabled.
    public static void start(ClassLoader loader) throws Exception {
        server = new Server();
        players = new LinkedHashMap<>();
        scheduler = new BukkitScheduler();
        scoreboardManager = new ScoreboardManager();
        Map<String, Map<String, ?>> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getConstructor().newInstance();
        plugin.init(server, description.get("commands").keySet());
        plugin.setEnabled(true);
    }

    // Plays one console line, then runs ticks until nothing waits; false after stop.
    public static boolean handle(String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "stop" -> {
                plugin.setEnabled(false);
                return false;
            }
            case "join" -> {
                PlayerProfile profile = createProfile(rest);
                profile.complete(true);
                players.put(profile.getId(), new Player(profile));
            }
            case "die" -> {
                String[] parts = rest.split(" ", 2);
                print(fire(new PlayerDeathEvent(getPlayer(parts[0]), Component.text(parts[1]))).deathMessage());
            }
            case "quit" -> {
                Player player = getPlayer(rest);
                print(fire(new PlayerQuitEvent(player, Component.text(player.getName() + " left the game"))).quitMessage());
                players.remove(player.getUniqueId());
            }
            case "console:" -> dispatch(console, rest);
            default -> {
                Player player = getPlayer(words[0].replaceFirst(":$", ""));
                if (rest.startsWith("/")) {
                    dispatch(player, rest);
                } else {
                    Component message = Component.text(rest);
                    // Renders once, synchronously and for the console only, with the plain name as
                    // sourceDisplayName. Paper fires this event off the main thread, renders once
                    // per viewer and passes the player's display name.
                    print(fire(new AsyncChatEvent(player)).renderer().render(player, Component.text(player.getName()), message, console));
                }
            }
        }
        // Ticks happen only here, after each line; a real server ticks on its own, twenty times a
        // second.
        scheduler.runUntilIdle();
        return true;
    }

    private static <E extends PlayerEvent> E fire(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    private static void dispatch(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" ");
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void print(String text) {
        System.out.println(text);
    }

    private static void print(Component message) {
        if (message != null) print(PlainTextComponentSerializer.plainText().serialize(message));
    }

    /**
     * Exact, case-sensitive match only; Bukkit's getPlayer(String) also accepts a case-insensitive
     * name prefix.
     */
    public static Player getPlayer(String name) { return players.values().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null); }
    public static Player getPlayer(UUID id) { return players.get(id); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public static PlayerProfile createProfile(String name) { return new PlayerProfile(name); }
}
