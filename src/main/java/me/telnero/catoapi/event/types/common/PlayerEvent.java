package me.telnero.catoapi.event.types.common;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_161;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_5321;

/**
 * Namespace for the common player events. Each field is a static Event built once when the class
 * loads, so every listener registers on the same instance.
 */
public final class PlayerEvent {
    /**
     * The private constructor keeps the class from being instantiated; it only holds interfaces
     * and Event fields.
     */
    private PlayerEvent() {}

    @FunctionalInterface
    public interface PlayerJoin {
        void process(class_3222 player);
    }

    @FunctionalInterface
    public interface PlayerQuit {
        void process(class_3222 player);
    }

    @FunctionalInterface
    public interface PlayerRespawn {
        void process(class_3222 player, boolean keptInventory, class_1297.class_5529 reason);
    }

    @FunctionalInterface
    public interface ChangeDimension {
        void process(class_3222 player, class_5321<class_1937> from, class_5321<class_1937> to);
    }

    @FunctionalInterface
    public interface PlayerClone {
        void process(class_3222 oldPlayer, class_3222 newPlayer, boolean fromDeath);
    }

    @FunctionalInterface
    public interface PlayerAdvancement {
        void process(class_3222 player, class_161 advancement);
    }

    @FunctionalInterface
    public interface CraftItem {
        void process(class_3222 player, class_1799 crafted, class_1263 container);
    }

    @FunctionalInterface
    public interface SmeltItem {
        void process(class_3222 player, class_1799 stack);
    }

    /**
     * Unlike PickupItemPost, this returns an EventResult, so a listener's answer reaches whoever
     * invokes the event before the pickup.
     */
    @FunctionalInterface
    public interface PickupItemPre {
        EventResult process(class_1657 player, class_1542 itemEntity, class_1799 stack);
    }

    @FunctionalInterface
    public interface PickupItemPost {
        void process(class_1657 player, class_1542 itemEntity, class_1799 stack);
    }

    @FunctionalInterface
    public interface OpenMenu {
        void process(class_3222 player, class_1703 menu);
    }

    @FunctionalInterface
    public interface CloseMenu {
        void process(class_3222 player, class_1703 menu);
    }

    @FunctionalInterface
    public interface AttackEntity {
        /**
         * Also returns an EventResult. The player and level are typed class_1657 and class_1937,
         * not class_3222 as in most events here.
         */
        EventResult process(class_1657 player, class_1937 level, class_1297 target, class_1268 hand, class_3966 hitResult);
    }

    public static final Event<PlayerJoin>         PLAYER_JOIN         = EventFactory.createLoop(PlayerJoin.class);
    public static final Event<PlayerQuit>         PLAYER_QUIT         = EventFactory.createLoop(PlayerQuit.class);
    public static final Event<PlayerRespawn>      PLAYER_RESPAWN      = EventFactory.createLoop(PlayerRespawn.class);
    public static final Event<ChangeDimension>    CHANGE_DIMENSION    = EventFactory.createLoop(ChangeDimension.class);
    public static final Event<PlayerClone>        PLAYER_CLONE        = EventFactory.createLoop(PlayerClone.class);
    public static final Event<PlayerAdvancement>  PLAYER_ADVANCEMENT  = EventFactory.createLoop(PlayerAdvancement.class);
    public static final Event<CraftItem>          CRAFT_ITEM          = EventFactory.createLoop(CraftItem.class);
    public static final Event<SmeltItem>          SMELT_ITEM          = EventFactory.createLoop(SmeltItem.class);
    /**
     * Only PICKUP_ITEM_PRE and ATTACK_ENTITY use createEventResult, matching the only interfaces
     * here that return EventResult. The rest return void and use createLoop.
     */
    public static final Event<PickupItemPre>      PICKUP_ITEM_PRE     = EventFactory.createEventResult(PickupItemPre.class);
    public static final Event<PickupItemPost>     PICKUP_ITEM_POST    = EventFactory.createLoop(PickupItemPost.class);
    public static final Event<OpenMenu>           OPEN_MENU           = EventFactory.createLoop(OpenMenu.class);
    public static final Event<CloseMenu>          CLOSE_MENU          = EventFactory.createLoop(CloseMenu.class);
    public static final Event<AttackEntity>       ATTACK_ENTITY       = EventFactory.createEventResult(AttackEntity.class);
}
