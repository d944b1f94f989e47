/*
 * Holds three event types as static nested classes. The first carries a list of AddTrendsGridBean
 * items, the second a boolean refresh flag, and the third a user id paired with a follow state.
 * Each event is filled only through its constructor and read back through getters, so none can be
 * changed after creation by these methods.
 */
package com.bramemex.ziya.personal.event;

import com.bramemex.ziya.personal.entity.AddTrendsGridBean;

import java.util.List;

public class TrendEvent {
    public static class PhoSelectEvent {
        List<AddTrendsGridBean> datas;

        public PhoSelectEvent(List<AddTrendsGridBean> datas) {
            this.datas = datas;
        }

        /**
         * Returns the list given to the constructor and assigns nothing. The list is the caller's
         * own reference, not a copy.
         */
        public List<AddTrendsGridBean> setSelectPho() {
            return datas;
        }
    }
    /**
     * 添加动态后刷新列表
     */
    public static class addTrendEvent {
        boolean isRefresh;

        public addTrendEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean getIsRefresh() {
            return isRefresh;
        }
    }
    /**
     * 关注、取消关注刷新data
     */
    public static class followEvent {
        String userId;
        boolean isFollow;

        public followEvent(String userId, boolean isFollow) {
            this.userId = userId;
            this.isFollow = isFollow;
        }

        public boolean isFollow() {
            return isFollow;
        }

        public String getUserId() {
            return userId;
        }
    }
}
