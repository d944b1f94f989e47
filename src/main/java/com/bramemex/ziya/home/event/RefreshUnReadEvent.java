/*
 * Event holding an unread count with its UnReadType, both changeable through setters. It also
 * nests an empty RefreshPersonalFragment marker and HideReadDot, which carries a hide flag and a
 * location index.
 */
package com.bramemex.ziya.home.event;

public class RefreshUnReadEvent {
    private int unReadCount;
    private UnReadType unReadType;

    public RefreshUnReadEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }

    public void setUnReadType(UnReadType unReadType) {
        this.unReadType = unReadType;
    }

    public static class RefreshPersonalFragment {
    }

    /**
     * CHAT_MSG is the sole constant, so a switch on UnReadType has one case.
     */
    public enum UnReadType {
        CHAT_MSG
    }

    public static class HideReadDot {
        boolean isHide;
        //0-搭讪，1-最新，2-排行，3-喜欢
        int location;

        /**
         * location is stored as given, and nothing checks that it lies in 0 to 3.
         */
        public HideReadDot(boolean isHide, int location) {
            this.isHide = isHide;
            this.location = location;
        }

        public boolean isHide() {
            return isHide;
        }

        public int getLocation() {
            return location;
        }
    }
}
