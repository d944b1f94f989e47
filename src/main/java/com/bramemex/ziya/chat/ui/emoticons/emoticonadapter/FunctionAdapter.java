/*
 * Draws each FunctionBean as an icon above its name and sends clicks to onFunctionClick, which
 * chooses the action by comparing the item's name with the chat's string resources, so a name that
 * matches none does nothing. Photo, video and location picks return to the hosting activity's
 * onActivityResult under the codes passed here; the game items send at once through SendMessage
 * with a random result.
 */
package com.bramemex.ziya.chat.ui.emoticons.emoticonadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.activity.MyLocationActivity;
import com.bramemex.ziya.chat.ui.emoticons.FunctionBean;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * Items of the chat's "more" panel. A click starts the item's job in the chat activity: pick or
 * take photos (188) and videos (910, 911), a finger-guessing or dice game message, the location
 * (1111), or the hot heart.
 */
public class FunctionAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<FunctionBean> mData;
    /**
     * One generator per adapter, used for the game results.
     */
    private final Random random = new Random();

    /**
     * @param userId the chat's other user; the items act on the open chat, which already sends to
     *               that user
     */
    public FunctionAdapter(Context context, ArrayList<FunctionBean> data, String userId) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a non-null list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below captures this position's item.
        final FunctionBean bean = mData.get(position);
        // A new cell is built on every call; convertView is not reused.
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(mContext);
        int size = EmoticonsKeyboardUtils.dip2px(mContext, 48);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        // A url takes precedence over the local icon resource.
        if (!TextUtils.isEmpty(bean.iconUrl)) {
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, bean.iconUrl, icon);
        } else {
            icon.setImageResource(bean.icon);
        }
        TextView name = new TextView(mContext);
        name.setText(bean.funcName);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFunctionClick(bean);
            }
        });
        return item;
    }

    private void onFunctionClick(FunctionBean bean) {
        // Every action, the game messages included, runs only from an activity context.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        String name = bean.funcName;
        // Tested before any name, so an item with a url acts as the hot heart whatever it is
        // called.
        if (!TextUtils.isEmpty(bean.iconUrl)) {
            // The hot heart item does what the chat's hot heart button does.
            View hotHeart = activity.findViewById(R.id.iv_home_hotheart);
            // A screen without that button makes the click do nothing.
            if (hotHeart != null) {
                hotHeart.performClick();
            }
        } else if (mContext.getString(R.string.message_album).equals(name)) {
            // Album and camera share request code 188, so the code alone does not tell the result
            // handler which one was used.
            PictureSelectorUtil.selectPictureForChat(activity, 188);
        } else if (mContext.getString(R.string.message_shoot_photos).equals(name)) {
            PictureSelectorUtil.TakePictureForChat(activity, 188);
        } else if (mContext.getString(R.string.message_videos).equals(name)) {
            PictureSelectorUtil.selectVideoForChat(activity, 910);
        } else if (mContext.getString(R.string.message_shoot_videos).equals(name)) {
            PictureSelectorUtil.selectVideoShootingForChat(activity, 911);
        } else if (mContext.getString(R.string.message_finger_play).equals(name)) {
            // Results 1 to 3: scissors, rock, paper (as the game row shows them).
            SendMessage.getInstance().sendCustomMsg("caiquan", String.valueOf(random.nextInt(3) + 1));
        } else if (mContext.getString(R.string.message_play_dice).equals(name)) {
            // nextInt(6) gives 0 to 5, so the dice result is "1" to "6"; the finger game above
            // gets "1" to "3" the same way.
            SendMessage.getInstance().sendCustomMsg("touzi", String.valueOf(random.nextInt(6) + 1));
        } else if (mContext.getString(R.string.message_Location).equals(name)) {
            // The chosen location returns through the activity's onActivityResult under
            // MyLocationActivity.REQUEST_CODE.
            activity.startActivityForResult(new Intent(activity, MyLocationActivity.class), MyLocationActivity.REQUEST_CODE);
        }
    }
}
