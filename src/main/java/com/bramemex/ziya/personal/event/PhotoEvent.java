/*
 * Groups photo-related event objects as static nested classes: one carries an edit-mode flag, one
 * a photo id with a cover value, one a list of photo ids, and one carries nothing. Each takes its
 * values in the constructor and exposes them through getters. Only the deletion event also has a
 * setter, so its id list can be swapped after creation.
 */
package com.bramemex.ziya.personal.event;

import java.util.List;

public class PhotoEvent {
    /**
     * 照片编辑模式
     */
    public static class PhotoEditEvent {
        private boolean idEditMode;

        public PhotoEditEvent(boolean idEditMode) {
            this.idEditMode = idEditMode;
        }

        /**
         * Returns the flag given to the constructor, boxed to Boolean. It assigns nothing.
         */
        public Boolean setEditMode() {
            return idEditMode;
        }
    }

    /**
     * 照片设置封面
     */
    public static class CoverPhotoEvent {
        String photoid;
        String iscover;

        public CoverPhotoEvent(String photoid, String iscover) {
            this.photoid = photoid;
            this.iscover = iscover;
        }

        public String getPhotoid() {
            return photoid;
        }

        public String getIscover() {
            return iscover;
        }
    }

    /**
     * 照片删除
     */
    public static class deletePhotoEvent {
        /**
         * The field keeps a reference to the caller's list rather than a copy, so later changes
         * made through that list show through getStringId.
         */
        List<String> stringId;

        public deletePhotoEvent(List<String> stringId) {
            this.stringId = stringId;
        }

        public List<String> getStringId() {
            return stringId;
        }

        public void setStringId(List<String> stringId) {
            this.stringId = stringId;
        }
    }

    /**
     * 添加照片
     */
    public static class addPhotoEvent {

    }
}
