/*
 * Builds the line through two points and tells which side of it another point lies on; getValue
 * gives zero on the line.
 */
package com.bramemex.ziya.utils;

/**
 * The line y = k * x + b through two points; a vertical line keeps its x instead.
 */
public class Line {
    public double k;
    public double b;
    public boolean vertical;
    public double x;

    public static Line getLine(Point p1, Point p2) {
        Line line = new Line();
        // Doubles are compared exactly. Equal x would make the slope divide by zero, so the line
        // is marked vertical instead.
        if (p1.x == p2.x) {
            line.vertical = true;
            line.x = p1.x;
        } else {
            // Example: (1,1) and (3,5) give k = 4 / 2 = 2 and b = 1 - 2 = -1.
            line.k = (p2.y - p1.y) / (p2.x - p1.x);
            line.b = p1.y - line.k * p1.x;
        }
        return line;
    }

    /**
     * Positive when the point lies below the line (or right of a vertical one), zero on it.
     */
    public static double getValue(Line line, Point p) {
        if (line.vertical) {
            return p.x - line.x;
        }
        // Example: for k = 2, b = -1, the point (2,1) gives 4 - 1 - 1 = 2. The result is positive
        // because the point's y is below the line's y there.
        return line.k * p.x + line.b - p.y;
    }
}
