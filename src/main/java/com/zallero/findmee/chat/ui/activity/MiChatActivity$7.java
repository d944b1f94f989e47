/*
 * Dialog listener whose left button deletes the stored chat with the current friend, updates that
 * conversation's summary and empties the on-screen message list. The right button does nothing.
 */
package com.zallero.findmee.chat.ui.activity;

import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.utils.dialog.GeneralDialog;

class MiChatActivity$7 implements GeneralDialog.OnClickListener {
    final MiChatActivity activity;


    MiChatActivity$7(MiChatActivity activity) {
        this.activity = activity;
    }

    public void OnLeftClick() {
        // Both storage calls use the friend's userid. The on-screen list is emptied only if the
        // adapter exists; the stored data is changed either way.
        MessageDBUtils.clearOneUserChatDB(this.activity.friendPersonalInfo.userid);
        MessageDBUtils.updateConversionSummary(this.activity.friendPersonalInfo.userid);
        if (this.activity.mAdapter != null) {
            this.activity.mAdapter.clear();
            this.activity.mAdapter.notifyDataSetChanged();
        }

    }

    public void OnRightClick() {
    }
}
