/*
 * An x and y pair of ints, with no further behaviour.
 */
package me.telnero.catoapi.gui;

public record AnchorPoint(int x, int y) {
}
