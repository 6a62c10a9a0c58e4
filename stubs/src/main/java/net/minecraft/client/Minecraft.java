// Stand-in for Minecraft: the game client with its window, player, level, screen and chat.
package net.minecraft.client;

import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft implements Executor {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final Gui f_91065_ = new Gui();
    private final Window window;
    private final ToastComponent toasts = new ToastComponent();
    private final SoundManager soundManager = new SoundManager();
    private ClientPacketListener connection;
    private MinecraftServer singleplayerServer;

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() { return window; }
    public ToastComponent m_91300_() { return toasts; }
    public SoundManager m_91106_() { return soundManager; }
    public ClientPacketListener m_91403_() { return connection; }
    public MinecraftServer m_91092_() { return singleplayerServer; }

    /** Stand-in: joins the integrated server's world as the given connection. */
    public void join(MinecraftServer server, ClientPacketListener connection) {
        this.singleplayerServer = server;
        this.connection = connection;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    @Override
    public void execute(Runnable task) {
        // Runs tasks at once on the calling thread; Minecraft queues off-thread tasks for its main
        // thread.
        task.run();
    }
}
