/*
 * Builds the pop-up's view in onCreate: the optional text, then one square head image per random
 * user loaded with Glide, then the OK handler. Every field is fixed at construction except
 * okListener, which setOkListener fills in a chain before the dialog is shown. justShow decides
 * whether OK only closes the dialog or also opens the next page and runs the listener.
 */
package com.bramemex.ziya.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.RandSendUserBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bumptech.glide.Glide;

/**
 * The charm-match pop-up (the charm_match window of the pop-up queue): the users picked at random
 * for this user; OK closes it and, unless it is only shown, opens the greeting page for them
 * (RandSendUserActivity) and runs the OK listener.
 */
public class MCheckDialog extends Dialog {

    private final String content;
    private final boolean justShow;
    private final RandSendUserBean randSendUserBean;
    private Runnable okListener;

    /**
     * randSendUserBean is kept as given and its user list is walked in onCreate, so it must
     * already hold the users when the dialog is shown.
     */
    public MCheckDialog(@NonNull Context context, String content, boolean justShow, RandSendUserBean randSendUserBean) {
        super(context);
        this.content = content;
        this.justShow = justShow;
        this.randSendUserBean = randSendUserBean;
    }

    /**
     * Returns this for chaining. The click reads the field when OK is tapped, so a listener set
     * any time before the tap is used.
     */
    public MCheckDialog setOkListener(Runnable okListener) {
        this.okListener = okListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_m_check, null, false);
        // An empty or null content leaves the text the layout already has.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        }
        LinearLayout users = view.findViewById(R.id.ll_users);
        // dp2px turns 48 dp into pixels for this screen, e.g. 96 px at density 2. Each head is a
        // square of that side, added in list order.
        int size = DimenUtil.dp2px(getContext(), 48);
        for (RandSendUserBean.DataBean user : randSendUserBean.getData()) {
            ImageView head = new ImageView(getContext());
            users.addView(head, new LinearLayout.LayoutParams(size, size));
            Glide.with(getContext()).load(user.getSmallheadpho()).into(head);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first, so the dialog is already closing when the next page opens
                // from the dialog's context.
                dismiss();
                if (!justShow) HomeIntentManager.navToRandSendUser(getContext(), randSendUserBean);
                // The listener runs after navigation, only when justShow is false, and a null
                // listener is skipped.
                if (!justShow && okListener != null) {
                    okListener.run();
                }
            }
        });
        setContentView(view);
    }
}
