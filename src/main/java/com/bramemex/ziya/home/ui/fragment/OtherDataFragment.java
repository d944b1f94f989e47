/*
 * Builds the detail page for another user's profile, or the viewer's own, from the
 * OtherUserInfoReqParam handed over in the arguments. initView reads that object once and fills
 * every section from it: the intimacy card, charm and price figures, voice and text signature, the
 * gift, red-packet and medal strips, the profile tabs and the impression tags. One MediaPlayer
 * plays the voice signature; onPause and onResume pause and resume it so playback follows the
 * page. Taps on the voice layout, the relation layout and the end-relation text all go through
 * onClick, which plays or pauses the voice, switches the hide state through UserService, or opens
 * a dialog to end the relationship.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.FlowLayout;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.FriendInfo;
import com.bramemex.ziya.home.entity.OtherUserInfoGifts;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.widget.RoundDrawable;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MathUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.Random;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements View.OnClickListener so that the voice, relation and end-relation views share one
 * onClick, which tells them apart by view id.
 */
public class OtherDataFragment extends BaseFragment implements View.OnClickListener {
    ConstraintLayout    mAndOtherLayout;
    ConstraintLayout    mAndSelfLayout;
    TextView            mEndText;
    TextView            mOnlineText;
    TextView            mOutText;
    CircleImageView     mLeftHead;
    CircleImageView     mLeftMyHead;
    CircleImageView     mRightMyHead;
    CircleImageView     mRightHead;
    TextView            tvOtherfriendtitle;
    TextView            tvOtherfriendtitlenext;
    TextView            tvSelftitle;
    TextView            tvFriendtitlenext;
    /**
     * Tapping this layout switches the hide state through setFriendHide.
     */
    FrameLayout         mRelationLayout;
    /**
     * Mirrors the server-side hide state. It changes only in initIntimacy and after a successful
     * setUserFriendly reply, and onClick reads it to choose which value to send next.
     */
    private boolean     isFriendHide = false;

    TextView            mVideoPrice;
    TextView            mVoicePrice;
    LinearLayout            mPriceLayout;

    //个性签名
    LinearLayout            mSignatureLayout;
    ImageView               mVoiceSignature;
    LinearLayout            mVoiceSignatureLayout;
    TextView                mSignatureText;
    /**
     * Created with the fragment and reused for the whole page, so initView resets it before giving
     * it a source, and playMemosound and the lifecycle methods all work on this one instance.
     */
    private MediaPlayer                   mPlayer  = new MediaPlayer();
    // Set when leaving the page paused the voice signature, which goes on when the page is back.
    private boolean                       mVoicePaused;

    private RecyclerView            mRecyclerView;
    private FlowLayout              mFlowLayout;
    private TextView                mOtherCharm1;
    private TextView                mOtherCharm2;
    private LinearLayout            llImpression;
    private FlowLayout              impressionFlow;
    /**
     * Background palette for the profile tabs; addTab picks an entry at random for each tab.
     */
    private String[] colors = new String[]{"#F9B4CD", "#A9DAFE", "#B9C0FF", "#E7B9FF", "#9EEFCF", "#F9D3A3"};
    /**
     * Impression tag colors, indexed by an impression's praise value: 0 picks the first entry and
     * 1 the second.
     */
    private String[] setColor = new String[]{"#FBB1C7", "#B9C0FF"}; //印象标签颜色
    private View ratingbarWrap;
    private MaterialRatingBar ratingBar;
    private TextView score;

    /**
     * Filled from the "user_data" argument in initView; it stays null until then, and onClick
     * checks for that before using it.
     */
    OtherUserInfoReqParam userData;
    UserService userService = new UserService();

    /**
     * The factory stores the profile under "user_data", the same key initView reads, so the
     * fragment must be created through this method or given that argument some other way.
     */
    public static OtherDataFragment newInstance(OtherUserInfoReqParam userData) {
        Bundle args = new Bundle();
        args.putParcelable("user_data", userData);
        OtherDataFragment fragment = new OtherDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other_data;
    }

    @Override
    protected void initView() {
        // With no profile data initView returns before any view is looked up, so every view field
        // stays null and no listener is attached.
        userData = getArguments().getParcelable("user_data");
        if(userData == null){
            return;
        }
        mRecyclerView = findViewById(R.id.all_recycler);
        mFlowLayout = findViewById(R.id.otheruerifo_flow);
        llImpression = findViewById(R.id.ll_impression);
        impressionFlow = findViewById(R.id.flow_impression);
        mOtherCharm1 = findViewById(R.id.myself_charm1);
        mOtherCharm2 = findViewById(R.id.myself_charm2);
        ratingbarWrap = findViewById(R.id.ratingbar_wrap);
        ratingBar = findViewById(R.id.ratingbar);
        score = findViewById(R.id.score);
        mPriceLayout = findViewById(R.id.myself_price_layout);
        mVideoPrice = findViewById(R.id.myself_video_price);
        mVoicePrice = findViewById(R.id.myself_voice_price);

        mSignatureLayout = findViewById(R.id.myself_signature_layout);
        mVoiceSignatureLayout = findViewById(R.id.self_voice_layout);
        mVoiceSignature = findViewById(R.id.myself_voice_btn);
        mSignatureText = findViewById(R.id.myself_signature);

        mAndOtherLayout = findViewById(R.id.otheruerifo_and_other_layout);
        mAndSelfLayout = findViewById(R.id.otheruerifo_and_self_layout);
        mRightMyHead = findViewById(R.id.otheruerifo_small_right_my_head);
        mEndText = findViewById(R.id.otheruerifo_end);
        mOnlineText = findViewById(R.id.otheruerifo_online);
        tvOtherfriendtitle = findViewById(R.id.otheruerifo_left_grade);
        tvOtherfriendtitlenext = findViewById(R.id.otheruerifo_left_number);
        mLeftHead = findViewById(R.id.otheruerifo_small_left_head);
        mRelationLayout = findViewById(R.id.otheruerifo_small_right_layout);
        mRelationLayout.setOnClickListener(this);
        mLeftMyHead = findViewById(R.id.otheruerifo_small_left_my_head);
        mRightHead = findViewById(R.id.otheruerifo_small_right_head);
        tvSelftitle = findViewById(R.id.otheruerifo_right_grade);
        tvFriendtitlenext = findViewById(R.id.otheruerifo_right_number);
        mOutText = findViewById(R.id.otheruerifo_out);
        mOutText.setOnClickListener(this);

        // Impressions are shown only for a known user who is female ("2") or is the viewer, and
        // who has at least one impression; any other case hides the block.
        if (userData.userid != null && (userData.sex.equals("2") || AppConstants.SELF_ID.equals(userData.userid))
                && userData.impressions != null && userData.impressions.size() > 0) {
            llImpression.setVisibility(View.VISIBLE);
        }else {
            llImpression.setVisibility(View.GONE);
        }

        //判断id，切换视图
        if (AppConstants.SELF_ID.equals(userData.userid)) {
            // On the viewer's own page both intimacy layouts are hidden and initIntimacy is
            // skipped, since there is no relationship with oneself to show.
            mAndOtherLayout.setVisibility(View.GONE);
            mAndSelfLayout.setVisibility(View.GONE);
        } else {
            initIntimacy(userData);
        }
        initCharm(userData);
        if (!StringUtil.isEmpty(userData.memoSound)) {
            // The voice button stays hidden until onPrepared fires, so it can't be tapped before
            // the player is ready. If setDataSource throws, the exception is only printed and the
            // button stays hidden.
            mVoiceSignatureLayout.setVisibility(View.GONE);
            mVoiceSignatureLayout.setOnClickListener(this);
            try {
                // reset() returns the shared player to its idle state before a new source is set.
                // The voice button is shown only once the source is prepared off the main thread.
                mPlayer.reset();
                mPlayer.setDataSource(userData.memoSound);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVoiceSignatureLayout.setVisibility(View.VISIBLE);
                    }
                });
                mPlayer.prepareAsync();
                // When playback ends, the wave animation on the voice button is stopped so the
                // icon matches the stopped player.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AnimationDrawable drawable = (AnimationDrawable) mVoiceSignature.getBackground();
                        drawable.stop();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }
        // A missing text signature hides the whole signature layout, which also holds the voice
        // button.
        if (!StringUtil.isEmpty(userData.memotext)) {
            mSignatureText.setText(userData.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }

        // The question icon opens the dialog that explains the rating.
        ImageView doubt = findViewById(R.id.doubt);
        doubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubt();
            }
        });
        TextView otherUerifoGiftText = findViewById(R.id.otheruerifo_gift_text);
        TextView otherUerifoHonorsText = findViewById(R.id.otheruerifo_honors_text);
        TextView otheruerifoRedPacketText = findViewById(R.id.otheruerifo_red_packet_text);
        // On the viewer's own page the three section titles are changed to the first-person
        // labels.
        if (AppConstants.SELF_ID.equals(userData.userid)) {
            otheruerifoRedPacketText.setText("我的红包");
            otherUerifoGiftText.setText("我的礼物");
            otherUerifoHonorsText.setText("我的勋章");
        }

        ConstraintLayout otherUerifoPackettitleLayout = findViewById(R.id.otheruerifo_packet_title_layout);
        ConstraintLayout otherUerifoHonorstitleLayout = findViewById(R.id.otheruerifo_honors_title_layout);
        ConstraintLayout otherUerifoGifttitleLayout = findViewById(R.id.otheruerifo_gift_title_layout);

        TextView otherUerifoGiftMoreText = findViewById(R.id.otheruerifo_gift_more_text);
        TextView otherUerifoHonorsMoreText = findViewById(R.id.otheruerifo_honors_more_text);
        TextView otheruerifoRedPacketMoreText = findViewById(R.id.otheruerifo_red_packet_more_text);

        otherUerifoHonorsMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more medals" link opens the medal page only for a female profile; for a
                // male profile the link is hidden later, when the medal section is built.
                if ("2".equals(userData.sex)) {
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
                }
            }
        });
        otheruerifoRedPacketMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "red_packet");
            }
        });
        otherUerifoGiftMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "gift");
            }
        });

        boolean isLady = "2".equals(userData.sex);
        RecyclerView otherUerifoGiftRecycler = findViewById(R.id.otheruerifo_gift_recycler);
        // A count of exactly "0" hides only the gift title layout and builds no adapter. A null or
        // any other count builds the strip.
        if("0".equals(userData.giftscount)){
            otherUerifoGifttitleLayout.setVisibility(View.GONE);
        }else {
            GiftAdapter giftAdapter = new GiftAdapter();
            otherUerifoGiftRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
            // When the user hides gifts, the strip shows an empty view whose text depends on the
            // user's sex, the "more" link is hidden, and no data is added.
            if ("1".equals(userData.is_hide_all_gift)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                TextView giftEmptyText = view.findViewById(R.id.gift_empty_text);

                if (isLady) {
                    giftEmptyText.setText(getResources().getString(R.string.girl_hide_gift));
                } else {
                    giftEmptyText.setText(getResources().getString(R.string.man_hide_gift));
                }
                giftAdapter.setEmptyView(view);
                otherUerifoGiftMoreText.setVisibility(View.GONE);
            } else if (userData.giftsList != null) {
                // A count without its list leaves the strip empty; the sections below still follow.
                giftAdapter.addData(userData.giftsList);
            }
            // The adapter is set after its data or empty view, so the first layout pass already
            // shows the right content.
            otherUerifoGiftRecycler.setAdapter(giftAdapter);
            //点击更多
            giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                // Any item, whatever its position, opens the full gift list.
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "gift");

                }
            });
        }

        RecyclerView otherUerifoRedPacketRecycler = findViewById(R.id.otheruerifo_red_packet_recycler);
        otherUerifoRedPacketRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        // Same pattern as the gifts: a "0" count hides the title, and a hidden flag of "1" swaps
        // in an empty view and hides the "more" link.
        if("0".equals(userData.red_packet_count)){
            otherUerifoPackettitleLayout.setVisibility(View.GONE);
        }else {
            GiftAdapter redpacketAdapter = new GiftAdapter();
            if ("1".equals(userData.is_hide_red_packet)) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                TextView giftEmptyText = view.findViewById(R.id.gift_empty_text);
                if (isLady) {
                    giftEmptyText.setText(getResources().getString(R.string.girl_hide_red_packet));
                } else {
                    giftEmptyText.setText(getResources().getString(R.string.man_hide_red_packet));
                }
                redpacketAdapter.setEmptyView(view);
                otheruerifoRedPacketMoreText.setVisibility(View.GONE);
            } else {
                redpacketAdapter.addData(userData.red_packet_list);
            }
            otherUerifoRedPacketRecycler.setAdapter(redpacketAdapter);
            // Any red-packet item opens the gift page in its "red_packet" mode.
            redpacketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "red_packet");

                }
            });
        }

        RecyclerView otherUerifoHonorsRecycler = findViewById(R.id.otheruerifo_honors_recycler);
        otherUerifoHonorsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));

        // A null or empty medal list hides both the title and the strip.
        if (userData.new_medal == null || userData.new_medal.size() == 0) {
            otherUerifoHonorstitleLayout.setVisibility(View.GONE);
            otherUerifoHonorsRecycler.setVisibility(View.GONE);
        } else {
            // A female profile shows medals under the title "TA的勋章", and any item opens the medal
            // page. A male profile reuses the section as "TA的后宫" with its own item layout and no
            // "more" link.
            if (isLady) {
                HonorsAdapter honorsAdapter = new HonorsAdapter();
                honorsAdapter.addData(userData.new_medal);
                otherUerifoHonorsRecycler.setAdapter(honorsAdapter);

                honorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
                    }
                });
                otherUerifoHonorsText.setText("TA的勋章");

            } else {
                otherUerifoHonorsText.setText("TA的后宫");
                otherUerifoHonorsMoreText.setVisibility(View.GONE);
                ManHonorsAdapter honorsAdapter = new ManHonorsAdapter();

                // When the harem is hidden the adapter is set with no data and an empty view whose
                // text says so.
                if ("1".equals(userData.is_hide_harem)) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                    TextView giftEmptyText = view.findViewById(R.id.gift_empty_text);

                    giftEmptyText.setText(getResources().getString(R.string.man_hide_harem));
                    otherUerifoHonorsRecycler.setAdapter(honorsAdapter);
                    honorsAdapter.setEmptyView(view);
                } else {
                    honorsAdapter.addData(userData.new_medal);
                    otherUerifoHonorsRecycler.setAdapter(honorsAdapter);
                }
            }
        }
        // The profile tabs go into mFlowLayout in the order they are added here: availability,
        // marital status, age, bust, height, birthday, interest, city or area, then work.
        if (!StringUtil.isEmpty(userData.canxxoo)&&"1".equals(userData.canxxoo)) {
            addTab("可约");
        } else {
            addTab("不可约");
        }
        // An empty marital value counts as single. The values "1", "2" and "3" map to single,
        // married and divorced, and any other non-empty value adds no tab.
        if (!StringUtil.isEmpty(userData.married)){
            if("1".equals(userData.married)){
                addTab(getResources().getString(R.string.single));
            }else if ("2".equals(userData.married)){
                addTab(getResources().getString(R.string.married));
            }else if ("3".equals(userData.married)){
                addTab(getResources().getString(R.string.divorced));
            }
        }else {
            addTab(getResources().getString(R.string.single));
        }
        // An age of "0" is treated as unknown and adds no tab. Any other value gets the age
        // suffix, so "24" becomes "24" followed by that suffix.
        if (userData.age != null &&!userData.age.equals("0")) {
            addTab(userData.age + getResources().getString(R.string.age));
        }
        if (userData.wc != null &&!StringUtil.isEmpty(userData.wc)){
            // Bust and height are shown with "cm" appended, so "90" becomes the bust label
            // followed by "90cm".
            addTab(getResources().getString(R.string.bust)+userData.wc+"cm");
        }

        if (userData.height != null &&!StringUtil.isEmpty(userData.height)) {
            addTab(getResources().getString(R.string.Height)+userData.height+"cm");
        }
        if (userData.birthday != null &&!StringUtil.isEmpty(userData.birthday)) {
            addTab(userData.birthday);
        }
        if (userData.interest != null &&!StringUtil.isEmpty(userData.interest)) {
            addTab(userData.interest);
        }
        // When the area contains "City", the text up to and including the first "City" becomes the
        // tab: "Foo City, Bar" gives indexOf 4, plus 4, so the substring (0, 8) is "Foo City".
        if (!StringUtil.isEmpty(userData.area)) {
            String city = null;
            if(userData.area.contains("City")){
                city = userData.area.substring(0, userData.area.indexOf("City") + "City".length());
            }
            if(!StringUtil.isEmpty(city)) {
                addTab(city);
            }else if (userData.age != null && !StringUtil.isEmpty(userData.age)) {
                addTab(userData.area);
            }
        }
        if (userData.work != null && !StringUtil.isEmpty(userData.work)) {
            addTab(userData.work);
        }
        // 印象
        if(userData.impressions != null){
            // Each impression is added in list order, its praise value choosing the tag color.
            for(OtherUserInfoReqParam.Impression impression : userData.impressions){
                addImpressionTab(impression.desc, impression.praise);
            }
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * Runs only for someone else's profile, and only when friendInfo is present. It shows the two
     * relationship cards according to the viewer's sex and whether the other party's head image is
     * known.
     */
    private void initIntimacy(OtherUserInfoReqParam userData) {
        if (userData.friendInfo != null) {
            // A female viewer never sees the self card, and the end-relation text is changed to
            // "分".
            if (AppConstants.SELF_SEX.equals("2")) {
                mAndSelfLayout.setVisibility(View.GONE);
                mOutText.setText("分");
            }
            // With the other party's head image known, the left card is filled. Otherwise a male
            // viewer loses that card and sees the self card only for a profile of the other sex,
            // styled with the pink background and white text.
            if (userData.friendInfo.othersmallheadpho != null) {
                setOtherFriendInfo(userData.friendInfo,userData);
            }  else{
                if("1".equals(AppConstants.SELF_SEX)){
                    mAndOtherLayout.setVisibility(View.GONE);
                    if(userData.sex.equals(AppConstants.SELF_SEX)){
                        mAndSelfLayout.setVisibility(View.GONE);
                    }else {
                        Glide.with(this).load(userData.smallheadpho).into(mRightMyHead);
                        mAndSelfLayout.setBackgroundResource(R.drawable.other_gradient_bg);
                        mEndText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mOnlineText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mEndText.setTextColor(getResources().getColor(R.color.white));
                        mOnlineText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
            // Runs after setOtherFriendInfo, so for a female viewer the head and titles it writes
            // into mLeftHead and the left title views replace those set just before.
            setMyselfFriendInfo(userData.friendInfo,userData);

            // friendhide "0" means not hidden, and the label then shows the invisible string, the
            // state a tap would switch to. "1" means hidden and shows the online string. Any other
            // value leaves both flag and label unchanged.
            if (!StringUtil.isEmpty(userData.friendInfo.friendhide) && userData.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
                mOnlineText.setText(getResources().getString(R.string.invisible));
            } else if (!StringUtil.isEmpty(userData.friendInfo.friendhide) && userData.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
                mOnlineText.setText(getResources().getString(R.string.online));
            }
        }
    }


    /**
     * Shows a dialog built from the rating_bar_doubt layout. Its close view dismisses it, and the
     * dialog reference is captured by the listener after create().
     */
    private void doubt() {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(getActivity(), R.style.DoubtDialog);
        View v = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        alterDiaglog.setView(v);
        View view = v.findViewById(R.id.close);
        AlertDialog dialog = alterDiaglog.create();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //魅力值
    private void initCharm(OtherUserInfoReqParam userData) {
        // An empty charm value is shown as "0" after the charm label.
        if (!StringUtil.isEmpty(userData.charmvalue)) {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + userData.charmvalue);
        }else{
            mOtherCharm1.setText(getResources().getString(R.string.charm)+"0");
        }
        Drawable drawable1 = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_charm);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set from its own minimum size first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable1,null,null,null);

        Drawable drawable;
        // A male profile ("1") hides the rating, the online label and the prices, shows the end
        // text, and puts the wealth value in the second figure. Any other value, female included,
        // takes the else branch.
        if ("1".equals(userData.sex)) {
            ratingbarWrap.setVisibility(View.GONE);
            mOnlineText.setVisibility(View.GONE);
            mEndText.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(userData.plutevalue)) {
                mOtherCharm2.setText(getResources().getString(R.string.rich) + userData.plutevalue);
            }else{
                mOtherCharm2.setText(getResources().getString(R.string.rich)+"0");
            }
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);

        } else {
            mOnlineText.setVisibility(View.VISIBLE);
            mEndText.setVisibility(View.GONE);

            //视频聊天 语音聊天的价格
            if (!StringUtil.isEmpty(userData.videoprice) && !userData.videoprice.equals("0")) {
                // A price is shown only when it is non-empty and not "0". INVISIBLE rather than
                // GONE keeps its space, so the other price stays in place.
                mVideoPrice.setText(userData.videoprice);
                mVideoPrice.setVisibility(View.VISIBLE);
            } else {
                mVideoPrice.setVisibility(View.INVISIBLE);
            }

            if (!StringUtil.isEmpty(userData.soundprice) && !userData.soundprice.equals("0")) {
                mVoicePrice.setText(userData.soundprice);
                mVoicePrice.setVisibility(View.VISIBLE);
            } else {
                mVoicePrice.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isEmpty(userData.responseRate)) {
                // The response rate is read as a fraction and shown as a rounded percentage:
                // "0.856" times 100 gives 85.6, which rounds to 86 and shows as "86%".
                mOtherCharm2.setText(getResources().getString(R.string.connection) + Math.round(Float.valueOf(userData.responseRate) * 100) + "%");
            } else {
                mOtherCharm2.setText(getResources().getString(R.string.connection)+"0%");
            }
            drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);
            // The rating bar and score appear only when isAssess is 1; a score of 4.5 is shown as
            // "4.5分".
            if (userData.isAssess == 1) {
                ratingbarWrap.setVisibility(View.VISIBLE);
                ratingBar.setRating(userData.assessNum);
                ratingBar.setStepSize(MathUtils.getDecimal(userData.assessNum));
                score.setText(userData.assessNum + "分");
            } else {
                ratingbarWrap.setVisibility(View.GONE);
            }
        }
        // Both branches assign drawable, so one bounds-and-set step serves both second figures.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mOtherCharm2.setCompoundDrawables(drawable,null,null,null);
    }

    // 添加tab
    private void addTab(String item) {
        // Horizontal padding and top margin are 10dp, and vertical padding and right margin are
        // 5dp.
        int  tenDp = DimenUtil.dp2px(MiChatApplication.getContext(), 10);
        // Each tab is a TextView with its own rounded background built on every call, so each tab
        // can take its own color.
        int  fiveDp = DimenUtil.dp2px(MiChatApplication.getContext(), 5);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, tenDp, fiveDp, 0);
        RoundDrawable background = new RoundDrawable(false);
        background.setCornerRadius(DimenUtil.dp2px(getContext(),15));
        Random random = new Random();
        // nextInt(colors.length - 1) is nextInt(5), which yields 0 to 4, so a tab takes one of the
        // first five palette entries.
        int sel = random.nextInt(colors.length-1);
        ColorStateList solidColors = ColorStateList.valueOf(Color.parseColor(colors[sel]));
        background.setSolidColors(solidColors);
        TextView tab = new TextView(getActivity());
        tab.setLayoutParams(params);
        tab.setTextColor(Color.parseColor("#fafafa"));
        tab.setBackground(background);
        tab.setPadding(tenDp, fiveDp, tenDp, fiveDp);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tab.setText(item);
        mFlowLayout.addView(tab);
    }
    //印象标签添加
    private void addImpressionTab(String item, int pos) {
        // Built like addTab, with a smaller 5dp corner radius, 14sp white text, and a color chosen
        // by pos instead of at random.
        int  tenDp = DimenUtil.dp2px(MiChatApplication.getContext(), 10);
        int  fiveDp = DimenUtil.dp2px(MiChatApplication.getContext(), 5);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, tenDp, fiveDp, 0);
        RoundDrawable background = new RoundDrawable(false);
        background.setCornerRadius(DimenUtil.dp2px(getContext(),5));
        // pos indexes setColor directly, so it must be 0 or 1 to fall inside its two entries.
        ColorStateList solidColors = ColorStateList.valueOf(Color.parseColor(setColor[pos]));
        background.setSolidColors(solidColors);
        TextView tab = new TextView(getActivity());
        tab.setLayoutParams(params);
        tab.setTextColor(Color.parseColor("#ffffff"));
        tab.setBackground(background);
        tab.setPadding(tenDp, fiveDp, tenDp, fiveDp);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setText(item);
        impressionFlow.addView(tab);
    }
    /**
     * Dispatches by view id. The relation and end-relation views get this listener in initView,
     * and the voice layout gets it only when a voice signature exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.self_voice_layout) {
            playMemosound();
        } else if (v.getId() == R.id.otheruerifo_small_right_layout) {
            // Sends the opposite of the current hide state, "0" when hidden and "1" when shown.
            // isFriendHide flips only once the request succeeds, so repeated taps before a reply
            // send the same value again.
            if (isFriendHide) {
                setFriendHide("0");
            } else {
                setFriendHide("1");
            }
        } else if (v.getId() == R.id.otheruerifo_out) {
            if (userData != null && userData.friendInfo != null) {
                // A female viewer can end the relationship only when the friendliness value is
                // non-empty and not "0.0"; otherwise a toast explains why. The dialog gets the
                // nickname, titles, coins and id copied into an AllListInfo.
                if (AppConstants.SELF_SEX.equals("2")) {
                    //女性解除友好关系
                    if (StringUtil.isEmpty(userData.friendInfo.friendly) || userData.friendInfo.friendly.equals("0.0")) {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                    } else {
                        AllListInfo allListInfo = new AllListInfo();
                        allListInfo.nickname = userData.nickname;
                        allListInfo.friendtitle = userData.friendInfo.friendtitle;
                        allListInfo.goldcoin = userData.friendInfo.goldcoin;
                        allListInfo.userid = userData.userid;
                        RelieveFriendlyDialog relieveFriendlyDialog = new RelieveFriendlyDialog(allListInfo);
                        relieveFriendlyDialog.show(getChildFragmentManager());
                    }
                } else {
                    // A non-female viewer gets the kick dialog, which takes the whole profile and
                    // the activity.
                    KickingOtherFriendDialog kickingOtherFriendDialog = new KickingOtherFriendDialog(userData.userid, userData, getActivity());
                    kickingOtherFriendDialog.show(getChildFragmentManager());
                }
            } else {
                // Without the profile or its friendInfo, the page shows the network error toast
                // instead of opening a dialog.
                ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
            }

        }
    }

    /**
     * Remembers whether the voice was playing. If it was, calling playMemosound pauses it and
     * stops the animation, so the two stay in step.
     */
    @Override
    public void onPause() {
        super.onPause();
        mVoicePaused = mPlayer.isPlaying();
        if (mVoicePaused) {
            playMemosound();
        }
    }

    /**
     * Restarts only what onPause paused, and clears the flag first so a second resume can't start
     * the voice again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVoicePaused) {
            mVoicePaused = false;
            playMemosound();
        }
    }

    /**
     * Toggles the shared player. The voice button's background must be an AnimationDrawable, and
     * its animation runs exactly while the player plays.
     */
    private void playMemosound() {
        AnimationDrawable drawable = (AnimationDrawable)mVoiceSignature.getBackground();
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            drawable.stop();
        } else {
            mPlayer.start();
            drawable.start();
        }
    }

    /**
     * Shows the other party's titles. The other party's head is loaded only for a female profile,
     * only on the main thread, and only while the activity is not finishing. Empty titles leave
     * the current text.
     */
    public void setOtherFriendInfo(FriendInfo frdata,OtherUserInfoReqParam userData ) {
        tvOtherfriendtitle.setVisibility(View.VISIBLE);
        tvOtherfriendtitlenext.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(frdata.othersmallheadpho)) {
            if (Util.isOnMainThread() && !getActivity().isFinishing()) {
                if("2".equals(userData.sex)) {
                    GlideLoadUtil.getInstance().glideManDefaultActivity(getActivity(), frdata.othersmallheadpho, mLeftHead);
                }
            }
        }

        if (!StringUtil.isEmpty(frdata.otherfriendtitle)) {
            tvOtherfriendtitle.setText(frdata.otherfriendtitle);
        }
        if (!StringUtil.isEmpty(frdata.othernexttitle)) {
            tvOtherfriendtitlenext.setText(frdata.othernexttitle);
        }
        // The viewed user's head also goes into the self card's right slot.
        Glide.with(this).load(userData.smallheadpho).into(mRightMyHead);
    }

    /**
     * Puts the viewed user's head in mLeftMyHead. Then, by the viewer's sex, writes the viewer's
     * own head and titles into the left card (female) or the right card (male), again only on the
     * main thread with a live activity.
     */
    public void setMyselfFriendInfo(FriendInfo frdata,OtherUserInfoReqParam userData) {
        Glide.with(this).load(userData.smallheadpho).into(mLeftMyHead);
        if(Util.isOnMainThread() && !getActivity().isFinishing()) {
            if (AppConstants.SELF_SEX.equals("2")) {
                GlideLoadUtil.getInstance().glideGirlDefaultActivity(getActivity(), AppConstants.SELF_HEAD_URL, mLeftHead);
                if (!StringUtil.isEmpty(frdata.friendtitle)) {
                    tvOtherfriendtitle.setText(frdata.friendtitle);
                }
                if (!StringUtil.isEmpty(frdata.nexttitle)) {
                    tvOtherfriendtitlenext.setText(frdata.nexttitle);
                }
            } else {
                GlideLoadUtil.getInstance().glideManDefaultActivity(getActivity(), AppConstants.SELF_HEAD_URL, mRightHead);
                if (!StringUtil.isEmpty(frdata.friendtitle)) {
                    tvSelftitle.setText(frdata.friendtitle);
                }
                if (!StringUtil.isEmpty(frdata.nexttitle)) {
                    tvFriendtitlenext.setText(frdata.nexttitle);
                }
            }
        }

    }

    /**
     * Both branches send the same request with the given value and differ only in the label, flag
     * and toasts used on success.
     */
    private void setFriendHide(String hide) {
        if ("0".equals(hide)) {
            userService.setUserFriendly(userData.userid, hide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    // A non-null reply counts as success: the label switches to the next action
                    // and the flag is cleared. A null reply shows the failure toast and leaves the
                    // flag unchanged.
                    if (data != null) {
                        mOnlineText.setText(MiChatApplication.getContext().getResources().getString(R.string.invisible));
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.online_succeed));
                    }else {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.online_failed));
                    }
                }

                // A failed request shows the network error toast and leaves the label and flag as
                // they were.
                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            });
        } else {
            userService.setUserFriendly(userData.userid, hide, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    // Success on "1" marks the user hidden, and the label then offers going back
                    // online.
                    if (data != null) {
                        mOnlineText.setText(MiChatApplication.getContext().getResources().getString(R.string.online));
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.invisible_succeed));
                    }else {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.invisible_failed));
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            });
        }
    }

    /**
     * Binds female medals: loads the image with no placeholder and sets the name only when it is
     * non-empty.
     */
    private class HonorsAdapter extends BaseQuickAdapter<OtherUserInfoReqParam.NewMedalBean, BaseViewHolder> {
        public HonorsAdapter() {
            super(R.layout.item_otheruserinfohonors);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoReqParam.NewMedalBean item) {
            ImageView roundimageview = helper.getView(R.id.roundimageview);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.getImg(), roundimageview);
            if(!StringUtil.isEmpty(item.getMedal_name())){
                helper.setText(R.id.tv_honorsname,item.getMedal_name());
            }
        }
    }

    /**
     * Same binding as HonorsAdapter, but uses the male item layout and its view ids.
     */
    private class ManHonorsAdapter extends BaseQuickAdapter<OtherUserInfoReqParam.NewMedalBean, BaseViewHolder> {
        public ManHonorsAdapter() {
            super(R.layout.item_man_honors);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoReqParam.NewMedalBean item) {
            ImageView roundimageview = helper.getView(R.id.item_man_honors_image);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.getImg(), roundimageview);
            if(!StringUtil.isEmpty(item.getMedal_name())){
                helper.setText(R.id.item_man_honors_name,item.getMedal_name());
            }
        }
    }
    /**
     * Shared by the gift and red-packet strips. Each item shows its image, its name or nothing,
     * and its count.
     */
    private class GiftAdapter extends BaseQuickAdapter<OtherUserInfoGifts, BaseViewHolder> {
        public GiftAdapter() {
            super(R.layout.item_otheruserinfogifts);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OtherUserInfoGifts item) {
            // An empty url skips the load, so the image view keeps whatever it already holds.
            if (!StringUtil.isEmpty(item.url)) {
                GlideLoadUtil.getInstance().glideLoadChatPicture(getActivity(), item.url, (ImageView) baseViewHolder.getView(R.id.roundimageview));
            }
            ImageView newgift = baseViewHolder.getView(R.id.iv_newgift);
            if (!StringUtil.isEmpty(item.mark) && !item.mark.equals("0")) {
                String imgurl = "";
                if (!StringUtil.isEmpty(imgurl)) {
                    GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), imgurl, newgift);
                    newgift.setVisibility(View.VISIBLE);
                }else {
                    newgift.setVisibility(View.GONE);
                }
            } else {
                newgift.setVisibility(View.GONE);
            }
            TextView giftname = baseViewHolder.getView(R.id.tv_giftname);
            // An empty name hides the label instead of leaving blank space.
            if (!StringUtil.isEmpty(item.name)) {
                giftname.setText(item.name);
                giftname.setVisibility(View.VISIBLE);
            }else {
                giftname.setVisibility(View.GONE);
            }
            // The count is prefixed with "x", so "3" shows as "x3"; an empty count leaves the
            // view's text untouched.
            if (!StringUtil.isEmpty(item.num)) {
                baseViewHolder.setText(R.id.rb_giftnum, "x" + item.num);
            }
        }
    }
}
