/*
 * Shared base of the video call screens. setStatus switches the call buttons between ringing and
 * connected, pushOrPull allocates or recycles the local and peer views in the TRTC layout, and
 * onViewClicked routes the buttons to NewCallActivity's actions. The small window is a bound
 * service tracked by floating. Tapping it posts a null-view event that unbinds it and brings this
 * screen back, and exitRoom always unbinds before finishing.
 */
package com.zallero.findmee.newcall;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramemex.ziya.common.constants.AppConstants;
import com.mm.framework.widget.CircleImageView;
import com.zallero.findmee.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call screens: video_btn1 hang up (refuse while ringing), video_btn2 answer, video_btn3
 * mute, video_btn4 hands-free, video_btn5 camera off / on, video_btn6 small window. Both sides
 * show in the TRTC layout once connected; the small window is VideoFloatCallViewService.
 */
public abstract class NewVideoCallActivity extends NewCallActivity {
    ImageView videoBrg;
    CircleImageView videoHead;
    TextView videoName;
    TextView videoBtn1;
    TextView videoBtn2;
    TextView videoBtn3;
    TextView videoBtn4;
    TextView videoBtn5;
    TextView videoBtn6;
    TRTCVideoLayoutManager mTRTCVideoLayout;
    ImageView videoHeadBrg;
    SeekBar videoProgress2;
    TextView videoProgressTxt1;
    LinearLayout videoPlay1;
    SeekBar videoProgress1;
    TextView videoProgressTxt2;
    LinearLayout videoPlay2;
    LinearLayout mFloatView;
    ImageView minImage;
    private boolean floating;
    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void setStatus() {
        videoName.setText(userid);
        // The answer button shows only for an unanswered incoming call; subclasses call this
        // through super before setting their own views.
        videoBtn2.setVisibility(!connected && incoming ? View.VISIBLE : View.GONE);
        int inCall = connected ? View.VISIBLE : View.GONE;
        videoBtn3.setVisibility(inCall);
        videoBtn4.setVisibility(inCall);
        videoBtn5.setVisibility(inCall);
        videoBtn6.setVisibility(inCall);
    }

    @Override
    void pushOrPull(boolean on) {
        if (on) {
            mTRTCVideoLayout.setMySelfUserId(AppConstants.SELF_ID);
            // Both views use stream type 0. The off branch recycles with the same ids and type, so
            // each view allocated here is released there.
            mTRTCVideoLayout.allocCloudVideoView(AppConstants.SELF_ID, 0);
            mTRTCVideoLayout.allocCloudVideoView(userid, 0);
        } else {
            mTRTCVideoLayout.recyclerCloudViewView(AppConstants.SELF_ID, 0);
            mTRTCVideoLayout.recyclerCloudViewView(userid, 0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_btn1:
                hangUp();
                break;
            case R.id.video_btn2:
                answer();
                break;
            case R.id.video_btn3:
                toggleMute(videoBtn3);
                break;
            case R.id.video_btn4:
                toggleHandsFree(videoBtn4);
                break;
            case R.id.video_btn5:
                // Selected means the own picture is hidden, and INVISIBLE keeps its place in the
                // layout. If the own view is not allocated yet, only the button state flips.
                View self = mTRTCVideoLayout.findCloudViewView(AppConstants.SELF_ID, 0);
                videoBtn5.setSelected(!videoBtn5.isSelected());
                if (self != null) {
                    self.setVisibility(videoBtn5.isSelected() ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            case R.id.video_btn6:
            case R.id.video_zoom:
                startFloatWindow();
                break;
        }
    }

    @Override
    public void startFloatWindow() {
        if (!floating) {
            // floating records whether binding succeeded. A failed bind is retried on the next
            // call, and a second tap while bound does not bind twice.
            floating = bindService(new Intent(this, VideoFloatCallViewService.class), floatConnection, BIND_AUTO_CREATE);
        }
        moveTaskToBack(true);
    }

    /** The small window was tapped: back to the full screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatWindow(FloatCallVideoServiceEvent event) {
        // Only a null view means the window was tapped; events carrying a view are ignored here.
        if (event.getView() == null) {
            closeFloatWindow();
            Intent intent = new Intent(this, getClass());
            // REORDER_TO_FRONT brings the running instance forward instead of starting a second
            // call screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    private void closeFloatWindow() {
        // Unbinding only while bound avoids the exception unbindService throws for a connection
        // that is not bound.
        if (floating) {
            floating = false;
            unbindService(floatConnection);
        }
    }

    @Override
    void exitRoom() {
        closeFloatWindow();
        super.exitRoom();
    }
}
