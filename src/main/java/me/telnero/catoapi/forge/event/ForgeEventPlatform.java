/*
 * Translates Forge common and server events into the API's common event hooks when init is called.
 * Common setup is taken from this mod's event bus, and every other event from
 * MinecraftForge.EVENT_BUS. Each listener reads the Forge event's data and calls the matching
 * hook's invoker. For the cancellable hooks (block break, server chat, living death and hurt, the
 * interactions, farmland trampling and attacks), it cancels the Forge event when the returned
 * EventResult interrupts. The join, quit, respawn, dimension, clone, craft, break and level
 * load/unload hooks fire only for server-side instances. Tick listeners split each Forge tick into
 * pre and post hooks by phase.
 */
package me.telnero.catoapi.forge.event;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.common.BlockEvent_forge;
import me.telnero.catoapi.event.types.common.ChatEvent_forge;
import me.telnero.catoapi.event.types.common.EntityEvent_forge;
import me.telnero.catoapi.event.types.common.InteractionEvent_forge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_forge;
import me.telnero.catoapi.event.types.common.PlayerEvent_forge;
import me.telnero.catoapi.event.types.common.TickEvent_forge;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge implementation of the common event platform.
 */
public class ForgeEventPlatform implements EventPlatform {

    /**
     * Listeners are only registered here, not run. Calling init twice would add a second copy of
     * each, and every hook would fire twice per event.
     */
    @SuppressWarnings({"deprecation", "checkstyle:LineLength"})
    @Override
    public void init() {
        // --- Lifecycle Events ---
        // Fired from the common setup stage on this mod's event bus, once every mod is constructed.
        FMLJavaModLoadingContext.get().getModEventBus().addListener((FMLCommonSetupEvent event) ->
            LifecycleEvent_forge.SETUP.invoker().process());

        // --- Block Events ---
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.BreakEvent event) -> {
            // The level is cast to ServerLevel only after the breaker is known to be a
            // ServerPlayer. Breaks by other players never reach the hook, and Forge handles them
            // as usual.
            if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
                EventResult result = BlockEvent_forge.BREAK.invoker()
                    .process((ServerLevel) event.getLevel(), event.getPos(), event.getState(), serverPlayer);
                // Only an interrupting result cancels the event. Any other result leaves Forge's
                // handling of the break unchanged.
                if (result.interrupts()) {
                    event.setCanceled(true);
                }
            }
        });

        // --- Chat Events ---
        MinecraftForge.EVENT_BUS.addListener((ServerChatEvent event) -> {
            // Player and message are passed as Forge supplies them, and an interrupting result
            // cancels the chat event before it is broadcast.
            EventResult result = ChatEvent_forge.RECEIVED.invoker().process(event.getPlayer(), event.getMessage());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });

        // --- Entity Events ---
        MinecraftForge.EVENT_BUS.addListener((LivingDeathEvent event) -> {
            // Cancelling the Forge death event keeps the entity from dying, so an interrupting
            // hook result vetoes the death.
            EventResult result = EntityEvent_forge.LIVING_DEATH.invoker().process(event.getEntity(), event.getSource());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> {
            // The amount passed is the damage value Forge holds at this point, and an interrupting
            // result cancels the hurt so no damage is applied.
            EventResult result = EntityEvent_forge.LIVING_HURT.invoker().process(event.getEntity(), event.getSource(), event.getAmount());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });

        // --- Interaction Events ---
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickBlock event) -> {
            // Hand, position and face come straight from Forge, and the entity is passed without
            // any side or ServerPlayer check.
            EventResult result = InteractionEvent_forge.RIGHT_CLICK_BLOCK.invoker()
                .process(event.getEntity(), event.getHand(), event.getPos(), event.getFace());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        // Left clicks pass the same four values in the same order as the right-click hook above.
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.LeftClickBlock event) -> {
            EventResult result = InteractionEvent_forge.LEFT_CLICK_BLOCK.invoker()
                .process(event.getEntity(), event.getHand(), event.getPos(), event.getFace());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.RightClickItem event) -> {
            // Item right-clicks carry no position or face, only the player and the hand used.
            EventResult result = InteractionEvent_forge.RIGHT_CLICK_ITEM.invoker().process(event.getEntity(), event.getHand());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerInteractEvent.EntityInteract event) -> {
            // The first argument is the interacting player and the second is the entity being
            // interacted with.
            EventResult result = InteractionEvent_forge.INTERACT_ENTITY.invoker()
                .process(event.getEntity(), event.getTarget(), event.getHand());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((BlockEvent.FarmlandTrampleEvent event) -> {
            // The level is cast to Level, and the entity may be any entity that fell onto the
            // farmland, not only a player.
            EventResult result = InteractionEvent_forge.FARMLAND_TRAMPLE.invoker()
                .process((Level) event.getLevel(), event.getPos(), event.getState(), event.getFallDistance(), event.getEntity());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });

        // --- Server Lifecycle ---
        MinecraftForge.EVENT_BUS.addListener((ServerAboutToStartEvent event) -> 
            LifecycleEvent_forge.SERVER_BEFORE_START.invoker().process(event.getServer()));
        // Together with the about-to-start listener above, the five server lifecycle hooks are fed
        // in Forge's order (about to start, starting, started, stopping, stopped), each receiving
        // the server.
        MinecraftForge.EVENT_BUS.addListener((ServerStartingEvent event) -> 
            LifecycleEvent_forge.SERVER_STARTING.invoker().process(event.getServer()));
        MinecraftForge.EVENT_BUS.addListener((ServerStartedEvent event) -> 
            LifecycleEvent_forge.SERVER_STARTED.invoker().process(event.getServer()));
        MinecraftForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> 
            LifecycleEvent_forge.SERVER_STOPPING.invoker().process(event.getServer()));
        MinecraftForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> 
            LifecycleEvent_forge.SERVER_STOPPED.invoker().process(event.getServer()));

        // --- Level Events (server levels only) ---
        MinecraftForge.EVENT_BUS.addListener((LevelEvent.Load event) -> {
            if (event.getLevel() instanceof ServerLevel serverLevel) {
                LifecycleEvent_forge.SERVER_LEVEL_LOAD.invoker().process(serverLevel);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((LevelEvent.Unload event) -> {
            if (event.getLevel() instanceof ServerLevel serverLevel) {
                LifecycleEvent_forge.SERVER_LEVEL_UNLOAD.invoker().process(serverLevel);
            }
        });

        // --- Player Events ---
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // Players that are not ServerPlayer instances are ignored, so these player hooks
            // always receive a server player.
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                PlayerEvent_forge.PLAYER_JOIN.invoker().process(serverPlayer);
            }
        });
        // Quit mirrors join: only server players reach the hook.
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                PlayerEvent_forge.PLAYER_QUIT.invoker().process(serverPlayer);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // The third argument is always null here. The boolean is Forge's end-conquered
                // flag, true when the respawn follows leaving the End.
                PlayerEvent_forge.PLAYER_RESPAWN.invoker().process(serverPlayer, event.isEndConquered(), null);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerChangedDimensionEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // From and to are the dimension keys before and after the change.
                PlayerEvent_forge.CHANGE_DIMENSION.invoker().process(serverPlayer, event.getFrom(), event.getTo());
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.Clone event) -> {
            if (event.getEntity() instanceof ServerPlayer newPlayer) {
                // Both the new and the original player must be server players, otherwise the clone
                // is not reported at all.
                if (event.getOriginal() instanceof ServerPlayer oldPlayer) {
                    // The flag is true when the clone followed a death, and false for example on
                    // returning from the End.
                    PlayerEvent_forge.PLAYER_CLONE.invoker().process(oldPlayer, newPlayer, event.isWasDeath());
                }
            }
        });
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.ItemCraftedEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // Passes the crafted stack and the crafting inventory along with the server
                // player.
                PlayerEvent_forge.CRAFT_ITEM.invoker().process(serverPlayer, event.getCrafting(), event.getInventory());
            }
        });
        MinecraftForge.EVENT_BUS.addListener((AttackEntityEvent event) -> {
            // The attacker is passed together with the results of its m_9236_ and m_7655_ calls
            // and a null final argument. There is no ServerPlayer check, unlike the player hooks
            // above.
            EventResult result = PlayerEvent_forge.ATTACK_ENTITY.invoker().process(event.getEntity(), event.getEntity().m_9236_(), event.getTarget(), event.getEntity().m_7655_(), null);
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });

        // --- Tick Events ---
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            // Phase START goes to the pre hook, and every other phase goes to the post hook.
            if (event.phase == TickEvent.Phase.START) {
                TickEvent_forge.SERVER_PRE.invoker().process(event.getServer());
            } else {
                TickEvent_forge.SERVER_POST.invoker().process(event.getServer());
            }
        });
        MinecraftForge.EVENT_BUS.addListener((TickEvent.LevelTickEvent event) -> {
            // Only server levels are reported here. ClientLevel ticks reach the client platform's
            // hooks when that platform is initialized.
            if (event.level instanceof ServerLevel serverLevel) {
                if (event.phase == TickEvent.Phase.START) {
                    TickEvent_forge.SERVER_LEVEL_PRE.invoker().process(serverLevel);
                } else {
                    TickEvent_forge.SERVER_LEVEL_POST.invoker().process(serverLevel);
                }
            }
        });
        MinecraftForge.EVENT_BUS.addListener((TickEvent.PlayerTickEvent event) -> {
            // Player ticks are not filtered by side, unlike the server and level ticks, so
            // event.player is passed whatever kind of player it is.
            if (event.phase == TickEvent.Phase.START) {
                TickEvent_forge.PLAYER_PRE.invoker().process(event.player);
            } else {
                TickEvent_forge.PLAYER_POST.invoker().process(event.player);
            }
        });
    }
}
