// Stand-in for Minecraft: the profiles the server has seen, by id.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();

    public void m_11010_(GameProfile profile) {
        profiles.put(profile.getId(), profile);
    }

    public Optional<GameProfile> m_11002_(UUID id) {
        return Optional.ofNullable(profiles.get(id));
    }
}
