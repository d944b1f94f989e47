/*
 * Runs the chat screen's clear-history confirmation dialog: its left button deletes the stored
 * chat with the current friend and updates that conversation's summary, and its right button does
 * nothing.
 */
package com.zallero.findmee.chat.ui.activity;

import com.zallero.findmee.new_message_db.MessageDBUtils;
import com.zallero.findmee.utils.dialog.GeneralDialog;

class ClearChatDialogListener implements GeneralDialog.OnClickListener {
    final MiChatActivity activity;

    ClearChatDialogListener(MiChatActivity miChatActivity) {
        this.activity = miChatActivity;
    }

    @Override
    public void OnLeftClick() {
        // The friend's stored messages are deleted first, then the summary is recomputed. The
        // on-screen list is emptied only if an adapter exists, and the database is cleared either
        // way.
        MessageDBUtils.clearOneUserChatDB(this.activity.friendPersonalInfo.userid);
        MessageDBUtils.updateConversionSummary(this.activity.friendPersonalInfo.userid);
        if (this.activity.mAdapter != null) {
            this.activity.mAdapter.clear();
            this.activity.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnRightClick() {
    }
}
