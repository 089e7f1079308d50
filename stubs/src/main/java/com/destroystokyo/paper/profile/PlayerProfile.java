// Stand-in for Paper's PlayerProfile: the lookup gives a name its offline-mode UUID.
package com.destroystokyo.paper.profile;

import java.util.UUID;

public class PlayerProfile {

    private final String name;
    private UUID id;

    public PlayerProfile(String name) {
        if (!name.matches("\\w{1,16}")) throw new IllegalArgumentException("Invalid name " + name);
        this.name = name;
    }

    public String getName() { return name; }
    public UUID getId() { return id; }

    public boolean complete(boolean textures) {
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        return true;
    }
}
