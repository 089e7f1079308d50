/*
 * Answers a command that shows who a disguised player really is. It takes the target from the
 * first argument, or from the sending player when there are no arguments. It then reads the real
 * name from the stored original profile and uses the player's current list name as the fake name.
 * Every path returns true, so the server never prints the command's usage text.
 */
package dev.dortaro.fullimpersonate.commands;

import dev.dortaro.fullimpersonate.FullImpersonate;
import dev.dortaro.fullimpersonate.model.ImpersonationData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ImpersonateInfoCommand implements CommandExecutor {

    private final FullImpersonate plugin;

    public ImpersonateInfoCommand(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player target;

        // Only the first argument is used; further arguments are ignored.
        if (args.length >= 1) {
            target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                sender.sendMessage("§cPlayer §e" + args[0] + " §cis not online.");
                return true;
            }
        } else if (sender instanceof Player) {
            target = (Player) sender;
        } else {
            sender.sendMessage("§cConsole must specify a player.");
            return true;
        }

        // This check must come first because getImpersonationData returns null for a player with
        // no stored entry.
        if (!plugin.getImpersonationManager().isImpersonating(target)) {
            sender.sendMessage("§e" + target.getName() + " §7is not impersonating anyone.");
            return true;
        }

        ImpersonationData data = plugin.getImpersonationManager().getImpersonationData(target);
        String realName = data.getOriginalProfile().getName();
        // The list name holds the fake name because applyDisguise set it that way.
        String fakeName = target.getPlayerListName();

        sender.sendMessage("§7--- Impersonation Info ---");
        sender.sendMessage("§7Real name: §f" + realName);
        sender.sendMessage("§7Fake name: §e" + fakeName);
        return true;
    }
}
