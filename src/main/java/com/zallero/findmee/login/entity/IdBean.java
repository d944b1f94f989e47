/*
 * Data holder for the account rows. data has no default and may be null, and getPW is the only
 * logic.
 */
package com.zallero.findmee.login.entity;

import java.util.List;

/**
 * Answer of the saved-accounts query: one row per account id that still exists.
 */
public class IdBean {
    public int errno;
    public String content;
    public List<DataBean> data;

    public static class DataBean {
        public String user_id;
        public String nickname;
        public String headpho;

        /** The password to log in with: the one saved on this phone for the account. */
        public String getPW(String saved) {
            return saved == null ? "" : saved;
        }
    }
}
