/*
 * Shows a stack of swipeable cards, one per MatchUserInfo, each with a circular avatar and like
 * and dislike marks. bindData fills the one dataList that both the adapter and the swipe callback
 * read, so the card count follows that list. While a card is dragged, the callback fades it and
 * shows the mark for the drag direction. It resets the card and both marks when the swipe
 * completes. When the callback reports the stack cleared, it asks the OnReLoadDataListener for
 * more data.
 */
package com.bramemex.ziya.home.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.MatchUserInfo;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * desc  : 首页匹配
 */
public class HallMatchView extends LinearLayout {


    RecyclerView rv_cardpanel;
    LinearLayout llManLayout;
    LinearLayout llLadyLayout;


    /**
     * Shared by reference with CardPanelAdapter and the CardItemTouchHelperCallback, so it must be
     * changed in place and never reassigned.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    private CardPanelAdapter cardPanelAdapter;
    private OnReLoadDataListener onReLoadDataListener;

    public HallMatchView(Context context) {
        super(context);
        init();
    }

    public HallMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HallMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_match, this);
        rv_cardpanel = (RecyclerView) findViewById(R.id.rv_cardpanel);
        llManLayout = (LinearLayout) findViewById(R.id.ll_man_layout);
        llLadyLayout = (LinearLayout) findViewById(R.id.ll_lady_layout);

        initCardPanel();
    }

    /**
     * A null list is ignored and leaves the current cards. Any other list, including an empty one,
     * replaces the cards in full, so an empty list clears the stack.
     */
    public void bindData(List<MatchUserInfo> dataList) {
        if (dataList != null) {
            // Clearing and refilling the same instance keeps the callback built in initCardPanel
            // pointed at current data. Assigning a new list would leave the callback holding the
            // old one.
            this.dataList.clear();
            this.dataList.addAll(dataList);
            cardPanelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Optional; with no listener set, clearing the stack triggers nothing further.
     */
    public void setOnReLoadDataListener(OnReLoadDataListener onReLoadDataListener) {
        this.onReLoadDataListener = onReLoadDataListener;
    }

    private void initCardPanel() {
        rv_cardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter();
        rv_cardpanel.setAdapter(cardPanelAdapter);

        // Reads the adapter back from the RecyclerView, so setAdapter must run first or this would
        // pass null.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(rv_cardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // The card dims as it travels: a ratio of 0.5 gives alpha 0.9, and a ratio of 1
                // gives 0.8. Math.abs makes the sign of ratio irrelevant here and for the marks
                // below.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                // LEFT shows the dislike mark and RIGHT shows the like mark; any other value
                // hides both.
                if (direction == ItemTouchHelper.LEFT) {
                    // swiping left
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    // swiping right
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                }

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo matchUserInfo, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // RecyclerView reuses view holders, so the dimming and both marks are reset here.
                // Otherwise a later card bound to this holder would still show them.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
            }

            @Override
            public void onSwipedClear() {
                // Runs when the callback reports no cards left; the null check makes reloading
                // optional.
                if (onReLoadDataListener != null)
                    onReLoadDataListener.onReLoadData();
            }

        });

        // The helper is built first because CardLayoutManager takes it in its constructor. It is
        // attached only after the layout manager is in place.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rv_cardpanel, touchHelper);
        rv_cardpanel.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rv_cardpanel);
    }


    /**
     * Binds dataList entries by position, and getItemCount reads the same list, so the item count
     * always equals the list size.
     */
    private class CardPanelAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_panel_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView avatarImageView = ((MyViewHolder) holder).avatarImageView;
            // Position indexes dataList directly, so it matches only while notifyDataSetChanged
            // follows each change to the list.
            MatchUserInfo matchUserInfo = dataList.get(position);
            // Glide loads headpho into the avatar, shows default_img until the image arrives, and
            // crops the result to a circle.
            Glide.with(getContext())
                    .load(matchUserInfo.headpho)
                    .placeholder(R.drawable.default_img)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(avatarImageView);

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holds the avatar plus the like and dislike overlays whose alpha onSwiping and onSwiped
         * change.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView avatarImageView;
            ImageView likeImageView;
            ImageView dislikeImageView;

            MyViewHolder(View itemView) {
                super(itemView);
                avatarImageView = (ImageView) itemView.findViewById(R.id.iv_avatar);
                likeImageView = (ImageView) itemView.findViewById(R.id.iv_like);
                dislikeImageView = (ImageView) itemView.findViewById(R.id.iv_dislike);
            }
        }

    }

    public interface OnReLoadDataListener {
        void onReLoadData();
    }
}
