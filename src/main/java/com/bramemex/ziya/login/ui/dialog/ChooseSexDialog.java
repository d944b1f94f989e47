/*
 * Centered login dialog where the user taps a girl or man portrait and then confirms. A tap on a
 * portrait swaps both images between their selected and unselected drawables. Commit posts a
 * LoginEvent.ChoosesexEvent on the default EventBus carrying the sex field and the third-party
 * login type, then closes the dialog.
 */
package com.bramemex.ziya.login.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.login.event.LoginEvent;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses the lint check on fragment constructors, which the two-argument constructor below
 * would otherwise trigger.
 */
@SuppressLint("ValidFragment")
public class ChooseSexDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {

    /**
     * With the no-arg constructor these keep false and an empty string; of the two, only
     * thirdlogintype goes into the commit event.
     */
    private boolean thirdlogin = false;
    private String thirdlogintype = "";
    private String password;
    private String sex;

    public ChooseSexDialog() {
    }

    public ChooseSexDialog(boolean thirdlogin, String thirdlogintype) {
        this.thirdlogin = thirdlogin;
        this.thirdlogintype = thirdlogintype;
    }

    /**
     * Holds the binding from the most recent ButterKnife.bind call; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.rb_commit)
    RoundButton rbCommit;
    /**
     * Found by id in bindView rather than by annotation, so both stay null until bindView has run.
     */
    ImageView mQuickGirl;
    ImageView mQuickMan;

    @Override
    public int getLayoutRes() {
        return R.layout.login_choosesex;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        mQuickGirl = v.findViewById(R.id.quick_login_girl);
        mQuickMan = v.findViewById(R.id.quick_login_man);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Commit turns off the button's clickability before posting, so a second tap before dismissal
     * cannot post a second event.
     */
    @OnClick({R.id.rb_commit, R.id.quick_login_girl, R.id.quick_login_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_commit:
                rbCommit.setClickable(false);
                EventBus.getDefault().post(new LoginEvent.ChoosesexEvent(sex, thirdlogintype));
                dismiss();
                break;
            // Each portrait case sets both images, _p for the tapped one and _n for the other, so
            // only one shows as selected.
            case R.id.quick_login_girl:
                mQuickGirl.setImageDrawable(this.getResources().getDrawable(R.drawable.quick_girl_p));
                mQuickMan.setImageDrawable(this.getResources().getDrawable(R.drawable.quick_man_n));
                break;
            case R.id.quick_login_man:
                mQuickGirl.setImageDrawable(this.getResources().getDrawable(R.drawable.quick_girl_n));
                mQuickMan.setImageDrawable(this.getResources().getDrawable(R.drawable.quick_man_p));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.getId();
    }
}
