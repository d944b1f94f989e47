// Speed-call show answer (user/get_show): real-person auth state and the user's show (photos or video) with its review status.
package com.zallero.findmee.speed_call.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * auth_status and auth_url default to empty text and data to null. Inside data, status starts at
 * "-1" and type at "0", so an answer that omits them reads with those values.
 */
public class SpeedShow {
    public int errno;
    public String content;
    public String auth_status = "";
    public String auth_url = "";
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String status = "-1";
        public String type = "0";
        /**
         * list starts as an empty ListBean, so getList().getImg_url() gives an empty list rather
         * than failing when the answer has no list.
         */
        public ListBean list = new ListBean();

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public ListBean getList() {
            return list;
        }
    }

    /**
     * ListBean is nested in SpeedShow itself, not in DataBean, though only DataBean refers to it
     * here.
     */
    public static class ListBean {
        public List<String> img_url = new ArrayList<>();
        public String video_url = "";

        public List<String> getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
