/*
 * Builds the chat panel's grid of function entries and hands it to a FunctionAdapter along with
 * the user id. The entries are album, shoot photo, videos, shoot video, finger play, dice,
 * location, and an optional button configured by the server. Only the (Context, String)
 * constructor inflates the layout and runs init. init reads the view and context fields that this
 * constructor sets first.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.ui.emoticons.emoticonadapter.FunctionAdapter;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.common.api.SettingApi;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.utils.SPUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class MichatMoreGridView extends RelativeLayout {
    protected View view;
    protected android.content.Context context;

    private String userId;
    /**
     * Inflates view_functions into this layout and stores userId, which init later passes to the
     * adapter.
     */
    public MichatMoreGridView(Context context, String userId) {
        super(context);
        this.userId = userId;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_functions, this);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Must follow inflation, since init looks up gv_functions inside view.
        init();
    }

    /**
     * Sets no fields and skips init, so view, context and userId stay null and no grid is filled.
     */
    public MichatMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void init() {
        GridView gv_functions = (GridView)view.findViewById(R.id.gv_functions);
        // The padding is 12dp left and right, 24dp top and 36dp bottom, each converted to pixels
        // through dip2px.
        gv_functions.setPadding(EmoticonsKeyboardUtils.dip2px(context, 12), EmoticonsKeyboardUtils.dip2px(context, 24), EmoticonsKeyboardUtils.dip2px(context, 12), EmoticonsKeyboardUtils.dip2px(context, 36));
        // The cast needs gv_functions's parent in view_functions to be a RelativeLayout; the same
        // params object is then set back unchanged.
        RelativeLayout.LayoutParams params = (LayoutParams) gv_functions.getLayoutParams();
        gv_functions.setLayoutParams(params);
        gv_functions.setVerticalSpacing(EmoticonsKeyboardUtils.dip2px(context, 12));
        gv_functions.setHorizontalSpacing(EmoticonsKeyboardUtils.dip2px(context, 0));

        // Insertion order is display order, so the optional server button always comes last.
        ArrayList<FunctionBean> mAppBeanList = new ArrayList<>();
        mAppBeanList.add(new FunctionBean(R.drawable.icon_chuanshipin, getResources().getString(R.string.message_album)));
        mAppBeanList.add(new FunctionBean(R.drawable.icon_paizhaopian, getResources().getString(R.string.message_shoot_photos)));
        mAppBeanList.add(new FunctionBean(R.drawable.icon_chuanzhaopian, getResources().getString(R.string.message_videos)));
        mAppBeanList.add(new FunctionBean(R.drawable.icon_paishipin, getResources().getString(R.string.message_shoot_videos)));
        mAppBeanList.add(new FunctionBean(R.drawable.icon_caiquan, getResources().getString(R.string.message_finger_play)));
        mAppBeanList.add(new FunctionBean(R.drawable.icon_touzi, getResources().getString(R.string.message_play_dice)));
        if (!AppConstants.IS_MI) {
            if ("1".equals(AppConstants.SELF_SEX)) {
            } else {
            }
        }
        mAppBeanList.add(new FunctionBean(R.drawable.icon_dingwei, getResources().getString(R.string.message_Location)));

        // optional extra button configured by the server's cached settings
        String data = new SPUtil("michat_systemsetting").getString(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST),"");
        if(!data.isEmpty()) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                int errno = jsonObject.getInt("errno");
                // The entry is added only when errno is 0 and bottom_button.switch is 1; for
                // example, switch 0 adds nothing.
                if (errno == 0) {
                    JSONObject jsO = jsonObject.getJSONObject("data");
                    JSONObject bottom_buttonJSO = jsO.getJSONObject("bottom_button");
                    int pendant_switcBB = bottom_buttonJSO.getInt("switch");
                    if((pendant_switcBB == 1)){
                        // This entry carries an icon URL and a title from the JSON instead of a
                        // drawable resource id.
                        FunctionBean fb = new FunctionBean();
                        fb.iconUrl = bottom_buttonJSO.getString("icon");
                        fb.funcName = bottom_buttonJSO.getString("title");
                        mAppBeanList.add(fb);
                    }
                }
            } catch (Exception e) {
                // A malformed string or a missing key lands here. Since the add is the last step,
                // the grid keeps only the fixed entries.
                e.printStackTrace();
            }
        }

        // The adapter gets the finished list plus userId.
        FunctionAdapter adapter=new FunctionAdapter(getContext(),mAppBeanList,userId);
        gv_functions.setAdapter(adapter);
    }
}
