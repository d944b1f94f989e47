// Stand-in for Tencent iLiveSDK: one video window of an AVRootView (a rectangle and a user; it draws nothing).
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

public class AVVideoView {
    private final AVRootView root;
    private String identifier = "";
    private int posLeft;
    private int posTop;
    private int width;
    private int height;
    private boolean placed;
    private boolean mirror;
    private boolean dragable;
    GestureDetector gestures;

    AVVideoView(AVRootView root) {
        this.root = root;
    }

    public String getIdentifier() {
        return identifier;
    }

    void setIdentifier(String id) {
        identifier = id == null ? "" : id;
    }

    public void setPosLeft(int left) {
        posLeft = left;
        placed = true;
    }

    public void setPosTop(int top) {
        posTop = top;
        placed = true;
    }

    public int getPosLeft() {
        return posLeft;
    }

    public int getPosTop() {
        return posTop;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    void setSize(int w, int h, int defLeft, int defTop) {
        width = w;
        height = h;
        if (!placed) {
            posLeft = defLeft;
            posTop = defTop;
        }
    }

    boolean contains(float x, float y) {
        return !identifier.isEmpty() && x >= posLeft && x < posLeft + width && y >= posTop && y < posTop + height;
    }

    /** Applies the position set so far. */
    public void autoLayout() {
        root.invalidate();
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public boolean isDragable() {
        return dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener l) {
        gestures = new GestureDetector(root.getContext(), l);
    }
}
