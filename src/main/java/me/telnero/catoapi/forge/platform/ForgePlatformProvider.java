/*
 * Answers the platform queries from Forge's own state. The loader flags are constants naming
 * Forge, the folders come from FMLPaths, and the mod queries read ModList on each call. Mods
 * become CatoMod records through toCatoMod, so one mod gives the same id, display name and version
 * string through getOptionalMod and getMods.
 */
package me.telnero.catoapi.forge.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Optional;

import me.telnero.catoapi.platform.CatoMod;
import me.telnero.catoapi.platform.platform.PlatformProvider;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModInfo;

public class ForgePlatformProvider implements PlatformProvider {
    @Override
    public boolean isFabric() {
        return false;
    }

    @Override
    public boolean isNeoForge() {
        return false;
    }

    @Override
    public boolean isForge() {
        return true;
    }

    @Override
    public Path getGameFolder() {
        return FMLPaths.GAMEDIR.get();
    }

    @Override
    public Path getConfigFolder() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public Path getModsFolder() {
        return FMLPaths.MODSDIR.get();
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        // Development mode is the inverse of FMLEnvironment.production.
        return !FMLEnvironment.production;
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public Optional<CatoMod> getOptionalMod(String modId) {
        // Empty when no container has this id.
        return ModList.get().getModContainerById(modId).map(container -> toCatoMod(container.getModInfo()));
    }

    @Override
    public Collection<CatoMod> getMods() {
        // toList returns an unmodifiable list, so callers cannot add to or remove from the result.
        return ModList.get().getMods().stream().map(ForgePlatformProvider::toCatoMod).toList();
    }

    @Override
    public Collection<String> getModIds() {
        return ModList.get().getMods().stream().map(IModInfo::getModId).toList();
    }

    private static CatoMod toCatoMod(IModInfo info) {
        return new CatoMod(info.getModId(), info.getDisplayName(), info.getVersion().toString());
    }
}
