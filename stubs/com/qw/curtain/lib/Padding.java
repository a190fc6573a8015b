// Stand-in for Curtain (com.qw.curtain.lib, a highlight guide library): extra space around a highlighted view.
package com.qw.curtain.lib;

public class Padding {

    final int left;
    final int top;
    final int right;
    final int bottom;

    private Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The same padding on all four sides (px). */
    public static Padding all(int padding) {
        return new Padding(padding, padding, padding, padding);
    }
}
