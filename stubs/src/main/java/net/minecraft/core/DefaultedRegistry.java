// Stand-in for Minecraft: a registry that answers a default value for an unknown id.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
    private final ResourceLocation defaultId;

    public DefaultedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override
    public T m_7745_(ResourceLocation id) {
        T value = super.m_7745_(id);
        return value != null ? value : super.m_7745_(defaultId);
    }
}
