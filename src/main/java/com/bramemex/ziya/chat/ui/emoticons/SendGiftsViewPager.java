/*
 * Lays out a vertical panel: a ViewPager whose pages are four-column grids of at most eight gifts,
 * then a balance line. addData and showGifts replace the gift list and the target user and mode,
 * and the pager then rebuilds every page. A gift click builds a new count dialog, keeps it in the
 * public field, and shows it only if a FragmentManager was given.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift panel: pages of gifts with their price, and the coin balance below. A click on a gift
 * opens ChooseGiftCountDialog to send it to the user. Given the activity, a send that lacks coins
 * goes to top-up with request code MiChatActivity.SEND_GIFT, and the activity sends the gift
 * again through mChooseGiftCountDialog when it comes back paid.
 */
public class SendGiftsViewPager extends LinearLayout {

    private static final int COLUMNS = 4;
    /**
     * Two rows of four; the pager's height is set to fit exactly these two rows.
     */
    private static final int PAGE_SIZE = COLUMNS * 2;

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    protected Activity mActivity;
    protected String userid;
    protected String immode;
    /**
     * Replaced on each gift click and null until the first one, so a reader must check for null.
     */
    public ChooseGiftCountDialog mChooseGiftCountDialog;

    /**
     * showGifts copies the caller's list into this one, so later changes to that list do not reach
     * the pager.
     */
    private final List<GiftsListsInfo.GiftBean> mGifts = new ArrayList<>();
    private final ViewPager mViewPager;
    private final TextView mMoneyText;
    /** Height of a row of gifts: one and a half times a column's width. */
    private final int mRowHeight;

    public SendGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context, fragmentManager, null);
    }

    public SendGiftsViewPager(Context context, FragmentManager fragmentManager, Activity activity) {
        // The cast selects the AttributeSet constructor, which builds all the views; the manager
        // and activity are set after it.
        this(context, (AttributeSet) null);
        mFragmentManager = fragmentManager;
        mActivity = activity;
    }

    public SendGiftsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.michat_bg);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new GiftPagerAdapter());
        // Screen width less 36dp, split in four: on a 1080px screen at 3x density that is (1080 -
        // 108) / 4 = 243px per column.
        int columnWidth = (getResources().getDisplayMetrics().widthPixels - EmoticonsKeyboardUtils.dip2px(context, 36)) / COLUMNS;
        // Integer math: 243 * 3 / 2 = 364px per row.
        mRowHeight = columnWidth * 3 / 2;
        // Two rows high: 364 * 8 / 4 = 728px.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, mRowHeight * PAGE_SIZE / COLUMNS));
        mMoneyText = new TextView(context);
        mMoneyText.setGravity(Gravity.CENTER_VERTICAL);
        int padding = EmoticonsKeyboardUtils.dip2px(context, 12);
        mMoneyText.setPadding(padding, 0, padding, 0);
        addView(mMoneyText, new LayoutParams(LayoutParams.MATCH_PARENT, EmoticonsKeyboardUtils.dip2px(context, 40)));
    }

    /**
     * Shows the gifts of the list for sending to the user, in the given mode (message, audio,
     * video ...).
     */
    public void addData(GiftsListsInfo giftsListsInfo, String userid, String immode) {
        if (giftsListsInfo == null) {
            return;
        }
        List<GiftsListsInfo.GiftBean> gifts = giftsListsInfo.GiftsLists;
        // GiftsLists wins when present; only when it is null are all allgifts groups merged, in
        // the map's iteration order.
        if (gifts == null && giftsListsInfo.allgifts != null) {
            gifts = new ArrayList<>();
            for (List<GiftsListsInfo.GiftBean> group : giftsListsInfo.allgifts.values()) {
                gifts.addAll(group);
            }
        }
        // A list that is null in both forms still replaces the old gifts and leaves the pager
        // empty.
        showGifts(gifts, userid, immode);
        if (giftsListsInfo.money != null) {
            setMoneyData(giftsListsInfo.money);
        }
    }

    protected void showGifts(List<GiftsListsInfo.GiftBean> gifts, String userid, String immode) {
        this.userid = userid;
        this.immode = immode;
        // Clear then copy, so a call replaces the gifts and never appends.
        mGifts.clear();
        if (gifts != null) {
            mGifts.addAll(gifts);
        }
        // Because getItemPosition answers POSITION_NONE, this makes the pager drop and rebuild
        // every page, so no grid keeps a stale sub-list.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void setMoneyData(String money) {
        mMoneyText.setText("余额：" + money);
    }

    protected void onGiftClick(GiftsListsInfo.GiftBean giftBean) {
        if (mActivity != null) {
            mChooseGiftCountDialog = new ChooseGiftCountDialog(mActivity, mContext, giftBean, userid, immode, MiChatActivity.SEND_GIFT);
        } else {
            mChooseGiftCountDialog = new ChooseGiftCountDialog(mContext, giftBean, userid, immode);
        }
        // Without a FragmentManager the dialog is built and stored but never shown.
        if (mFragmentManager != null) {
            mChooseGiftCountDialog.show(mFragmentManager);
        }
    }

    private class GiftPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 9 gifts give (9 + 7) / 8 = 2 pages, 8 give 1, none give 0.
            return (mGifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page p holds items p*8 up to (p+1)*8, cut at the list end, so with 9 gifts page 1
            // holds only item 8. subList is a view of mGifts, which is why every page must be
            // rebuilt when mGifts changes.
            final List<GiftsListsInfo.GiftBean> page = mGifts.subList(position * PAGE_SIZE, Math.min(mGifts.size(), (position + 1) * PAGE_SIZE));
            GridView grid = new GridView(mContext);
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return page.size();
                }

                @Override
                public Object getItem(int i) {
                    return page.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View convertView, ViewGroup parent) {
                    return giftView(page.get(i));
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // The position counts within this page, so it indexes page, not mGifts.
                    onGiftClick(page.get(i));
                }
            });
            // A PagerAdapter must add its page view itself and return the key isViewFromObject
            // matches; here the view is its own key.
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private View giftView(GiftsListsInfo.GiftBean giftBean) {
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // AbsListView params because the cell sits in a GridView; its height is the same row
        // height the pager's height was built from.
        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
        int padding = EmoticonsKeyboardUtils.dip2px(mContext, 6);
        item.setPadding(0, padding, 0, padding);
        ImageView image = new ImageView(mContext);
        int size = EmoticonsKeyboardUtils.dip2px(mContext, 48);
        item.addView(image, new LayoutParams(size, size));
        GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, giftBean.url, image);
        TextView name = new TextView(mContext);
        name.setText(giftBean.name);
        name.setTextSize(12);
        item.addView(name);
        TextView price = new TextView(mContext);
        price.setText(giftBean.price);
        price.setTextSize(10);
        item.addView(price);
        return item;
    }
}
