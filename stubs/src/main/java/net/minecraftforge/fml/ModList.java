// Stand-in for Forge: the loaded mods.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Stand-in: the loader adds each mod it found. */
    public void add(ModContainer container) {
        mods.add(container);
    }

    /** Stand-in: the loaded mods, in the order they were added. */
    List<ModContainer> mods() {
        return mods;
    }

    public boolean isLoaded(String modId) {
        return getModContainerById(modId).isPresent();
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
    }

    public List<IModInfo> getMods() {
        List<IModInfo> infos = new ArrayList<>();
        for (ModContainer mod : mods) infos.add(mod.getModInfo());
        return infos;
    }
}
