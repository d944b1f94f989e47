/*
 * Binds one TrendsModel post to a list row and wires up every action on it. setData fills in the
 * header and the time and view-count line. Depending on isSelf, it then either shows the delete
 * button and clears the action listeners, or shows the follow and greet buttons and attaches like,
 * dislike, follow and report handlers. It sizes a lock mask and a play overlay over the picture
 * grid from the picture count. Taps on the grid go to the video player or the photo preview, and a
 * locked post seen by a viewer goes through UserService.UnlockTrends first. Network results come
 * back through ReqCallback, and successful follow changes and photo unlocks are posted on the
 * default EventBus.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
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
import com.bramemex.ziya.chat.ui.widget.CircleImageView;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.widget.VideoImage;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

public class UserTrendsViewHolder extends BaseViewHolder<TrendsModel> {
    /**
     * Codes for the isvideo string; setData and the grid tap handler compare against the literal
     * "1" for video.
     */
    public static String PHOTO ="0";
    public static String VIDEO ="1";
    /**
     * Chooses owner or viewer mode in setData and in the grid tap handler; it is package-private
     * and stays false unless set from outside this class.
     */
    boolean isSelf;
    /**
     * Follow state of the bound post's author, recomputed from data.isfollow on each setData and
     * used only to pick which follow listener to attach.
     */
    boolean isFollower=false;
    /**
     * Each holder creates its own services: UserService for evaluate and unlock requests,
     * FriendshipService for follow and unfollow.
     */
    private UserService userService;
    private FriendshipService friendshipService;
    /**
     * Supplied by the adapter; the share and report dialogs are shown through it.
     */
    public FragmentManager fragmentManager;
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
    @BindView(R.id.videoplay)
    ImageView videoplay;
    @BindView(R.id.nine)
    MultiImageView nine;
    @BindView(R.id.iv_mask)
    ImageView ivmask;
    @BindView(R.id.videoimage)
    VideoImage videoimage;
    @BindView(R.id.tv_lockhint)
    TextView tvLockhint;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.iv_evaluationok)
    ImageView ivEvaluationok;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.iv_evaluationno)
    ImageView ivEvaluationno;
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

    /**
     * Builds the row from item_trendslist through the base holder, then finds each view with $, so
     * the fields are ready without a Butter Knife bind call.
     */
    public UserTrendsViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
        super(parent, R.layout.item_trendslist);
        userService = new UserService();
        friendshipService = new FriendshipService();
        this.fragmentManager = fragmentManager;
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        tvNickname = (TextView) $(R.id.tv_nickname);
        tvSeecount = (TextView) $(R.id.tv_seecount);
        ivShare = (ImageView) $(R.id.iv_share);
        rbDeleteTrend = (RoundButton) $(R.id.rb_deleteTrend);
        dcbFollow = (DrawableCenterButton) $(R.id.dcb_follow);
        tvTitle = (TextView) $(R.id.tv_title);
        videoplay = (ImageView) $(R.id.videoplay);
        nine = (MultiImageView) $(R.id.nine);
        ivmask = (ImageView) $(R.id.iv_mask);
        videoimage = (VideoImage) $(R.id.videoimage);
        tvLockhint = (TextView) $(R.id.tv_lockhint);
        dcbSayhellow = (DrawableCenterButton) $(R.id.dcb_sayhellow);
        tvEvaluationok = (TextView) $(R.id.tv_evaluationok);
        ivEvaluationok = (ImageView) $(R.id.iv_evaluationok);
        tvEvaluationno = (TextView) $(R.id.tv_evaluationno);
        ivEvaluationno = (ImageView) $(R.id.iv_evaluationno);
        tvAccusation = (TextView) $(R.id.tv_accusation);
        ivAccusation = (ImageView) $(R.id.iv_accusation);
        layoutAccusation = (RelativeLayout) $(R.id.layout_accusation);
        layoutEvaluationok = (RelativeLayout) $(R.id.layout_evaluationok);
        layoutEvaluationno = (RelativeLayout) $(R.id.layout_evaluationno);
    }

    /**
     * Runs on every bind, including reuse of this holder for another post, so each view that
     * varies is set or reset here; unlocktick, isfollow, islock and isvideo must be non-null, and
     * dateline, evaluationok and evaluationno must hold decimal integers.
     */
    @Override
    public void setData(final TrendsModel data) {
        tvEvaluationok.setText(data.evaluationok);
        tvEvaluationno.setText(data.evaluationno);
        // An empty nickname leaves the text from the previous bind in place, whereas an empty
        // title is cleared below.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvNickname.setText(data.nickname);
        }
        if (!StringUtil.isEmpty(data.title)) {
            tvTitle.setText(data.title);
        } else {
            tvTitle.setText("");
        }
        // The lock hint collapses with GONE when there is no hint, so it takes no space.
        if (!StringUtil.isEmpty(data.lockhint)) {
            tvLockhint.setVisibility(View.VISIBLE);
            tvLockhint.setText(data.lockhint);
        } else {
            tvLockhint.setVisibility(View.GONE);
        }
        // A null avatar URL skips loading and leaves whatever image the view already shows; when
        // loading, the memory cache is bypassed, the source data is kept in the disk cache, and
        // head_default shows until the image arrives.
        if (data.smallheadpho != null) {
            Glide.with(getContext()).load(data.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().placeholder(R.drawable.head_default).into(cirheadpho);
        }
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Avatar tap opens the author's profile by user id.
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });
        // dateline is in seconds and is scaled to milliseconds for the friendly-time helper, e.g.
        // "90" becomes 90000; a non-numeric value throws NumberFormatException.
        long time = Long.parseLong(data.dateline) * 1000;
        String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);
        // A view count of exactly "0" shows only the relative time; any other value is inserted
        // between the fixed view-count label texts after the time.
        if (!data.unlocktick.equals("0")) {
            tvSeecount.setText(shijian + " 浏览" + data.unlocktick + "次");
        } else {
            tvSeecount.setText(shijian);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new share dialog from data.share.
                ShareBottomDialog dialog = new ShareBottomDialog(getContext(), data.share);
                dialog.show(fragmentManager);
            }
        });
        // Owner mode shows only delete and removes the report, like and dislike listeners that an
        // earlier viewer-mode bind of this recycled row may have set.
        if (isSelf) {
            rbDeleteTrend.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);
            dcbFollow.setVisibility(View.GONE);
            layoutAccusation.setOnClickListener(null);
            layoutEvaluationok.setOnClickListener(null);
            layoutEvaluationno.setOnClickListener(null);

        } else {
            rbDeleteTrend.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbFollow.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Only the exact string "Y" counts as followed; any other value shows the plain follow
            // label.
            if (data.isfollow.equals("Y")) {
                isFollower = true;
                dcbFollow.setText("已关注");
            } else {
                isFollower = false;
                dcbFollow.setText("关注");
            }
            // The current like count string is parsed and passed in, and on success evaluateTrends
            // shows that number plus one; data.evaluationok itself is not changed.
            layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the like icon is set pressed, and this happens before the request,
                    // whatever its outcome.
                    ivEvaluationok.setPressed(true);
                    evaluateTrends(data.trendid, "Y",Integer.valueOf(data.evaluationok));
                }
            });
            layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dislike sends "N" with the current dislike count, with no pressed state.
                    evaluateTrends(data.trendid, "N",Integer.valueOf(data.evaluationno));
                }
            });
            // The listener is chosen once per bind, so after a successful follow or unfollow the
            // button keeps its text and handler until setData runs again; only data.isfollow
            // changes at once.
            if (isFollower) {
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Toast.makeText(getContext(), "取消关注", Toast.LENGTH_SHORT).show();
                                // Updating the model here means the next bind of this post picks
                                // the new state.
                                data.isfollow = "N";
                                // EventBus subscribers receive the author's user id and the new
                                // follow state, false here and true in the follow branch.
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, false));
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                dcbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendshipService.followUser(data.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Toast.makeText(getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                                data.isfollow = "Y";
                                EventBus.getDefault().post(new TrendEvent.followEvent(data.userid, true));// 关注
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
            // Reports go through accusationTrends with the author and post ids.
            layoutAccusation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accusationTrends(data.userid, data.trendid);
                }
            });
        }

        // Sizes the mask to cover the grid: with dp2px(12)=36 and dp2px(6)=18 on a 1080 px wide
        // screen, viewwidth is 1008 and each cell is (1008-36)/3=324, so four pictures give a 666
        // square (two cells plus one gap) and three give 1008 by 324. Counts of 0 or above 9 match
        // no branch, and the mask keeps its earlier layout params.
        if (data.islock.equals("Y")) {
            int viewwidth = DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 12) * 2;
            int width = (viewwidth - DimenUtil.dp2px(getContext(), 6) * 2) / 3;
            int gridSpacing = DimenUtil.dp2px(getContext(), 6);
            int grid2Spacing = DimenUtil.dp2px(getContext(), 12);
            // One or four pictures form a 2x2 block, two a 2x1 row, three a full 3x1 row, five or
            // six a 3x2 block and seven to nine a 3x3 block; grid2Spacing is two gaps, so three
            // columns span viewwidth apart from rounding in the division.
            if (data.pictures.size() == 1 || data.pictures.size() == 4) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width * 2 + gridSpacing));
            } else if (data.pictures.size() == 2) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width));
            } else if (data.pictures.size() == 3) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width));
            } else if (data.pictures.size() == 5 || data.pictures.size() == 6) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 2 + gridSpacing));
            } else if (data.pictures.size() == 7 || data.pictures.size() == 8 || data.pictures.size() == 9) {
                ivmask.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 3 + grid2Spacing));
            }

            ivmask.setVisibility(View.VISIBLE);
        } else {
            ivmask.setVisibility(View.GONE);
        }

        // Like the mask, videoplay is shown for video rows and hidden for all others.
        if (data.isvideo.equals("1")) {
            // Repeats the mask geometry exactly, giving the play overlay the grid's footprint;
            // counts outside 1 to 9 keep the earlier params here too.
            int viewwidth = DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 12) * 2;
            int width = (viewwidth - DimenUtil.dp2px(getContext(), 6) * 2) / 3;
            int gridSpacing = DimenUtil.dp2px(getContext(), 6);
            int grid2Spacing = DimenUtil.dp2px(getContext(), 12);
            if (data.pictures.size() == 1 || data.pictures.size() == 4) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width * 2 + gridSpacing));
            } else if (data.pictures.size() == 2) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 + gridSpacing, width));
            } else if (data.pictures.size() == 3) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width));
            } else if (data.pictures.size() == 5 || data.pictures.size() == 6) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 2 + gridSpacing));
            } else if (data.pictures.size() == 7 || data.pictures.size() == 8 || data.pictures.size() == 9) {
                videoplay.setLayoutParams(new RelativeLayout.LayoutParams(width * 3 + grid2Spacing, width * 3 + grid2Spacing));
            }
            videoplay.setVisibility(View.VISIBLE);
        } else {
            videoplay.setVisibility(View.GONE);
        }

        // The grid is given the lock state, the owner flag and the post id, then the picture list.
        nine.setisLock(data.islock.equals("Y"));
        nine.setisSelf(isSelf);
        nine.setTrendid(data.trendid);
        nine.setList(data.pictures);
        // The owner opens content directly; a viewer of a locked post must first get a successful
        // UnlockTrends, and on failure the server error message goes to
        // SendGiftUtil.analysisGiftData with this holder's context.
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (isSelf) {
                    // Video taps play pictures[0], using its url and converurl, whichever cell was
                    // tapped; photo taps open the preview at the tapped position with the whole
                    // list.
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                    } else {
                        UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                    }
                } else {
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        if (data.islock.equals("Y")) {
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    // Each failure creates a fresh SendGiftUtil and hands it the
                                    // error message with a fixed 0 as the last argument.
                                    SendGiftUtil mSendGiftUtil = new SendGiftUtil();
                                    mSendGiftUtil.analysisGiftData((Context) getContext(), errMsg, 0);
                                }
                            });
                        } else {
                            UserIntentManager.navToVideoPlayerActivity(getContext(), data.pictures.get(0).url, data.pictures.get(0).converurl);
                        }
                    } else {
                        if (data.islock.equals("Y")) {
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    // The UnlockEvent for this post id is posted before the
                                    // preview opens; the video unlock path posts no such event.
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {
                                    SendGiftUtil mSendGiftUtil = new SendGiftUtil();
                                    mSendGiftUtil.analysisGiftData((Context) getContext(), errMsg, 0);
                                }
                            });
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(getContext(), data.pictures, position, isSelf);
                        }
                    }

                }
            }
        });
    }

    /**
     * accusation Trends
     */

    public void accusationTrends(String userid, String trendid) {
        // Opens the report dialog for the given user and post through the shared fragmentManager,
        // with a fixed "2" as the middle argument.
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * evaluationTrend Trends
     */
    void evaluateTrends(String trendid, final String isOk, final int evaluateCount) {
        // isOk is "Y" for a like and anything else for a dislike; on success the matching count
        // view shows evaluateCount + 1 (a like on "5" shows 6), and on failure the server's errMsg
        // is toasted and the counts stay as they are.
        userService.evaluationTrend(trendid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int count = evaluateCount + 1;
                if (isOk.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(count));
                    Toast.makeText(getContext(), "Like", Toast.LENGTH_SHORT).show();
                } else {
                    tvEvaluationno.setText(String.valueOf(count));
                    Toast.makeText(getContext(), "Unlike", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
