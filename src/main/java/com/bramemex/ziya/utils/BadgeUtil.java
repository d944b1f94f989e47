package com.bramemex.ziya.utils;

import com.bramemex.ziya.app.MiChatApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtil {

    /**
     * Shows the unread count on the launcher icon and remembers it.
     */
    public static void setBadgeNum(int num) {
        MiChatApplication.BadgeNum = num;
        if (num > 0) {
            ShortcutBadger.applyCount(MiChatApplication.getContext(), num);
        } else {
            ShortcutBadger.removeCount(MiChatApplication.getContext());
        }
    }
}
