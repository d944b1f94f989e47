/*
 * Backs a RecyclerView with an in-memory list of messages, newest at index 0, and turns each
 * message into a typed row. getItemViewType maps the message type and sender flag to an int code.
 * onCreateViewHolder turns that code back into a holder class and layout, and onBindViewHolder
 * hands the current listeners to the holder before it draws. A scroll listener added on attach
 * drives paging through checkLoadMore, whose counters are reset by clear or when the list shrinks.
 * Each edit changes mItems and sends the matching notify call with the same index, so rows and
 * data stay in step.
 */
package com.bramemex.ziya.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.bean.MessageVideoBean;
import com.bramemex.ziya.chat.bean.MessageVoiceBean;
import com.bramemex.ziya.chat.ui.widget.MessageListViewStyle;
import com.bramemex.ziya.common.imageloader.ImageLoader;
import com.bramemex.ziya.new_message_db.MessageBean;
import com.bramemex.ziya.new_message_db.MessageBigType;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list. Index 0 is the newest message: addToStart puts a new message there and
 * addToEnd appends older pages, and the list is laid out reversed so the newest sits at the
 * bottom. Each row's holder is picked by the message type and by who sent it.
 */
public class MsgListAdapter<MESSAGE extends MessageBean> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    /**
     * Send codes are even and receive codes odd, and onCreateViewHolder uses that parity to pick
     * the side, so any new pair must keep it. Example: voice is 4 and 5, and 4 % 2 == 0 selects
     * the sent layout.
     */
    private static final int TYPE_SEND_TXT = 0;
    private static final int TYPE_RECEIVE_TXT = 1;
    private static final int TYPE_SEND_IMAGE = 2;
    private static final int TYPE_RECEIVE_IMAGE = 3;
    private static final int TYPE_SEND_VOICE = 4;
    private static final int TYPE_RECEIVE_VOICE = 5;
    private static final int TYPE_SEND_VIDEO = 6;
    private static final int TYPE_RECEIVE_VIDEO = 7;
    private static final int TYPE_SEND_CUSTOM = 8;
    private static final int TYPE_RECEIVE_CUSTOM = 9;
    private static final int TYPE_SEND_CUSTOM_VOICE = 10;
    private static final int TYPE_RECEIVE_CUSTOM_VOICE = 11;
    private static final int TYPE_SEND_CUSTOM_VIDEO = 12;
    private static final int TYPE_RECEIVE_CUSTOM_VIDEO = 13;

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    /**
     * Held newest first; adapter position i is index i here, which is why every edit notifies with
     * the same index it changed.
     */
    private final List<MESSAGE> mItems = new ArrayList<>();
    /**
     * Created once per adapter and given to every holder it makes, so all rows share one player.
     */
    private final MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Optional; when null, each holder gets the parent view's context instead.
     */
    private Context mContext;
    private MessageListViewStyle mStyle;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgResendListener<MESSAGE> mMsgResendListener;
    private OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitListener;
    private OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultListener;
    private OnSystemNoticeClickListener<MESSAGE> mSystemNoticeClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Paging state for checkLoadMore: the last page requested, whether a request is pending, and
     * the item count at the time it was sent.
     */
    private int mPage = 0;
    private boolean mLoading = false;
    private int mLoadedCount = 0;

    /**
     * @param senderId    the user these rows are shown for
     * @param holders     the row layouts
     * @param imageLoader loads the pictures of the rows
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    /**
     * The row layouts, one for sent and one for received messages of each kind.
     */
    public static class HoldersConfig {
        /**
         * Defaults point at the built-in layouts, and a caller may reassign any field before
         * passing the config. Custom voice and custom video rows reuse the voice and video
         * layouts, so they have no fields of their own.
         */
        public int mSendTxtLayout = R.layout.item_send_txt;
        public int mReceiveTxtLayout = R.layout.item_receive_txt;
        public int mSendPhotoLayout = R.layout.item_send_photo;
        public int mReceivePhotoLayout = R.layout.item_receive_photo;
        public int mSendVoiceLayout = R.layout.item_send_voice;
        public int mReceiveVoiceLayout = R.layout.item_receive_voice;
        public int mSendVideoLayout = R.layout.item_send_video;
        public int mReceiveVideoLayout = R.layout.item_receive_video;
        public int mSendCustomLayout = R.layout.item_send_custom;
        public int mReceiveCustomLayout = R.layout.item_receive_custom;

        public HoldersConfig() {
        }
    }

    /**
     * A row holder that takes the list's style (bubbles, text sizes, avatar size).
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListViewStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends MessageBean> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends MessageBean> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends MessageBean> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgResendListener<MESSAGE extends MessageBean> {
        void onMessageResend(MESSAGE message);
    }

    public interface OnRemandPhoCommitClickListener<MESSAGE extends MessageBean> {
        void onRemandPhoCommitClick(MESSAGE message);
    }

    public interface OnRemandPhoResultClickListener<MESSAGE extends MessageBean> {
        void onRemandPhoResultClick(MESSAGE message);
    }

    public interface OnRemandPhoCancleClickListener<MESSAGE extends MessageBean> {
        void onRemandPhoCancleClick(MESSAGE message);
    }

    public interface OnSystemNoticeClickListener<MESSAGE extends MessageBean> {
        void onClickSystemNotice(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        /**
         * Called when the oldest loaded message scrolls into view.
         *
         * @param page       the page to load, counted from 1
         * @param totalCount the number of messages loaded so far
         */
        void onLoadMore(int page, int totalCount);
    }

    /**
     * Sets the list's style, applied to each row holder as it is made.
     */
    public void setStyle(Context context, MessageListViewStyle style) {
        // Both values are read only in onCreateViewHolder, so a style set after rows exist reaches
        // only holders created later.
        mContext = context;
        mStyle = style;
    }

    /**
     * Sets the list's layout manager, which tells which rows are visible.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // Without a layout manager, checkLoadMore returns at once and no page is ever requested.
        mLayoutManager = layoutManager;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Every scroll event, in either direction, runs the check; checkLoadMore's own state keeps
        // repeated events from sending duplicate requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /**
     * Asks for the next page once the oldest row is visible; a new request waits until the
     * previous one has added rows.
     */
    private void checkLoadMore() {
        // Paging needs both a listener to call and a way to read which rows are visible.
        if (mOnLoadMoreListener == null || mLayoutManager == null) {
            return;
        }
        int total = getItemCount();
        // Fewer items than when the last request went out means the list was cleared or trimmed.
        // Paging then restarts, and the next request is page 1.
        if (total < mLoadedCount) {
            mPage = 0;
            mLoadedCount = total;
            mLoading = false;
        }
        // Rows have arrived since the request, so it counts as done and the new total becomes the
        // base. While no rows arrive, mLoading stays set and no further page is requested.
        if (mLoading && total > mLoadedCount) {
            mLoading = false;
            mLoadedCount = total;
        }
        // Because the list is reversed, the last adapter position is the oldest message at the top
        // of the screen. Example: with 20 items, once position 19 is visible and nothing is
        // pending, page 1 is requested with totalCount 20. The next page is requested only after
        // more rows come in.
        if (!mLoading && total > 0 && mLayoutManager.findLastVisibleItemPosition() >= total - 1) {
            mPage++;
            mLoading = true;
            mLoadedCount = total;
            mOnLoadMoreListener.onLoadMore(mPage, total);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = mItems.get(position);
        // Any positive getIsSelf marks the message as sent by this user; zero or a negative value
        // counts as received.
        boolean isSender = message.getIsSelf() > 0;
        String type = message.getMsg_type();
        // The constants sit on the left of equals, so a null message type falls through to the
        // text row instead of throwing.
        if (MessageBigType.messageImage.equals(type)) {
            return isSender ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
        } else if (MessageBigType.messageSound.equals(type)) {
            return isSender ? TYPE_SEND_VOICE : TYPE_RECEIVE_VOICE;
        } else if (MessageBigType.messageVideo.equals(type)) {
            return isSender ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
        } else if (MessageBigType.messageCustom.equals(type) || MessageBigType.messageCustomExt.equals(type)) {
            return isSender ? TYPE_SEND_CUSTOM : TYPE_RECEIVE_CUSTOM;
        } else if (MessageBigType.messageCustomVoice.equals(type)) {
            return isSender ? TYPE_SEND_CUSTOM_VOICE : TYPE_RECEIVE_CUSTOM_VOICE;
        } else if (MessageBigType.messageCustomVideo.equals(type)) {
            return isSender ? TYPE_SEND_CUSTOM_VIDEO : TYPE_RECEIVE_CUSTOM_VIDEO;
        }
        // Text, revoked and any other message shows as text.
        return isSender ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
    }

    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on the even-send, odd-receive codes declared above.
        boolean isSender = viewType % 2 == 0;
        BaseMessageViewHolder<MESSAGE> holder;
        // Custom voice and custom video holders inflate the plain voice and video layouts; only
        // the holder class differs.
        switch (viewType) {
            case TYPE_SEND_IMAGE:
            case TYPE_RECEIVE_IMAGE:
                holder = new PhotoViewHolder<>(inflate(parent, isSender ? mHolders.mSendPhotoLayout : mHolders.mReceivePhotoLayout), isSender);
                break;
            case TYPE_SEND_VOICE:
            case TYPE_RECEIVE_VOICE:
                holder = new VoiceViewHolder<>(inflate(parent, isSender ? mHolders.mSendVoiceLayout : mHolders.mReceiveVoiceLayout), isSender);
                break;
            case TYPE_SEND_VIDEO:
            case TYPE_RECEIVE_VIDEO:
                holder = new VideoViewHolder<>(inflate(parent, isSender ? mHolders.mSendVideoLayout : mHolders.mReceiveVideoLayout), isSender);
                break;
            case TYPE_SEND_CUSTOM:
            case TYPE_RECEIVE_CUSTOM:
                holder = new CustomViewHolder<>(inflate(parent, isSender ? mHolders.mSendCustomLayout : mHolders.mReceiveCustomLayout), isSender);
                break;
            case TYPE_SEND_CUSTOM_VOICE:
            case TYPE_RECEIVE_CUSTOM_VOICE:
                holder = new VoiceCustomViewHolder<>(inflate(parent, isSender ? mHolders.mSendVoiceLayout : mHolders.mReceiveVoiceLayout), isSender);
                break;
            case TYPE_SEND_CUSTOM_VIDEO:
            case TYPE_RECEIVE_CUSTOM_VIDEO:
                holder = new VideoCustomViewHolder<>(inflate(parent, isSender ? mHolders.mSendVideoLayout : mHolders.mReceiveVideoLayout), isSender);
                break;
            default:
                holder = new TxtViewHolder<>(inflate(parent, isSender ? mHolders.mSendTxtLayout : mHolders.mReceiveTxtLayout), isSender);
                break;
        }
        // Context, density and the shared player are fixed when the holder is made, and a recycled
        // holder keeps them.
        holder.mContext = mContext != null ? mContext : parent.getContext();
        // Density converts dp to pixels, for example 2.0 on an xhdpi screen, where 10dp is 20px.
        holder.mDensity = parent.getResources().getDisplayMetrics().density;
        holder.mMediaPlayer = mMediaPlayer;
        // The style is applied once, when the holder is created, not on each bind.
        if (mStyle != null) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    private View inflate(ViewGroup parent, int layout) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder<MESSAGE> holder, int position) {
        // Listeners are copied on every bind, so a listener set after rows were shown reaches each
        // row the next time it is bound.
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mMsgResendListener = mMsgResendListener;
        holder.mRemandPhoCommitListener = mRemandPhoCommitListener;
        holder.mRemandPhoResultListener = mRemandPhoResultListener;
        holder.onBind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Adds the newest message at the bottom of the list.
     *
     * @param scroll whether the list scrolls to it
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Inserting at index 0 shifts every existing position by one, and notifyItemInserted(0)
        // tells the list exactly that.
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll) {
            // Position 0 is the bottom in this reversed layout, and the scroll is a jump, not a
            // smooth one.
            scrollToBottom(false);
        }
    }

    /**
     * Adds a page of older messages, newest first, above the loaded ones.
     */
    public void addToEnd(List<MESSAGE> messages) {
        // The old size is where the new page starts. Example: with 30 loaded and 20 older added,
        // the inserted range is 30 to 49. An empty page inserts nothing.
        int start = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /**
     * Scrolls to the newest message.
     *
     * @param smooth whether the list scrolls there smoothly or jumps
     */
    public void scrollToBottom(boolean smooth) {
        // Before the adapter is attached there is no list to scroll, and an empty list has no
        // position 0.
        if (mRecyclerView == null || mItems.isEmpty()) {
            return;
        }
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * The newest message, or null when the list is empty.
     */
    public MESSAGE getLastMessage() {
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    /**
     * A copy of the loaded messages, newest first.
     */
    public List<MESSAGE> getMessageList() {
        // Changing the returned copy does not change the adapter's rows.
        return new ArrayList<>(mItems);
    }

    /**
     * Finds the first match by message id, searching newest first; a null id never matches and
     * gives -1. The search is linear in the list size.
     */
    private int indexOf(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (msgId.equals(mItems.get(i).getMsg_id())) {
                return i;
            }
        }
        return -1;
    }

    private int indexOf(MESSAGE message) {
        // List.indexOf compares with equals, so this first tries the same or an equal object, then
        // falls back to an id lookup. message must not be null, since the fallback reads its id.
        int index = mItems.indexOf(message);
        return index >= 0 ? index : indexOf(message.getMsg_id());
    }

    /**
     * Replaces the loaded message with the same id by message and redraws its row.
     */
    public void updateMessage(MESSAGE message) {
        int index = indexOf(message);
        // A message that is not loaded is ignored; nothing is added.
        if (index >= 0) {
            mItems.set(index, message);
            notifyItemChanged(index);
        }
    }

    /**
     * Same as updateMessage, for a voice message after it was sent.
     */
    public void updateVoiceMessage(MESSAGE message) {
        updateMessage(message);
    }

    /**
     * Replaces the placeholder row of a custom voice message, found by the voice bean's message
     * id, by message.
     */
    public void updateCustomVoiceMessage(MESSAGE message, MessageVoiceBean voiceBean) {
        // The placeholder row is stored under the voice bean's id. If no row has that id, replace
        // looks for the new message itself.
        replace(indexOf(voiceBean.getMsg_id()), message);
    }

    /**
     * Replaces the placeholder row of a custom video message, found by the video bean's message
     * id, by message.
     */
    public void updateCustomVideoMessage(MESSAGE message, MessageVideoBean videoBean) {
        // Same lookup as the voice case, keyed by the video bean's id.
        replace(indexOf(videoBean.getMsg_id()), message);
    }

    private void replace(int index, MESSAGE message) {
        // When the id lookup fails, this searches for message itself; if that also fails, the call
        // changes nothing.
        if (index < 0) {
            index = indexOf(message);
        }
        if (index >= 0) {
            mItems.set(index, message);
            notifyItemChanged(index);
        }
    }

    public void delete(MESSAGE message) {
        // Removes only the first match.
        int index = indexOf(message);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void deleteById(String msgId) {
        int index = indexOf(msgId);
        // Loops until no row has the id, so duplicates are all removed. Each removal is notified
        // at its own index before the next search, and a null id removes nothing.
        while (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
            index = indexOf(msgId);
        }
    }

    public void clear() {
        // Resetting the paging state makes the next scroll to the top request page 1 again.
        mItems.clear();
        mPage = 0;
        mLoadedCount = 0;
        mLoading = false;
    }

    /**
     * Each setter only stores its listener; onBindViewHolder passes it to a row at that row's next
     * bind.
     */
    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgResendListener(OnMsgResendListener<MESSAGE> listener) {
        mMsgResendListener = listener;
    }

    public void OnRemandPhoCommitClickListener(OnRemandPhoCommitClickListener<MESSAGE> listener) {
        mRemandPhoCommitListener = listener;
    }

    public void OnRemandPhoResultClickListener(OnRemandPhoResultClickListener<MESSAGE> listener) {
        mRemandPhoResultListener = listener;
    }

    public void setSystemNoticeClickListener(OnSystemNoticeClickListener<MESSAGE> listener) {
        mSystemNoticeClickListener = listener;
    }

    /**
     * Read on every scroll; setting it to null stops paging requests.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }
}
