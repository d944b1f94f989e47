/*
 * The six gift kinds, as enum constants with no data.
 */
package com.bramemex.ziya.animal.giftanimal;

public enum TIMGiftType {
    car,
    flower,
    clothers,
    hourse,
    svg,
    jewelry
}
