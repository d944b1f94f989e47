/*
 * Shows another user's profile by hosting an OtherUserInfoFragment4 in frame_layout, built from
 * the "userid" and "otheruserinfo" intent extras, on a screen with no title bar. The back image
 * closes the screen, and activity results are passed on to the held fragment.
 */
package com.bramemex.ziya.douyin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;

public class OtherUserInfoActivity extends MichatBaseActivity {

    /**
     * Null until initView sets it, whether to a restored fragment or to a newly added one;
     * onActivityResult checks for that.
     */
    private OtherUserInfoFragment4 infoFragment;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_other_user_info_test;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        String userid = getIntent().getStringExtra("userid");
        OtherUserInfoReqParam infoReqparam = getIntent().getParcelableExtra("otheruserinfo");
        // A missing "userid" or "otheruserinfo" extra arrives here as null and is passed on
        // unchanged.
        // A fragment already restored into frame_layout is reused; otherwise a new one is added.
        Object existing = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (existing instanceof OtherUserInfoFragment4) {
            infoFragment = (OtherUserInfoFragment4) existing;
        } else {
            infoFragment = OtherUserInfoFragment4.getInstance(userid, infoReqparam);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, infoFragment).commit();
        }
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        // Back only finishes the activity; no result is set for the caller.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before initView has run, results stop at the base class and never reach the fragment.
        if (infoFragment != null) {
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
