/*
 * Computes the top-left position of an element placed inside a rectangular container at one of
 * nine anchor points, each given as horizontal and vertical factors of 0, 0.5 or 1. Every resolve
 * and resolveOnScreen overload fills in defaults and ends in the nine-argument resolve, which
 * subtracts padding, places the element by the factors and adds an offset. Builder_forge gathers
 * the same arguments step by step, with zero and Padding.ZERO as defaults, and hands them to that
 * method.
 */
package me.telnero.catoapi.gui;

import net.minecraft.client.Minecraft;

public enum Anchor_forge {

    TOP_LEFT(0f, 0f),
    TOP_CENTER(0.5f, 0f),
    TOP_RIGHT(1f, 0f),

    CENTER_LEFT(0f, 0.5f),
    CENTER(0.5f, 0.5f),
    CENTER_RIGHT(1f, 0.5f),

    BOTTOM_LEFT(0f, 1f),
    BOTTOM_CENTER(0.5f, 1f),
    BOTTOM_RIGHT(1f, 1f);

    private final float factorX;
    private final float factorY;

    Anchor_forge(float factorX, float factorY) {
        this.factorX = factorX;
        this.factorY = factorY;
    }

    public float getFactorX() {
        return factorX;
    }

    public float getFactorY() {
        return factorY;
    }

    /**
     * The container origin is taken as 0,0. The five-int overload below reads its last argument as
     * uniform padding, while the six-int overload reads its first two as the container origin.
     */
    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height) {
        return resolve(0, 0, containerWidth, containerHeight, width, height, Padding.ZERO, 0, 0);
    }

    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height, int uniformPadding) {
        return resolve(0, 0, containerWidth, containerHeight, width, height, Padding.all(uniformPadding), 0, 0);
    }

    public AnchorPoint resolve(int containerWidth, int containerHeight, int width, int height, Padding padding) {
        return resolve(0, 0, containerWidth, containerHeight, width, height, padding, 0, 0);
    }

    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width, int height) {
        return resolve(containerX, containerY, containerWidth, containerHeight, width, height, Padding.ZERO, 0, 0);
    }

    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width, int height, int uniformPadding) {
        return resolve(containerX, containerY, containerWidth, containerHeight, width, height, Padding.all(uniformPadding), 0, 0);
    }

    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width, int height, Padding padding) {
        return resolve(containerX, containerY, containerWidth, containerHeight, width, height, padding, 0, 0);
    }

    public AnchorPoint resolve(int containerX, int containerY, int containerWidth, int containerHeight, int width, int height,
                               Padding padding, int offsetX, int offsetY) {
        // A null padding is treated as no padding.
        Padding pad = padding != null ? padding : Padding.ZERO;

        int usableX = containerX + pad.left();
        int usableY = containerY + pad.top();

        // Padding larger than the container clamps the usable size to 0 rather than letting it go
        // negative; a 15-wide container with pad.horizontal() of 20 gives usableW 0.
        int usableW = Math.max(0, containerWidth - pad.horizontal());
        int usableH = Math.max(0, containerHeight - pad.vertical());

        // Place the element within the free space according to the anchor factors
        int posX = usableX + Math.round((usableW - width) * factorX) + offsetX;
        // Offsets are added after rounding and are not scaled by the factors.
        int posY = usableY + Math.round((usableH - height) * factorY) + offsetY;

        return new AnchorPoint(posX, posY);
    }

    /**
     * The container size is read through the Minecraft instance on each call, with the origin
     * fixed at 0,0.
     */
    public AnchorPoint resolveOnScreen(int width, int height, Padding padding) {
        Minecraft mc = Minecraft.m_91087_();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();
        return resolve(0, 0, screenW, screenH, width, height, padding, 0, 0);
    }

    public AnchorPoint resolveOnScreen(int width, int height, int uniformPadding) {
        return resolveOnScreen(width, height, Padding.all(uniformPadding));
    }

    public AnchorPoint resolveOnScreen(int width, int height) {
        return resolveOnScreen(width, height, Padding.ZERO);
    }

    public Builder_forge builder() {
        return new Builder_forge(this);
    }

    public static class Builder_forge {
        private final Anchor_forge anchor;
        private int containerX = 0;
        private int containerY = 0;
        private int containerW = 0;
        private int containerH = 0;
        private int width = 0;
        private int height = 0;
        private Padding padding = Padding.ZERO;
        private int offsetX = 0;
        private int offsetY = 0;

        public Builder_forge(Anchor_forge anchor) {
            this.anchor = anchor;
        }

        public Builder_forge container(int width, int height) {
            // Resets the origin to 0,0, overwriting any origin set earlier.
            this.containerX = 0;
            this.containerY = 0;
            this.containerW = width;
            this.containerH = height;
            return this;
        }

        public Builder_forge container(int x, int y, int width, int height) {
            this.containerX = x;
            this.containerY = y;
            this.containerW = width;
            this.containerH = height;
            return this;
        }

        /**
         * The size is captured when this is called, not when resolve runs, so a later change in
         * the reported size is not reflected.
         */
        public Builder_forge onScreen() {
            Minecraft mc = Minecraft.m_91087_();
            this.containerX = 0;
            this.containerY = 0;
            this.containerW = mc.m_91268_().m_85445_();
            this.containerH = mc.m_91268_().m_85446_();
            return this;
        }

        public Builder_forge element(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder_forge size(int width, int height) {
            return element(width, height);
        }

        public Builder_forge padding(Padding padding) {
            this.padding = padding;
            return this;
        }

        public Builder_forge padding(int all) {
            this.padding = Padding.all(all);
            return this;
        }

        public Builder_forge padding(int horizontal, int vertical) {
            this.padding = Padding.symmetric(horizontal, vertical);
            return this;
        }

        public Builder_forge padding(int top, int right, int bottom, int left) {
            this.padding = Padding.of(top, right, bottom, left);
            return this;
        }

        public Builder_forge offset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public AnchorPoint resolve() {
            return anchor.resolve(
                    containerX, containerY,
                    containerW, containerH,
                    width, height,
                    padding,
                    offsetX, offsetY
            );
        }

        public AnchorPoint build() {
            return resolve();
        }

        /**
         * x() and y() each run a full resolve, so call resolve() once to get both from one
         * computation.
         */
        public int x() {
            return resolve().x();
        }

        public int y() {
            return resolve().y();
        }
    }

}
