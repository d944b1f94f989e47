/*
 * Binds one RankModel to a single-user ranking row: position number, avatar, nickname, memo, and a
 * block of either lady or man details chosen by datatype. The constructor keeps datatype and
 * timetype and fills the view fields through $. setData reads both on every bind, so datatype must
 * be non-null. A datatype other than "nvshen" or "fuhao" leaves both detail layouts and the value
 * text as the reused row had them.
 */
package com.bramemex.ziya.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.model.RankModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * 用户列表item
 */
public class UserRankViewHolder extends BaseViewHolder<RankModel> {
    /**
     * Shows the rank number, which is computed from the adapter position rather than from the
     * model.
     */
    @BindView(R.id.rb_kaitong)
    AutofitTextView rbKaitong;
    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;
    @BindView(R.id.ll_info)
    LinearLayout ll_Info;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.layout_ladyUserInfo)
    LinearLayout layoutLadyUserInfo;
    @BindView(R.id.rb_ladyage)
    RoundButton rbLadyAge;
    @BindView(R.id.rb_ladyWc)
    RoundButton rbLadyWc;
    @BindView(R.id.layout_ManUserInfo)
    LinearLayout layoutManUserInfo;
    @BindView(R.id.rb_manAge)
    RoundButton rbManAge;
    @BindView(R.id.rb_manaa)
    RoundButton rbManaa;
    @BindView(R.id.tv_memotext)
    TextView tvMemotext;

    @BindView(R.id.tv_rankcharmtitle)
    TextView tvRankcharmtitle;
    @BindView(R.id.tv_rankcharmvalue)
    TextView tvRankcharmvalue;
    @BindView(R.id.iv_rankupdown)
    ImageView ivRankupdown;

    boolean isSelf;
    boolean isFollower = false;
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();
    public FragmentManager fragmentManager;
    String datatype;
    String timetype;


    /**
     * The super call receives item_rankcontent and the $ lookups read views from that row. ll_Info
     * is not looked up here and is filled only by the generated binding.
     */
    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_rankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        rbKaitong= $(R.id.rb_kaitong);
        cirheadpho = $(R.id.cirheadpho);
        nickname = $(R.id.nickname);
        layoutLadyUserInfo = $(R.id.layout_ladyUserInfo);
        rbLadyAge= $(R.id.rb_ladyage);
        rbLadyWc = $(R.id.rb_ladyWc);
        layoutManUserInfo= $(R.id.layout_ManUserInfo);
        rbManAge = $(R.id.rb_manAge);
        rbManaa = $(R.id.rb_manaa);
        tvMemotext = $(R.id.tv_memotext);
        tvRankcharmtitle = $(R.id.tv_rankcharmtitle);
        tvRankcharmvalue = $(R.id.tv_rankcharmvalue);
        ivRankupdown = $(R.id.iv_rankupdown);
    }

    @Override
    public void setData(final RankModel data) {

        // isSelf is recomputed only for a non-empty userid; for an empty one it keeps the value
        // from the row this holder showed before.
        if (!StringUtil.isEmpty(data.userid)) {
            isSelf = data.userid.equals(UserSession.getUserid());
        }
        // The shown number is position plus three, so position 0 shows "3" and position 5 shows
        // "8".
        rbKaitong.setText(String.valueOf(getPosition() + 3));
        if (!StringUtil.isEmpty(data.nickname)) {
            nickname.setText(data.nickname);
        }
        if (!StringUtil.isEmpty(data.memotext)) {
            tvMemotext.setText(data.memotext);
        }

        if (!StringUtil.isEmpty(data.headpho)) {
            Glide.with(getContext()).load(data.headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        } else {
            Glide.with(getContext()).load(R.drawable.head_default)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirheadpho);
        }

        // equals is called on datatype, so a null datatype throws here.
        if(datatype.equals("nvshen")){
            layoutLadyUserInfo.setVisibility(View.VISIBLE);
            layoutManUserInfo.setVisibility(View.GONE);
            // Age is shown only when it is present and not "0". Otherwise the text "unknown" is
            // set but the view is hidden, so it is not seen.
            if(!StringUtil.isEmpty(data.age)&&!(data.age.equals("0"))){
                rbLadyAge.setText(data.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            }else{
                rbLadyAge.setText("unknown");
                rbLadyAge.setVisibility(View.GONE);
            }
            if(!StringUtil.isEmpty(data.wc)&&!(data.wc.equals("0"))){
                // The bust value gets a prefix, so a wc of "85" shows "bust:85".
                rbLadyWc.setText("bust:"+data.wc);
                rbLadyWc.setVisibility(View.VISIBLE);
            }else{
                rbLadyWc.setText("unknown");
                rbLadyWc.setVisibility(View.GONE);
            }
            if(!StringUtil.isEmpty(data.memotext)){
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            }else{
                // Memo visibility is set to GONE when there is no memo and back to VISIBLE when
                // there is one.
                tvMemotext.setVisibility(View.GONE);
            }
            // All four known timetype values set the same title. Any other value, including null,
            // leaves the title as it was, and calling equals on the literal keeps a null timetype
            // from throwing.
            if("day".equals(timetype)){
                tvRankcharmtitle.setText("charm");
            }else if("week".equals(timetype)){
                tvRankcharmtitle.setText("charm");
            }else if("month".equals(timetype)){
                tvRankcharmtitle.setText("charm");
            }else if("new".equals(timetype)){
                tvRankcharmtitle.setText("charm");
            }
            // String.valueOf turns num into its decimal text.
            tvRankcharmvalue.setText(String.valueOf(data.num));
        }else if(datatype.equals("fuhao")){
            layoutManUserInfo.setVisibility(View.VISIBLE);
            layoutLadyUserInfo.setVisibility(View.GONE);
            // The second man-detail button is always hidden in this branch, so only the age can
            // show.
            rbManaa.setVisibility(View.GONE);
            if(!StringUtil.isEmpty(data.age)&&!(data.age.equals("0"))){
                rbManAge.setText(data.age);
                rbManAge.setVisibility(View.VISIBLE);
            }else{
                rbManAge.setText("unknown");
                rbManAge.setVisibility(View.GONE);
            }
            if(!StringUtil.isEmpty(data.memotext)){
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            }else{
                tvMemotext.setVisibility(View.GONE);
            }
            // Same timetype rule as in the lady branch, with "rich" as the title.
            if("day".equals(timetype)){
                tvRankcharmtitle.setText("rich");
            }else if("week".equals(timetype)){
                tvRankcharmtitle.setText("rich");
            }else if("month".equals(timetype)){
                tvRankcharmtitle.setText("rich");
            }else if("new".equals(timetype)){
                tvRankcharmtitle.setText("rich");
            }
            tvRankcharmvalue.setText(String.valueOf(data.num));
        }

    }

}
