// The host example: does the loader's and the game's part over the stand-in, and nothing more.
package host;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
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

/**
 * Drives one game session in Forge or Fabric mode. main picks the mode, and start builds the world
 * and fires that loader's setup and join events. run passes each stdin line through handle and
 * tick, and stop fires the leave and shutdown events.
 */
public final class Host {
    /**
     * Loaded by name in Forge mode only; Fabric mode takes its classes from the entrypoints in
     * fabric.mod.json instead.
     */
    private static final String MOD_CLASS = "me.telnero.catoapi.forge.CatoAPIForge";

    /**
     * Fixed by main; start, chat, tick and stop each branch on it, so one run fires only one
     * loader's events.
     */
    private final boolean fabric;
    /**
     * Resolved once against the working directory. It serves as the FML game path and as the
     * parent of the screenshots folder, and is printed relative to the working directory, as run.
     */
    private final Path gameDir = Path.of("run").toAbsolutePath();
    /**
     * 427 by 240 is exactly half of the 854 by 480 image that screenshot draws into.
     */
    private final Minecraft client = new Minecraft(new Window(427, 240));
    private final MinecraftServer server = new MinecraftServer();
    private final ClientPacketListener connection = new ClientPacketListener();
    /**
     * Server and client commands live in separate dispatchers; command prefers the client one
     * whenever its root has a child named like the typed first word.
     */
    private final CommandDispatcher<CommandSourceStack> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    /**
     * Set in start before any mod code is loaded, then read by the event, tick and command methods
     * for the rest of the run.
     */
    private ServerLevel overworld;
    private ServerPlayer serverPlayer;
    private LocalPlayer player;
    /**
     * Pre-incremented for each screenshot, so the first file is screen-001.png; it is never reset
     * during a run.
     */
    private int screenshots;

    private Host(boolean fabric) {
        this.fabric = fabric;
    }

    /**
     * Any first argument other than exactly fabric, or none at all, selects Forge mode; stdin is
     * read as UTF-8.
     */
    public static void main(String[] args) throws Exception {
        Host host = new Host(args.length > 0 && args[0].equals("fabric"));
        host.start();
        host.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * The environment and paths are set before the world is built and before the mod loads, so mod
     * code already sees a client distribution and the run folder. The server player and the client
     * player share one profile.
     */
    private void start() throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        FMLPaths.loadAbsolutePaths(gameDir);
        FabricLoader.environment = EnvType.CLIENT;
        System.out.println("[HOST] game folder " + Path.of("").toAbsolutePath().relativize(gameDir));

        RegistryAccess registries = new RegistryAccess();
        overworld = new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld")), registries);
        server.addLevel(overworld);
        // A name-based UUID from a fixed string, so the player gets the same id on every run.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        serverPlayer = new ServerPlayer(server, overworld, profile);
        // Four is the top vanilla operator level, set before any command can be typed.
        serverPlayer.permissionLevel = 4;
        ClientLevel clientLevel = new ClientLevel(overworld.m_46472_(), registries);
        player = new LocalPlayer(clientLevel, profile);

        // Entrypoints initialise first, then CLIENT_STARTED fires, then join fills in the level
        // and player so the JOIN handlers already see them.
        if (fabric) {
            loadFabric();
            ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
            join(clientLevel);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, new PacketSender() {}, client);
        } else {
            // Mod-bus setup events go through ModLoader in load order. The server lifecycle and
            // server command registration then go to the game bus before join. Client commands are
            // registered only after the player has logged in.
            loadForge();
            ModLoader.get().postEvent(new RegisterKeyMappingsEvent());
            ModLoader.get().postEvent(new FMLCommonSetupEvent());
            ModLoader.get().postEvent(new FMLClientSetupEvent());
            ModLoader.get().postEvent(new FMLLoadCompleteEvent());
            MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(serverCommands));
            MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
            MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
            join(clientLevel);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
            MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(clientCommands));
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
        }
        System.out.println("[HOST] " + profile.getName() + " joined the world; type /commands, chat, config <modid>, click X Y, type TEXT or quit");
    }

    /**
     * Shared by both modes, so the client's level and player fields and the server player list are
     * filled before any join event fires; stop removes the same server player again.
     */
    private void join(ClientLevel clientLevel) {
        client.join(server, connection);
        client.f_91073_ = clientLevel;
        client.f_91074_ = player;
        server.m_6846_().m_11314_().add(serverPlayer);
        server.m_129927_().m_11010_(serverPlayer.m_36316_());
    }

    private void loadForge() throws Exception {
        String toml = resource("META-INF/mods.toml");
        ModContainer container = new ModContainer(modInfo(field(toml, "modId"), field(toml, "displayName"), field(toml, "version")));
        ModList.get().add(container);
        Class<?> modClass = Class.forName(MOD_CLASS);
        System.out.println("[HOST] loading @Mod(\"" + modClass.getAnnotation(Mod.class).value() + "\") " + modClass.getName());
        FMLJavaModLoadingContext.construct(container, modClass);
    }

    /**
     * Each class under entrypoints.main is created through its public no-argument constructor and
     * initialised in array order; each must implement ModInitializer for the cast to succeed.
     */
    private void loadFabric() throws Exception {
        JsonObject json = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject();
        for (JsonElement entrypoint : json.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            System.out.println("[HOST] fabric entrypoint " + entrypoint.getAsString());
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    /**
     * The quit check uses the unstripped line, so ' quit' is sent on as chat. Both quit and end of
     * input lead to stop, while an exception thrown while handling a line skips it.
     */
    private void run(BufferedReader input) throws Exception {
        for (String line = input.readLine(); line != null && !line.equals("quit"); line = input.readLine()) {
            // Captured before the line is handled, so a screen that this line closes is still
            // reported as closed.
            Screen before = client.f_91080_;
            handle(line.strip());
            tick();
            // An open screen is captured after every line, even one that did not touch it, so each
            // step leaves its own numbered image.
            if (client.f_91080_ != null) screenshot();
            else if (before != null) System.out.println("[SCREEN] closed");
        }
        stop();
    }

    /**
     * The prefixes are tested in order: slash, then config, then click and type only while a
     * screen is open. Anything else, including click or type with no screen, is sent as chat. An
     * empty line returns at once, but run still ticks and checks the screen for it.
     */
    private void handle(String line) {
        Screen screen = client.f_91080_;
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            command(line.substring(1));
        } else if (line.startsWith("config ")) {
            openConfig(line.substring(7).trim());
        } else if (screen != null && line.startsWith("click ")) {
            // click 300 55 gives x 300.0 and y 55.0. The position is also stored on the client, so
            // the next screenshot renders with the same coordinates.
            String[] xy = line.substring(6).trim().split("\\s+");
            double x = Double.parseDouble(xy[0]), y = Double.parseDouble(xy[1]);
            client.f_91067_.xpos = x;
            client.f_91067_.ypos = y;
            screen.m_6375_(x, y, 0);
            screen.m_6348_(x, y, 0);
        } else if (screen != null && line.startsWith("type ")) {
            // Each character goes to the screen as its own call with 0 as the second argument, so
            // type ab sends a and then b.
            for (char c : line.substring(5).toCharArray()) client.f_91080_.m_5534_(c, 0);
        } else {
            chat(line);
        }
    }

    /**
     * The first word picks the dispatcher: /catoapi uiSounds false looks up catoapi. Client
     * commands get a fresh source at permission 4. A syntax error's message is passed to the same
     * call chat uses to show text, so the run goes on; other exceptions propagate.
     */
    private void command(String command) {
        String name = command.split(" ", 2)[0];
        try {
            if (clientCommands.getRoot().getChild(name) != null) {
                clientCommands.execute(command, new CommandSourceStack(player, client.f_91073_, null, 4));
            } else {
                serverCommands.execute(command, serverPlayer.m_20203_());
            }
        } catch (CommandSyntaxException e) {
            client.f_91065_.m_93076_().m_93785_(Component.m_237113_(e.getMessage()));
        }
    }

    /**
     * A missing mod and a mod without a ConfigScreenFactory print the same message. The factory
     * receives the client and the currently open screen, which may be null.
     */
    private void openConfig(String modId) {
        var factory = ModList.get().getModContainerById(modId)
                .flatMap(container -> container.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class));
        if (factory.isEmpty()) {
            System.out.println("[HOST] " + modId + " has no config screen");
            return;
        }
        client.m_91152_(factory.get().screenFunction().apply(client, client.f_91080_));
    }

    /**
     * The message is wrapped in the chat.type.text translation together with the player's name. In
     * Fabric mode the send and receive events fire and the text is always shown. In Forge mode,
     * cancelling the client or the server chat event drops the message, and cancelling the
     * received event only keeps it from being shown.
     */
    private void chat(String message) {
        ChatType.Bound type = new ChatType.Bound(Component.m_237113_(serverPlayer.m_36316_().getName()));
        Component text = Component.m_237110_("chat.type.text", serverPlayer.m_36316_().getName(), message);
        if (fabric) {
            ClientSendMessageEvents.CHAT.invoker().onSendChatMessage(message);
            ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(text, null, serverPlayer.m_36316_(), type, Instant.now());
            client.f_91065_.m_93076_().m_93785_(text);
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message))) return;
        if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(serverPlayer, Component.m_237113_(message)))) return;
        if (!MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(type, text, false))) {
            client.f_91065_.m_93076_().m_93785_(text);
        }
    }

    /**
     * Fabric gets start client, start world, end world, end client. Forge walks the phases in
     * declared order and fires client, client level, client player, server, server level and
     * server player events for each, so all six START events come before any END.
     */
    private void tick() {
        if (fabric) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            ClientTickEvents.START_WORLD_TICK.invoker().onStartTick(client.f_91073_);
            ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(client.f_91073_);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            return;
        }
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(phase, client.f_91073_));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase, server));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(phase, overworld));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, serverPlayer));
        }
    }

    /**
     * Renders the open screen into an 854 by 480 ARGB image first filled with opaque black, using
     * the mouse position from the last click truncated to int. The counter is zero-padded to three
     * digits, so shot 7 is screen-007.png and shot 1000 is screen-1000.png.
     */
    private void screenshot() throws Exception {
        Screen screen = client.f_91080_;
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280509_(0, 0, 854, 480, 0xFF000000);
        graphics.m_280168_().m_85841_(2, 2, 1);
        screen.m_88315_(graphics, (int) client.f_91067_.xpos, (int) client.f_91067_.ypos, 0);
        Path file = gameDir.resolve("screenshots").resolve(String.format("screen-%03d.png", ++screenshots));
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        System.out.println("[SCREEN] " + screen.m_96636_().getString() + " -> " + Path.of("").toAbsolutePath().relativize(file));
    }

    /**
     * Forge events run in reverse of start: client logout, player logout, server stopping, level
     * unload, server stopped, then game shutdown.
     */
    private void stop() {
        if (fabric) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, client);
            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        } else {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
            MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(overworld));
            MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(server));
            MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
        }
        server.m_6846_().m_11314_().remove(serverPlayer);
        System.out.println("[HOST] stopped");
    }

    /**
     * Lines are rejoined with a newline after each, so a file with lines a and b comes back as a,
     * newline, b, newline, whatever its original line endings were.
     */
    private static String resource(String name) throws Exception {
        try (Reader reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new BufferedReader(reader).lines().reduce("", (a, b) -> a + b + "\n");
        }
    }

    /**
     * Multiline mode lets ^ match at every line start. The first key = "value" line wins, so
     * modId="catoapi" gives catoapi, and a missing key gives an empty string.
     */
    private static String field(String toml, String key) {
        Matcher matcher = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Only these three methods are implemented, and the version string is parsed again on every
     * getVersion call.
     */
    private static IModInfo modInfo(String id, String name, String version) {
        return new IModInfo() {
            public String getModId() { return id; }
            public String getDisplayName() { return name; }
            public ArtifactVersion getVersion() { return new DefaultArtifactVersion(version); }
        };
    }
}
