/*
 * Builds and starts the intents that open the call screens, either to place a call or to answer
 * one. CallAudioActivity always gets CallType 1 and CallVideoActivity CallType 2. isCall is 1 for
 * placing a call and 0 for answering one. Every intent adds FLAG_ACTIVITY_NEW_TASK, so a context
 * that is not an Activity can start it. Each single-id overload wraps the id in a one-element list
 * and calls the list version.
 */
package com.bramemex.ziya.call;

import android.content.Context;
import android.content.Intent;

import com.bramemex.ziya.call.ui.activity.CallAudioActivity;
import com.bramemex.ziya.call.ui.activity.CallVideoActivity;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;

public class CallIntentManager {
    //呼出音频界面
    public static void makeCallAudio(Context context, ArrayList<String> numbers, String userinfo , String userId, int maxCallTime){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CallAudioActivity.class);
        // FriendID comes from userId, which this method does not check against numbers.
        intent.putExtra("FriendID", userId);
        // For outgoing calls HostId is the logged-in user's id from ILiveLoginManager; the accept
        // methods use the caller's id instead.
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", userinfo);
        // Outgoing calls always send CallId 0; the accept methods pass on the id they are given.
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        // numbers holds every id to call. E.g. makeCallAudio(ctx, "42", info, 60) sends
        // CallNumbers ["42"], with FriendID "42" and maxCallTime 60.
        intent.putStringArrayListExtra("CallNumbers", numbers);
        context.startActivity(intent);
    }

    public static void makeCallAudio(Context context, String anchorID, String userinfo,int maxCallTime){
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(anchorID);
        CallIntentManager.makeCallAudio(context,numbers,userinfo,anchorID,maxCallTime);
    }


    //接听音频界面
    public static void acceptCallAudio(Context context, int callId, ILVIncomingNotification incomingNotification){
        Intent intent = new Intent();
        // The caller is the notification's sponsor id, used as both FriendID and HostId; its user
        // info goes under AcceptUserInfo, and no maxCallTime or CallNumbers are sent.
        intent.putExtra("FriendID", incomingNotification.getSponsorId());
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", incomingNotification.getSponsorId());
        intent.putExtra("AcceptUserInfo", incomingNotification.getUserInfo());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Builds the same intent as the notification overload, from a sender id and user info passed
     * as strings.
     */
    public static void acceptCallAudio(Context context, int callId, String senderID, String userInfo){
        Intent intent = new Intent();
        intent.putExtra("FriendID", senderID);
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", senderID);
        intent.putExtra("AcceptUserInfo", userInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //呼出视频界面
    public static void makeCallVideo(Context context, ArrayList<String> numbers, String userinfo, String anchorID,int maxCallTime){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, CallVideoActivity.class);
        // Matches the audio version except for the target activity and CallType 2; the anchorID
        // argument fills FriendID.
        intent.putExtra("FriendID", anchorID);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", userinfo);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putStringArrayListExtra("CallNumbers", numbers);
        context.startActivity(intent);
    }
    /**
     * anchorID becomes both the only entry in numbers and FriendID.
     */
    public static void makeCallVideo(Context context, String anchorID, String userInfo, int maxCallTime){
        ArrayList<String> numbers = new ArrayList<>();
        numbers.add(anchorID);
        CallIntentManager.makeCallVideo(context,numbers,userInfo,anchorID,maxCallTime);
    }




    //接听视频界面
    public static void acceptCallVideo(Context context, int callId, ILVIncomingNotification incomingNotification){
        Intent intent = new Intent();
        intent.putExtra("FriendID", incomingNotification.getSponsorId());
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("HostId", incomingNotification.getSponsorId());
        // Answering a video call puts the user info under both UserInfo and AcceptUserInfo, while
        // answering an audio call sets only AcceptUserInfo.
        intent.putExtra("UserInfo", incomingNotification.getUserInfo());
        intent.putExtra("AcceptUserInfo", incomingNotification.getUserInfo());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * String-based counterpart of the notification overload, with the same extras, including the
     * user info sent twice.
     */
    public static void acceptCallVideo(Context context, int callId, String senderID, String userInfo){
        Intent intent = new Intent();
        intent.putExtra("FriendID", senderID);
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("HostId", senderID);
        intent.putExtra("UserInfo", userInfo);
        intent.putExtra("AcceptUserInfo", userInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
