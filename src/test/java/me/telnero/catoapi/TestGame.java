/*
 * Builds one shared game when the class loads: a client, a server with a single level, the player
 * Dev and a local player built from Dev. The static block then sets the side, the paths and the
 * client's level and player. bootForge must run before the command helpers, because it loads the
 * mods whose listeners register the commands. runServer and runClient build a fresh dispatcher on
 * every call, and lastChat and click read and drive the client's chat and open screen.
 */
package me.telnero.catoapi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import me.telnero.catoapi.forge.CatoAPIForge;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Window;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/** A client with its integrated server and one player, set up as the host example does. */
public final class TestGame {
    /**
     * Assigned in the static block, which runs after the field initializers below it.
     */
    public static final Path GAME_DIR;
    public static final Minecraft CLIENT = new Minecraft(new Window(427, 240));
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final RegistryAccess REGISTRIES = new RegistryAccess();
    public static final ServerLevel LEVEL = new ServerLevel(SERVER,
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld")), REGISTRIES);
    /**
     * Static fields initialize in textual order, and addPlayer reads SERVER and LEVEL, so both
     * must stay declared above this line or it gets nulls.
     */
    public static final ServerPlayer SERVER_PLAYER = addPlayer("Dev");
    /**
     * Built on a new client level made from LEVEL's m_46472_ value and the shared REGISTRIES, with
     * SERVER_PLAYER's m_36316_ value.
     */
    public static final LocalPlayer PLAYER = new LocalPlayer(new ClientLevel(LEVEL.m_46472_(), REGISTRIES), SERVER_PLAYER.m_36316_());
    /** The key mapping registration that the boot posts on the mods' buses. */
    public static final RegisterKeyMappingsEvent KEY_MAPPINGS = new RegisterKeyMappingsEvent();

    static {
        try {
            // createTempDirectory makes a new folder each run, so no config saved by an earlier
            // run is read back.
            GAME_DIR = Files.createTempDirectory("catoapi-game");
        } catch (IOException e) {
            // A static initializer cannot throw checked exceptions; this failure makes the class
            // fail to initialize, so every test using it fails.
            throw new IllegalStateException(e);
        }
        // ForgeEnvPlatform reads this value, so CatoEnv.isClient reports true for the booted mods.
        FMLEnvironment.dist = Dist.CLIENT;
        // Roots the FMLPaths folders, the config folder among them, in GAME_DIR, which is where
        // StartTest finds the saved JSON.
        FMLPaths.loadAbsolutePaths(GAME_DIR);
        SERVER.addLevel(LEVEL);
        CLIENT.join(SERVER, new ClientPacketListener());
        // runClient uses f_91073_ as the command source's level, so it must be set before any
        // client command runs.
        CLIENT.f_91073_ = (ClientLevel) PLAYER.m_9236_();
        CLIENT.f_91074_ = PLAYER;
    }

    private TestGame() {}

    /**
     * Loads the mod, then the other mods given, as Forge does: each one's container, then its
     * {@code @Mod} class with its context current; then the loading stages on each mod's bus.
     */
    public static void bootForge(Class<?>... otherMods) {
        try {
            // CatoAPIForge always loads first, then the given classes in argument order, each
            // fully constructed before the next is added.
            for (Class<?> mod : Stream.concat(Stream.of(CatoAPIForge.class), Stream.of(otherMods)).toList()) {
                // A class without @Mod makes getAnnotation return null, and this line then throws
                // NullPointerException.
                String id = mod.getAnnotation(Mod.class).value();
                ModContainer container = new ModContainer(new IModInfo() {
                    public String getModId() { return id; }
                    // Only the id catoapi gets the display name CatoAPI; every other mod shows its
                    // id, and all report version 1.0.0.
                    public String getDisplayName() { return id.equals("catoapi") ? "CatoAPI" : id; }
                    public ArtifactVersion getVersion() { return new DefaultArtifactVersion("1.0.0"); }
                });
                // The container joins ModList before construction, so code in the mod's
                // constructor can look itself up by id, as ForgeConfigScreenPlatform.register
                // does.
                ModList.get().add(container);
                FMLJavaModLoadingContext.construct(container, mod);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The stages are posted only after every mod is constructed, in the order key mappings,
        // common setup, client setup, load complete.
        ModLoader.get().postEvent(KEY_MAPPINGS);
        ModLoader.get().postEvent(new FMLCommonSetupEvent());
        ModLoader.get().postEvent(new FMLClientSetupEvent());
        ModLoader.get().postEvent(new FMLLoadCompleteEvent());
    }

    public static ServerPlayer addPlayer(String name) {
        // nameUUIDFromBytes derives the UUID from the name, so the same name always gives the same
        // UUID.
        ServerPlayer player = new ServerPlayer(SERVER, LEVEL, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        SERVER.m_6846_().m_11314_().add(player);
        return player;
    }

    /** Posts the server command registration event and runs the line from the source. */
    public static void runServer(String line, CommandSourceStack source) throws CommandSyntaxException {
        // A new dispatcher on each call means commands never pile up across calls; listeners
        // register again on every post, and execute throws CommandSyntaxException when the line
        // does not parse.
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        dispatcher.execute(line, source);
    }

    /** Posts the client command registration event and runs the line as the local player. */
    public static void runClient(String line) throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
        // The source carries the local player, the level set in the static block and level 4, the
        // number of PermissionLevel.OWNER.
        dispatcher.execute(line, new CommandSourceStack(PLAYER, CLIENT.f_91073_, null, 4));
    }

    public static String lastChat() {
        var messages = CLIENT.f_91065_.m_93076_().messages;
        // null when no message has been shown yet; otherwise the text of the newest message.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
    }

    /** Clicks the first visible widget of the open screen whose text starts with the label. */
    public static void click(String label) {
        Screen screen = CLIENT.f_91080_;
        for (AbstractWidget widget : screen.children()) {
            // startsWith means a label such as Save also matches a widget reading Save All, and
            // only the first match in children order is clicked.
            if (widget.f_93624_ && widget.m_6035_().getString().startsWith(label)) {
                screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
                return;
            }
        }
        // No match fails the test, naming the label and the open screen's m_96636_ text.
        throw new AssertionError("No widget " + label + " on " + screen.m_96636_().getString());
    }
}
