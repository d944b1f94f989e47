/*
 * Copies the head picture and nickname from a PersonalListBean into shared static state. Any
 * screen that reads UserSession or AppConstants.SELF_NICKNAME afterwards sees the new values. A
 * null answer is ignored.
 */
package com.zallero.findmee.golden_house;

import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.PersonalListBean;

/**
 * Answer of SettingService.getMyPam: keeps the user's own head picture in the session, as the
 * program's other callers of getMyPam do, and the nickname that AddHouseActivity shows; a failure
 * changes nothing.
 */
public class MyPamCallback implements ReqCallback<PersonalListBean> {
    @Override
    public void onSuccess(PersonalListBean data) {
        if (data != null) {
            UserSession.setSelfHeadpho(data.headpho);
            AppConstants.SELF_NICKNAME = data.nickname;
        }
    }

    @Override
    public void onFail(int error, String message) {
    }
}
