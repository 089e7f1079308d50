// Stand-in for Paper's PlayerDeathEvent.
package org.bukkit.event.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Extends PlayerEvent here; Bukkit's extends EntityDeathEvent.
 */
public class PlayerDeathEvent extends PlayerEvent {

    public PlayerDeathEvent(Player player, Component deathMessage) { super(player, deathMessage); }
    public Component deathMessage() { return message; }
    public void deathMessage(Component deathMessage) { message = deathMessage; }
}
