// Stand-in for Forge: the loading context of the mod whose constructor is running.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext active;
    private final ModContainer container;

    private FMLJavaModLoadingContext(ModContainer container) {
        this.container = container;
    }

    public static FMLJavaModLoadingContext get() {
        return active;
    }

    public IEventBus getModEventBus() {
        return container.getEventBus();
    }

    /** Stand-in: the loader creates a mod's {@code @Mod} class with its container's context current. */
    public static Object construct(ModContainer container, Class<?> modClass) throws ReflectiveOperationException {
        active = new FMLJavaModLoadingContext(container);
        try {
            return modClass.getConstructor().newInstance();
        } finally {
            active = null;
        }
    }
}
