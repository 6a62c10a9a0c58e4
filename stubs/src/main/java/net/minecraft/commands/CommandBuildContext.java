// Stand-in for Minecraft: the registries command arguments look up.
package net.minecraft.commands;

public interface CommandBuildContext {
}
