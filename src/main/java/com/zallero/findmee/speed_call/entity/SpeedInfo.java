// Speed-call info answer (user/speed_info): live count, recent names, money check and quick-pay content.
package com.zallero.findmee.speed_call.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields with defaults: video and quick_pay start empty and both lists start empty, so
 * among the nested values only data lacks a default and can be null. content also has no default.
 */
public class SpeedInfo {
    public int errno;
    public String content;
    public String video = "";
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public String getVideo() {
        return video;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total_num reads 0 and money_ok reads false when the answer leaves them out.
         */
        public int total_num;
        public boolean money_ok;
        public String quick_pay = "";
        public List<String> name_list = new ArrayList<>();
        /**
         * gift has no getter; code reads the public field directly.
         */
        public List<GiftBean> gift = new ArrayList<>();

        public int getTotal_num() {
            return total_num;
        }

        public boolean isMoney_ok() {
            return money_ok;
        }

        public String getQuick_pay() {
            return quick_pay;
        }

        public List<String> getName_list() {
            return name_list;
        }

        public static class GiftBean {
            public String name;
            public String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
