// Stand-in for Paper's AsyncChatEvent.
package io.papermc.paper.event.player;

import io.papermc.paper.chat.ChatRenderer;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class AsyncChatEvent extends PlayerEvent {

    private ChatRenderer renderer = (source, name, message, viewer) ->
            Component.text("<").append(name).append(Component.text("> ")).append(message);

    /**
     * Unlike Paper's event, this one carries no message or viewers, only a renderer.
     */
    public AsyncChatEvent(Player player) { super(player, null); }
    public ChatRenderer renderer() { return renderer; }
    public void renderer(ChatRenderer renderer) { this.renderer = renderer; }
}
