/*
 * Builds the row look once per instance: the constructor reads density, window width and two
 * colours from the resources and turns the dp sizes into pixels with dp, and the rest are fixed
 * defaults. Getters then hand the values to the row holders. Only the bubble getters build
 * something, a fresh rounded drawable on each call. Nothing changes a value after construction, so
 * the window width is the one seen at that moment and does not follow later display changes.
 */
package com.bramemex.ziya.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.bramemex.ziya.R;

/**
 * Look of the chat rows (bubbles, text sizes, paddings, avatar size, date), read by each row
 * holder's applyStyle. Sizes are in pixels for this screen, text sizes in sp.
 */
public class MessageListViewStyle {

    private final Context mContext;
    private final float mDensity;

    private int windowWidth;
    /**
     * With a 1080-pixel window, 0.7 lets a bubble grow to 756 pixels.
     */
    private float bubbleMaxWidth = 0.7f;
    private int sendBubbleColor;
    private int receiveBubbleColor = Color.WHITE;
    private float sendBubbleTextSize = 16;
    private float receiveBubbleTextSize = 16;
    /**
     * Shared by sent and received bubbles: both sets of padding getters return these two fields,
     * left and right the horizontal one, top and bottom the vertical one, so changing one changes
     * both sides.
     */
    private int bubblePaddingHorizontal;
    private int bubblePaddingVertical;
    private float dateTextSize = 12;
    private int dateTextColor;
    private int avatarWidth;
    private int avatarHeight;
    /**
     * 0 by default, so sender names stay hidden unless this value is changed.
     */
    private int showDisplayName = 0;
    /**
     * Resource ids, not drawables, for the voice icons and their playing animations.
     */
    private int sendVoiceDrawable = R.drawable.right_voice;
    private int receiveVoiceDrawable = R.drawable.left_voice;
    private int playSendVoiceAnim = R.drawable.voice_send_anim;
    private int playReceiveVoiceAnim = R.drawable.voice_receive_anim;
    private Drawable sendingProgressDrawable;
    private Drawable sendingIndeterminateDrawable;

    public static MessageListViewStyle parse(Context context, AttributeSet attrs) {
        return new MessageListViewStyle(context);
    }

    public MessageListViewStyle(Context context) {
        mContext = context;
        // Pixels per dp on this screen, used by dp for every pixel size below.
        mDensity = context.getResources().getDisplayMetrics().density;
        windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        sendBubbleColor = context.getResources().getColor(R.color.colorPrimary);
        dateTextColor = context.getResources().getColor(R.color.editPersonTextColorSecond);
        bubblePaddingHorizontal = dp(12);
        bubblePaddingVertical = dp(8);
        avatarWidth = dp(40);
        avatarHeight = dp(40);
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, dp(12) = (int)(24 + 0.5) = 24; at density 1.33,
     * dp(40) = (int)(53.2 + 0.5) = 53; at density 1.0, dp(1.5) gives 2 where plain truncation
     * would give 1.
     */
    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    /**
     * A new drawable on each call, since a drawable can back only one view.
     */
    private Drawable bubble(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is dp(8) pixels, 16 at density 2.0, the same size as the vertical padding.
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Width in pixels taken at construction; a bubble's limit is this times getBubbleMaxWidth.
     */
    public int getWindowWidth() {
        return windowWidth;
    }

    /** Widest bubble as a part of the window width. */
    public float getBubbleMaxWidth() {
        return bubbleMaxWidth;
    }

    public Drawable getSendBubbleDrawable() {
        return bubble(sendBubbleColor);
    }

    public Drawable getReceiveBubbleDrawable() {
        return bubble(receiveBubbleColor);
    }

    public float getSendBubbleTextSize() {
        return sendBubbleTextSize;
    }

    public float getReceiveBubbleTextSize() {
        return receiveBubbleTextSize;
    }

    public int getSendBubblePaddingLeft() {
        return bubblePaddingHorizontal;
    }

    public int getSendBubblePaddingTop() {
        return bubblePaddingVertical;
    }

    public int getSendBubblePaddingRight() {
        return bubblePaddingHorizontal;
    }

    public int getSendBubblePaddingBottom() {
        return bubblePaddingVertical;
    }

    public int getReceiveBubblePaddingLeft() {
        return bubblePaddingHorizontal;
    }

    public int getReceiveBubblePaddingTop() {
        return bubblePaddingVertical;
    }

    public int getReceiveBubblePaddingRight() {
        return bubblePaddingHorizontal;
    }

    public int getReceiveBubblePaddingBottom() {
        return bubblePaddingVertical;
    }

    public float getDateTextSize() {
        return dateTextSize;
    }

    public int getDateTextColor() {
        return dateTextColor;
    }

    public int getAvatarWidth() {
        return avatarWidth;
    }

    public int getAvatarHeight() {
        return avatarHeight;
    }

    /** 1 shows the sender's name above received messages. */
    public int getShowDisplayName() {
        return showDisplayName;
    }

    public int getSendVoiceDrawable() {
        return sendVoiceDrawable;
    }

    public int getReceiveVoiceDrawable() {
        return receiveVoiceDrawable;
    }

    public int getPlaySendVoiceAnim() {
        return playSendVoiceAnim;
    }

    public int getPlayReceiveVoiceAnim() {
        return playReceiveVoiceAnim;
    }

    /** Null keeps the progress bar's own drawable. */
    public Drawable getSendingProgressDrawable() {
        return sendingProgressDrawable;
    }

    public Drawable getSendingIndeterminateDrawable() {
        return sendingIndeterminateDrawable;
    }
}
