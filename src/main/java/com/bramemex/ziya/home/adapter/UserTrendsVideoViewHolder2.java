/*
 * Binds one video post (a TrendsModel) into a list row: author avatar and name, title with a
 * relative time, gender, age and verification badges, like count, follow button and a video cover
 * that may be locked. setData branches on whether the post's userid matches the signed-in user.
 * Own posts show delete and review status; other users' posts get like, follow, report and a
 * more-menu. Network calls go through UserService, FriendshipService and DebugService with
 * ReqCallback. Their results update these views and the shared TrendsModel fields (isfollow,
 * is_up, evaluationok), and follow, unlock and delete changes are posted on EventBus for other
 * parts of the app.
 */
package com.bramemex.ziya.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.widget.VideoImage;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.home.ui.fragment.PersonalFragment;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.DebugService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserTrendsVideoViewHolder2 extends BaseViewHolder<TrendsModel> {

    public static String VIDEO = "1";

    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_seecount)
    TextView tvSeecount;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * This id comes from the ucrop library's R class, not the app's own R.
     */
    @BindView(com.yalantis.ucrop.R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.iv_icon_follow)
    ImageView ivIconfollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.videoimage)
    VideoImage videoimage;
    @BindView(R.id.ll_useroperation)
    LinearLayout llUseroperation;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Used by accusationTrends to show the report dialog, so it must be set before a report is
     * made.
     */
    public FragmentManager fragmentManager;
    String type;

    /**
     * Written at the start of every setData; the play listener reads this field at tap time, so it
     * sees the value from the latest bind of this holder.
     */
    boolean isSelf;
    /**
     * Set from data.isfollow during setData: true only for "Y".
     */
    boolean isFollower = false;

    ImageView authenticationImage;
    ImageView sexImage;
    TextView ageText;
    View ageBg;

    /**
     * One service instance per holder, shared by the like, unlock and delete requests.
     */
    private UserService userService = new UserService();
    ShareBottomDialog dialog; //分享
    private FriendshipService friendshipService = new FriendshipService();


    /**
     * The superclass is given item_trendslist_video2; every view field is then assigned by id
     * lookup through $(...) in this constructor.
     */
    public UserTrendsVideoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_trendslist_video2);
        this.fragmentManager = fragmentManager;
        this.type = type;
        cirheadpho = $(R.id.cirheadpho);
        tvNickname = $(R.id.tv_nickname);
        tvSeecount = $(R.id.tv_seecount);
        ivMore = $(R.id.iv_more);
        ivDelete = $(com.yalantis.ucrop.R.id.iv_delete);
        llFollow = $(R.id.ll_follow);
        ivIconfollow = $(R.id.iv_icon_follow);
        tvFollow = $(R.id.tv_follow);
        tvTitle = $(R.id.tv_title);
        llReason = $(R.id.ll_reason);
        tvReson = $(R.id.tv_reson);
        videoimage = $(R.id.videoimage);
        llUseroperation = $(R.id.ll_useroperation);
        dcbSayhellow = $(R.id.dcb_sayhellow);
        sbEvaluationok = $(R.id.sb_evaluationok);
        layoutEvaluationok = $(R.id.layout_evaluationok);

        sbEvaluationok = $(R.id.sb_evaluationok);
        tvEvaluationok = $(R.id.tv_evaluationok);
        llShare = $(R.id.ll_share);
        tvShare = $(R.id.tv_share);
        ivShare = $(R.id.iv_share);
        authenticationImage = $(R.id.item_trends_authentication);
        sexImage = $(R.id.item_trends_age_image);
        ageText = $(R.id.item_trends_age);
        ageBg = $(R.id.item_trends_age_bg);
    }

    @Override
    public void setData(final TrendsModel data) {
        // data.userid must be non-null, or equals throws a NullPointerException before anything is
        // bound.
        isSelf = data.userid.equals(UserSession.getUserid());

        tvEvaluationok.setText(data.evaluationok);

        if (!StringUtil.isEmpty(data.nickname))
            tvNickname.setText(data.nickname);
        else
            tvNickname.setText("");
        if (!StringUtil.isEmpty(data.title))
            tvTitle.setText(data.title);
        else
            tvTitle.setText("");

        //时间
        long time = Long.parseLong(data.dateline) * 1000;
        String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);
        // This overwrites the plain title set above with the title plus a small grey relative
        // time. An empty title leaves the view cleared above.
        if (!StringUtil.isEmpty(data.title))
            tvTitle.setText(Html.fromHtml(data.title + "<small><font color='#999999'>   (" + shijian + ")</font></small>"));

        // Only gender "2" gets the female avatar placeholder, pink badge and verification icon.
        // Any other value, including null, takes the male styling with the icon hidden.
        if ("2".equals(data.gender)) {//0,保密, 1,男, 2,女
            GlideLoadUtil.getInstance().glideGirlDefault(getContext(), data.smallheadpho, cirheadpho);
            sexImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ranking_age_lady_icon));
            ageBg.setBackground(getContext().getResources().getDrawable(R.mipmap.home_pink));
            authenticationImage.setVisibility(View.VISIBLE);
            //"0"//未认证0 //"1"//已认证1  //"2"//待审核0 //"3"//认证未通过0 //"4"//vip用户隐藏认证图标
            if ("1".equals(data.verify)) {
                authenticationImage.setBackground(getContext().getResources().getDrawable(R.mipmap.home_authentication));
                authenticationImage.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.verify)) {
                authenticationImage.setVisibility(View.GONE);
            } else {
                authenticationImage.setBackground(getContext().getResources().getDrawable(R.mipmap.home_unauthentication));
                authenticationImage.setVisibility(View.VISIBLE);
            }
        } else {
            ageBg.setBackground(getContext().getResources().getDrawable(R.mipmap.home_man));
            sexImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ranking_age_man_icon));
            authenticationImage.setVisibility(View.GONE);
            GlideLoadUtil.getInstance().glideManDefault(getContext(), data.smallheadpho, cirheadpho);
        }

        // Age "0" hides the age text. Any other value, including null, is shown as it is.
        if ("0".equals(data.age)) {
            ageText.setVisibility(View.GONE);
        } else {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(data.age);
        }

        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A converted copy is saved only when no entry exists for this userid, so an
                // existing stored entry is not overwritten here.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomShareDialog bottomShareDialog = new BottomShareDialog(getContext(), data.share);
                bottomShareDialog.show();
            }
        });

        // Rows are recycled, so each branch sets the visibility of the views it uses instead of
        // relying on the layout defaults.
        if (isSelf) {
            ivDelete.setVisibility(View.VISIBLE);
            llReason.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);

            // These clear listeners a recycled row may still carry from another user's post, so
            // liking and greeting do nothing on one's own post.
            layoutEvaluationok.setOnClickListener(null);
            dcbSayhellow.setOnClickListener(null);

            // A status other than "0", "1" or "2" leaves llReason visible from above and leaves
            // llUseroperation as the previous bind left it.
            if ("0".equals(data.status)) {//0,待审核, 1,通过, 2,否决
                llReason.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#004bff"));
                tvReson.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
            } else if ("1".equals(data.status)) {
                llReason.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.status)) {
                llReason.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setTextColor(Color.parseColor("#df5d4f"));
                tvReson.setText(data.reason);
            }

            //删除
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteTrend(data);
                }
            });
            // The like button is shown unchecked and does not take taps itself; taps reach
            // layoutEvaluationok, whose listener is null in this branch.
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
            sbEvaluationok.setClickable(false);

        } else {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.VISIBLE); //Y 已关注 //N 未关注
            llUseroperation.setVisibility(View.VISIBLE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            if ("Y".equals(data.isfollow)) {//已关注
                isFollower = true;
                tvFollow.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
            } else {
                isFollower = false;
                tvFollow.setText(MiChatApplication.getContext().getResources().getString(R.string.follow));
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
            }

            // A post already liked ("1") shows the button checked and disabled. Anything else
            // shows it unchecked and enabled.
            if (!StringUtil.isEmpty(data.is_up) && "1".equals(data.is_up)) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            // Taps are handled by the surrounding layout below, not by the ShineButton.
            sbEvaluationok.setClickable(false);

            // On a locked post a like tap only shows a toast asking the user to unlock first.
            if ("Y".equals(data.islock)) {
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                    }
                });
            } else {
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // is_up is set to "1" right after the request below, so later taps on the
                        // same bind send nothing.
                        if ("1".equals(data.is_up)) {
                            return;
                        }
                        // The pre-tap count goes to evaluateTrends, which shows count + 1 on
                        // success. The model is raised at once: "5" sends 5, data becomes "6" and
                        // the view then shows 6. A non-numeric count throws NumberFormatException.
                        evaluateTrends(data.trendid, "Y", Integer.valueOf(data.evaluationok));
                        data.is_up = "1";
                        int count = Integer.valueOf(data.evaluationok);
                        data.evaluationok = "" + (count + 1);
                    }
                });
            }

            // The action is picked at tap time from isfollow, which each successful follow or
            // unfollow updates, so a second tap undoes the first.
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("Y".equals(data.isfollow)) {
                        cancleFollowUser(data);
                    } else {
                        followUser(data);
                    }
                }
            });


            //更多：关注、举报
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The cases 1 to 3 are matched to the sheet items in the order they
                            // are added below: follow toggle, report, then the delete item.
                            switch (which) {
                                case 1:
                                    if ("Y".equals(data.isfollow)) {
                                        cancleFollowUser(data);
                                    } else {
                                        followUser(data);
                                    }
                                    break;
                                case 2:
                                    AccusationUser(data);

                                    break;
                                case 3:
                                    DebugService debugService = new DebugService();
                                    // The success callback's parameter shadows the bound model, so
                                    // the toast shows the server's response string. A failure is
                                    // silent.
                                    debugService.deleteTrends(data.userid, data.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFail(int errno, String errmsg) {
                                        }
                                    });
                                    break;
                            }
                        }
                    };
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
                    // Back presses do not close the sheet, but a touch outside does. The first
                    // item's label follows isfollow at the moment the menu opens.
                    actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .setCancelText(getContext().getResources().getString(R.string.cancel))
                            .addSheetItem("Y".equals(data.isfollow) ? getContext().getString(R.string.unfollow) : getContext().getString(R.string.follow), ActionSheetDialog.SheetItemColor.Blue, listener)
                            .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, listener);
                    // The delete item is added only when the static PersonalFragment.VERIFY equals
                    // "4". Otherwise the sheet has only the follow and report items, and case 3 is
                    // not offered.
                    if ("4".equals(PersonalFragment.VERIFY))
                        actionSheetDialog.addSheetItem(getContext().getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);
                    actionSheetDialog.show();

                }
            });
        }

        // Own posts always pass true as the first argument, whatever islock says. Other users'
        // posts pass true only for islock "Y".
        if (isSelf) {
            videoimage.isLock(true, isSelf, data.lockhint);
        } else {
            if ("Y".equals(data.islock)) {
                videoimage.isLock(true, isSelf, data.lockhint);
            } else {
                videoimage.isLock(false, isSelf, data.lockhint);
            }
        }
        videoimage.setVisibility(View.VISIBLE);
        // pictures must hold at least one entry, or get(0) throws. The third argument follows
        // islock alone, even on one's own post.
        videoimage.setContentImage(getContext(), data.pictures.get(0).converurl, "Y".equals(data.islock) ? true : false);

        // Own posts and unlocked posts play at once. A locked post first calls UnlockTrends. On
        // success it plays and posts an UnlockEvent for the trend. On failure the error message
        // goes to SendGiftUtil.analysisGiftData. data.islock is not changed here, so another tap
        // on the same bound row requests the unlock again.
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {
                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                } else {
                    if ("Y".equals(data.islock)) {
                        userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                            }

                            @Override
                            public void onFail(int errno, String errmsg) {
                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                sendGiftUtil.analysisGiftData((Context) getContext(), errmsg, 0);
                            }
                        });
                    } else {
                        UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                    }
                }
            }
        });


    }


    /**
     * Asks for confirmation before deleting. On success a DeleteEvent carrying this holder's
     * position lets the list remove the row. The position is read when the button was tapped, not
     * when the response arrives.
     */
    public void DeleteTrend(final TrendsModel data) {
        AlertDialog dialog = new AlertDialog(getContext()).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = getPosition();
                        userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                EventBus.getDefault().post(new UnlockEvent.DeleteEvent(position));
                            }

                            @Override
                            public void onFail(int errno, String errmsg) {
                                // The cast needs the holder's context to be an Activity, or a
                                // ClassCastException is thrown when the delete fails.
                                ToastUtil.showShortToastCenter((Activity) getContext(), MiChatApplication.getContext().getResources().getString(R.string.delete_failed));
                            }
                        });
                    }
                })
                .setNegativeButton(getContext().getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
        dialog.setCancelable(false);
        dialog.show();
    }

    //举报
    public void AccusationUser(TrendsModel data) {
        if ("Y".equals(data.islock)) {
            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
        } else {
            accusationTrends(data.userid, data.trendid);
        }
    }

    /**
     * On success isfollow becomes "N", the follow views switch to the unfollowed look and a
     * followEvent with false is posted for this userid. On failure only a toast appears and
     * nothing changes.
     */
    public void cancleFollowUser(final TrendsModel data) {
        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.unfollow), Toast.LENGTH_SHORT).show();
                data.isfollow = "N";
                ivIconfollow.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvFollow.setText(getContext().getResources().getString(R.string.follow));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.trendfollow));
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This mirrors cancleFollowUser: on success isfollow becomes "Y", the views take the followed
     * look and a followEvent with true is posted. On failure only a toast appears.
     */
    public void followUser(final TrendsModel data) {
        friendshipService.followUser(data.userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.followed), Toast.LENGTH_SHORT).show();
                data.isfollow = "Y";
                ivIconfollow.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvFollow.setText(getContext().getResources().getString(R.string.followed));
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.TextColorFinal));
                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.follow_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 举报动态
     */
    public void accusationTrends(String userid, String trendid) {
        // The "2" is passed through to the dialog unchanged, and the dialog is shown through the
        // fragmentManager given to the constructor.
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * 点赞
     */
    void evaluateTrends(String trendid, final String isOk, final int evaluateCount) {
        userService.evaluationTrend(trendid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                int count = evaluateCount + 1;
                if (isOk.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    sbEvaluationok.setChecked(true, true);
                }

            }

            @Override
            public void onFail(int errno, String errmsg) {
                Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
