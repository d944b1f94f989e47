/*
 * Binds the fields of QuickSetUserInfoBySelfActivity to views in its layout through Butter Knife,
 * and routes clicks on six of those views to the activity's single onViewClicked handler. The
 * constructor fills the target's fields and also keeps its own reference to each clickable view,
 * so unbind can detach the listeners after the target's fields are nulled. The two edit texts, the
 * two switch buttons and the price layout are bound without any listener.
 */
package com.bramemex.ziya.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bramemex.ziya.R;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

public class QuickSetUserInfoBySelfActivity_ViewBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
    protected T target;

    /**
     * Private copies of the six clickable views; unbind uses these, not the target's fields, to
     * remove listeners, because it clears the target fields first.
     */
    private View ivHeadphoView;
    private View addheadphoView;
    private View ivCleannicknameView;
    private View ivCleanmemotextView;
    private View videopricecidView;
    private View soundpricecidView;

    /**
     * target is final because each anonymous click listener below captures it.
     */
    public QuickSetUserInfoBySelfActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView and castView split the lookup from the type check so the raw View stays
        // at hand for setting the listener; either throws if the id is absent or the view has a
        // different class.
        view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
        target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
        ivHeadphoView = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so a fast double tap reaches onViewClicked once; the handler tells the
        // six views apart by the View it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
        target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
        addheadphoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
        target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
        ivCleannicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
        view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
        target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
        ivCleanmemotextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
        target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
        videopricecidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
        target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
        soundpricecidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
        target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeadpho = null;
        target.addheadpho = null;
        target.etNickname = null;
        target.ivCleannickname = null;
        target.etMemotext = null;
        target.ivCleanmemotext = null;
        target.videopricecid = null;
        target.sbVideopricecid = null;
        target.soundpricecid = null;
        target.sbSoundpricecid = null;
        target.layoutPrice = null;

        // Listeners are removed from the views themselves, because each listener captures the
        // target and would otherwise keep it reachable through the view; the saved view references
        // are nulled afterwards.
        ivHeadphoView.setOnClickListener(null);
        ivHeadphoView = null;
        addheadphoView.setOnClickListener(null);
        addheadphoView = null;
        ivCleannicknameView.setOnClickListener(null);
        ivCleannicknameView = null;
        ivCleanmemotextView.setOnClickListener(null);
        ivCleanmemotextView = null;
        videopricecidView.setOnClickListener(null);
        videopricecidView = null;
        soundpricecidView.setOnClickListener(null);
        soundpricecidView = null;

        this.target = null;
    }
}
