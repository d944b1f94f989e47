/*
 * Handles the result of an IM message sent from NewSpeedVideoActivity. Once the send succeeds, it
 * sets the activity's bean status to refused and sends that bean as a SPEEDVIDEO custom message to
 * the activity's userid, then leaves the room. The sender and error callbacks do nothing, so a
 * failed first send neither refuses nor exits.
 */
package com.zallero.findmee.newcall;

import com.google.gson.Gson;
import com.bramemex.ziya.app.MiChatApplication;
import com.tencent.TIMMessage;

class RefuseMsgClick implements ChatUtil.OnImMsgClick {
    final NewSpeedVideoActivity activity;

    RefuseMsgClick(NewSpeedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSender(TIMMessage message) {

    }

    @Override
    public void onSuccess(TIMMessage message) {
        activity.bean.setStatus(MiChatApplication.Call_Refuse);
        ChatUtil.setMsgCustom(ChatUtil.setTIM(activity.userid), activity, MiChatApplication.SPEEDVIDEO, new Gson().toJson(activity.bean), MiChatApplication.SPEEDVIDEO, null);

        activity.exitRoom();
    }

    @Override
    public void onError(TIMMessage message, int i, String s) {

    }
}
