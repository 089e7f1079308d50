// Stand-in for Bukkit's PlayerEvent.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

public class PlayerEvent {

    private final Player player;
    /**
     * Bukkit's PlayerEvent has no message field.
     */
    protected Component message;

    public PlayerEvent(Player player, Component message) { this.player = player; this.message = message; }

    public Player getPlayer() { return player; }
}
