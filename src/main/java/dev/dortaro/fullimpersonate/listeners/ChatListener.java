/*
 * Makes chat from a disguised player read <fakeName> message, taking the player's list name as the
 * fake name; chat from anyone else keeps the event's renderer.
 */
package dev.dortaro.fullimpersonate.listeners;

import dev.dortaro.fullimpersonate.FullImpersonate;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChatListener implements Listener {

    private final FullImpersonate plugin;

    public ChatListener(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncChatEvent event) {
        Player player = event.getPlayer();
        if (!plugin.getImpersonationManager().isImpersonating(player)) return;

        String fakeName = player.getPlayerListName();
        // The renderer ignores the display name and the viewer, so every viewer gets the same
        // plain, uncoloured line.
        event.renderer((source, sourceDisplayName, message, viewer) ->
                Component.text("<" + fakeName + "> ").append(message));
    }
}
