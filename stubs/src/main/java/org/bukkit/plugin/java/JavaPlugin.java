// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Logger logger = new Logger(null, null) {
        public void log(LogRecord record) { Bukkit.print("[" + record.getLevel() + "] " + record.getMessage()); }
    };
    private Server server;
    private boolean enabled;

    public void init(Server server, Collection<String> commandNames) {
        this.server = server;
        commandNames.forEach(name -> commands.put(name, new PluginCommand()));
    }

    /**
     * Runs onEnable or onDisable on every call; Bukkit's does so only when the state changes.
     */
    public void setEnabled(boolean enabled) { if (this.enabled = enabled) onEnable(); else onDisable(); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean isEnabled() { return enabled; }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
}
