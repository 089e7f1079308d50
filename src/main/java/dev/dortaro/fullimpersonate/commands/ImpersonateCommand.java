/*
 * Handles the impersonate command: non-player senders get a red error, a missing name gets the
 * usage line, and otherwise the player and the first argument go to the plugin's impersonation
 * manager, with extra words ignored. Every path returns true, so Bukkit never adds its own usage
 * message.
 */
package dev.dortaro.fullimpersonate.commands;

import dev.dortaro.fullimpersonate.FullImpersonate;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ImpersonateCommand implements CommandExecutor {

    private final FullImpersonate plugin;

    public ImpersonateCommand(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command.");
            return true;
        }
        if (args.length < 1) {
            sender.sendMessage("§cUsage: /impersonate <name>");
            return true;
        }

        plugin.getImpersonationManager().impersonate((Player) sender, args[0]);
        return true;
    }
}
