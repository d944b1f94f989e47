/*
 * Handles the reply to a request started by RandSendUserActivity, carrying the user id list and
 * text captured when that request was made. Success hands both to QuickSendServer as a started
 * service, and failure shows the server message as a centred toast. Both paths hide the loading
 * dialog and finish the activity.
 */
package com.zallero.findmee.home.ui.activity;

import android.content.Intent;

import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.base.BaseResultBean;
import com.zallero.findmee.base.LoadDialog;
import com.zallero.findmee.base.ServiceUtil;
import com.zallero.findmee.chat.service.QuickSendServer;
import com.zallero.findmee.common.callback.ReqCallback;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;

class RandSendUserActivity$5
        implements ReqCallback<BaseResultBean> {
  final RandSendUserActivity activity;
  final ArrayList userIds;
  final String text;

  RandSendUserActivity$5(RandSendUserActivity activity, ArrayList userIds, String text)
  {
    this.activity = activity;
    this.userIds = userIds;
    this.text = text;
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
    // The application context is used rather than the activity, which is finished right after the
    // service is started.
    Intent intent = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
    intent.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST, this.userIds);
    intent.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, this.text);
    intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, 4);
    ServiceUtil.startService(intent);
    LoadDialog.hideLoadDialog();
    this.activity.finish();
  }
}
