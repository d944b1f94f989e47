/*
 * Plain data parsed by Gson: each field name must equal its JSON key, and a message without
 * customInfo leaves that field null. All card values, age and height included, are kept as strings
 * and are not checked.
 */
package com.bramemex.ziya.chat.bean;

/**
 * Gson shape of a shared profile card message (UserAction 801): the card fields sit under
 * "customInfo".
 */
public class CustomCardJson {

    public CustomInfo customInfo;

    public static class CustomInfo {
        public String sex;
        public String author;
        public String url;
        /**
         * userid and author have no getters and are read through the public fields.
         */
        public String userid;
        public String title;
        public String age;
        public String bhw;
        public String height;
        public String desrc;

        public String getSex() {
            return sex;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getAge() {
            return age;
        }

        public String getBhw() {
            return bhw;
        }

        public String getHeight() {
            return height;
        }

        public String getDesrc() {
            return desrc;
        }
    }
}
