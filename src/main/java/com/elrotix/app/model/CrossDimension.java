/*
 * Width and height pair; CrossEntry copies it through the two-argument constructor and calls b()
 * on the copy.
 */
package com.elrotix.app.model;

@b.c.a.d_2
public class CrossDimension extends b.c.d_2 {
    private int width;
    private int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public CrossDimension() {
    }

    public CrossDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
