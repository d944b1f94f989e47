/*
 * Response model for looking up a nickname and avatar by user id. isSuccess guards the data field,
 * and each UserInfoBean pairs an id with its nickname and headpho.
 */
package com.zallero.findmee.message_center.v5.data;

import java.util.List;

/**
 * Answer of the user-simple-info lookup: nickname and avatar of each asked user id.
 */
public class UserSimpleInfo {
    private int errno = -1;
    private DataBean data;

    public boolean isSuccess() {
        // Both checks apply: errno 0 with no data is still a failure, yet user_info inside may
        // still be null.
        return errno == 0 && data != null;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserInfoBean> user_info;

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nickname;
            private String headpho;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpho() {
                return headpho;
            }
        }
    }
}
