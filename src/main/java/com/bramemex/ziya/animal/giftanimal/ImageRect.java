/*
 * Stores four coordinates exactly as given, with no ordering check. The constructor takes them in
 * the order x1, x2, y1, y2.
 */
package com.bramemex.ziya.animal.giftanimal;

/**
 * A crop rectangle in pixels: x1..x2 across, y1..y2 down.
 */
public class ImageRect {
    public int x1;
    public int x2;
    public int y1;
    public int y2;

    public ImageRect(int x1, int x2, int y1, int y2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }
}
