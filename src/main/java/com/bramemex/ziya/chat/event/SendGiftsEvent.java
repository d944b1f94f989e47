/*
 * Groups four gift-related value types. The outer class holds an open flag, PlayEvent and
 * StopEvent each hold a position string, and GiftsAnimation holds a class name, count text, bitmap
 * and animation type. Each value is set once in a constructor and read back through a getter. The
 * fields are package-private, with no setters.
 */
package com.bramemex.ziya.chat.event;

import android.graphics.Bitmap;

public class SendGiftsEvent {
    boolean isOpen;

    public SendGiftsEvent(boolean isOpen){
        this.isOpen = isOpen;
    }

    public boolean isOpen(){
        return isOpen;
    }

    /**
     * The position is kept as a string, not an index, and returned unchanged.
     */
    public static class PlayEvent {
        String position;
        public PlayEvent(String position){
            this.position = position;
        }

        public String getPosition(){
            return  position;
        }
    }

    /**
     * Mirrors PlayEvent with the same single position string, so only the type tells the two
     * apart.
     */
    public static class StopEvent {
        String position;
        public StopEvent(String position){
            this.position = position;
        }

        public String getPosition(){
            return  position;
        }
    }

    /**
     * Here count is a String, unlike the integer count in SendGiftMessageEvent, and the bitmap is
     * stored by reference.
     */
    public static class GiftsAnimation {
        String className;
        String count;
        Bitmap bitmap;
        int animationType;
        public GiftsAnimation(String className,String count,Bitmap bitmap,int animationType){
            this.count = count;
            this.className = className;
            this.bitmap = bitmap;
            this.animationType = animationType;
        }

        public String getClassName(){
            return className;
        }
        public String getCount(){
            return count;
        }
        public Bitmap getBitmap(){
            return bitmap;
        }
        public int getAnimationType(){
            return animationType;
        }
    }
}
