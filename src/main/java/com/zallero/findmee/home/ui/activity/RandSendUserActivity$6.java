/*
 * Handles the reply to a request started by RandSendUserActivity for a recorded voice clip, given
 * the clip's file path and duration. On success it sends one custom voice message for each id in
 * the activity's sayhellowId list, which it reads straight from the activity. On failure it shows
 * the server message as a centred toast. Both paths hide the loading dialog and finish the
 * activity.
 */
package com.zallero.findmee.home.ui.activity;

import com.zallero.findmee.base.BaseResultBean;
import com.zallero.findmee.base.LoadDialog;
import com.zallero.findmee.chat.bean.MessageVoiceBean;
import com.zallero.findmee.chat.entity.CustomMessage;
import com.zallero.findmee.chat.model.CustomVoiceInfo;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.message.SendMessage;
import com.zallero.findmee.utils.ToastUtil;

class RandSendUserActivity$6
        implements ReqCallback<BaseResultBean> {
  final RandSendUserActivity activity;
  final String filePath;
  final long time;

  RandSendUserActivity$6(RandSendUserActivity activity, String filePath, long time)
  {
    this.activity = activity;
    this.filePath = filePath;
    this.time = time;
  }

  @Override
  public void onFail(int code, String message)
  {
    LoadDialog.hideLoadDialog();
    ToastUtil.showShortToastCenter(message);
    this.activity.finish();
  }

  @Override
  public void onSuccess(BaseResultBean bean)
  {
    // Nothing is sent when the path is null, the duration is 0 or the id list is empty, but the
    // dialog is still hidden and the activity still finished.
    if ((this.filePath != null) && (this.time != 0L) && (this.activity.sayhellowId.size() != 0)) {
      for (int i = 0; i < this.activity.sayhellowId.size(); i++)
      {
        MessageVoiceBean voiceBean = new MessageVoiceBean();
        voiceBean.setDuration(this.time);
        voiceBean.setFilePath(this.filePath);
        voiceBean.setTarget_id((String)this.activity.sayhellowId.get(i));
        voiceBean.setFilePath("");
        voiceBean.setTimestamp(System.currentTimeMillis() / 1000L);
        CustomMessage customMessage = new CustomMessage(new CustomVoiceInfo(this.filePath, this.time, "null", (String)this.activity.sayhellowId.get(i)), "1");
        SendMessage.getInstance().sendCustomVoiceMsgNoCheckEx(customMessage, voiceBean);
      }
    }
    LoadDialog.hideLoadDialog();
    this.activity.finish();
  }
}
