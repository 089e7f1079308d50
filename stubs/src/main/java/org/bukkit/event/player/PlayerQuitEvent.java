// Stand-in for Paper's PlayerQuitEvent.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;

/**
 * Lacks Paper's quit reason getter.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player, Component quitMessage) { super(player, quitMessage); }
    public Component quitMessage() { return message; }
    public void quitMessage(Component quitMessage) { message = quitMessage; }
}
