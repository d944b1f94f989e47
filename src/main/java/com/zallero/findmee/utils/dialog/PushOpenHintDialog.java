/*
 * Shows a full-width hint dialog with close and confirm actions, relaying them to an optional
 * OnClickListener. Both handlers call hideDialog first and the listener second, and hideDialog
 * asks AppDialogShowHelper for the next window using the shared window bean's next step and next
 * request time, so every dismissal through these handlers moves that sequence on.
 */
package com.zallero.findmee.utils.dialog;

import android.view.WindowManager;

import android.support.v7.app.AppCompatActivity;

import butterknife.OnClick;

import com.zallero.findmee.R;
import com.zallero.findmee.base.BaseDialog;
import com.zallero.findmee.utils.AppDialogShowHelper;

public class PushOpenHintDialog extends BaseDialog {
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_push_open_hint;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_close)
    public void onSubmitTvClicked(){
        hideDialog();
        if(onClickListener!=null){
            onClickListener.OnCloseClick();
        }

    }
    @OnClick(R.id.cancel_tv)
    public void onCancelTvClicked(){
        hideDialog();
        if(onClickListener!=null){
            onClickListener.OnYseClick();
        }
    }


    @Override
    public int getAnimation() {
        return R.style.base_dialog_animation;
    }


    @Override
    public int getDialogLayoutParamsWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }


    public interface OnClickListener {
        void OnCloseClick();

        void OnYseClick();
    }

    @Override
    public void hideDialog(){
        super.hideDialog();
        // The host activity must be an AppCompatActivity, or this cast throws; the step and time
        // both come from getWindowBean.
        AppDialogShowHelper.getWindows((AppCompatActivity) getActivity(),AppDialogShowHelper.getWindowBean().getNext_step(),AppDialogShowHelper.getWindowBean().getNext_req_time());

    }

}
