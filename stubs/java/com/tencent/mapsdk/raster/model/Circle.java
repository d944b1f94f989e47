// Stand-in for the Tencent raster map SDK's Circle: an area of a radius in metres; changes redraw the map.
package com.tencent.mapsdk.raster.model;

public final class Circle {
    private LatLng center;
    private double radius;
    private final int fillColor;
    private final float strokeWidth;
    private final Runnable onChange;

    /**
     * There is no remove or colour setter, unlike the SDK's Circle.
     */
    public Circle(CircleOptions options, Runnable onChange) {
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        strokeWidth = options.strokeWidth;
        this.onChange = onChange;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        onChange.run();
    }

    public void setRadius(double radius) {
        this.radius = radius;
        onChange.run();
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
