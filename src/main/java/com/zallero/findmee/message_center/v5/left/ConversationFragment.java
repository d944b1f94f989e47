/*
 * Reuses the app's SessionListFragment unchanged, only giving it an empty argument bundle.
 */
package com.zallero.findmee.message_center.v5.left;

import android.os.Bundle;

import com.bramemex.ziya.home.ui.fragment.SessionListFragment;

/**
 * The "messages" tab of the message centre: the app's conversation list, with no menu page above
 * it.
 */
public class ConversationFragment extends SessionListFragment {
    public ConversationFragment() {
        // getArguments() then returns a bundle with no keys rather than null.
        setArguments(new Bundle());
    }
}
