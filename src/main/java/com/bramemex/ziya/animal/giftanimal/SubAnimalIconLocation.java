/*
 * A plain holder for a public integer width and height, with no behaviour.
 */
package com.bramemex.ziya.animal.giftanimal;

public class SubAnimalIconLocation {
    public int width;
    public int height;
}
