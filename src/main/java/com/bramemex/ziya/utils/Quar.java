/*
 * Tests whether a point lies in a quadrilateral given by four corners, using Line sign values.
 */
package com.bramemex.ziya.utils;

public class Quar {


    /**
     * Inside means getValue is non-negative for the first two edges and non-positive for the last
     * two; a zero counts, so edges are included.
     */
    public static boolean isInside(Point left, Point top, Point right, Point buttom, Point pointToCheck) {
        Line line1 = Line.getLine(left, top);
        Line line2 = Line.getLine(top, right);
        Line line3 = Line.getLine(right, buttom);
        Line line4 = Line.getLine(buttom, left);

        return Line.getValue(line1, pointToCheck) >= 0 && Line.getValue(line2, pointToCheck) >= 0 && Line.getValue(line3, pointToCheck) <= 0 && Line.getValue(line4, pointToCheck) <= 0;
    }

    public static void main(String[] args) {
        System.out.println(isInside(new Point(0, 1), new Point(1,8), new Point(2, 7), new Point(1, 1), new Point(1.2, 7)));
    }

}
