/*
 * Round-trip tests for the packet layer. The three packet types declared here are registered once
 * before all tests and sent through CatoNetwork_forge. Each test then checks what the annotated
 * handlers stored in their static lists. Records are expected to carry every listed field kind,
 * and a plain class its fields in PacketField order. A send to the server should reach only the
 * server-side handler, with the server player in its context. The handler lists are static and
 * shared by all tests, so a test that counts entries has to clear them or be the only sender of
 * that type.
 */
package me.telnero.catoapi.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.netty.buffer.Unpooled;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketField;
import me.telnero.catoapi.network.annotation.PacketHandler;
import me.telnero.catoapi.network.internal.PacketSerializer_forge;
import me.telnero.catoapi.utils.CatoResourceLocation_forge;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class NetworkTest {
    enum Mode { FAST, SLOW }

    /**
     * Nested record used as a field; it is compared through record equality, so each of its
     * components must round-trip.
     */
    record Inner(String name, int level) {}

    /**
     * Holds one component of each kind under test; missing is sent as null and must come back as
     * null.
     */
    @CatoPacket(id = "test:all_kinds", target = PacketTarget.BIDIRECTIONAL)
    record AllKinds(int i, long l, float f, double d, boolean b, byte by, short s, char c, Integer boxed, String text,
                    UUID uuid, BlockPos pos, Vec3 vec, ResourceLocation id, CatoResourceLocation_forge catoId, ItemStack stack,
                    CompoundTag tag, int[] numbers, byte[] bytes, Mode mode, List<String> list, Set<Integer> set,
                    Map<String, Integer> map, Inner inner, String missing) {
        /**
         * Each entry is {packet, context} as the server handler got them. The list is never
         * cleared, so only one test may send this type.
         */
        static final List<Object[]> received = new ArrayList<>();
        /**
         * Counts runs of the client handler. The test resets it before a server send and expects
         * it to stay at zero.
         */
        static int clientRuns;

        /**
         * Static handler that takes the packet as its first parameter and the context as its
         * second.
         */
        @PacketHandler(target = PacketTarget.SERVER)
        static void onServer(AllKinds packet, PacketContext_forge context) {
            received.add(new Object[] {packet, context});
        }

        /**
         * Declared without a context parameter, and registered alongside the other handlers.
         */
        @PacketHandler(target = PacketTarget.CLIENT)
        static void onClient(AllKinds packet) {
            clientRuns++;
        }
    }

    /**
     * Superclass field with order 0, so owner is expected on the wire before any field of the
     * subclass.
     */
    static class Base {
        @PacketField(order = 0)
        String owner;
    }

    /**
     * Plain class whose fields come from both itself and Base. PacketField order, not declaration
     * order, sets the sequence: owner (0), label (1), count (2).
     */
    @CatoPacket(id = "test:plain", target = PacketTarget.CLIENT)
    static class Plain extends Base {
        static final List<Object[]> received = new ArrayList<>();
        @PacketField(order = 2)
        int count;
        @PacketField(order = 1)
        String label;

        /**
         * There is no no-argument constructor, yet the test expects a decoded copy to reach the
         * handler.
         */
        Plain(String owner, String label, int count) {
            this.owner = owner;
            this.label = label;
            this.count = count;
        }

        /**
         * Instance handler: the decoded packet is this, so only the context is passed in.
         */
        @PacketHandler(target = PacketTarget.CLIENT)
        void onClient(PacketContext_forge context) {
            received.add(new Object[] {this, context});
        }
    }

    /**
     * Uses concrete collection types so the test can check that they arrive as declared, with
     * LinkedHashMap keeping insertion order.
     */
    @CatoPacket(id = "test:ordered", target = PacketTarget.SERVER)
    record Ordered(LinkedList<String> queue, TreeSet<Integer> sorted, LinkedHashMap<String, Integer> ranked) {
        static final List<Ordered> received = new ArrayList<>();

        @PacketHandler(target = PacketTarget.SERVER)
        static void onServer(Ordered packet) {
            received.add(packet);
        }
    }

    /**
     * Has no CatoPacket annotation, so register is expected to refuse it with
     * IllegalArgumentException.
     */
    record Unannotated(int value) {}

    /**
     * Never registered. It is used both for a refused send and for decoding a crafted buffer
     * directly.
     */
    record Names(List<String> names) {}

    @BeforeAll
    static void boot() {
        TestGame.bootForge();
        // Must run after bootForge and before any send, because every send in this class relies on
        // these registrations.
        CatoNetwork_forge.register(AllKinds.class, Plain.class, Ordered.class);
    }

    @Test
    void recordWithEveryKindArrivesEqualAtServerHandler() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("owner", "Dev");
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("diamond")), 3);
        // The stack gets the same tag object, so the decoded stack's tag can later be compared
        // with tag.
        stack.m_41751_(tag);
        // 'é' and the accented text check non-ASCII chars and strings, 1L << 40 does not fit in an
        // int, and missing is null.
        AllKinds sent = new AllKinds(-7, 1L << 40, 1.5f, -2.25, true, (byte) 9, (short) -300, 'é', 42, "héllo wörld",
                UUID.randomUUID(), new BlockPos(-12, 70, 3000), new Vec3(0.5, -1, 2), new ResourceLocation("mymod", "thing"),
                CatoResourceLocation_forge.of("catoapi:config_sync"), stack, tag, new int[] {1, -2, 3}, new byte[] {4, 5},
                Mode.SLOW, List.of("a", "b"), Set.of(1, 2, 3), Map.of("x", 1, "y", 2), new Inner("core", 3), null);
        AllKinds.clientRuns = 0;

        CatoNetwork_forge.sendToServer(sent);

        assertEquals(1, AllKinds.received.size());
        AllKinds got = (AllKinds) AllKinds.received.get(0)[0];
        PacketContext_forge context = (PacketContext_forge) AllKinds.received.get(0)[1];
        assertTrue(context.isServer());
        assertSame(TestGame.SERVER_PLAYER, context.getPlayer());
        assertEquals(0, AllKinds.clientRuns);
        // Fields with value equality are compared as one list. Arrays and ItemStack are checked
        // separately because their equals compares identity.
        assertEquals(List.of(sent.i(), sent.l(), sent.f(), sent.d(), sent.b(), sent.by(), sent.s(), sent.c(), sent.boxed(), sent.text(),
                        sent.uuid(), sent.pos(), sent.vec(), sent.id(), sent.catoId(), sent.tag(), sent.mode(), sent.list(), sent.set(),
                        sent.map(), sent.inner()),
                List.of(got.i(), got.l(), got.f(), got.d(), got.b(), got.by(), got.s(), got.c(), got.boxed(), got.text(),
                        got.uuid(), got.pos(), got.vec(), got.id(), got.catoId(), got.tag(), got.mode(), got.list(), got.set(),
                        got.map(), got.inner()));
        assertArrayEquals(sent.numbers(), got.numbers());
        assertArrayEquals(sent.bytes(), got.bytes());
        assertNull(got.missing());
        // The item is a registry instance, so assertSame proves that the same item came back.
        assertSame(stack.m_41720_(), got.stack().m_41720_());
        assertEquals(3, got.stack().m_41613_());
        assertEquals(tag, got.stack().m_41783_());
    }

    @Test
    void concreteCollectionTypesArriveAsDeclared() {
        LinkedHashMap<String, Integer> ranked = new LinkedHashMap<>();
        ranked.put("gold", 1);
        ranked.put("bronze", 3);
        // Set.of has no order; the TreeSet sorts its elements to 1, 2, 3.
        Ordered sent = new Ordered(new LinkedList<>(List.of("b", "a")), new TreeSet<>(Set.of(3, 1, 2)), ranked);

        CatoNetwork_forge.sendToServer(sent);

        assertEquals(List.of(sent), Ordered.received);
        // Map equality ignores order, so key order is checked on its own: gold must still come
        // before bronze.
        assertEquals(List.of("gold", "bronze"), List.copyOf(Ordered.received.get(0).ranked().keySet()));
    }

    @Test
    void plainClassArrivesInFieldOrderAtClientHandler() {
        // Cleared because another test also sends Plain.
        Plain.received.clear();

        // Sent to a player, so the client handler should run with TestGame.PLAYER in its context,
        // not the server player.
        CatoNetwork_forge.sendToPlayer(TestGame.SERVER_PLAYER, new Plain("Dev", "apples", 5));

        assertEquals(1, Plain.received.size());
        Plain got = (Plain) Plain.received.get(0)[0];
        PacketContext_forge context = (PacketContext_forge) Plain.received.get(0)[1];
        assertEquals(List.of("Dev", "apples", 5), List.of(got.owner, got.label, got.count));
        assertTrue(context.isClient());
        assertSame(TestGame.PLAYER, context.getPlayer());
    }

    @Test
    void sendToAllPlayersReachesExactlyThePlayersGiven() {
        ServerPlayer a = TestGame.addPlayer("A");
        // B is added but left out of the list, so exactly two deliveries are expected: one for A
        // and one for the server player.
        TestGame.addPlayer("B");
        Plain.received.clear();

        CatoNetwork_forge.sendToAllPlayers(List.of(a, TestGame.SERVER_PLAYER), new Plain("Dev", "hi", 1));

        assertEquals(2, Plain.received.size());
        Plain second = (Plain) Plain.received.get(1)[0];
        assertEquals("hi", second.label);
    }

    @Test
    void unregisteredAndUnannotatedPacketsAreRefused() {
        // Names lacks CatoPacket and was never registered; sending it is expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> CatoNetwork_forge.sendToServer(new Names(List.of())));
        assertThrows(IllegalArgumentException.class, () -> CatoNetwork_forge.register(Unannotated.class));
    }

    @Test
    void countLargerThanBytesLeftIsRejected() {
        // Crafted input: a boolean, an int of 1,000,000 and one more boolean, which leaves one
        // byte where a million elements are claimed.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeBoolean(true);
        buf.writeInt(1_000_000);
        buf.writeBoolean(true);

        // decode is expected to wrap the failure, so the thrown RuntimeException must have an
        // IllegalArgumentException as its cause.
        RuntimeException error = assertThrows(RuntimeException.class, () -> PacketSerializer_forge.decode(buf, Names.class));

        assertInstanceOf(IllegalArgumentException.class, error.getCause());
    }
}
