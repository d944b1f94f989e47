/*
 * Full-screen dialog activity that shows a sender's avatar, nickname and message with up to two
 * action buttons, all described by a JSON string in the launching intent under intentKey. initView
 * finds the views, then setData parses the JSON into a CommonMsgBean, copies the first button's
 * pay_list into the shared AppConstants.pay_list and fills in the views. When a button list is
 * present, each action button hands that button's quick_pay to SendGiftUtil and then closes the
 * activity; the close icon just closes it. Down-presses outside the window are consumed instead of
 * reaching the default touch handling.
 */
package com.bramemex.ziya.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.bean.CommonMsgBean;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.utils.GsonUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class CommonSystemDialog extends MichatBaseActivity implements View.OnClickListener {

    String TAG = CommonSystemDialog.class.getSimpleName();
    public static String intentKey = "CommonSystemDialog";

    ImageView iv_close;
    CircleImageView iv_headpho;
    TextView txt_nikename;
    TextView txt_content;
    RoundButton btn_1;
    RoundButton btn_2;
    CommonMsgBean commonMsgBean = null;
    String jsonData = null;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams .FLAG_FULLSCREEN , WindowManager.LayoutParams .FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_dialog;
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView");
        iv_headpho = findViewById(R.id.iv_headpho);
        iv_close = findViewById(R.id.iv_close);
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);

        txt_nikename = findViewById(R.id.txt_nikename);
        txt_content = findViewById(R.id.txt_content);

        // setData must run after the findViewById calls above, because it writes into those views.
        setData();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage(0);
                finish();
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage(1);
                finish();
            }
        });

    }

    /**
     * type is the button index, 0 for btn_1 and 1 for btn_2; a null bean, a null list or an empty
     * list makes the click only close the dialog.
     */
    void gotoPage(int type) {
        if (commonMsgBean == null){
            return;
        }
        if (commonMsgBean.getBotton() == null){
            return;
        }
        if (commonMsgBean.getBotton().size() != 0) {
            new SendGiftUtil().analysisGiftData(this,commonMsgBean.getBotton().get(type).quick_pay,0);
        }
    }

    void setData() {
        try {
            String jsonData = getIntent().getStringExtra(intentKey);
            Log.e("------------", "setData: "+jsonData );
            // Parse failures and any other exception are caught below and only printed, so any
            // view not yet set keeps what the layout defines.
            if (jsonData!=null)
                commonMsgBean = GsonUtil.parseJsonWithGson(jsonData, CommonMsgBean.class);
            if (commonMsgBean == null || commonMsgBean.getBotton() == null) {
                return;
            }
            if (commonMsgBean.getBotton().size() > 0 && commonMsgBean.getBotton().get(0) != null && commonMsgBean.getBotton().get(0).pay_list != null) {
                // The list is cleared before the copy, so the shared pay_list holds this message's
                // first-button entries instead of having them appended to earlier ones.
                AppConstants.pay_list.clear();
                AppConstants.pay_list.addAll(commonMsgBean.getBotton().get(0).pay_list);
                Log.i(TAG, "setData: 清理");
            }
            txt_content.setText(commonMsgBean.text);
            txt_nikename.setText(commonMsgBean.nickname);
            Glide.with(this).load(commonMsgBean.getHeadphoto()).dontAnimate().priority(Priority.HIGH).placeholder(R.drawable.head_default).into(iv_headpho);
            // Buttons are shown only when there are exactly 1 or 2 entries; with 0 or more than 2,
            // both keep their layout visibility.
            if (commonMsgBean.getBotton().size() == 1) {
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText(commonMsgBean.getBotton().get(0).getName());
            }
            if (commonMsgBean.getBotton().size()==2){
                btn_1.setVisibility(View.VISIBLE);
                btn_2.setVisibility(View.VISIBLE);
                btn_1.setText(commonMsgBean.getBotton().get(0).getName());
                btn_2.setText(commonMsgBean.getBotton().get(1).getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // This only replaces the stored intent; the views are not refreshed here, so the content
        // shown stays from the earlier setData call.
        setIntent(intent);
    }


    /**
     * 点击空白处
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOutOfBounds(this,event);

        // Consuming the press before super keeps Activity's default touch handling, which can
        // finish an activity set to close on outside touches, from seeing it; touches inside the
        // window fall through to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Return whether the touch is outside the window.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        // Coordinates are relative to the window, so a press counts as outside only past the decor
        // view's edges plus the window touch slop; with slop 8 and width 600, x = 605 is inside
        // while x = 610 or x = -9 is outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();

        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
