// Stand-in for Paper's Player: its name is its profile's.
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

    private final UUID uniqueId;
    private PlayerProfile profile;
    private String displayName;
    private String listName;

    public Player(PlayerProfile profile) {
        this.profile = profile;
        uniqueId = profile.getId();
        displayName = listName = profile.getName();
    }

    public String getName() { return profile.getName(); }
    public UUID getUniqueId() { return uniqueId; }
    public PlayerProfile getPlayerProfile() { return profile; }
    public void setPlayerProfile(PlayerProfile profile) { this.profile = profile; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getPlayerListName() { return listName; }
    public void setPlayerListName(String listName) { this.listName = listName; }

    // Paper refuses a disabled plugin.
    public void hidePlayer(JavaPlugin plugin, Player player) { if (!plugin.isEnabled()) throw new IllegalArgumentException("disabled"); }
    /**
     * Does nothing here, unlike Paper, which makes the hidden player visible to this one again.
     */
    public void showPlayer(JavaPlugin plugin, Player player) {}

    public void sendMessage(String message) { Bukkit.print("[to " + getName() + "] " + message); }
}
