/*
 * Every chat row holder gets the same set of shared fields, so a subclass only has to implement
 * onBind to draw one message. The fields are protected and are set from outside rather than
 * through the constructor. They stay null or zero until the adapter writes them.
 */
package com.bramemex.ziya.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramemex.ziya.new_message_db.MessageBean;

/**
 * Base of the chat row holders. MsgListAdapter fills the context, screen density, shared media
 * player and the click listeners before each bind.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends MessageBean> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected float mDensity;
    /**
     * Every holder made by one adapter gets that adapter's single player, so audio in any row runs
     * through the same instance.
     */
    protected MediaPlayer mMediaPlayer;

    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgResendListener<MESSAGE> mMsgResendListener;
    protected MsgListAdapter.OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitListener;
    protected MsgListAdapter.OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultListener;
    protected MsgListAdapter.OnRemandPhoCancleClickListener<MESSAGE> mRemandPhoCancleListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows message in this row.
     */
    public abstract void onBind(MESSAGE message);
}
