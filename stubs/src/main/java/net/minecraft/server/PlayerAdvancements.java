// Stand-in for Minecraft: one player's advancement progress.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private ServerPlayer f_135968_;
}
