/*
 * Holds a start and an end color, each set once by the constructor.
 */
package com.valvanex.widget;

/**
 * 颜色渐变：起始颜色和结束颜色。
 */
public class ArgbAnimator {
    private final int startColor;
    private final int endColor;

    public ArgbAnimator(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
