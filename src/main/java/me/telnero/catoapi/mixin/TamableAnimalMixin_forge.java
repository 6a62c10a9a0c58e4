/*
 * Runs ANIMAL_TAME listeners at the start of TamableAnimal.m_21828_ with the animal and player. An
 * interrupting result cancels the call, so none of the original body runs.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.EntityEvent_forge;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
public abstract class TamableAnimalMixin_forge {

    @Inject(method = "m_21828_", at = @At("HEAD"), cancellable = true)
    private void onTame(Player player, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not statically an Animal.
        Animal animal = (Animal) (Object) this;
        EventResult result = EntityEvent_forge.ANIMAL_TAME.invoker().process(animal, player);
        if (result.interrupts()) {
            ci.cancel();
        }
    }
}
