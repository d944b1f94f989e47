/*
 * Adds a debug panel to the inherited profile editor; its visibility is decided once, in initView,
 * from the static PersonalFragment.VERIFY.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;

/**
 * The profile editor as opened from the debug personal page: the same screen as
 * SetUserInfoActivity, plus a debug panel shown only in the debug state (PersonalFragment.VERIFY
 * "4", as the other debug tools).
 */
public class SetUserInfoActivity2 extends SetUserInfoActivity {

    @BindView(R.id.setuserinfo_debug_layout)
    LinearLayout mDebugLayout;

    @Override
    protected void initView() {
        // This screen's binding leaves out the voice row; it is looked up here for the shared
        // set-up.
        rlVoice = (RelativeLayout) findViewById(R.id.rl_voice);
        // rlVoice has to be set before this call, since the shared set-up runs inside it.
        super.initView();
        // Any other VERIFY value, null included, hides the panel; calling equals on the literal
        // keeps a null VERIFY from throwing.
        mDebugLayout.setVisibility("4".equals(PersonalFragment.VERIFY) ? View.VISIBLE : View.GONE);
    }
}
