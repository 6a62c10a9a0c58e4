// Stand-in for Minecraft: the client's connection with its tab list.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClientPacketListener {
    private final List<PlayerInfo> players = new ArrayList<>();

    public Collection<PlayerInfo> m_105142_() {
        return players;
    }
}
