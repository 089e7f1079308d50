/*
 * Handles the unimpersonate command: non-player senders are refused, and a player the
 * impersonation manager does not report as disguised is told so. Only a disguised player reaches
 * the manager's restore. Any arguments are ignored, and every path returns true, so Bukkit never
 * prints the command's usage.
 */
package dev.dortaro.fullimpersonate.commands;

import dev.dortaro.fullimpersonate.FullImpersonate;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnimpersonateCommand implements CommandExecutor {

    private final FullImpersonate plugin;

    public UnimpersonateCommand(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cOnly players can use this command.");
            return true;
        }

        Player player = (Player) sender;
        if (!plugin.getImpersonationManager().isImpersonating(player)) {
            sender.sendMessage("§cYou are not impersonating anyone.");
            return true;
        }

        plugin.getImpersonationManager().restore(player);
        return true;
    }
}
