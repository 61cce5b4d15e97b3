/*
 * Holds fixed spacing values in static fields and exposes them through instance getters. No code
 * here changes them, so every instance returns the same numbers.
 */
package com.geetest.sdk;

public class SpacingConfig {

    private static int largeMargin = 15;
    private static int mediumMargin = 12;
    private static int smallMargin = 6;
    private static int mediumPadding = 12;
    private static int padding = 8;
    private static int tinyPadding = 2;
    private static int minPadding = 4;
    private static int inset = 12;

    public int getInset() {
        return inset;
    }

    public int getMinPadding() {
        return minPadding;
    }

    public int getLargeMargin() {
        return largeMargin;
    }

    public int getSmallMargin() {
        return smallMargin;
    }

    public int getMediumMargin() {
        return mediumMargin;
    }

    public int getTinyPadding() {
        return tinyPadding;
    }

    public int getMediumPadding() {
        return mediumPadding;
    }

    public int getPadding() {
        return padding;
    }
}
