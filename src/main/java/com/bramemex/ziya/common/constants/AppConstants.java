/*
 * Holds app-wide values. Some are fixed keys and type strings. Others are mutable static fields
 * that cache the signed-in user's data and server results, which other code reads and reassigns.
 * Several fields are filled once, when the class first loads, from UserSession and from shared
 * preferences through ShareUtil. They keep those values until some code assigns new ones, so later
 * session changes do not show here by themselves. setPickerConfig gives wheel pickers one shared
 * look from app resources.
 */
package com.bramemex.ziya.common.constants;

import android.content.Context;
import android.view.Gravity;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;

import java.util.ArrayList;

public class AppConstants {
    public final static String KEY = "download_ID";
    /**
     * SELF_SEX, SELF_ID and SELF_HEAD_URL are read from UserSession only at class initialization.
     * If the class loads before login, they hold whatever the session held at that moment.
     */
    public static String SELF_SEX = UserSession.getUserSex();
    public static String SELF_ID = UserSession.getUserid();
    public static String SELF_PASSWORD = "";
    /**
     * The sex codes are strings, matching the String held in SELF_SEX, so compare with equals
     * rather than ==.
     */
    public final static String LADY = "2";
    public final static String MAN = "1";
    public static final String KEFU_ONLINE = "客服在线";
    public static String KEFU_ONLINE_ACCOUTN = "100000";
    //自己的头像
    public static String SELF_HEAD_URL = UserSession.getSelfHeadpho();
    //自己的昵称（金屋藏娇的 getMyPam 回调里填写）
    public static String SELF_NICKNAME = "";

    //筛选宝典支付方式

    public static final int FAST_VIP = 0;
    public static final int FAST_PAY = 1;

    /**
     * Mutable shared state with no locking. Writers and readers are expected to agree on one
     * thread of use.
     */
    public static int AUTH_STATUS = 0;
    public static boolean INVITATION = false; //是否免费邀请
    public static String INVITATION_CODE = ""; //用户的邀请码
    public static String VISITOR_NAME = "";
    public static String VISITOR_HEAD = "";

    /**
     * Reads the "is_mi" preference, defaulting to true when it is absent. The cast needs ShareUtil
     * to return a Boolean, and the application context must already exist when this class loads.
     */
    public static boolean IS_MI = (boolean) ShareUtil.get(MiChatApplication.getContext(), "is_mi", true);

    public static final int ANIMATION_TYPE_SEND = 1;
    public static final int ANIMATION_TYPE_ACCEPT = 2;

    public static String IMMODE_TYPE_AUDIO = "sound";
    public static String IMMODE_TYPE_VIDEO = "video";
    public static String IMMODE_TYPE_MESSAGE = "message";
    public static String IMMODE_TYPE_GIFT_SHOP = "store";
    public static String IMMODE_TYPE_LINK = "link";
    public static String IMMODE_TYPE_TREND = "trend";
    /**
     * One shared, initially empty list. Any code may add to it, and it is never cleared here.
     */
    public static ArrayList<String> pay_list = new ArrayList<>();


    public static String GIFTMODE_TYPE_MESSAGE = "message";
    public static String GIFTMODE_TYPE_CALL = "call";
    public static String GIFTMODE_TYPE_GUARD = "guard";
    public static String GIFTMODE_TYPE_STORE = "store";

    /**
     * Both stay null until other code stores the server result, so readers must check for null.
     */
    public static Upgrade upgrade;//软件更新返回结果
    public static SysParamBean sysParamBean;//系统参数
    public static final String SYSTEM_SETTING = "systemsetting";
    public static final String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";

    /**
     * Mutates the given picker and returns the same instance, so the call can be chained. Sizes
     * are given in dp and converted to pixels: 8 dp padding and a 300 by 225 dp dialog. The
     * divider ratio of 1.0 draws it at full width. Colors and labels come from application
     * resources, so the app context must be initialized first.
     */
    public static WheelPicker setPickerConfig(WheelPicker picker) {
        Context context = MiChatApplication.getContext();
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(1.0F);
        config.setColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setDividerConfig(config);
        picker.setTopLineColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setTextColor(context.getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.colorPrimary));
        picker.setPressedTextColor(context.getResources().getColor(R.color.colorPrimary_s));
        picker.setCancelTextColor(context.getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        // Button labels come from string resources, so they follow the device locale.
        picker.setCancelText(MiChatApplication.getContext().getText(R.string.cancel));
        picker.setSubmitText(MiChatApplication.getContext().getText(R.string.ok));
        picker.setPadding(DimenUtil.dp2px(context, 8));
        picker.setSize(DimenUtil.dp2px(context, 300), DimenUtil.dp2px(context, 225));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }
}
