/*
 * A multi-type RecyclerView adapter for a feed of TrendsModel posts, drawing four row kinds chosen
 * by item type: a large banner image, a photo post, a horizontal strip of recommended users, and a
 * small banner. Photo-post rows show the like state, avatar and gender styling, a relative
 * timestamp, and either owner controls or other-user controls. They also size a lock mask to the
 * picture grid and wire click handlers. User actions call UserService or FriendshipService, and
 * success callbacks change the TrendsModel fields in place (islock, isfollow, is_up,
 * evaluationok). The callbacks then refresh the row and post EventBus events. An islock value of
 * "Y" blocks liking and reporting, hides the video icon and routes picture taps through an unlock
 * request first.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.dialog.SayHellowDialog;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserTrendsPhotoViewHolder2 extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder> {
    private  Context mContext;
    private final int mMargin;
    private UserService mUserService;
    /**
     * Both fields hold the like views of whichever photo-post row was bound most recently, and
     * each bind of a type 1 row overwrites them.
     */
    private TextView  mLikeText;
    private ShineButton mLikeBtn;
    private FragmentManager mFragmentManager;
    /**
     * Registers one layout per item type. The type the base adapter reads from each item picks one
     * of these four layouts, so the numbers here must match the case labels in convert.
     */
    public UserTrendsPhotoViewHolder2(@Nullable List<TrendsModel> data,Context context,FragmentManager fragmentManager) {
        super(data);
        addItemType(0,R.layout.item_banner);
        addItemType(1,R.layout.item_trendslist_photo2);
        addItemType(2,R.layout.item_otheruserinfohonorslist);
        addItemType(3,R.layout.item_first_banner_small_big_pic);
        this.mContext = context;
        mMargin =  DimenUtil.dp2px(mContext, 4);
        mUserService = new UserService();
        mData = data;
        mFragmentManager =  fragmentManager ;
    }



    @Override
    protected void convert(final BaseViewHolder helper, final TrendsModel item) {
        // The same type numbers registered in the constructor pick the binding branch: 0 large
        // banner, 1 photo post, 2 recommended users, 3 small banner.
        switch (helper.getItemViewType()) {
            case 0:
                final ImageView imageView = helper.getView(R.id.item_home_banner);
                Glide.with(mContext).load(item.smallheadpho)
                        .placeholder(R.drawable.no_premission)
                        .centerCrop()
                        .into(imageView);
                break;
            case 1:
                mLikeBtn = (ShineButton) helper.getView(R.id.sb_evaluationok);
                mLikeText = (TextView) helper.getView(R.id.tv_evaluationok);

                mLikeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A locked post cannot be liked, so the tap only shows a centered toast
                        // and changes nothing.
                        if(item.islock.equals("Y")){
                            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                        }else{
                            // The request is sent and the local model is updated at once, without
                            // waiting for the reply. is_up becomes "1" and the count string goes
                            // up by one, for example "12" becomes "13". evaluationok must
                            // therefore be a decimal integer string.
                            evaluateTrends(item.trendid,"Y",Integer.valueOf( item.evaluationok));
                            item.is_up = "1";
                            int count = Integer.valueOf(item.evaluationok);
                            item.evaluationok = ""+(count+1);
                            // Disabling the button stops a second like during this bind, and on a
                            // later rebind the is_up "1" branch below keeps it disabled.
                            helper.getView(R.id.sb_evaluationok).setClickable(false);
                            helper.setText(R.id.tv_evaluationok, item.evaluationok);
                        }
                    }
                });
                mLikeText.setText(item.evaluationok);
                // Every branch sets checked, enabled and clickable explicitly because row views
                // are reused. Only is_up "1" shows the row as already liked and locks the button,
                // while empty or any other value resets it to an active, unliked state.
                if (!StringUtil.isEmpty(item.is_up)) {
                    if (item.is_up.equals("1")) {
                        mLikeBtn.setChecked(true);
                        mLikeBtn.setEnabled(false);
                        mLikeBtn.setClickable(false);
                    } else {
                        mLikeBtn.setChecked(false);
                        mLikeBtn.setEnabled(true);
                        mLikeBtn.setClickable(true);
                    }
                } else {
                    mLikeBtn.setChecked(false);
                    mLikeBtn.setEnabled(true);
                    mLikeBtn.setClickable(true);
                }
                helper.setText(R.id.tv_nickname, item.nickname);
                final ImageView headImage = helper.getView(R.id.cirheadpho);
                final ImageView authenticationImage = helper.getView(R.id.item_trends_authentication);
                ImageView sexImage = helper.getView(R.id.item_trends_age_image);
                View ageBg = helper.getView(R.id.item_trends_age_bg);
                // Gender "2" gets the girl default avatar, pink age background and lady icon, and
                // it is the only case that can show the verification badge. All other values get
                // the man styling with the badge hidden.
                if ("2".equals(item.gender)) {
                    GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.smallheadpho, headImage);
                    // Only verify "1" shows the badge; "4" and every other value hide it.
                    if ("1".equals(item.verify)) {//1是已认证
                        authenticationImage.setVisibility(View.VISIBLE);
                    } else if ("4".equals(item.verify)) {
                        authenticationImage.setVisibility(View.GONE);
                    } else {
                        authenticationImage.setVisibility(View.GONE);
                    }
                    sexImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ranking_age_lady_icon));
                    ageBg.setBackground(mContext.getResources().getDrawable(R.drawable.pink_bg));
                }else{
                    ageBg.setBackground(mContext.getResources().getDrawable(R.drawable.blue_bg));
                    sexImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ranking_age_man_icon));
                    authenticationImage.setVisibility(View.GONE);
                    GlideLoadUtil.getInstance().glideManDefault(mContext, item.smallheadpho, headImage);
                }
                // dateline holds seconds, so it is multiplied by 1000 to give the milliseconds the
                // time helper expects.
                String shijian = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline) * 1000);
                TextView titleText = helper.getView(R.id.tv_title);
                // The title is run through Html.fromHtml together with the appended grey, small,
                // parenthesised relative time, so any markup inside the title is interpreted too.
                titleText.setText(Html.fromHtml(item.title +"<small><font color='#999999'>"+"   ("+shijian+ ")"+"</font></small>"));
                TextView ageText = helper.getView(R.id.item_trends_age);
                // An age of "0" hides the age label entirely, and any other value is shown as-is.
                if ("0".equals(item.age)) {
                    ageText.setVisibility(View.GONE);
                } else {
                    ageText.setVisibility(View.VISIBLE);
                    ageText.setText(item.age);
                }
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The post's user data is copied into the local store only when no record
                        // for that user exists yet, so an existing record is never overwritten
                        // before opening the profile.
                        if(OtherUserInfoDB.queryOtherUserInfo(item.userid) ==null){
                            OtherUserInfoDB.saveOtherUserInfo(item.userid, item.convertToOtherUserInfo());
                        }
                        HomeIntentManager.navToOtherUserInfoActivity(mContext,item.userid);
                    }
                });
                TextView shareLayout  = helper.getView(R.id.tv_share);
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BottomShareDialog bottomShareDialog =  new BottomShareDialog(mContext,item.share);
                        bottomShareDialog.show();
                    }
                });
                final DrawableCenterButton hiBtn = helper.getView(R.id.dcb_sayhellow);
                final RelativeLayout maskView = helper.getView(R.id.rl_mask);
                // For the signed-in user's own post, the greeting button, lock mask and more menu
                // are hidden, and a delete button and review-status label are shown instead.
                if (item.userid.equals(AppConstants.SELF_ID)) {
                    hiBtn.setVisibility(View.INVISIBLE);
                    maskView.setVisibility(View.GONE);
                    ImageView moreImage = helper.getView(R.id.iv_more);
                    moreImage.setVisibility(View.INVISIBLE);
                    ImageView deleteImage = helper.getView(R.id.iv_delete);
                    deleteImage.setVisibility(View.VISIBLE);
                    deleteImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the button is tapped rather than at bind
                            // time, so it reflects any rows inserted or removed since.
                            DeleteTrend(item, helper.getAdapterPosition());
                        }
                    });
                    TextView reasonText = helper.getView(R.id.tv_reson);

                    // Status "0" shows the pending text and "2" shows the server-supplied reason.
                    // "1" and any unknown value hide the label but keep its space.
                    if ("0".equals(item.status)) {
                        reasonText.setVisibility(View.VISIBLE);
                        reasonText.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));

                    }else if("1".equals(item.status)){
                        reasonText.setVisibility(View.INVISIBLE);

                    }
                    else if("2".equals(item.status)){
                        reasonText.setVisibility(View.VISIBLE);
                        reasonText.setText(item.reason);
                    }else{
                        reasonText.setVisibility(View.INVISIBLE);
                    }

                } else {
                    hiBtn.setVisibility(View.VISIBLE);
                    TextView reasonText = helper.getView(R.id.tv_reson);
                    reasonText.setVisibility(View.INVISIBLE);
                    ImageView deleteImage = helper.getView(R.id.iv_delete);
                    deleteImage.setVisibility(View.GONE);
                    ImageView moreImage = helper.getView(R.id.iv_more);
                    moreImage.setVisibility(View.VISIBLE);
                    moreImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Items are added report first, then follow or unfollow, and this
                            // switch maps which 1 and 2 to them in that order. Adding or
                            // reordering sheet items must keep these case numbers in step.
                            ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            AccusationUser(item);
                                            break;
                                        case 2:
                                            if (item.isfollow.equals("Y")) {
                                                // Which of the two calls runs depends on isfollow at
                                                // tap time, and the success callbacks flip isfollow
                                                // and refresh the row so the next menu shows the
                                                // other label.
                                                cancleFollowUser(item, helper.getAdapterPosition());
                                            } else {
                                                followUser(item, helper.getAdapterPosition());
                                            }
                                            break;
                                    }

                                }
                            };
                            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                            actionSheetDialog.builder()
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(true)
                                    .setCancelText(mContext.getResources().getString(R.string.cancel))
                                    .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue,
                                            listener);
                            // The second item's label follows the current isfollow value, giving
                            // an unfollow entry for "Y" and a follow entry otherwise.
                            if (item.isfollow.equals("Y")) {
                                actionSheetDialog
                                        .addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Blue,
                                                listener);
                            } else {
                                actionSheetDialog
                                        .addSheetItem(mContext.getResources().getString(R.string.follow), ActionSheetDialog.SheetItemColor.Blue,
                                                listener);
                            }
                            // An extra delete entry is appended only when the static
                            // PersonalFragment.VERIFY holds "4".
                            if ("4".equals(PersonalFragment.VERIFY)) {
                                actionSheetDialog
                                        .addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue,
                                                listener);
                            }
                            actionSheetDialog.show();
                        }
                    });

                    // For another user's locked post, the mask is resized to cover exactly the
                    // picture grid. viewwidth is the screen width minus 12dp on each side, and
                    // width is one of three cells separated by two 3dp gaps. For example, on a
                    // 1080px screen where 12dp is 36px and 3dp is 9px, viewwidth is 1008 and width
                    // is (1008 - 18) / 3 = 330.
                    if(item.islock.equals("Y")){

                        int viewwidth =  DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext,12)*2;
                        int width = (viewwidth - DimenUtil.dp2px(mContext,3)*2)/3;
                        int gridSpacing = DimenUtil.dp2px(mContext,3);
                        int grid2Spacing = DimenUtil.dp2px(mContext,6);
                        // Sizes by picture count: 1 gets a fixed 180dp square, 2 gets two cells by
                        // one, 3 gets three cells (two gaps, hence grid2Spacing) by one, 4 gets
                        // two by two, 5–6 get three by two, and 7–9 get three by three. With the
                        // example numbers, 4 pictures give 2 × 330 + 9 = 669px square. Counts of 0
                        // or above 9 match no branch and keep whatever layout params the reused
                        // view already had.
                        if (item.pictures.size() == 1) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(DimenUtil.dp2px(mContext,180), DimenUtil.dp2px(mContext,180)));

                        } else if (item.pictures.size() == 4) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width * 2 + gridSpacing));

                        } else if (item.pictures.size() == 2) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width));

                        } else if (item.pictures.size() == 3) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width));

                        } else if (item.pictures.size() == 5 || item.pictures.size() == 6) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 2 + gridSpacing));

                        } else if (item.pictures.size() == 7 || item.pictures.size() == 8 || item.pictures.size() == 9) {
                            maskView.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 3 + grid2Spacing));

                        }
                        maskView.setVisibility(View.VISIBLE);
                    }else{
                        maskView.setVisibility(View.GONE);
                    }
                }

                //是否有视频
                if ("1".equals(item.isvideo) && !item.islock.equals("Y")) {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_trends_video_play).setVisibility(View.INVISIBLE);
                }
                // The greeting dialog is wired on every post row, including the user's own, where
                // the button was made invisible above.
                hiBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SayHellowDialog sayHellowDialog = new SayHellowDialog(mContext, 0, item.userid, item.nickname, item.smallheadpho);
                        sayHellowDialog.show();
                    }
                });
                RoundButton lockhint  = helper.getView(R.id.rb_lockhint);
                // The lock hint badge is shown only when the server sent non-empty text.
                if(!StringUtil.isEmpty(item.lockhint)){
                    lockhint.setVisibility(View.VISIBLE);
                    lockhint.setText(item.lockhint);
                }else{
                    lockhint.setVisibility(View.GONE);
                }

                MultiImageView nineImage = helper.getView(R.id.nine);

                // isSelf is computed once per bind and captured by the click listener below, so
                // the picture-tap behaviour follows the post owner at bind time.
                boolean isSelf =  item.userid.equals(AppConstants.SELF_ID);
                nineImage.setisLock(item.islock.equals("Y"));
                nineImage.setisSelf(isSelf);
                nineImage.setTrendid(item.trendid);
                nineImage.setList(item.pictures);
                nineImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The user's own pictures and videos open directly. Another user's post
                        // first goes through UnlockTrends when islock is "Y", and opens directly
                        // otherwise. A video tap opens the first picture's url and cover url,
                        // while a photo tap opens the previewer at the tapped position.
                        if (isSelf) {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url,item.pictures.get(0).converurl);
                            } else {
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);

                            }
                        } else {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                if(item.islock.equals("Y")){
                                    // On a successful unlock, the model is marked unlocked and the
                                    // row is redrawn, which removes the mask and play-icon gating.
                                    // An UnlockEvent is posted so other screens showing this trend
                                    // can update, and then the video opens. On failure, the error
                                    // message is passed to SendGiftUtil instead of a plain toast.
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            item.islock = "N";
                                            // The position is read inside the callback, after the
                                            // network round trip, so it reflects the row's current
                                            // place in the list.
                                            UserTrendsPhotoViewHolder2.this.notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid,true));

                                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            new SendGiftUtil().analysisGiftData(mContext, errMsg, 0);
                                        }
                                    });
                                }else{
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                }
                            } else {
                                if(item.islock.equals("Y")){
                                    // This follows the same unlock sequence as the video branch
                                    // above, except that success opens the photo previewer at the
                                    // tapped position.
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            item.islock = "N";
                                            UserTrendsPhotoViewHolder2.this.notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid,true));
                                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);


                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {
                                            new SendGiftUtil().analysisGiftData(mContext, errMsg, 0);
                                        }
                                    });
                                }else{
                                    UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                }

                            }
                        }

                    }
                });
                break;
            case 2:
                // A new horizontal layout manager and RecommendAdapter are set on every bind,
                // built from this item's recomm_user list.
                RecyclerView mRecommendRecycleView = helper.getView(R.id.trends_recommend_recycler);
                mRecommendRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                mRecommendRecycleView.setAdapter(new RecommendAdapter(item.recomm_user));
                break;
            case 3:
                // The small banner loads the same smallheadpho field as the large banner, but
                // without a placeholder image.
                final ImageView imageViewSmall = helper.getView(R.id.item_home_banner_small);
                Glide.with(mContext).load(item.smallheadpho)
                        .centerCrop()
                        .into(imageViewSmall);
                break;
        }

    }

    /**
     * Single-layout adapter for the recommended-user strip, where each entry shows a head photo
     * and nickname and opens that user's profile when the photo is tapped.
     */
    private class RecommendAdapter extends BaseQuickAdapter<UserTrendsReqParam.UserBean, BaseViewHolder> {

        public RecommendAdapter(List<UserTrendsReqParam.UserBean> userBean) {
            super(R.layout.item_man_honors_details_item, userBean);
        }

        @Override
        protected void convert(BaseViewHolder holder, final UserTrendsReqParam.UserBean data) {
            ImageView imageView = holder.getView(R.id.item_man_honors_image);
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, data.headpho, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navToOtherUserInfoActivity(mContext,data.userid);
                }
            });
            TextView nameText = holder.getView(R.id.item_man_honors_name);
            nameText.setText(data.nickname);
        }
    }

    /**
     * 动态点赞
     *
     * @param trendid
     */
    private void evaluateTrends(String trendid, String isOk, final int evaluateCount) {
        mUserService.evaluationTrend(trendid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(final String data) {
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unfollows the post's author without a progress dialog. On success it sets isfollow to "N",
     * redraws the row at the position captured when the menu item was tapped, and posts a
     * followEvent with false so other screens can sync. Failure shows a toast and leaves isfollow
     * unchanged.
     */
    public void cancleFollowUser(final TrendsModel data, final int position) {
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String o) {
                data.isfollow = "N";
                UserTrendsPhotoViewHolder2.this.notifyItemChanged(position);
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
            }

            @Override
            public void onFail(int i, String s) {
                Toast.makeText(mContext, MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the post's author behind a progress dialog, which both callbacks close. Success sets
     * isfollow to "Y", redraws the row at the captured position and posts a followEvent with true.
     */
    public void followUser(final TrendsModel data, final int position) {
        ProgressDialogUtils.showProgressDialog2(mContext, mContext.getResources().getString(R.string.loading));
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String o) {
                data.isfollow = "Y";
                UserTrendsPhotoViewHolder2.this.notifyItemChanged(position);
                ProgressDialogUtils.closeProgressDialog();
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
            }

            @Override
            public void onFail(int i, String s) {
                ProgressDialogUtils.closeProgressDialog();
                Toast.makeText(mContext, MiChatApplication.getContext().getResources().getString(R.string.follow_failed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reporting is refused with a toast while the post is locked. Otherwise the dialog is opened
     * with the author id, the fixed type "2" and the trend id, using the fragment manager passed
     * to the constructor.
     */
    public void AccusationUser(final TrendsModel data) {
        if(data.islock.equals("Y")){
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
        }else{
            AccusationDialog mAccusationDialog = new AccusationDialog(data.userid, "2", data.trendid);
            mAccusationDialog.show(mFragmentManager);
        }

    }

    /**
     * Asks for confirmation first; only the positive button sends the delete request, and the
     * negative button just closes the dialog.
     */
    public void DeleteTrend(final TrendsModel data, final int position) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserService.deleteTrend(data.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                        // The row is removed at the position captured when the delete button was
                        // tapped, and then the whole list is redrawn. Failure leaves the list
                        // unchanged and toasts the server message.
                        UserTrendsPhotoViewHolder2.this.remove(position);

                        UserTrendsPhotoViewHolder2.this.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });
        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }
}
