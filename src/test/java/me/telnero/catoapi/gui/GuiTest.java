/*
 * Tests CatoGui_forge drawing helpers by drawing into Recorder, which captures fill rectangles and
 * the horizontal scale used for text, and by reading the vertices left in the Tesselator buffer.
 * It also covers anchor placement, potion-row height, image loading fallbacks, forms built with
 * CatoForm_forge, and a keybind registered by a mod built at boot.
 */
package me.telnero.catoapi.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.Tesselator;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.gui.form.CatoFormScreen_forge;
import me.telnero.catoapi.gui.form.CatoFormValues;
import me.telnero.catoapi.gui.form.CatoForm_forge;
import me.telnero.catoapi.keybind.CatoKeybinds_forge;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;

class GuiTest {
    enum Mode { EASY, HARD }

    /** Records what the helpers ask the game to draw. */
    static class Recorder extends GuiGraphics {
        /**
         * Each fill is stored as {x1, y1, x2, y2}; the colour is dropped because the scrollbar
         * test only checks geometry.
         */
        final List<int[]> fills = new ArrayList<>();
        final List<Float> lineScales = new ArrayList<>();

        Recorder() {
            super(new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB));
        }

        @Override
        public void m_280509_(int x1, int y1, int x2, int y2, int color) {
            fills.add(new int[] {x1, y1, x2, y2});
        }

        @Override
        public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
            // Records the m00 entry of the current pose matrix, the horizontal scale in force when
            // each line is drawn.
            lineScales.add(m_280168_().m_85850_().m_252922_().m00());
            return x;
        }
    }

    /** A mod that Forge constructs after CatoAPI, binding a key in its constructor. */
    @Mod("keymod")
    public static class KeyMod {
        static int presses;
        static KeyMapping dash;

        public KeyMod() {
            // Key code 74 is the same code pressed in the keybind test, and the callback only
            // counts presses.
            dash = CatoKeybinds_forge.register("key.test.dash", "key.categories.test", 74, () -> presses++);
        }
    }

    @BeforeAll
    static void boot() {
        TestGame.bootForge(KeyMod.class);
    }

    @Test
    void nineSliceEmitsNineQuadsAndSkipsEmptyOnes() {
        GuiGraphics g = new Recorder();
        // With position (10, 20), size 50x40, a 16x16 texture and a border of 4, the nine quads
        // give 36 vertices of {x, y, z, u, v}. Vertex 0 is (10, 24) with v = 4/16 = 0.25, and
        // vertex 17 in the centre quad sits at 10+50-4 = 56, 20+40-4 = 56 with u and v = 12/16 =
        // 0.75.
        CatoGui_forge.drawTexture9Slice(g, 1, 10, 20, 50, 40, 16, 16, 4, null);
        List<float[]> v = Tesselator.m_85913_().m_85915_().vertices();
        assertEquals(36, v.size());
        assertArrayEquals(new float[] {10, 24, 0, 0, 0.25f}, v.get(0));
        assertArrayEquals(new float[] {56, 56, 0, 0.75f, 0.75f}, v.get(16 + 1));
        assertArrayEquals(new float[] {56, 56, 0, 0.75f, 0.75f}, v.get(32 + 3));

        // Here one border per axis is zero, so only 2 columns by 2 rows of quads have area: 16
        // vertices. The buffer holds only this latest draw.
        CatoGui_forge.drawTexture9Slice(g, 1, 10, 20, 50, 40, 16, 16, 0, 4, 0, 4, null);
        assertEquals(16, Tesselator.m_85913_().m_85915_().vertices().size());
    }

    @Test
    void wrappedTextIsScaledOnlyWhenItDoesNotFit() {
        Recorder fits = new Recorder();
        // "short words" fits in 200x50, so one line is drawn at scale 1.0.
        CatoGui_forge.drawWrappedText(fits, TestGame.CLIENT.f_91062_, "short words", 0, 0, 200, 50, -1);
        assertEquals(List.of(1.0f), fits.lineScales);

        Recorder shrinks = new Recorder();
        CatoGui_forge.drawWrappedText(shrinks, TestGame.CLIENT.f_91062_, "a much longer sentence that cannot fit", 0, 0, 40, 9, -1);
        float scale = shrinks.lineScales.get(0);
        assertTrue(scale < 1.0f, "scale " + scale);
        // The shrunk lines must fit the 9-pixel-tall box: line count times 9 times scale is at
        // most 9.
        assertTrue(shrinks.lineScales.size() * 9 * scale <= 9, "lines " + shrinks.lineScales.size());
    }

    @Test
    void scrollbarPlacesAndSizesTheThumb() {
        Recorder g = new Recorder();
        // The track fills {5, 10, 9, 110}. The thumb is 50 pixels tall, half the 100-pixel track,
        // and its top is at 35, which is 25 below the track top, halfway along the 50 free pixels.
        CatoGui_forge.drawScrollbar(g, 5, 10, 4, 100, 50, 100, 1, 2);
        assertArrayEquals(new int[] {5, 10, 9, 110}, g.fills.get(0));
        assertArrayEquals(new int[] {5, 35, 9, 85}, g.fills.get(1));

        Recorder none = new Recorder();
        // With both scroll values zero nothing can scroll, so no fill is drawn at all.
        CatoGui_forge.drawScrollbar(none, 5, 10, 4, 100, 0, 0, 1, 2);
        assertTrue(none.fills.isEmpty());
    }

    @Test
    void anchorResolvesWithPaddingAndOffset() {
        // Padding.of is top, right, bottom, left here: x = 200 - 20 - 2 + 5 = 183 and y = 100 - 10
        // - 3 + 6 = 93.
        assertEquals(new AnchorPoint(183, 93), Anchor_forge.BOTTOM_RIGHT.resolve(0, 0, 200, 100, 20, 10, Padding.of(1, 2, 3, 4), 5, 6));
        // Equal padding on all sides does not move the centre: x = 10 + (100-20)/2 + 1 = 51 and y
        // = 10 + (50-10)/2 - 1 = 29.
        assertEquals(new AnchorPoint(51, 29),
                Anchor_forge.CENTER.builder().container(10, 10, 100, 50).size(20, 10).padding(2).offset(1, -1).resolve());
    }

    @Test
    void potionHeightCountsEffectRows() {
        assertEquals(0, CatoGui_forge.getPotionHeight(TestGame.CLIENT));
        // Two beneficial effects share one row of 25 pixels, and adding a harmful one starts a
        // second row, giving 50.
        TestGame.PLAYER.m_7292_(new MobEffectInstance(new MobEffect(MobEffectCategory.BENEFICIAL, 0)));
        TestGame.PLAYER.m_7292_(new MobEffectInstance(new MobEffect(MobEffectCategory.BENEFICIAL, 0)));
        assertEquals(25, CatoGui_forge.getPotionHeight(TestGame.CLIENT));
        TestGame.PLAYER.m_7292_(new MobEffectInstance(new MobEffect(MobEffectCategory.HARMFUL, 0)));
        assertEquals(50, CatoGui_forge.getPotionHeight(TestGame.CLIENT));
    }

    @Test
    void imagesFallBackToTheLocalFileThenToOnePixel() throws Exception {
        File local = Files.createTempFile(TestGame.GAME_DIR, "skin", ".png").toFile();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", local);

        // The URI points to a missing file, so fetchImage falls back to the 3x2 local image.
        // getImage on a missing path returns a 1x1 image instead of failing.
        BufferedImage fetched = CatoGui_forge.fetchImage(new File(TestGame.GAME_DIR.toFile(), "absent.png").toURI().toString(), local.getPath());
        BufferedImage missing = CatoGui_forge.getImage(new File(TestGame.GAME_DIR.toFile(), "absent.png").getPath());

        assertEquals(List.of(3, 2, 1, 1), List.of(fetched.getWidth(), fetched.getHeight(), missing.getWidth(), missing.getHeight()));
    }

    @Test
    void formTellsEachTakenValueOnceAndDoneSubmitsWithoutCancelling() {
        List<Object> told = new ArrayList<>();
        List<CatoFormValues> submitted = new ArrayList<>();
        int[] cancels = new int[1];
        CatoForm_forge form = CatoForm_forge.create(Component.m_237113_("Profile"))
                .addText("name", Component.m_237113_("Name"), "Steve", told::add)
                .addNumber("age", Component.m_237113_("Age"), 20, null)
                .addToggle("pvp", Component.m_237113_("PvP"), false, null)
                .addOptions("mode", Component.m_237113_("Mode"), Mode.class, Mode.EASY, null)
                .addOptions("size", Component.m_237113_("Size"), List.of("S", "L"), "L", told::add)
                .addButton(Component.m_237113_("Fill"), context -> {
                    context.setText("name", "Alex");
                    context.setNumber("age", 31);
                    context.setBoolean("pvp", true);
                    context.setEnum("mode", Mode.HARD);
                    // "XXL" is not one of S or L, so size stays "L" and its listener is not told,
                    // while name reports "Alex".
                    context.setOption("size", "XXL");
                })
                .onSubmit(submitted::add)
                .onCancel(() -> cancels[0]++);
        form.open();
        assertInstanceOf(CatoFormScreen_forge.class, TestGame.CLIENT.f_91080_);

        TestGame.CLIENT.f_91080_.m_6050_(213, 120, -10);
        TestGame.click("Fill");
        TestGame.CLIENT.f_91080_.m_6050_(213, 120, 10);
        TestGame.click("Name");
        // The '!' sent after clicking Name is appended, so the name listener is told "Alex!" as a
        // second value.
        TestGame.CLIENT.f_91080_.m_5534_('!', 0);
        TestGame.click("Done");

        assertEquals(List.of("Alex", "Alex!"), told);
        // Done submits once and does not call onCancel; reopening and pressing Cancel then calls
        // only onCancel.
        assertEquals(List.of(1, 0), List.of(submitted.size(), cancels[0]));
        CatoFormValues values = submitted.get(0);
        assertEquals(List.of("Alex!", 31, true, Mode.HARD, "L"), List.of(values.getString("name"), values.getInt("age"),
                values.getBoolean("pvp"), values.getEnum("mode", Mode.class), values.getString("size")));

        form.open();
        TestGame.click("Cancel");
        assertEquals(List.of(1, 1), List.of(submitted.size(), cancels[0]));
    }

    @Test
    void keybindIsHandedToForgeAndRunsOncePerPressAtTickEnd() {
        // Registering through CatoKeybinds_forge hands the mapping to Forge's key registration,
        // which TestGame records.
        assertEquals(List.of(KeyMod.dash), TestGame.KEY_MAPPINGS.registered);

        KeyMapping.m_90835_(InputConstants.Type.KEYSYM.m_84895_(74));
        KeyMapping.m_90835_(InputConstants.Type.KEYSYM.m_84895_(74));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(0, KeyMod.presses);
        // Two presses made before the ticks run nothing at the START phase, and at the END phase
        // the callback runs once per press, twice.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(2, KeyMod.presses);
    }
}
