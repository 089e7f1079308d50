/*
 * Rewrites the death messages of disguised players so they show the fake name instead of the real
 * one. It runs at HIGH priority, flattens the message to plain text and replaces the stored real
 * name with the player's list name. The result is set back as a plain text component.
 */
package dev.dortaro.fullimpersonate.listeners;

import dev.dortaro.fullimpersonate.FullImpersonate;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    private final FullImpersonate plugin;

    public DeathListener(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getPlayer();
        if (!plugin.getImpersonationManager().isImpersonating(player)) return;

        Component deathMessage = event.deathMessage();
        // A null message means no death message will be sent, so there is nothing to rewrite.
        if (deathMessage == null) return;

        String plain = PlainTextComponentSerializer.plainText().serialize(deathMessage);
        String realName = plugin.getImpersonationManager().getImpersonationData(player).getOriginalProfile().getName();
        String fakeName = player.getPlayerListName();

        // Every occurrence is replaced. For example, real name Steve and list name Alex turn
        // "Steve fell" into "Alex fell". Because the new message is plain text, any formatting in
        // the original is dropped only when a replacement happens.
        if (realName != null && plain.contains(realName)) {
            String modified = plain.replace(realName, fakeName);
            event.deathMessage(Component.text(modified));
        }
    }
}
