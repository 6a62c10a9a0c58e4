/*
 * Insets in top, right, bottom, left order, the order that both the constructor and of take.
 */
package me.telnero.catoapi.gui;

public record Padding(int top, int right, int bottom, int left) {
    public static final Padding ZERO = new Padding(0, 0, 0, 0);

    public static Padding all(int padding) {
        return new Padding(padding, padding, padding, padding);
    }

    /**
     * Horizontal fills left and right, and vertical fills top and bottom: symmetric(4, 2) gives
     * top 2, right 4, bottom 2, left 4, so horizontal() is 8.
     */
    public static Padding symmetric(int horizontal, int vertical) {
        return new Padding(vertical, horizontal, vertical, horizontal);
    }

    public static Padding of(int top, int right, int bottom, int left) {
        return new Padding(top, right, bottom, left);
    }

    public int horizontal() {
        return left + right;
    }

    public int vertical() {
        return top + bottom;
    }
}
