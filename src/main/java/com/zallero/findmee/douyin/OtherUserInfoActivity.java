/*
 * Hosts an OtherUserInfoFragment4 as the whole screen. initView reads the "userid" extra and the
 * intent data that DataHolder keeps for this intent, builds the fragment from both, adds it into
 * frame_layout and makes iv_back close the activity. Activity results are passed on to that same
 * fragment instance.
 */
package com.zallero.findmee.douyin;

import android.content.Intent;

import com.zallero.findmee.R;
import com.zallero.findmee.common.base.MichatBaseActivity;
import com.zallero.findmee.utils.DataHolder;

/**
 * No title bar is used; the layout itself supplies the back button and the fragment container.
 */
public class OtherUserInfoActivity extends MichatBaseActivity {
    private OtherUserInfoFragment4 infoFragment;
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        String other_userid = intent.getStringExtra("userid");
        infoFragment = OtherUserInfoFragment4.getInstance(other_userid, DataHolder.getInstance().getIntentData(intent));
        // add is used rather than replace, so each run of initView stacks another fragment in
        // frame_layout.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,infoFragment).commit();
        findViewById(R.id.iv_back).setOnClickListener(view->finish());
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_info_test;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // infoFragment is only set in initView, so a result that arrives before then is not
        // forwarded.
        if(infoFragment!=null){
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
