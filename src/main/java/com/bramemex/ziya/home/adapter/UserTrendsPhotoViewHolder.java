/*
 * Binds one TrendsModel post into a list row: author avatar and name, title, a view count or post
 * time, a picture grid, like and unlike counters, and a lock mask. setData compares the post's
 * userid with AppConstants.SELF_ID and splits in two. The author's own row gets a delete button
 * and the moderation reason; other users' rows get follow, evaluation, report and unlock-on-tap
 * handling. Network actions go through UserService and FriendshipService callbacks, which update
 * the bound views, change fields of the bound TrendsModel, or post EventBus events. The
 * constructor looks up every view, so it must run before setData.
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
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.share.ShareBottomDialog;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.db.OtherUserInfoDB;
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
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Row holder built on the item_trendslist_photo layout; one instance is rebound through setData
 * for each post it shows.
 */
public class UserTrendsPhotoViewHolder extends BaseViewHolder<TrendsModel> {

    /**
     * Recomputed on every setData; the grid click listener reads it at tap time, so it always
     * matches the post bound most recently.
     */
    boolean isSelf;
    /**
     * Set from data.isfollow while binding; the follow click handler decides from data.isfollow
     * itself, not from this flag.
     */
    boolean isFollower = false;

    /**
     * One instance per holder, shared by the delete, evaluate and unlock requests.
     */
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * Hosts both the share dialog and the AccusationDialog opened from this row.
     */
    public FragmentManager fragmentManager;
    /**
     * Compared with "new" in setData: "new" shows only the browse count, while any other value
     * shows a relative post time followed by the count.
     */
    String type;
    public static String PHOTO = "0";
    public static String VIDEO = "1";


    /**
     * The constructor also assigns each of these fields by id lookup, so they are set as soon as
     * the holder is built.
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

    @BindView(R.id.nine)
    MultiImageView nine;


    /**
     * Mask group: rlMask covers the grid while the post is locked, and rbLockhint shows the post's
     * lock hint text.
     */
    @BindView(R.id.iv_mask)
    ImageView ivmask;
    @BindView(R.id.tv_lockhint)
    TextView tvLockhint;
    @BindView(R.id.rb_lockhint)
    RoundButton rbLockhint;
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.dcb_sayhellow)
    DrawableCenterButton dcbSayhellow;

    @BindView(R.id.rv_reason)
    RoundButton rvReason;

    /**
     * The ShineButtons only display the like and unlike state; taps are handled by the surrounding
     * layoutEvaluationok, layoutEvaluationno and layoutAccusation containers.
     */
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


    /**
     * super inflates the row layout. fragmentManager and type are stored for later binding, and
     * then every view is looked up once so that setData only has to fill them.
     */
    public UserTrendsPhotoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String type) {
        super(parent, R.layout.item_trendslist_photo);
        this.fragmentManager = fragmentManager;
        this.type = type;
        cirheadpho = $(R.id.cirheadpho);
        tvNickname = $(R.id.tv_nickname);
        tvSeecount = $(R.id.tv_seecount);
        ivShare = $(R.id.iv_share);
        rbDeleteTrend = $(R.id.rb_deleteTrend);
        dcbFollow = $(R.id.dcb_follow);
        tvTitle = $(R.id.tv_title);
        nine = $(R.id.nine);
        ivmask = $(R.id.iv_mask);
        tvLockhint = $(R.id.tv_lockhint);
        rbLockhint = $(R.id.rb_lockhint);
        rlMask = $(R.id.rl_mask);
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

    /**
     * Rebinds every view and listener on each call because the holder is reused across rows. Most
     * branches set both states (visible or gone, listener or null) so that nothing from a previous
     * post lingers.
     */
    @Override
    public void setData(final TrendsModel data) {
        // data.userid must be non-null here, since equals is called on it.
        isSelf = data.userid.equals(AppConstants.SELF_ID);

        // 好评  差评 投票
        tvEvaluationok.setText(data.evaluationok);
        // Counts are server strings shown as-is; evaluateTrends later parses them with
        // Integer.valueOf.
        tvEvaluationno.setText(data.evaluationno);

        // An empty nickname clears the text so a reused row does not keep the previous author's
        // name.
        if (!StringUtil.isEmpty(data.nickname)) tvNickname.setText(data.nickname);
        else tvNickname.setText("");

        if (!StringUtil.isEmpty(data.title)) tvTitle.setText(data.title);
        else tvTitle.setText("");

        // Loads only when a URL is present. The memory cache is skipped and the source is kept on
        // disk; a failed load shows head_default.
        if (data.smallheadpho != null) {
            Glide.with(getContext())
                    .load(data.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        }

        // 设置查看头像
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes a local record of the other user only when none exists, so a stored
                // record is never overwritten. The navigation then proceeds either way.
                if (OtherUserInfoDB.queryOtherUserInfo(data.userid) == null) {
                    OtherUserInfoDB.saveOtherUserInfo(data.userid, data.convertToOtherUserInfo());
                }
                HomeIntentManager.navToOtherUserInfoActivity(getContext(), data.userid);
            }
        });

        // For "new", unlocktick "12" gives "Browsed12times" (no spaces are inserted), and "0"
        // hides the text with INVISIBLE, which keeps its space in the layout.
        if (type.equals("new")) {
            if (!data.unlocktick.equals("0")) {
                String shijian = "Browsed" + data.unlocktick + "times";
                tvSeecount.setText(shijian);
                tvSeecount.setVisibility(View.VISIBLE);
            } else {
                tvSeecount.setVisibility(View.INVISIBLE);
            }

        } else {
            // dateline is in seconds and is scaled to milliseconds for TimeUtil; a non-numeric
            // value makes parseLong throw. With unlocktick "5" the text becomes "<relative time>
            // Browsed5times".
            long time = Long.parseLong(data.dateline) * 1000;
            String shijian = TimeUtil.getFriendlyTimeSpanByNow(time);
            if (!data.unlocktick.equals("0")) {
                String hah = "Browsed";
                shijian = shijian + " " + hah + data.unlocktick + "times";
                tvSeecount.setText(shijian);
            } else {
                tvSeecount.setText(shijian);
            }

        }
        // A new share dialog is built on each tap from the post's share payload.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBottomDialog dialog = new ShareBottomDialog(getContext(), data.share);
                dialog.show(fragmentManager);
            }
        });

        // On the author's own post, the three listeners are cleared so that a reused holder does
        // not keep report or evaluation handlers from someone else's post.
        if (isSelf) {
            rbDeleteTrend.setVisibility(View.VISIBLE);
            dcbSayhellow.setVisibility(View.GONE);// Say hello
            dcbFollow.setVisibility(View.GONE);
            layoutAccusation.setOnClickListener(null);
            layoutEvaluationok.setOnClickListener(null);
            layoutEvaluationno.setOnClickListener(null);

            // The reason is shown only on the author's own post and only when non-empty.
            if (!StringUtil.isEmpty(data.reason)) {
                rvReason.setVisibility(View.VISIBLE);
                rvReason.setText(data.reason);
            } else {
                rvReason.setVisibility(View.GONE);
            }

            // 删除状态
            rbDeleteTrend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A confirmation dialog is required before deletion; setCancelable(false)
                    // forces a choice between OK and Cancel.
                    final AlertDialog dialog = new AlertDialog(getContext()).builder();
                    String reason = "OK";
                    dialog.setMsg("Are you sure to delete the status?");
                    dialog.setPositiveButton(reason, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int position = getPosition();
                            userService.deleteTrend(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The delete event carries the adapter position read when the
                                    // delete was confirmed, not when it succeeds.
                                    EventBus.getDefault().post(new UnlockEvent.DeleteEvent(position));
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    // The cast requires the holder's context to be an Activity;
                                    // any other Context throws ClassCastException.
                                    ToastUtil.showShortToastCenter((Activity) getContext(),
                                            "Failed to delete, try again later.");
                                }
                            });
                        }
                    });
                    String cancel = "Cancel";
                    dialog.setNegativeButton(cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

        } else {
            // Another user's post: delete and reason are hidden, while follow and say-hello are
            // shown.
            rbDeleteTrend.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbFollow.setVisibility(View.VISIBLE);
            rvReason.setVisibility(View.GONE);

            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // setBounds is needed because setCompoundDrawables draws with the drawable's current
            // bounds; without it the icon would have zero size. "Y" selects the ic_follow_p icon
            // and any other value selects ic_follow_n.
            if (data.isfollow.equals("Y")) {
                isFollower = true;
                dcbFollow.setText("Followed");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_p);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            } else {
                isFollower = false;
                dcbFollow.setText("Follow");
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dcbFollow.setCompoundDrawables(drawable, null, null, null);
            }

            // "1" means this user already voted, so the button shows checked and disabled; any
            // other value, including empty, leaves it unchecked and enabled.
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
            // Non-clickable buttons do not consume touches, so taps fall through to the enclosing
            // layouts, which carry the real listeners.
            sbEvaluationok.setClickable(false);
            sbEvaluationno.setClickable(false);

            // On a locked post, both evaluation taps only show a toast asking to unlock first.
            if (data.islock.equals("Y")) {
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock first before unlike");
                    }
                });
                layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToastCenter("Unlock first, the like~");
                    }
                });
            } else {
                layoutEvaluationno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the count bound at this moment; on success evaluateTrends shows
                        // it plus one, so evaluationno "7" becomes "8".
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


            // The request is picked at tap time from isfollow, which each successful follow or
            // unfollow updates, so a second tap undoes the first.
            dcbFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("Y".equals(data.isfollow)) {
                        friendshipService.cancelFollowUser(data.userid, new ReqCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                Toast.makeText(getContext(), "Unfollow", Toast.LENGTH_SHORT).show();
                                // Flipping isfollow on success is what makes the next tap send the
                                // opposite request.
                                data.isfollow = "N";
                                Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbFollow.setCompoundDrawables(drawable, null, null, null);
                                // Tells EventBus subscribers that this userid is no longer
                                // followed.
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
                            public void onSuccess(String result) {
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

            // Reporting is refused with a toast while the post is locked; otherwise the report
            // dialog opens.
            layoutAccusation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.islock.equals("Y")) {
                        ToastUtil.showShortToastCenter("Unlock before you report~");
                    } else {
                        accusationTrends(data.userid, data.trendid);
                    }

                }
            });
        }


        // 设置解锁锁屏
        if (isSelf) {
            // 如果自己，设置锁屏不可见
            rlMask.setVisibility(View.GONE);
        } else {
            if (data.islock.equals("Y")) {
                //锁屏


                int viewwidth = DimenUtil.getScreenWidth(getContext()) - DimenUtil.dp2px(getContext(), 12) * 2;
                // Cell size for a three-column grid. With a 1080px screen where 12dp is 36px and
                // 6dp is 18px: viewwidth = 1080 − 72 = 1008, and width = (1008 − 36) / 3 = 324.
                int width = (viewwidth - DimenUtil.dp2px(getContext(), 6) * 2) / 3;
                int gridSpacing = DimenUtil.dp2px(getContext(), 6);
                int grid2Spacing = DimenUtil.dp2px(getContext(), 12);

                // Mask sizes for the example above: 1 picture is a fixed 180dp square; 4 is a
                // 666×666 square; 2 is 666×324; 3 is 1008×324; 5–6 is 1008×666; 7–9 is 1008×1008.
                // Any other count leaves rlMask with the params it had before.
                if (data.pictures.size() == 1) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            DimenUtil.dp2px(getContext(), 180), DimenUtil.dp2px(getContext(), 180));
                    rlMask.setLayoutParams(params);
                } else if (data.pictures.size() == 4) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width * 2 + gridSpacing, width * 2 + gridSpacing);
                    rlMask.setLayoutParams(params);
                } else if (data.pictures.size() == 2) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width * 2 + gridSpacing, width);
                    rlMask.setLayoutParams(params);
                } else if (data.pictures.size() == 3) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width * 3 + grid2Spacing, width);
                    rlMask.setLayoutParams(params);
                } else if (data.pictures.size() == 5 || data.pictures.size() == 6) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width * 3 + grid2Spacing, width * 2 + gridSpacing);
                    rlMask.setLayoutParams(params);
                } else if (data.pictures.size() == 7 || data.pictures.size() == 8 || data.pictures.size() == 9) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            width * 3 + grid2Spacing, width * 3 + grid2Spacing);
                    rlMask.setLayoutParams(params);
                }


                rlMask.setVisibility(View.VISIBLE);
            } else {
                rlMask.setVisibility(View.GONE);
            }
            // The hint is shown whenever lockhint is non-empty, independent of whether the post is
            // locked.
            if (!StringUtil.isEmpty(data.lockhint)) {
                rbLockhint.setVisibility(View.VISIBLE);
                rbLockhint.setText(data.lockhint);
            } else {
                rbLockhint.setVisibility(View.GONE);
            }

        }
        // The grid receives the lock state, owner flag and trend id along with the pictures; item
        // taps come back through onItemClick with the tapped index.
        nine.setisLock(data.islock.equals("Y"));
        nine.setisSelf(isSelf);
        nine.setTrendid(data.trendid);
        nine.setList(data.pictures);
        // Own posts open directly. Other users' locked posts first call UnlockTrends and open only
        // on success. Video playback uses the first picture entry's url and converurl, while photo
        // preview receives the full list and the tapped index.
        nine.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //单击某个Item
                if (isSelf) {
                    //如果是本人
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        //播放
                        UserIntentManager.navToVideoPlayerActivity(getContext(),
                                data.pictures.get(0).url, data.pictures.get(0).converurl);
                    } else {
                        // 查看大图
                        UserIntentManager.navToTrendPhoPrevierActivity(getContext(),
                                data.pictures, position, isSelf);
                    }
                } else {
                    //不是本人发送的动态
                    if (data.pictures.get(position).isvideo.equals("1")) {
                        //视频动态
                        if (data.islock.equals("Y")) {
                            //锁屏
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // The UnlockEvent is posted before navigating, so subscribers
                                    // learn of the unlock even if playback is left at once.
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    //播放
                                    UserIntentManager.navToVideoPlayerActivity(getContext(),
                                            data.pictures.get(0).url, data.pictures.get(0).converurl);
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    // The failure message is handed to SendGiftUtil to handle,
                                    // with 0 as its third argument.
                                    new SendGiftUtil().analysisGiftData((Context) getContext(), msg, 0);
                                }
                            });
                        } else {
                            //播放
                            UserIntentManager.navToVideoPlayerActivity(getContext(),
                                    data.pictures.get(0).url, data.pictures.get(0).converurl);
                        }
                    } else {
                        //图片动态
                        if (data.islock.equals("Y")) {
                            //锁屏
                            userService.UnlockTrends(data.trendid, new ReqCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    EventBus.getDefault().post(new UnlockEvent(data.trendid, true));
                                    // 查看大图
                                    UserIntentManager.navToTrendPhoPrevierActivity(getContext(),
                                            data.pictures, position, isSelf);
                                }

                                @Override
                                public void onFail(int errorCode, String msg) {
                                    new SendGiftUtil().analysisGiftData((Context) getContext(), msg, 0);
                                }
                            });
                        } else {
                            // 查看大图
                            UserIntentManager.navToTrendPhoPrevierActivity(getContext(),
                                    data.pictures, position, isSelf);
                        }
                    }
                }

            }
        });
    }


    /**
     * Opens the report dialog for this user and trend over the shared fragmentManager.
     */
    public void accusationTrends(final String userid, final String trendid) {
        AccusationDialog accusationDialog = new AccusationDialog(userid, "2", trendid);
        accusationDialog.show(fragmentManager);
    }

    /**
     * isOk "Y" updates the like counter and any other value updates the unlike counter. The new
     * count is the value passed at tap time plus one, not a re-read of the TextView, so two
     * successful taps on the same binding both show the same number.
     */
    void evaluateTrends(final String trendid, final String isOk, final int evaluateCount) {
        userService.evaluationTrend(trendid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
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
                // On failure the server's message is shown as-is, and neither the counters nor the
                // check state change.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
