/*
 * Binds UserlistInfo items into a two-type list: type 0 rows show one banner image, and type 1
 * rows show a profile card. For each card, convert sets the height from the screen width and the
 * side margins from the adapter position and the isOnly flag. It then fills the photo, name,
 * signature, age, wealth value, online dot and rank badge, hiding each optional part when its
 * field is empty. setBannerItem only changes the margin table that later binds use; it does not
 * redraw rows already shown.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.util.List;

public class PersonalInfoManViewHolder extends BaseMultiItemQuickAdapter<UserlistInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * These view fields are overwritten on every type 1 bind, so they point at the row being bound
     * only during the current convert call.
     */
    private TextView mSignature;
    private TextView mAge;
    private TextView mRich;
    private ImageView mHeadImage;
    /**
     * Chooses which of the two margin tables in convert applies; it is false until setBannerItem
     * is called.
     */
    private boolean isOnly;
    private CardView mCardView;

    /**
     * Layouts are registered per item type, so every item must report type 0 or 1, or convert
     * binds nothing for it.
     */
    public PersonalInfoManViewHolder(@Nullable List<UserlistInfo> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_otheruserinfohonorslist);
        addItemType(1, R.layout.item_online_info_man);
        mContext = context;
    }

    public void setBannerItem(boolean only) {
        isOnly = only;
    }

    /**
     * Type 0 loads smallheadpho into the banner, while type 1 uses headpho. Both go through the
     * same context passed to the constructor.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserlistInfo userlistInfo) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                ImageView imageView = baseViewHolder.getView(R.id.item_home_banner);
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, userlistInfo.smallheadpho, imageView);
                break;
            case 1:
                mHeadImage = baseViewHolder.getView(R.id.item_home_head);
                mSignature = baseViewHolder.getView(R.id.item_home_signature);
                mAge = baseViewHolder.getView(R.id.item_home_age);
                mRich = baseViewHolder.getView(R.id.item_home_rich);
                mCardView = baseViewHolder.getView(R.id.item_home_man_layout);
                baseViewHolder.getView(R.id.item_home_authentication).setVisibility(View.GONE);
                // The card height is 1.25 times half the screen width. For example, a 1080 px
                // screen gives 540 px and a height of 675 px, so cards keep the same shape across
                // devices.
                int screenWidth = DimenUtil.getScreenWidth(mContext) / 2;
                // dp8 is the full gap and dp8 / 2 the half gap. At density 3 that is 24 px and 12
                // px, using integer division.
                int dp8 = DimenUtil.dp2px(mContext, 8);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, (int) (screenWidth * 1.25f));
                layoutParams.topMargin = dp8;
                // With isOnly set, positions 0 and 1 get a full left gap, and position 2 and every
                // odd position get a half left gap. Other even positions get a full left gap, so
                // position 5 gets 12 px left and 24 px right at density 3.
                if (isOnly) {
                    if (baseViewHolder.getAdapterPosition() == 0) {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    } else if (baseViewHolder.getAdapterPosition() == 1) {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    } else if (baseViewHolder.getAdapterPosition() == 2) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else if (baseViewHolder.getAdapterPosition() % 2 == 1) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    }
                } else {
                    // Without isOnly, positions 0, 1, 4 and 6 get a full left gap, while 2, 3, 5
                    // and 7 get a half left gap. From 8 on, even positions take the half left gap
                    // and odd ones the full, so position 8 gets 12 px left at density 3.
                    if (baseViewHolder.getAdapterPosition() == 0) {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    } else if (baseViewHolder.getAdapterPosition() == 1) {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    } else if (baseViewHolder.getAdapterPosition() == 2) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else if (baseViewHolder.getAdapterPosition() == 3) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else if (baseViewHolder.getAdapterPosition() == 5 || baseViewHolder.getAdapterPosition() == 7) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else if (baseViewHolder.getAdapterPosition() == 4 || baseViewHolder.getAdapterPosition() == 6) {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    } else if (baseViewHolder.getAdapterPosition() % 2 == 0) {
                        layoutParams.leftMargin = dp8 / 2;
                        layoutParams.rightMargin = dp8;
                    } else {
                        layoutParams.leftMargin = dp8;
                        layoutParams.rightMargin = dp8 / 2;
                    }
                }
                // These params replace whatever the layout file set on the card, so the width,
                // height and margins all come from the lines above.
                mCardView.setLayoutParams(layoutParams);
                GlideLoadUtil.getInstance().glideManDefault(mContext, userlistInfo.headpho, mHeadImage);
                baseViewHolder.setText(R.id.item_home_name, userlistInfo.nickname);

                if (!StringUtil.isEmpty(userlistInfo.memotext)) {
                    mSignature.setText(userlistInfo.memotext);
                } else {
                    // An empty memotext falls back to the default signature string, so the field
                    // never shows blank.
                    mSignature.setText(mContext.getResources().getString(R.string.default_signature));
                }
                // Age is hidden when it is empty or exactly "0"; any other string is shown as it
                // stands.
                if (!StringUtil.isEmpty(userlistInfo.age) && !userlistInfo.age.equals("0")) {
                    mAge.setVisibility(View.VISIBLE);
                    mAge.setText(userlistInfo.age);
                } else {
                    mAge.setVisibility(View.GONE);
                }
                // The wealth value is hidden only for an empty string or exactly "0.0"; a value
                // such as "0" or "0.00" is still shown.
                if (!StringUtil.isEmpty(userlistInfo.plutevalue) && !userlistInfo.plutevalue.equals("0.0")) {
                    mRich.setText(userlistInfo.plutevalue);
                    mRich.setVisibility(View.VISIBLE);
                } else {
                    mRich.setVisibility(View.GONE);
                }
                mHeadImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only an is_online of exactly "0" hides the dot, and null or any other value
                // shows it. INVISIBLE keeps the dot's space so the layout does not shift.
                if ("0".equals(userlistInfo.is_online)) {
                    baseViewHolder.getView(R.id.item_home_online).setVisibility(View.INVISIBLE);
                } else {
                    baseViewHolder.getView(R.id.item_home_online).setVisibility(View.VISIBLE);
                }
                ImageView rankImage = baseViewHolder.getView(R.id.item_home_ranking_image);
                TextView rankText = baseViewHolder.getView(R.id.item_home_ranking_text);
                // A non-empty mark is loaded as the rank image, and top is shown beside it. Both
                // are INVISIBLE otherwise, which keeps their space.
                if (StringUtil.isEmpty(userlistInfo.mark)) {
                    rankImage.setVisibility(View.INVISIBLE);
                    rankText.setVisibility(View.INVISIBLE);
                } else {
                    GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, userlistInfo.mark, rankImage);
                    rankText.setText(userlistInfo.top);
                    rankImage.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
