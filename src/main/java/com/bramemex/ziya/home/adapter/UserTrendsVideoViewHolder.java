/*
 * Fills one row of a trends list that shows a video post and wires every action on it. The
 * constructor inflates item_trendslist_video and looks up all views. setData sets the author,
 * title and view-count text, then splits on whether the post belongs to the signed-in user. Own
 * posts get a delete button and an optional reason line; other users' posts get follow, like,
 * dislike and report, and while the post is locked the last three only show hints. The video cover
 * and play action follow the same lock state, unlocking through UserService before playing, and
 * results reach the rest of the app as EventBus events.
 */
package com.bramemex.ziya.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.widget.VideoImage;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances are reused for different models, so setData sets listeners and visibility explicitly
 * on both the own-post and other-user paths rather than relying on earlier state.
 */
public class UserTrendsVideoViewHolder extends BaseViewHolder<TrendsModel> {

    /**
     * The annotated fields are also assigned one by one in the constructor, so every view is
     * available before setData runs.
     */
    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_seecount)
    TextView tvSeecount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rb_deleteTrend)
    RoundButton rbDeleteTrend;
    @BindView(R.id.dcb_follow)
    DrawableCenterButton dcbFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoimage)
    VideoImage videoimage;
    @BindView(R.id.tv_lockhint)
    TextView tvLockhint;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;
    @BindView(R.id.rv_reason)
    RoundButton rvReason;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.sb_evaluationno)
    ShineButton sbEvaluationno;
    @BindView(R.id.tv_accusation)
    TextView tvAccusation;
    @BindView(R.id.iv_accusation)
    ImageView ivAccusation;
    @BindView(R.id.layout_accusation)
    RelativeLayout layoutAccusation;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;
    @BindView(R.id.layout_evaluationno)
    RelativeLayout layoutEvaluationno;
    public static final int TYPE_URL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static String PHOTO = "0";
    public static String VIDEO = "1";
    /**
     * The share sheet and the report dialog are both shown through this manager.
     */
    public FragmentManager fragmentManager;
    boolean isFollower = false;
    /**
     * Compared with "new" in setData: that value shows only the browse count, while any other
     * value prefixes it with the post's relative time.
     */
    String type;
    /**
     * Each holder owns its own service instance for the delete, evaluate and unlock requests.
     */
    private UserService userService = new UserService();
    /**
     * Used only for the follow and unfollow requests.
     */
    private FriendshipService friendshipService = new FriendshipService();
    /**
     * Recomputed at the start of every setData and read again inside the play listener when it is
     * clicked.
     */
    boolean isSelf;

    /**
     * The layout id passed to super decides which views the lookups below can find; each id must
     * exist in item_trendslist_video.
     */
    public UserTrendsVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_trendslist_video);
        this.fragmentManager = fragmentManager;
        this.type = type;

        cirheadpho = $(R.id.cirheadpho);
        tvNickname = $(R.id.tv_nickname);
        tvSeecount = $(R.id.tv_seecount);
        ivShare = $(R.id.iv_share);
        rbDeleteTrend = $(R.id.rb_deleteTrend);
        dcbFollow = $(R.id.dcb_follow);
        tvTitle = $(R.id.tv_title);
        videoimage = $(R.id.videoimage);

        tvLockhint = $(R.id.tv_lockhint);
        dcbSayhellow = $(R.id.dcb_sayhellow);
        rvReason = $(R.id.rv_reason);
        tvEvaluationok = $(R.id.tv_evaluationok);
        sbEvaluationok = $(R.id.sb_evaluationok);
        tvEvaluationno = $(R.id.tv_evaluationno);
        sbEvaluationno = $(R.id.sb_evaluationno);
        tvAccusation = $(R.id.tv_accusation);
        ivAccusation = $(R.id.iv_accusation);
        layoutAccusation = $(R.id.layout_accusation);
        layoutEvaluationok = $(R.id.layout_evaluationok);
        layoutEvaluationno = $(R.id.layout_evaluationno);
    }

    @Override
    public void setData(final TrendsModel data) {
        // data.userid must not be null, since equals is called on it. The result picks the
        // own-post or other-user path below and is kept for the play click.
        isSelf = data.userid.equals(UserSession.getUserid());

        tvEvaluationok.setText(data.evaluationok);
        tvEvaluationno.setText(data.evaluationno);

        // Empty or missing text is replaced by an empty string, so a reused row does not show the
        // previous post's name or title.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        } else {
            tvNickname.setText("");
        }
        if (!StringUtil.isEmpty(data.title)) {
            tvTitle.setText(data.title);
        } else {
            tvTitle.setText("");
        }

        // The avatar skips the memory cache, caches the source on disk, loads at high priority
        // without a fade, and shows head_default until the image arrives.
        if (data.smallheadpho != null) {
            Glide.with(getContext())
                    .load(data.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .placeholder(R.drawable.head_default)
                    .into(cirheadpho);
        }

        // Before the profile opens, the author's info is saved locally from this model only when
        // no stored entry exists, so an existing entry is not overwritten.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });

        // For example, with unlocktick "3", type "new" shows "Browsed3times", and any other type
        // shows the relative time followed by " Browsed3times". A count of "0" leaves the count
        // out.
        if (type.equals("new")) {
            if (!data.unlocktick.equals("0")) {
                tvSeecount.setText("Browsed" + data.unlocktick + "times");
            }
        } else {

            // dateline is read as seconds and scaled to milliseconds, so "60" becomes 60000; a
            // non-numeric value throws NumberFormatException here.
            long time = (Long.parseLong(data.dateline)) * 1000L;
            String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);

            if (!data.unlocktick.equals("0")) {
                tvSeecount.setText(shijian + " Browsed" + data.unlocktick + "times");
            } else {
                tvSeecount.setText(shijian);
            }
        }

        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share sheet receives the post's share field.
                ShareBottomDialog dialog = new ShareBottomDialog(getContext(), data.share);
                dialog.show(fragmentManager);
            }
        });

        // Hidden by default and shown again only for own posts that carry a reason text.
        rvReason.setVisibility(View.GONE);
        //自己的动态
        if (isSelf) {
            rbDeleteTrend.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            dcbFollow.setVisibility(View.GONE);
            tvLockhint.setVisibility(View.GONE);

            // Clearing the listeners stops a reused row from keeping report or rating actions that
            // were set for another user's post.
            layoutAccusation.setOnClickListener(null);
            layoutEvaluationok.setOnClickListener(null);
            layoutEvaluationno.setOnClickListener(null);

            if (!StringUtil.isEmpty(data.reason)) {
                rvReason.setVisibility(View.VISIBLE);
                rvReason.setText(data.reason);
            }

            rbDeleteTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                    alertDialog.setMsg("Are you sure to deleted the status?");
                    alertDialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int position = getPosition();
                            // On success a DeleteEvent carrying the position is posted, so a
                            // subscriber can remove the row; on failure only a toast appears.
                            userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    // The row position is read when the delete is confirmed, not
                                    // when it succeeds, so a row recycled meanwhile is not removed.
                                    EventBus.getDefault().post(new UnlockEvent.DeleteEvent(position));
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    // The cast requires the holder's context to be an Activity;
                                    // any other context throws ClassCastException.
                                    ToastUtil.showShortToastCenter((Activity) getContext(), "Failed to delete, try again later!");
                                }
                            });
                        }
                    });
                    alertDialog.setNegativeButton("Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                }
            });
        } else {

            rbDeleteTrend.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbFollow.setVisibility(View.VISIBLE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            //关注
            if (data.isfollow.equals("Y")) {
                isFollower = true;
                dcbFollow.setText("Followed");

                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // is first sized to its minimum dimensions.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            } else {
                isFollower = false;
                dcbFollow.setText("Follow");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            }

            //评价
            if (!StringUtil.isEmpty(data.is_up) && data.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
            if (!StringUtil.isEmpty(data.is_down) && data.is_down.equals("1")) {
                sbEvaluationno.setChecked(true);
                sbEvaluationno.setEnabled(false);
            } else {
                sbEvaluationno.setChecked(false);
                sbEvaluationno.setEnabled(true);
            }
            // The ShineButtons themselves take no clicks; taps are handled by the surrounding
            // layouts, whose listeners are set next.
            sbEvaluationok.setClickable(false);
            sbEvaluationno.setClickable(false);
            //按 钮状态
            if (data.islock.equals("Y")) {
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock before unlike it!");
                    }
                });
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock before like it");
                    }
                });
                //举报
                layoutAccusation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showShortToastCenter("Unlock before report it!");
                    }
                });
            } else {
                layoutAccusation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accusationTrends(data.userid, data.trendid);
                    }
                });
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count passed is the model's current total and must parse with
                        // Integer.valueOf; evaluateTrends shows it plus one on success.
                        evaluateTrends(data.trendid, "N", Integer.valueOf(data.evaluationno));
                    }
                });
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluateTrends(data.trendid, "Y", Integer.valueOf(data.evaluationok));
                    }
                });
            }

            // The request is chosen at click time from isfollow, which each successful toggle
            // updates, so a second tap reverses the first.
            dcbFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comparing from the constant side means a null isfollow counts as not
                    // followed here.
                    if ("Y".equals(data.isfollow)) {
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                Toast.makeText(getContext(), "Unfollow", Toast.LENGTH_SHORT).show();
                                data.isfollow = "N";
                                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable, null, null, null);
                                // The event carries the user id and the new follow state for
                                // subscribers elsewhere to react to.
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                Toast.makeText(getContext(), "Failed to unfollow", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        friendshipService.followUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                Toast.makeText(getContext(), "Followed", Toast.LENGTH_SHORT).show();
                                data.isfollow = "Y";
                                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable, null, null, null);
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                Toast.makeText(getContext(), "Failed to follow", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }

        // Own posts always pass true as the lock flag, with isSelf true; for other users the flag
        // is whether islock equals "Y". The lock hint text is passed in both cases.
        if (isSelf) {
            videoimage.isLock(true, isSelf, data.lockhint);
        } else {
            if (data.islock.equals("Y")) {
                videoimage.isLock(true, isSelf, data.lockhint);
            } else {
                videoimage.isLock(false, isSelf, data.lockhint);
            }
        }

        videoimage.setVisibility(View.VISIBLE);
        // pictures must hold at least one entry, since its first cover URL is read here; the last
        // argument is true only when islock is "Y".
        videoimage.setContentImage(getContext(), data.pictures.get(0).converurl, !data.islock.equals("Y") ? false : true);
        // Owners and unlocked posts open the player directly with the first picture's video and
        // cover URLs. A locked post first calls UnlockTrends: success opens the player and posts
        // an UnlockEvent for the trend, and failure hands the server message to SendGiftUtil with
        // 0.
        videoimage.setPlayimageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelf) {
                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                } else {
                    if (data.islock.equals("Y")) {
                        userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String data1) {
                                UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                new SendGiftUtil().analysisGiftData((Context) getContext(), msg, 0);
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
     * Opens the report dialog for the given user and trend, passing the fixed value "2" along with
     * them.
     */
    public void accusationTrends(String userid, String id) {
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", id);
        accusationDialog.show(fragmentManager);
    }

    /**
     * Sends a like ("Y") or a dislike (any other value). Only after the server accepts it does the
     * row show the count as evaluateCount plus one, so 5 becomes 6, and the matching button
     * animates into the checked state. The model itself is not changed here.
     */
    void evaluateTrends(final String id, final String isOk, final int evaluateCount) {
        userService.evaluationTrend(id, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int count = evaluateCount + 1;
                if (isOk.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    sbEvaluationok.setChecked(true, true);
                    Toast.makeText(getContext(), "Liked", Toast.LENGTH_SHORT).show();
                } else {
                    tvEvaluationno.setText(String.valueOf(count));
                    sbEvaluationno.setChecked(true, true);
                    Toast.makeText(getContext(), "Unliked", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failure shows the server's message as is and leaves the count and buttons
                // untouched.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
