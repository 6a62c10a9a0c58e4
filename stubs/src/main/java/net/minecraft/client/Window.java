// Stand-in for Minecraft: the game window (GUI scale 1).
package net.minecraft.client;

public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A fixed handle of 1 here, unlike Minecraft, which returns the real GLFW window pointer.
     */
    public long m_85439_() { return 1L; }
    public int m_85445_() { return width; }
    public int m_85446_() { return height; }
    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
}
