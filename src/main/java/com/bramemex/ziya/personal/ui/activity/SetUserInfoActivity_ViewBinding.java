/*
 * Connects the widgets of a SetUserInfoActivity screen to the activity's fields when constructed,
 * and disconnects them in unbind. Construction keeps the activity, then resolves each field in
 * turn through the Finder. The view with the given resource id is found in source, checked against
 * the requested class and assigned to the activity field. unbind reverses this by nulling the same
 * set of fields, rlVoice included, and then releasing the activity. So the fields hold views only
 * between construction and unbind, and unbind works once.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.ui.widget.RoundImageView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

/**
 * Returned to callers as an Unbinder. Because T only has to extend SetUserInfoActivity, a subclass
 * instance can be bound through its inherited fields, which must be accessible from this package.
 */
public class SetUserInfoActivity_ViewBinding<T extends SetUserInfoActivity> implements Unbinder {
    /**
     * Non-null while bound. unbind tests it on entry to reject reuse, then sets it to null.
     */
    protected T target;

    /**
     * Nothing is lazy here: every view is fetched and type-checked during construction. The first
     * lookup whose id is not found in source, or whose view has another class, throws out of the
     * constructor. The fields assigned before it stay in place on the activity, and no binding is
     * returned to unbind.
     */
    public SetUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The string argument only labels the failing field in the finder's error; the id and
        // class decide which view is taken. For a missing R.id.ib_howtomakemoney, the error would
        // mention 'ibHowtomakemoney'.
        target.ibHowtomakemoney = finder.findRequiredViewAsType(source, R.id.ib_howtomakemoney, "field 'ibHowtomakemoney'", ImageButton.class);
        target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.headLayout = finder.findRequiredViewAsType(source, R.id.layout_avatar, "field 'headLayout'", RelativeLayout.class);
        target.ivCheckheadpho = finder.findRequiredViewAsType(source, R.id.iv_checkheadpho, "field 'ivCheckheadpho'", RoundImageView.class);
        // The id and the field name differ here: R.id.videopricecid goes into stv_videopricecid,
        // and likewise R.id.soundpricecid goes into stv_soundpricecid. Search by id when tracing a
        // view from the layout.
        target.stv_videopricecid = finder.findRequiredViewAsType(source, R.id.videopricecid, "field 'stv_videopricecid'", SuperTextView.class);
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        target.stv_soundpricecid = finder.findRequiredViewAsType(source, R.id.soundpricecid, "field 'stv_soundpricecid'", SuperTextView.class);
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
        target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
        target.addcheckheadpho = finder.findRequiredViewAsType(source, R.id.addcheckheadpho, "field 'addcheckheadpho'", ImageButton.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.layoutCheck = finder.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", RelativeLayout.class);
        target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        target.layoutMakemoney = finder.findRequiredViewAsType(source, R.id.layout_makemoney, "field 'layoutMakemoney'", RelativeLayout.class);
        target.layoutNomemovoice = finder.findRequiredViewAsType(source, R.id.layout_nomemovoice, "field 'layoutNomemovoice'", RelativeLayout.class);
        // rlVoice is a required lookup like the rest, so the source used with this activity must
        // include R.id.rl_voice. It is nulled in unbind at the matching position.
        target.rlVoice = finder.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);

        target.ibTranscribe = finder.findRequiredViewAsType(source, R.id.ib_transcribe, "field 'ibTranscribe'", ImageButton.class);
        target.layoutHasmemovoice = finder.findRequiredViewAsType(source, R.id.layout_hasmemovoice, "field 'layoutHasmemovoice'", RelativeLayout.class);
        target.tvMemotime = finder.findRequiredViewAsType(source, R.id.tv_memotime, "field 'tvMemotime'", TextView.class);
        // Checked against AppCompatSeekBar, so the view's runtime class must be that class or a
        // subclass of it.
        target.seekbarTime = finder.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", AppCompatSeekBar.class);
        target.ibPlay = finder.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
        target.ibReplace = finder.findRequiredViewAsType(source, R.id.ib_replace, "field 'ibReplace'", ImageButton.class);
        target.sbCanxxoo = finder.findRequiredViewAsType(source, R.id.sb_canxxoo, "field 'sbCanxxoo'", SwitchButton.class);
        target.rbMarried = finder.findRequiredViewAsType(source, R.id.rb_married, "field 'rbMarried'", RadioButton.class);
        target.rbSpinsterhood = finder.findRequiredViewAsType(source, R.id.rb_spinsterhood, "field 'rbSpinsterhood'", RadioButton.class);
        target.rbDivorced = finder.findRequiredViewAsType(source, R.id.rb_divorced, "field 'rbDivorced'", RadioButton.class);
        // The RadioGroup is bound on its own after its three RadioButtons. Each lookup is
        // independent, so reordering these lines changes nothing except which failure is reported
        // first.
        target.rgMarried = finder.findRequiredViewAsType(source, R.id.rg_married, "field 'rgMarried'", RadioGroup.class);
        target.faceAuthLayout = finder.findRequiredViewAsType(source, R.id.face_auth_layout, "field 'faceAuthLayout'", RelativeLayout.class);
        target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
        target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
        target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
        target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
        target.stvInterest = finder.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", TextView.class);
        target.layoutInterest = finder.findRequiredViewAsType(source, R.id.layout_interest, "field 'layoutInterest'", RelativeLayout.class);
        target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
        target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        target.tvMemomemotime = finder.findRequiredViewAsType(source, R.id.tv_memomemotime, "field 'tvMemomemotime'", TextView.class);
        target.divider02 = finder.findRequiredViewAsType(source, R.id.divider02, "field 'divider02'", ImageView.class);

        // The remaining lookups, the three mBind rows and the mQQbtn and mWXbtn buttons, are
        // required as well; the constructor ends after them.
        target.mBindFacebook = finder.findRequiredViewAsType(source, R.id.user_bind_facebook, "field 'mBindFacebook'", SuperTextView.class);
        target.mBindTwitter = finder.findRequiredViewAsType(source, R.id.user_bind_twitter, "field 'mBindTwitter'", SuperTextView.class);
        target.mBindGoogle = finder.findRequiredViewAsType(source, R.id.user_bind_google, "field 'mBindGoogle'", SuperTextView.class);

        target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
        target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    }

    /**
     * Undoes the constructor: it verifies the binding is live, nulls each field the constructor
     * assigned, then drops the activity.
     */
    @Override
    public void unbind() {
        // The local copy and the field point at the same activity, so the assignments below change
        // the activity's own fields.
        T target = this.target;
        // Reached on a repeated call, because the last statement of this method leaves this.target
        // null. Unbinding twice is therefore an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each line here matches one assignment in the constructor. When adding a binding above,
        // add its null here too, or the activity keeps that view after unbind.
        target.ibHowtomakemoney = null;
        target.avatar = null;
        target.headLayout = null;
        target.ivCheckheadpho = null;
        target.stv_videopricecid = null;
        target.sbVideopricecid = null;
        target.stv_soundpricecid = null;
        target.sbSoundpricecid = null;
        target.stvbindweixin = null;
        target.stvbindqq = null;
        target.addcheckheadpho = null;
        target.linearLayout = null;
        target.layoutCheck = null;
        target.layoutPrice = null;
        target.layoutMakemoney = null;
        target.layoutNomemovoice = null;
        target.rlVoice = null;

        target.ibTranscribe = null;
        target.layoutHasmemovoice = null;
        target.tvMemotime = null;
        target.seekbarTime = null;
        target.ibPlay = null;
        target.ibReplace = null;
        target.sbCanxxoo = null;
        target.rbMarried = null;
        target.rbSpinsterhood = null;
        target.rbDivorced = null;
        target.rgMarried = null;
        target.faceAuthLayout = null;
        target.stvNickname = null;
        target.layoutNickname = null;
        target.stvBirthday = null;
        target.layoutBirthday = null;
        target.stvArea = null;
        target.layoutArea = null;
        target.stvHeight = null;
        target.layoutHeight = null;
        target.stvWc = null;
        target.layoutWc = null;
        target.stvInterest = null;
        target.layoutInterest = null;
        target.stvWork = null;
        target.layoutWork = null;
        target.stvMemotext = null;
        target.layoutMemotext = null;
        target.tvMemomemotime = null;
        target.divider02 = null;

        target.mBindFacebook = null;
        target.mBindTwitter = null;
        target.mBindGoogle = null;

        target.mQQbtn = null;
        target.mWXbtn = null;

        // Done after the fields are cleared, so the guard at the top rejects later calls and the
        // binding no longer retains the activity.
        this.target = null;
    }
}
