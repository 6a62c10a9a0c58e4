// Stand-in for Minecraft: an animal a player can tame.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    public TamableAnimal(Level level) {
        super(level);
    }
}
