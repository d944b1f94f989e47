/*
 * Builds and starts explicit intents for the chat and video screens. Three methods open
 * MiChatActivity with an OtherUserInfoReqParam under EXTRA_PERSONAL_INFO, one of them also adding
 * a default message, and the fourth opens VideoPlayer3. The activity overloads start the screen
 * from the caller's task. navPopToHomeAcitivy has only a user id, so it builds the parameter
 * itself and starts from the application context.
 */
package com.bramemex.ziya.chat;

import android.app.Activity;
import android.content.Intent;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.activity.VideoPlayer3;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;

/**
 * Static helpers that start the chat screens; each fixes the extra keys the target screen reads.
 */
public class ChatIntentManager {

    /**
     * Opens the chat with the user in infoReqParam (read back as MiChatActivity.EXTRA_PERSONAL_INFO).
     */
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam infoReqParam) {
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, infoReqParam);
        activity.startActivity(intent);
    }

    /**
     * Same, with the message to open the chat with under MiChatActivity.EXTRA_DEFAULT_MSG.
     */
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam infoReqParam, String defaultMsg) {
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, infoReqParam);
        intent.putExtra(MiChatActivity.EXTRA_DEFAULT_MSG, defaultMsg);
        activity.startActivity(intent);
    }

    /**
     * Opens the chat with userId from the incoming-message banner, which has no activity of its
     * own, so the chat starts in a new task from the application.
     */
    public static void navPopToHomeAcitivy(String userId) {
        OtherUserInfoReqParam infoReqParam = new OtherUserInfoReqParam();
        // Only userid is filled, and every other field of the parameter keeps its default.
        infoReqParam.userid = userId;
        Intent intent = new Intent(MiChatApplication.getContext(), MiChatActivity.class);
        intent.putExtra(MiChatActivity.EXTRA_PERSONAL_INFO, infoReqParam);
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
        // calls startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }

    /**
     * Plays a chat video, given as a local file path or URL.
     */
    public static void navToPlayVideoActivity(Activity activity, String video) {
        Intent intent = new Intent(activity, VideoPlayer3.class);
        // The player receives the path under the literal key "url" rather than a shared constant.
        intent.putExtra("url", video);
        activity.startActivity(intent);
    }
}
