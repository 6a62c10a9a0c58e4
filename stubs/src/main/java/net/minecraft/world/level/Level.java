// Stand-in for Minecraft: a world with its dimension, registries and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final RegistryAccess registryAccess;
    protected final List<Entity> entities = new ArrayList<>();
    private final Holder<Biome> biome = new Holder<>(null, null);

    public Level(ResourceKey<Level> dimension, boolean clientSide, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.registryAccess = registryAccess;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // One shared holder made with null, whatever the position; Minecraft looks up the biome
        // there.
        return biome;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : entities) {
            // Tests only the entity's position, not its bounding box as Minecraft does.
            if (entity != except && box.m_82390_(entity.m_20182_()) && filter.test(entity)) result.add(entity);
        }
        return result;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }
}
