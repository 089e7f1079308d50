// Stand-in for Bukkit's Scoreboard.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {

    final Map<String, Team> teams = new HashMap<>();

    public Team getTeam(String name) { return teams.get(name); }

    /**
     * Returns the existing team of that name; Bukkit throws IllegalArgumentException.
     */
    public Team registerNewTeam(String name) { return teams.computeIfAbsent(name, key -> new Team(this)); }
}
