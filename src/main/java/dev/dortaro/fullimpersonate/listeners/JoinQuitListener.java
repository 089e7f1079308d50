/*
 * When a disguised player quits, shows the fake name in the quit message and then lifts the
 * disguise; other quits pass untouched.
 */
package dev.dortaro.fullimpersonate.listeners;

import dev.dortaro.fullimpersonate.FullImpersonate;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {

    private final FullImpersonate plugin;

    public JoinQuitListener(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (!plugin.getImpersonationManager().isImpersonating(player)) return;

        // Taken from the stored original profile, since getName can already return the fake name.
        String realName = plugin.getImpersonationManager().getImpersonationData(player).getOriginalProfile().getName();
        if (event.quitMessage() != null) {
            String plain = PlainTextComponentSerializer.plainText().serialize(event.quitMessage());
            // Flattening drops formatting and replaces every occurrence, e.g. Steve left the game
            // becomes Mr.X left the game.
            event.quitMessage(Component.text(plain.replace(realName, player.getPlayerListName())));
        }

        // Comes last because the rewrite reads the list name, and restoring resets it.
        plugin.getImpersonationManager().restore(player);
    }
}
