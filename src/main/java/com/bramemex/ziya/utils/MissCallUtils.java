/*
 * Merges a list of missed-call records in place so each user appears once with that user's total
 * number of records, then orders the list newest first.
 */
package com.bramemex.ziya.utils;

import com.bramemex.ziya.chat.model.MissCallRecordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取本地未接来电后的列表过滤
 */
public class MissCallUtils {

    /**
     * Counts records per user id, then drops each record that has a later one for the same user,
     * so the last survives. Example: [A at 10, B at 20, A at 30] gives counts A=2, B=1, leaves [B
     * at 20, A at 30], and after the copy and sort becomes [A at 30 with 2, B at 20 with 1]. A
     * null list is left alone.
     */
    public static void getNewMissCallList(List<MissCallRecordBean> missCallRecordBeen) {
        if (missCallRecordBeen != null) {
            Map<String, Integer> map = new HashMap();
            for (final MissCallRecordBean missCallRecordBean : missCallRecordBeen) {
                Integer num = map.get(missCallRecordBean.getUserId());
                map.put(missCallRecordBean.getUserId(), (num == null) ? 1 : ++num);
            }
            //先对重复的uuid做一个排重
            for (int i = 0; i < missCallRecordBeen.size(); i++) {
                String model = missCallRecordBeen.get(i).getUserId();
                for (int j = missCallRecordBeen.size() - 1; j > i; j--) {//后面还有同一用户的记录时移除当前项，保留最后一条
                    if (missCallRecordBeen.get(j).getUserId().equals(model)) {
                        missCallRecordBeen.remove(i);
                        // Stepping i back after a removal rechecks the element that shifted into
                        // position i.
                        i--;
                        break;
                    }
                }
            }
            List<MissCallRecordBean> missCallRecordBeanList = new ArrayList<>();
            for (int i = 0; i < missCallRecordBeen.size(); i++) {
                MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                missCallRecordBean.setUserId(missCallRecordBeen.get(i).getUserId());
                missCallRecordBean.setCallType(missCallRecordBeen.get(i).getCallType());
                missCallRecordBean.setTime(missCallRecordBeen.get(i).getTime());
                // Each copy's num is the count from the first pass, not the num held by the input
                // records.
                missCallRecordBean.setNum(map.get(missCallRecordBeen.get(i).getUserId()));
                missCallRecordBeanList.add(missCallRecordBean);

            }
            missCallRecordBeen.clear();
            missCallRecordBeen.addAll(missCallRecordBeanList);
            // Sorted by time descending; equal times keep their order because Collections.sort is
            // stable.
            Collections.sort(missCallRecordBeen, new Comparator<MissCallRecordBean>() {
                @Override
                public int compare(MissCallRecordBean o1, MissCallRecordBean o2) {
                    if (o1.getTime() < o2.getTime()) {
                        return 1;
                    } else if (o1.getTime() == o2.getTime()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }
}
