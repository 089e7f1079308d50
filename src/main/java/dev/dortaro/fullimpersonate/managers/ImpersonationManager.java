/*
 * Keeps one ImpersonationData per disguised player, keyed by UUID. It applies or undoes a disguise
 * made of a player profile, display and list names, and a scoreboard team. impersonate looks up
 * the fake profile on an async task, then returns to the main thread to record the originals and
 * apply the disguise; restore reverses those steps from the stored record. isImpersonating, the
 * listeners and the info command all read this map. A player therefore counts as disguised only
 * between the put in impersonate and the remove in restore.
 */
package dev.dortaro.fullimpersonate.managers;

import com.destroystokyo.paper.profile.PlayerProfile;

import dev.dortaro.fullimpersonate.FullImpersonate;
import dev.dortaro.fullimpersonate.model.ImpersonationData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ImpersonationManager {

    private final FullImpersonate plugin;
    /**
     * The map is only read or written on the main thread; the async lookup never touches it.
     */
    private final Map<UUID, ImpersonationData> impersonations = new HashMap<>();

    public ImpersonationManager(FullImpersonate plugin) {
        this.plugin = plugin;
    }

    public void impersonate(Player impersonator, String fakeName) {
        // Restoring here returns the player to their own identity while the lookup runs.
        if (isImpersonating(impersonator)) {
            restore(impersonator);
        }

        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            // fetchProfile may block on a profile lookup, which is why it runs off the main
            // thread; it returns null on failure.
            PlayerProfile fakeProfile = fetchProfile(fakeName);

            Bukkit.getScheduler().runTask(plugin, () -> {
                // Also undoes a disguise applied while this lookup ran.
                restore(impersonator);
                // The originals are read after restore, so they are the player's own profile and
                // names even if another disguise was applied during the lookup.
                PlayerProfile originalProfile = impersonator.getPlayerProfile();
                ImpersonationData data = new ImpersonationData(
                        originalProfile,
                        impersonator.getDisplayName(),
                        impersonator.getPlayerListName()
                );
                impersonations.put(impersonator.getUniqueId(), data);
                applyDisguise(impersonator, fakeName, fakeProfile);
                impersonator.sendMessage("§aYou are now impersonating §e" + fakeName + "§a.");
            });
        });
    }

    public void restore(Player impersonator) {
        // remove returns null for a player who is not disguised, so restore then does nothing, and
        // a second call is harmless.
        ImpersonationData data = impersonations.remove(impersonator.getUniqueId());
        if (data == null) return;

        impersonator.setPlayerProfile(data.getOriginalProfile());
        impersonator.setDisplayName(data.getOriginalDisplayName());
        impersonator.setPlayerListName(data.getOriginalListName());
        removeNametagTeam(impersonator);
        refreshForAll(impersonator);
        impersonator.sendMessage("§cYou are no longer impersonating anyone.");
    }

    public void restoreAll() {
        // The loop runs over a copy because restore removes entries from the map. Offline players
        // are skipped, and their entries are dropped by the clear below.
        for (UUID uuid : new HashSet<>(impersonations.keySet())) {
            Player player = Bukkit.getPlayer(uuid);
            if (player != null) restore(player);
        }
        impersonations.clear();
    }

    public boolean isImpersonating(Player player) {
        return impersonations.containsKey(player.getUniqueId());
    }

    public ImpersonationData getImpersonationData(Player player) {
        return impersonations.get(player.getUniqueId());
    }

    private void applyDisguise(Player impersonator, String fakeName, PlayerProfile fakeProfile) {
        if (fakeProfile != null) {
            impersonator.setPlayerProfile(fakeProfile);
        }
        // The section-sign r prefix resets formatting before the fake name in the display name.
        impersonator.setDisplayName("§r" + fakeName);
        impersonator.setPlayerListName(fakeName);
        applyNametagTeam(impersonator, fakeName);
        refreshForAll(impersonator);
    }

    private void applyNametagTeam(Player player, String fakeName) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        // The team name uses the first 12 characters of the UUID text. For example, "fi_" plus
        // "1a2b3c4d-5e6" gives a 15-character name, and removeNametagTeam builds the same name to
        // find this team again.
        String teamName = "fi_" + player.getUniqueId().toString().substring(0, 12);

        Team team = scoreboard.getTeam(teamName);
        if (team == null) {
            team = scoreboard.registerNewTeam(teamName);
        }

        team.setPrefix("");
        team.setSuffix("");
        // Name tags of this team's entries are shown only to players on other teams.
        team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.FOR_OTHER_TEAMS);

        // Old entries are removed over a copy of the set, so the team holds only the current fake
        // name.
        for (String entry : new HashSet<>(team.getEntries())) {
            team.removeEntry(entry);
        }
        team.addEntry(fakeName);
    }

    private void removeNametagTeam(Player player) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        String teamName = "fi_" + player.getUniqueId().toString().substring(0, 12);
        Team team = scoreboard.getTeam(teamName);
        if (team != null) {
            team.unregister();
        }
    }

    private void refreshForAll(Player target) {
        // A disabled plugin, as in onDisable, may not hide players or schedule tasks.
        if (!plugin.isEnabled()) return;
        for (Player viewer : Bukkit.getOnlinePlayers()) {
            if (viewer.equals(target)) continue;
            // Hiding the player and showing them again two ticks later makes each viewer receive
            // the player anew, with the changed profile and names.
            viewer.hidePlayer(plugin, target);
            Bukkit.getScheduler().runTaskLater(plugin, () -> viewer.showPlayer(plugin, target), 2L);
        }
    }

    /**
     * An unknown name or any failure, which is logged, returns null, so the disguise still applies
     * names without a profile swap.
     */
    private PlayerProfile fetchProfile(String name) {
        try {
            PlayerProfile profile = Bukkit.createProfile(name);
            // complete(true) also requests texture data; a false result means no profile was
            // found, so null is returned.
            return profile.complete(true) ? profile : null;
        } catch (Exception e) {
            plugin.getLogger().warning("Could not fetch profile for " + name + ": " + e.getMessage());
            return null;
        }
    }
}
