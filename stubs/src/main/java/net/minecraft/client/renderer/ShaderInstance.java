// Stand-in for Minecraft: a shader program (renderer, not rebuilt).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
