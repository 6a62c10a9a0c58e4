// Stand-in for Minecraft: the default skins.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    public static ResourceLocation m_118627_(UUID id) {
        return (id.hashCode() & 1) == 1
                ? new ResourceLocation("textures/entity/player/slim/alex.png")
                : new ResourceLocation("textures/entity/player/wide/steve.png");
    }
}
