/*
 * Holds login configuration values and two helpers: clearAllData, which resets cached friend,
 * group, session and conversation data on a new thread, and getCJSConfig, which builds the ShanYan
 * one-click login page. getCJSConfig loads the drawables, builds views in code and inflates a
 * layout, then passes the close button and the inflated layout to ShanYanUIConfig.Builder as
 * custom views. Tapping the change-number text in that layout opens SMSLoginActivity in a fresh
 * task.
 */
package com.bramemex.ziya.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.utils.AbScreenUtils;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.login.ui.activity.SMSLoginActivity;
import com.bramemex.ziya.new_message_db.ConversionDB;

public class LoginConfigUtils {
    public static String MOB_APPKEY = "YOUR_MOB_APPKEY";
    public static String MOB_APPSECRET = "YOUR_MOB_APPSECRET";

    public static String SY_APP_ID = "";
    public static String SY_APP_KEY = "";
    /**
     * Work runs on a new thread, so the data may not be cleared yet when this method returns.
     */
    public static void clearAllData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FriendshipInfo.getInstance().clear();
                GroupInfo.getInstance().clear();
                // As UserSession shows, CleanSession writes the current in-memory user id,
                // signature and sex to storage instead of deleting them.
                UserSession.CleanSession();
                ConversionDB.clearAllRecord();
            }
        }).start();
    }

    /**
     * 一键登录界面自定义样式
     * @param context
     * @return
     */
    public static ShanYanUIConfig getCJSConfig(final Context context) {
        // All five drawables are passed straight to the builder below and must exist as resources.
        Drawable logoImgPath = context.getResources().getDrawable(R.drawable.app_logo);
        Drawable top_backImgPath = context.getResources().getDrawable(R.drawable.ic_top_back);
        Drawable logBtnImgPath = context.getResources().getDrawable(R.drawable.choose_sex_ok_text_bg);
        Drawable unCheckImgPath = context.getResources().getDrawable(R.drawable.umcsdk_uncheck_image);
        Drawable checkImgPath = context.getResources().getDrawable(R.drawable.umcsdk_check_image);

        //其他方式登录文字
        TextView otherTV=new TextView(context);
        otherTV.setText("其他方式登录");
        otherTV.setTextColor(0xff3a404c);
        otherTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        RelativeLayout.LayoutParams mLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp2px turns 420 dp into a pixel top margin, so the text sits at the same physical height
        // on different screen densities.
        mLayoutParams1.setMargins(0, AbScreenUtils.dp2px(context,420), 0, 0);
        mLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherTV.setLayoutParams(mLayoutParams1);

        //自定义关闭按键
        Button close = new Button(context);
        // The drawable is looked up by the name "close" at run time; if it is missing,
        // getIdentifier returns 0 and the button has no background.
        close.setBackgroundResource(context.getResources().getIdentifier("close", "drawable", context.getPackageName()));
        RelativeLayout.LayoutParams mLayoutParamsClose = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button is a 20 by 20 dp square, 15 dp from the top and from the right edge, pinned
        // to the right by ALIGN_PARENT_RIGHT.
        mLayoutParamsClose.setMargins(0, AbScreenUtils.dp2px(context,15), AbScreenUtils.dp2px(context,15), 0);
        mLayoutParamsClose.width = AbScreenUtils.dp2px(context,20);
        mLayoutParamsClose.height = AbScreenUtils.dp2px(context,20);
        mLayoutParamsClose.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setLayoutParams(mLayoutParamsClose);

        //自定义标题文字
        TextView tip = new TextView(context);
        tip.setText("切换手机号");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        RelativeLayout.LayoutParams mLayoutParamsTip = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParamsTip.setMargins(AbScreenUtils.dp2px(context,20), AbScreenUtils.dp2px(context,170), 0, 0);
        mLayoutParamsTip.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tip.setLayoutParams(mLayoutParamsTip);

        // 使用相对布局实现原页面UI效果
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout params of the XML root, which is why new
        // params are set on the following lines.
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.login_other_phone_no_relative_item_view, null);
        RelativeLayout.LayoutParams layoutParamsOther = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsOther.setMargins(0, AbScreenUtils.dp2px(context,410), 0, 0);
        layoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(layoutParamsOther);
        // The inflated layout must contain a TextView with id change_phone_no, or
        // setOnClickListener fails with a NullPointerException.
        TextView changePhone = (TextView) relativeLayout.findViewById(R.id.change_phone_no);
        changePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSMS = new Intent(context, SMSLoginActivity.class);
                // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK removes
                // the activities already in that task so SMS login starts clean.
                intentSMS.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentSMS);
            }
        });

        //授权页配置
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setLogoImgPath(logoImgPath)//设置logo
                .setNavReturnImgPath(top_backImgPath)
                .setLogBtnText("本机号码一键登录")//设置登录按键文字
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(350)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(45)
                .addCustomView(close, true, false, new ShanYanCustomInterface() {


                    @Override
                    public void onClick(Context context, View view) {
                        // The handler itself only shows a toast and does not finish any activity.
                        Toast.makeText(context, "退出页面", Toast.LENGTH_SHORT).show();
                    }
                })
                .addCustomView(relativeLayout, false, false, null)//自定义布局底部其他按键
                .build();
        // Of the views built above, only close and relativeLayout are attached to this config.
        return uiConfig;
    }
}
