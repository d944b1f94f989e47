/*
 * Broadcast receiver that reports the headset plug state to the HeadsetCallback given at
 * construction. On ACTION_HEADSET_PLUG it reads the "state" extra (default 0), forwards it to the
 * callback only when it is 1 or 0, and logs it. After any broadcast it unregisters the application
 * context from the default EventBus.
 */
package com.bramemex.ziya.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.event.HeadsetCallback;

import org.greenrobot.eventbus.EventBus;

public class HeadsetReceiver extends BroadcastReceiver {

    public HeadsetCallback headsetCallback = null;

    public HeadsetReceiver( HeadsetCallback headsetCallback){
        this.headsetCallback =headsetCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String throws if getAction returns null. A plug event also throws if the
        // receiver was built with a null callback.
        switch (intent.getAction()) {
            case Intent.ACTION_HEADSET_PLUG:// 耳机
                int state = intent.getIntExtra("state", 0);
                if(state==1){
                    headsetCallback.setMode(state);
                }else if(state == 0){
                    headsetCallback.setMode(state);
                }
                Log.i("HeadsetReceiver","state = "+state);
                break;

            default:
                break;
        }
        EventBus.getDefault().unregister(MiChatApplication.getContext());
    }
}
