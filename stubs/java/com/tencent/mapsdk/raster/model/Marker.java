// Stand-in for the Tencent raster map SDK's Marker: a point on the map; changes redraw the map through its listener.
package com.tencent.mapsdk.raster.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean infoWindowShown;
    private final Runnable onChange;

    /**
     * There is no remove, visibility setter or hideInfoWindow, unlike the SDK's Marker.
     */
    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
