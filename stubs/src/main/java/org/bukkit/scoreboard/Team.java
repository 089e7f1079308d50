// Stand-in for Bukkit's Team; prefix, suffix and options only matter to a client.
package org.bukkit.scoreboard;

import java.util.*;

public class Team {

    public enum Option { NAME_TAG_VISIBILITY }
    public enum OptionStatus { FOR_OTHER_TEAMS }

    private final Scoreboard scoreboard;
    private final Set<String> entries = new HashSet<>();

    Team(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    public void setPrefix(String prefix) {}
    public void setSuffix(String suffix) {}
    public void setOption(Option option, OptionStatus status) {}
    public Set<String> getEntries() { return Set.copyOf(entries); }
    public void removeEntry(String entry) { entries.remove(entry); }
    /**
     * Leaves the entry in any other team; Bukkit moves it out of its previous one.
     */
    public void addEntry(String entry) { entries.add(entry); }
    public void unregister() { scoreboard.teams.values().remove(this); }
}
