/*
 * Defines the player event hooks as one listener interface per event plus one shared static Event
 * field per interface, each built by EventFactory when the class first loads. Platform code calls
 * a field's invoker() and then process on the result to pass a game callback to that event's
 * listeners. PICKUP_ITEM_PRE and ATTACK_ENTITY are built with createEventResult, and their
 * interfaces return an EventResult. The other eleven events use createLoop, and their process
 * methods return nothing.
 */
package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.advancements.Advancement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.resources.ResourceKey;

public final class PlayerEvent_forge {
    /**
     * The class is a holder for static fields only, so the private constructor keeps it from being
     * instantiated.
     */
    private PlayerEvent_forge() {}

    @FunctionalInterface
    public interface PlayerJoin {
        void process(ServerPlayer player);
    }

    @FunctionalInterface
    public interface PlayerQuit {
        void process(ServerPlayer player);
    }

    @FunctionalInterface
    public interface PlayerRespawn {
        /**
         * Besides the player, respawn listeners receive whether the inventory was kept and the
         * Entity.RemovalReason of the old entity.
         */
        void process(ServerPlayer player, boolean keptInventory, Entity.RemovalReason reason);
    }

    @FunctionalInterface
    public interface ChangeDimension {
        void process(ServerPlayer player, ResourceKey<Level> from, ResourceKey<Level> to);
    }

    @FunctionalInterface
    public interface PlayerClone {
        /**
         * Both the old and the new player are passed, so a listener can copy state from one to the
         * other.
         */
        void process(ServerPlayer oldPlayer, ServerPlayer newPlayer, boolean fromDeath);
    }

    @FunctionalInterface
    public interface PlayerAdvancement {
        void process(ServerPlayer player, Advancement advancement);
    }

    @FunctionalInterface
    public interface CraftItem {
        void process(ServerPlayer player, ItemStack crafted, Container container);
    }

    @FunctionalInterface
    public interface SmeltItem {
        void process(ServerPlayer player, ItemStack stack);
    }

    @FunctionalInterface
    public interface PickupItemPre {
        /**
         * This pre-pickup hook returns an EventResult, while the matching PickupItemPost returns
         * nothing. Both take Player rather than ServerPlayer.
         */
        EventResult process(Player player, ItemEntity itemEntity, ItemStack stack);
    }

    @FunctionalInterface
    public interface PickupItemPost {
        void process(Player player, ItemEntity itemEntity, ItemStack stack);
    }

    @FunctionalInterface
    public interface OpenMenu {
        void process(ServerPlayer player, AbstractContainerMenu menu);
    }

    @FunctionalInterface
    public interface CloseMenu {
        void process(ServerPlayer player, AbstractContainerMenu menu);
    }

    @FunctionalInterface
    public interface AttackEntity {
        /**
         * Also returns an EventResult. The player and level are typed Player and Level,
         * not ServerPlayer as in most events here.
         */
        EventResult process(Player player, Level level, Entity target, InteractionHand hand, EntityHitResult hitResult);
    }

    /**
     * These fields are static final, so each event is one instance shared for the program's life.
     * Listeners register on it, and platform code invokes the same object.
     */
    public static final Event<PlayerJoin>         PLAYER_JOIN         = EventFactory.createLoop(PlayerJoin.class);
    public static final Event<PlayerQuit>         PLAYER_QUIT         = EventFactory.createLoop(PlayerQuit.class);
    public static final Event<PlayerRespawn>      PLAYER_RESPAWN      = EventFactory.createLoop(PlayerRespawn.class);
    public static final Event<ChangeDimension>    CHANGE_DIMENSION    = EventFactory.createLoop(ChangeDimension.class);
    public static final Event<PlayerClone>        PLAYER_CLONE        = EventFactory.createLoop(PlayerClone.class);
    public static final Event<PlayerAdvancement>  PLAYER_ADVANCEMENT  = EventFactory.createLoop(PlayerAdvancement.class);
    public static final Event<CraftItem>          CRAFT_ITEM          = EventFactory.createLoop(CraftItem.class);
    public static final Event<SmeltItem>          SMELT_ITEM          = EventFactory.createLoop(SmeltItem.class);
    /**
     * The two EventResult events are built by createEventResult instead of createLoop, matching
     * the return types of their interfaces.
     */
    public static final Event<PickupItemPre>      PICKUP_ITEM_PRE     = EventFactory.createEventResult(PickupItemPre.class);
    public static final Event<PickupItemPost>     PICKUP_ITEM_POST    = EventFactory.createLoop(PickupItemPost.class);
    public static final Event<OpenMenu>           OPEN_MENU           = EventFactory.createLoop(OpenMenu.class);
    public static final Event<CloseMenu>          CLOSE_MENU          = EventFactory.createLoop(CloseMenu.class);
    public static final Event<AttackEntity>       ATTACK_ENTITY       = EventFactory.createEventResult(AttackEntity.class);
}
