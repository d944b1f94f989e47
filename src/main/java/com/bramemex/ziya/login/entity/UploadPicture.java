/*
 * A plain holder filled from a server's JSON answer. errno and content are readable only, while
 * name and data can also be set. Each element of data is a DataBean whose fields are all strings
 * and are exposed through matching getters and setters without checks.
 */
package com.bramemex.ziya.login.entity;

import java.util.List;

/**
 * Answer of a picture upload: errno (0 success), content (message) and the stored picture in its
 * three sizes; a third-party login puts the account's head, token and ids in the same form.
 */
public class UploadPicture {
    private int errno;
    private String content;
    private String name;
    /**
     * Can be null when the answer had no data, so callers should check before indexing.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One stored item or login account. The URL, token and id fields are independent and any of
     * them may be null.
     */
    public static class DataBean {
        private String id;
        private String small_url;
        /**
         * The field keeps this spelling, so the JSON key it maps from must match it.
         */
        private String midle_url;
        private String large_url;
        private String token;
        private String thirdId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSmall_url() {
            return small_url;
        }

        public void setSmall_url(String small_url) {
            this.small_url = small_url;
        }

        public String getMidle_url() {
            return midle_url;
        }

        public void setMidle_url(String midle_url) {
            this.midle_url = midle_url;
        }

        public String getLarge_url() {
            return large_url;
        }

        public void setLarge_url(String large_url) {
            this.large_url = large_url;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }
    }
}
