/*
 * Binds one LoveRankModel to a ranking row that pairs two users, showing both nicknames, both
 * avatars, a rank badge and a value. The constructor keeps the FragmentManager, datatype and
 * timetype and fills every view field through $. setData rewrites each view for the row's adapter
 * position and, unless the session sex value is "2", attaches avatar click handlers. A click
 * passes several guards, asks UserService.getGuardInfo about the pair of user ids, and on a
 * non-null reply opens a GuardDialog through the kept FragmentManager. Because holders are reused,
 * setData overwrites the texts and images left by the previous row.
 */
package com.bramemex.ziya.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.GuardDetailInfo;
import com.bramemex.ziya.home.ui.fragment.GuardDialog;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.LoveRankModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.NoDoubleClickUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.PorterShapeImageView;

public class UserLoveRankViewHolder extends BaseViewHolder<LoveRankModel> {
    /**
     * Shows data.nickname, while the from_ side of the pair goes to tvMannickname and
     * cirmanheadpho.
     */
    @BindView(R.id.tv_ladynickname)
    TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    TextView tvMannickname;
    @BindView(R.id.cirmanheadpho)
    PorterShapeImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    PorterShapeImageView cirladyheadpho;
    @BindView(R.id.rl_manpho)
    RelativeLayout rlManpho;
    @BindView(R.id.rl_ladypho)
    RelativeLayout rlLadypho;
    /**
     * Holds the badge image at every position; atvPaimingno shows the printed number only from the
     * fourth row on.
     */
    @BindView(R.id.iv_paiming)
    ImageView ivPaiming;
    @BindView(R.id.atv_paiming)
    TextView atvPaimingno;
    @BindView(R.id.rl_paiming)
    RelativeLayout rlPaiming;
    @BindView(R.id.tv_fristrankcharmtitle)
    TextView tvFristrankcharmtitle;
    /**
     * Shows data.num, with a text color and background picked by rank in setData.
     */
    @BindView(R.id.tv_fristrankcharmvalue)
    TextView tvFristrankcharmvalue;


    boolean isSelf;
    boolean isFollower = false;
    /**
     * Used by both avatar click handlers to fetch guard details for the pair.
     */
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();
    /**
     * Read inside the request callback, so the dialog is shown with the manager held when the
     * reply arrives, not the one held when the click happened.
     */
    public FragmentManager fragmentManager;
    String datatype;
    /**
     * Passed unchanged to getGuardInfo and to the GuardDialog.
     */
    String timetype;

    /**
     * The super call receives the row layout and the $ lookups that follow read views from it, so
     * they must come after it.
     */
    public UserLoveRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_loverankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        tvLadynickname = $(R.id.tv_ladynickname);
        tvMannickname = $(R.id.tv_mannickname);
        cirmanheadpho = $(R.id.cirmanheadpho);
        cirladyheadpho = $(R.id.cirladyheadpho);
        rlManpho = $(R.id.rl_manpho);
        rlLadypho = $(R.id.rl_ladypho);
        ivPaiming = $(R.id.iv_paiming);
        atvPaimingno = $(R.id.atv_paiming);
        rlPaiming = $(R.id.rl_paiming);
        tvFristrankcharmtitle = $(R.id.tv_fristrankcharmtitle);
        tvFristrankcharmvalue = $(R.id.tv_fristrankcharmvalue);

    }

    @Override
    public void setData(final LoveRankModel data) {
        // An empty name is written as "" rather than skipped, so a reused row does not keep the
        // previous row's name.
        if (!StringUtil.isEmpty(data.nickname)) {
            tvLadynickname.setText(data.nickname);
        } else {
            tvLadynickname.setText("");
        }

        if (!StringUtil.isEmpty(data.from_nickname)) {
            tvMannickname.setText(data.from_nickname);
        } else {
            tvMannickname.setText("");
        }


        // Both branches load into the view: a URL falls back to head_default through error(), and
        // an empty URL loads head_default directly, so a reused row does not keep the earlier
        // avatar.
        if (!StringUtil.isEmpty(data.from_headpho)) {
            Glide.with(getContext()).load(data.from_headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirmanheadpho);
        } else {
            Glide.with(getContext()).load(R.drawable.head_default)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirmanheadpho);
        }
        // The same rule applies to the other side of the pair, driven by data.headpho.
        if (!StringUtil.isEmpty(data.headpho)) {
            Glide.with(getContext()).load(data.headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirladyheadpho);
        } else {
            Glide.with(getContext()).load(R.drawable.head_default)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirladyheadpho);
        }


        // The first three positions get their own heart, badge and color resources and hide the
        // number text. getPosition() is the adapter position, so the styling follows the row's
        // place in the list, not any field of data.
        if (getPosition() == 0) {
            rlManpho.setBackgroundResource(R.drawable.heartno1);
            rlLadypho.setBackgroundResource(R.drawable.heartno1);
            ivPaiming.setImageResource(R.drawable.loverankno1);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue1);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno1));
        } else if (getPosition() == 1) {
            rlManpho.setBackgroundResource(R.drawable.heartno2);
            rlLadypho.setBackgroundResource(R.drawable.heartno2);
            ivPaiming.setImageResource(R.drawable.loverankno2);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno2);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue2);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno2));
        } else if (getPosition() == 2) {
            rlManpho.setBackgroundResource(R.drawable.heartno3);
            rlLadypho.setBackgroundResource(R.drawable.heartno3);
            ivPaiming.setImageResource(R.drawable.loverankno3);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno3);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue3);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno3));
        } else {
            // Position 3 and beyond share one style and print the rank as position plus one, so
            // position 3 shows "4" and position 9 shows "10".
            rlManpho.setBackgroundResource(R.drawable.heartno4);
            rlLadypho.setBackgroundResource(R.drawable.heartno4);
            ivPaiming.setImageResource(R.drawable.loverankno4);
            atvPaimingno.setVisibility(View.VISIBLE);
            atvPaimingno.setText((getPosition() + 1) + "");
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno4);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue4);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno4));
        }

        // Concatenating with "" turns num into text whatever its numeric type.
        tvFristrankcharmvalue.setText(data.num + "");


        if (!StringUtil.isEmpty(data.userid)) {
        }


        // Listeners are attached only when the session's sex value is not the string "2". Because
        // data is final, each listener captures the model bound in this call, and a later setData
        // replaces it with a listener for the new model.
        if (!("2".equals(UserSession.getUserSex()))) {
            cirmanheadpho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Guards run in order: a hidden row (hide == 1) does nothing, then repeated
                    // taps on the same view id are dropped by NoDoubleClickUtils, then both ids
                    // must be present and must differ before any request is made.
                    if (data.hide == 1) {
                        return;
                    } else {
                        if (NoDoubleClickUtils.isDoubleClick(view.getId())) {
                            return;
                        } else {
                            if (!StringUtil.isEmpty(data.from_userid)) {
                                if (!StringUtil.isEmpty(data.userid)) {
                                    if (!data.from_userid.equals(data.userid)) {
                                        // The request tags its source as "ranking" and passes
                                        // timetype. onSuccess shows a dialog only for a non-null
                                        // result and onFail ignores the error, so a failed lookup
                                        // leaves the screen unchanged.
                                        userService.getGuardInfo(data.from_userid, data.userid, "ranking", timetype, new ReqCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo datainfo) {
                                                if (datainfo != null) {
                                                    GuardDialog guardDialog = new GuardDialog(datainfo, data.userid, timetype, data.from_userid);
                                                    guardDialog.show(fragmentManager);
                                                }
                                            }

                                            @Override
                                            public void onFail(int errno, String errstr) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                }
            });


            // The lady avatar runs the same checks and the same request with the same argument
            // order, so tapping either avatar opens the same dialog for the pair.
            cirladyheadpho.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.hide == 1) {
                        return;
                    } else {
                        if (NoDoubleClickUtils.isDoubleClick(view.getId())) {
                            return;
                        } else {
                            if (!StringUtil.isEmpty(data.from_userid)) {
                                if (!StringUtil.isEmpty(data.userid)) {
                                    if (!data.from_userid.equals(data.userid)) {
                                        userService.getGuardInfo(data.from_userid, data.userid, "ranking", timetype, new ReqCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo datainfo) {
                                                if (datainfo != null) {
                                                    GuardDialog guardDialog = new GuardDialog(datainfo, data.userid, timetype, data.from_userid);
                                                    guardDialog.show(fragmentManager);
                                                }
                                            }

                                            @Override
                                            public void onFail(int errno, String errstr) {

                                            }
                                        });

                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

    }

}
