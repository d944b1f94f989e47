/*
 * Shows a bottom-anchored list of reject options and reports the one chosen. initView shows either
 * tv1–tv3 or tv4–tv5, depending on UserLoginHelper.enableNewFateCall(). A tap maps the tapped view
 * to a numeric type, passes it to the listener if one is set, and then hides the dialog.
 */
package com.zallero.findmee.newcall.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.new_login.UserLoginHelper;

public class RejectDialog extends BaseDialog {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_reject;
    }

    @Override
    public int getAnimation() {
        return R.style.SelectHeadPicDialogAnimation;
    }



    @Override
    public void initView() {
        // The two groups are never visible together, so with the flag on the listener only sees
        // types 5–7, and with it off only 1 or 2.
        if (UserLoginHelper.enableNewFateCall()){
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);

            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }else {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);

            tv4.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.VISIBLE);
        }
    }

    public interface OnClickListener{
        void OnClick(int type);
    }

    private OnClickListener listener;

    /**
     * Returns this so the call can be chained, as in getInstance().setListener(l).
     */
    public RejectDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static RejectDialog getInstance(){
        return new RejectDialog();
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        // Spans the screen width, takes its content's height and sits at the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5})
    public void onViewClicked(View view) {
        // Stays -1 if the id matches none of the cases.
        int type = -1;
        switch (view.getId()) {
            case R.id.tv1:
                type = 5;
                break;
            case R.id.tv2:
                type = 6;
                break;
            case R.id.tv3:
                type = 7;
                break;
            case R.id.tv4:
                type = 1;
                break;
            case R.id.tv5:
                type = 2;
                break;
        }

        // The dialog hides whether or not a listener was set.
        if (listener != null) {
            listener.OnClick(type);
        }
        hideDialog();
    }
}
