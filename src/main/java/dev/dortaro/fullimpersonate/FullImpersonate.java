/*
 * Wires the impersonation plugin into the server. On enable it creates the single
 * ImpersonationManager, binds three command executors and registers three event listeners. Each of
 * those is handed this plugin, so it reaches the shared manager through getImpersonationManager.
 * On disable it asks the manager to undo every active disguise before the plugin stops.
 */
package dev.dortaro.fullimpersonate;

import dev.dortaro.fullimpersonate.commands.ImpersonateCommand;
import dev.dortaro.fullimpersonate.commands.ImpersonateInfoCommand;
import dev.dortaro.fullimpersonate.commands.UnimpersonateCommand;
import dev.dortaro.fullimpersonate.listeners.ChatListener;
import dev.dortaro.fullimpersonate.listeners.DeathListener;
import dev.dortaro.fullimpersonate.listeners.JoinQuitListener;
import dev.dortaro.fullimpersonate.managers.ImpersonationManager;

import org.bukkit.plugin.java.JavaPlugin;

public class FullImpersonate extends JavaPlugin {

    private static FullImpersonate instance;
    private ImpersonationManager impersonationManager;

    @Override
    public void onEnable() {
        // The static field is set first, so getInstance returns null until onEnable has run.
        instance = this;
        impersonationManager = new ImpersonationManager(this);

        // getCommand returns null for a name not declared in the plugin descriptor, so each of
        // these three names must be listed there.
        getCommand("impersonate").setExecutor(new ImpersonateCommand(this));
        getCommand("unimpersonate").setExecutor(new UnimpersonateCommand(this));
        getCommand("impersonateinfo").setExecutor(new ImpersonateInfoCommand(this));

        getServer().getPluginManager().registerEvents(new DeathListener(this), this);
        getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        getServer().getPluginManager().registerEvents(new JoinQuitListener(this), this);

        getLogger().info("FullImpersonate enabled!");
    }

    @Override
    public void onDisable() {
        // The null check covers a disable that comes before onEnable finished creating the
        // manager.
        if (impersonationManager != null) {
            impersonationManager.restoreAll();
        }
        getLogger().info("FullImpersonate disabled.");
    }

    public static FullImpersonate getInstance() {
        return instance;
    }

    public ImpersonationManager getImpersonationManager() {
        return impersonationManager;
    }
}
