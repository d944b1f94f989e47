/*
 * Declares one method that receives the MissCallRecordBean chosen by the caller.
 */
package com.bramemex.ziya.chat.event;

import com.bramemex.ziya.chat.model.MissCallRecordBean;

public interface MissCallOnClick {
    void call(MissCallRecordBean missCallRecordBean);
}
