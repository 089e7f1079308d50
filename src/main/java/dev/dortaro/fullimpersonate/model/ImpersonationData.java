/*
 * Holds the player profile, display name and list name a player had before being disguised, so
 * restore can put each one back. The fields are final and set only in the constructor. The manager
 * creates one instance per disguise and discards it on restore.
 */
package dev.dortaro.fullimpersonate.model;

import com.destroystokyo.paper.profile.PlayerProfile;

public class ImpersonationData {

    private final PlayerProfile originalProfile;
    private final String originalDisplayName;
    private final String originalListName;

    public ImpersonationData(PlayerProfile originalProfile, String originalDisplayName, String originalListName) {
        this.originalProfile = originalProfile;
        this.originalDisplayName = originalDisplayName;
        this.originalListName = originalListName;
    }

    public PlayerProfile getOriginalProfile() {
        return originalProfile;
    }

    public String getOriginalDisplayName() {
        return originalDisplayName;
    }

    public String getOriginalListName() {
        return originalListName;
    }
}
