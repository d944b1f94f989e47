/*
 * Shows the signed-in user's own profile, or the profile named by the "userid" extra, from one
 * getUserinfo request. getIntentData picks the user id and the action, initView wires the clicks
 * and may open the album, and initData sends the request. Its answer replaces infoReqparam, fills
 * the header through setData and builds the tabs through initTabs. All tabs share one container,
 * and showTab swaps in a fragment created once per tab type. The voice signature plays through one
 * MediaPlayer that setData prepares, onClick starts or pauses and onDestroy releases, and a
 * RefreshNicknameEvent updates the name while the page is open.
 */
package com.bramemex.ziya.home.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.douyin.SVListFragment;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.home.event.RefreshNicknameEvent;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.ui.fragment.OtherDataFragment;
import com.bramemex.ziya.home.ui.fragment.OtherPhotoFragment;
import com.bramemex.ziya.home.ui.fragment.OtherTrendsFragment;
import com.bramemex.ziya.home.ui.widget.ScaleTabLayout;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.MathUtils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's own profile page: head, name, id, sex, VIP badges, signature and voice signature,
 * call prices, charm and rating, and below them tabs for the data, trends, photos and short
 * videos. "action" "action_trend" or "action_video" opens on that tab; "action_photo" opens her album
 * (MyPhotoActivity, where she adds and deletes photos) over the page.
 */
public class MyselfUserInfoActivity extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.myself_name)
    TextView mNameText;
    @BindView(R.id.myself_vip_data_layout)
    LinearLayout mVipLayout;
    @BindView(R.id.other_float_bg)
    ImageView mFloatImage;
    @BindView(R.id.myself_head_image)
    ImageView mHeadImage;
    @BindView(R.id.myself_edit_data)
    TextView mEditData;
    @BindView(R.id.otheruerifo_tab)
    ScaleTabLayout mScaleTabLayout;
    @BindView(R.id.myself_id)
    TextView mIdText;
    @BindView(R.id.myself_break)
    ImageView mBreakImage;
    @BindView(R.id.myself_voice_btn)
    ImageView mVoiceSignature;
    @BindView(R.id.self_voice_layout)
    LinearLayout mVoiceSignatureLayout;
    @BindView(R.id.myself_charm1)
    TextView mOtherCharm1;
    @BindView(R.id.myself_charm2)
    TextView mOtherCharm2;
    @BindView(R.id.myself_voice_price)
    TextView mVoicePrice;
    @BindView(R.id.myself_video_price)
    TextView mVideoPrice;
    @BindView(R.id.myself_price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.myself_signature)
    TextView mSignatureText;
    @BindView(R.id.myself_signature_layout)
    LinearLayout mSignatureLayout;
    @BindView(R.id.myself_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.self_sex)
    ImageView mSexImage;
    @BindView(R.id.ratingbar_wrap)
    View ratingbarWrap;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.score)
    TextView score;

    private String userid = "";
    private String action = "";
    /**
     * This is replaced by the server's answer on success, so headpho and the data tab read the
     * loaded values; until then it holds only the request fields.
     */
    private OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
    private UserService userService = new UserService();
    /**
     * The player is created with the activity and released and set to null in onDestroy; setData
     * resets it before giving it each new source.
     */
    private MediaPlayer mPlayer = new MediaPlayer();

    /**
     * What each tab shows, in tab order.
     */
    private static final String TAB_DATA = "data";
    private static final String TAB_TRENDS = "trends";
    private static final String TAB_PHOTOS = "photos";
    private static final String TAB_VIDEOS = "videos";
    /**
     * This list runs parallel to the tab titles: index i of the tab layout shows the type at
     * tabTypes.get(i).
     */
    private List<String> tabTypes = new ArrayList<>();
    /**
     * Each tab fragment is built the first time its tab is shown and reused afterwards.
     */
    private OtherDataFragment mOtherDataFragment;
    private OtherTrendsFragment mOtherTrendsFragment;
    private OtherPhotoFragment mOtherPhotoFragment;
    private SVListFragment svListFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myselfuserinfo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        // A missing or empty "userid" extra shows the session user's own profile.
        if (StringUtil.isEmpty(userid)) {
            userid = UserSession.getUserid();
        }
        // The action may be null; every check compares a literal to it, so null simply means the
        // first tab and no album.
        action = getIntent().getStringExtra("action");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mBreakImage.setOnClickListener(this);
        mEditData.setOnClickListener(this);
        mHeadImage.setOnClickListener(this);
        mVoiceSignatureLayout.setOnClickListener(this);
        // The album opens over this page at once, while this page still loads its data behind it.
        if ("action_photo".equals(action)) {
            UserIntentManager.navToMyPhotoActivity(this);
        }
    }

    @Override
    protected void initData() {
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        infoReqparam = new OtherUserInfoReqParam();
        infoReqparam.userid = userid;
        infoReqparam.getphotoheader = "Y";
        infoReqparam.gettrendheader = "Y";
        infoReqparam.gethonorheader = "Y";
        infoReqparam.getgiftheader = "Y";
        userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                // Returns early when the page is already closing, so no views are touched after
                // finish.
                if (isFinishing()) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                // The answer is stored before initTabs so the data fragment is created with the
                // loaded values.
                infoReqparam = data;
                setData(data);
                initTabs(data);
            }

            @Override
            public void onFail(int error, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // Error -1 shows the generic network-error text; any other code shows the server's
                // message.
                if (error == -1) {
                    ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showShortToastCenter(MyselfUserInfoActivity.this, message);
                }
            }
        });
    }

    /**
     * One tab for the data and one for each of trends, photos and videos that has entries.
     */
    private void initTabs(OtherUserInfoReqParam data) {
        List<String> titles = new ArrayList<>();
        tabTypes.clear();
        titles.add("资料");
        tabTypes.add(TAB_DATA);
        // A tab is added for each count that is not the string "0". For example, trendscount "3",
        // photoscount "0" and shortVideoNum "5" give the tabs data, trends (3) and videos (5),
        // with tabTypes data, trends, videos.
        if (!"0".equals(data.trendscount)) {
            titles.add("动态" + "(" + data.trendscount + ")");
            tabTypes.add(TAB_TRENDS);
        }
        if (!"0".equals(data.photoscount)) {
            titles.add("相册" + "(" + data.photoscount + ")");
            tabTypes.add(TAB_PHOTOS);
        }
        if (!"0".equals(data.shortVideoNum)) {
            titles.add("视频" + "(" + data.shortVideoNum + ")");
            tabTypes.add(TAB_VIDEOS);
        }
        // The requested tab opens only if it exists. With the counts above, "action_video" selects
        // position 2 and "action_trend" position 1, while a missing tab leaves position 0, the
        // data tab.
        int position = 0;
        if ("action_trend".equals(action) && tabTypes.contains(TAB_TRENDS)) {
            position = tabTypes.indexOf(TAB_TRENDS);
        } else if ("action_video".equals(action) && tabTypes.contains(TAB_VIDEOS)) {
            position = tabTypes.indexOf(TAB_VIDEOS);
        }
        mScaleTabLayout.setTitleList(titles);
        mScaleTabLayout.setDefaultSelectPosition(position);
        mScaleTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int lastPosition, int currentPosition) {
                showTab(currentPosition);
            }
        });
        // The container is filled here for the starting tab; the listener above handles the user's
        // later choices.
        showTab(position);
    }

    private void showTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // position must lie within tabTypes, and any type other than trends, photos or videos
        // falls through to the data tab.
        String type = tabTypes.get(position);
        if (TAB_TRENDS.equals(type)) {
            if (mOtherTrendsFragment == null) {
                mOtherTrendsFragment = OtherTrendsFragment.newInstance(userid);
            }
            // replace removes whatever fragment the container holds, so only one tab's content is
            // attached at a time. The cached instance is kept for the next show.
            fragmentTransaction.replace(R.id.myself_fragment, mOtherTrendsFragment);
        } else if (TAB_PHOTOS.equals(type)) {
            if (mOtherPhotoFragment == null) {
                mOtherPhotoFragment = OtherPhotoFragment.newInstance(userid);
            }
            fragmentTransaction.replace(R.id.myself_fragment, mOtherPhotoFragment);
        } else if (TAB_VIDEOS.equals(type)) {
            if (svListFragment == null) {
                svListFragment = SVListFragment.newInstance(userid);
            }
            fragmentTransaction.replace(R.id.myself_fragment, svListFragment);
        } else {
            if (mOtherDataFragment == null) {
                // Built from infoReqparam as it is at first show, which is the loaded answer
                // because initData stores it before initTabs.
                mOtherDataFragment = OtherDataFragment.newInstance(infoReqparam);
            }
            fragmentTransaction.replace(R.id.myself_fragment, mOtherDataFragment);
        }
        // Allows the commit even after the activity state was saved, for example when the answer
        // arrives while the page is in the background, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setData(final OtherUserInfoReqParam data) {
        // isDestroyed exists only from API 17, so older versions skip this guard.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed()) {
            return;
        }
        GlideLoadUtil.getInstance().glideLoadBigHead(data.sex, this, data.midleheadpho, mHeadImage);
        mNameText.setText(data.nickname);
        // The id line joins the id label, usernum and age; for example, usernum 10086 and age 22
        // give the label followed by "10086，22岁".
        mIdText.setText(getResourceString(R.string.id_name) + data.usernum + "，" + data.age + "岁");
        // Sex "2" gets the girl icon; every other value, empty included, gets the man icon.
        mSexImage.setImageResource("2".equals(data.sex) ? R.drawable.other_girl : R.drawable.other_man);

        if (!StringUtil.isEmpty(data.memotext)) {
            mSignatureLayout.setVisibility(View.VISIBLE);
            mSignatureText.setText(data.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(data.memoSound)) {
            // The voice button stays hidden until the recording is prepared, and onPrepared is
            // what shows it.
            mVoiceSignatureLayout.setVisibility(View.GONE);
            try {
                mPlayer.reset();
                mPlayer.setDataSource(data.memoSound);
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mVoiceSignatureLayout.setVisibility(View.VISIBLE);
                    }
                });
                mPlayer.prepareAsync();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The button's background must be an AnimationDrawable; the animation
                        // started in onClick is stopped when playback ends.
                        AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceSignature.getBackground();
                        animationDrawable.stop();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // setDataSource can throw IOException, and the button then stays hidden.
                mVoiceSignatureLayout.setVisibility(View.GONE);
            }
        } else {
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }

        // An empty charm value is shown as 0.
        if (!StringUtil.isEmpty(data.charmvalue)) {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + data.charmvalue);
        } else {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + "0");
        }
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_lady_charm);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable1, null, null, null);

        // As on the data page: a man shows his wealth and no prices or rating; a lady her call
        // prices, answer rate and rating.
        Drawable drawable;
        // Only sex "1" takes this branch; any other value, empty included, is treated as a lady
        // below.
        if ("1".equals(data.sex)) {
            ratingbarWrap.setVisibility(View.GONE);
            mPriceLayout.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(data.plutevalue)) {
                mOtherCharm2.setText(getResources().getString(R.string.rich) + data.plutevalue);
            } else {
                mOtherCharm2.setText(getResources().getString(R.string.rich) + "0");
            }
            drawable = getResources().getDrawable(R.drawable.icon_man_plute);
        } else {
            if (!StringUtil.isEmpty(data.videoprice) && !data.videoprice.equals("0")) {
                mVideoPrice.setText(data.videoprice);
                mVideoPrice.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the price's space in the row when the price is
                // empty or "0".
                mVideoPrice.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isEmpty(data.soundprice) && !data.soundprice.equals("0")) {
                mVoicePrice.setText(data.soundprice);
                mVoicePrice.setVisibility(View.VISIBLE);
            } else {
                mVoicePrice.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isEmpty(data.responseRate)) {
                // responseRate is a fraction: "0.87" times 100 rounds to 87, which is shown as
                // 87%.
                mOtherCharm2.setText(getResources().getString(R.string.connection) + Math.round(Float.valueOf(data.responseRate) * 100) + "%");
            } else {
                mOtherCharm2.setText(getResources().getString(R.string.connection) + "0%");
            }
            drawable = getResources().getDrawable(R.drawable.icon_lady_responserate);
            if (data.isAssess == 1) {
                ratingbarWrap.setVisibility(View.VISIBLE);
                // The rating shows only when isAssess is 1, and the score text appends 分 to
                // assessNum, so 4.5 gives 4.5分.
                ratingBar.setRating(data.assessNum);
                ratingBar.setStepSize(MathUtils.getDecimal(data.assessNum));
                score.setText(data.assessNum + "分");
            } else {
                ratingbarWrap.setVisibility(View.GONE);
            }
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mOtherCharm2.setCompoundDrawables(drawable, null, null, null);

        // Badges are cleared first so a second setData does not add them twice. They are then
        // added in the order of the yellow, blue, purple and new_vip flags.
        mVipLayout.removeAllViews();
        if (data.vipInfo != null) {
            if ("Y".equals(data.vipInfo.yellow)) {
                addVIP(R.drawable.ic_goldcarmen);
            }
            if ("Y".equals(data.vipInfo.blue)) {
                addVIP(R.drawable.ic_bluecarmen);
            }
            if ("Y".equals(data.vipInfo.purple)) {
                addVIP(R.drawable.iv_purplecarmen);
            }
            if ("Y".equals(data.vipInfo.new_vip)) {
                addVIP(R.drawable.iv_new_vip_carmen);
            }
        }
    }

    private void addVIP(int id) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every badge gets an 8dp top margin, but only badges after the first get a 6dp left gap,
        // so the row starts flush.
        layoutParams.topMargin = DimenUtil.dp2px(this, 8);
        if (mVipLayout.getChildCount() > 0) {
            layoutParams.leftMargin = DimenUtil.dp2px(this, 6);
        }
        ImageView img = new ImageView(this);
        img.setImageResource(id);
        img.setLayoutParams(layoutParams);
        mVipLayout.addView(img);
    }

    @OnClick(R.id.doubt)
    public void doubt() {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(this, R.style.DoubtDialog);
        // The view is inflated without a parent and handed to the builder; its close view
        // dismisses the dialog.
        View view = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        alterDiaglog.setView(view);
        View close = view.findViewById(R.id.close);
        final AlertDialog dialog = alterDiaglog.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myself_break:
                finish();
                break;
            case R.id.myself_edit_data:
                UserIntentManager.navToSetUserInfo(this, false);
                break;
            case R.id.myself_head_image:
                // The preview opens only when headpho is non-empty, which depends on the user info
                // having loaded.
                if (!StringUtil.isEmpty(infoReqparam.headpho)) {
                    UserIntentManager.navToSingleHeadphoPreviewActivity(this, infoReqparam.headpho);
                }
                break;
            case R.id.self_voice_layout:
                // Playback and the button animation are toggled together: pausing stops both, and
                // starting starts both.
                AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceSignature.getBackground();
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    animationDrawable.stop();
                } else {
                    mPlayer.start();
                    animationDrawable.start();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshNicknameEvent event) {
        if (event != null && !StringUtil.isEmpty(event.getNickname())) {
            // Both the stored answer and the shown name are updated; null events and empty
            // nicknames are ignored.
            infoReqparam.nickname = event.getNickname();
            mNameText.setText(event.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // The player is stopped if still playing, then released and nulled so it is not used
            // after this.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        // Unregisters the subscription made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
