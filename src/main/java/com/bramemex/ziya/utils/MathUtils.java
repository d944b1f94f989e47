/*
 * Small numeric helper for rating display.
 */
package com.bramemex.ziya.utils;

public class MathUtils {

    /**
     * The fraction part of a value, used as a rating bar's step so that the value is shown exactly;
     * a whole number gives a step of 1.
     */
    public static float getDecimal(float value) {
        // The cast truncates toward zero, so 3.5 gives 0.5 and -1.5 gives -0.5.
        float decimal = value - (int) value;
        return decimal == 0 ? 1f : decimal;
    }
}
