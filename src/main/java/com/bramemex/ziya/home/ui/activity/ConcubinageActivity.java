/*
 * Shows recommended users as a stack of swipeable cards, loaded once from the server, and opens a
 * rank detail screen carrying the last card's user id and the chosen rank entry. initData stores
 * the response in mData and fills the adapter. The swipe callback and the "next" button both
 * rotate mUserlistInfos, the list the adapter was built on, and then redraw the whole list. On the
 * first visit only, a hand image slides back and forth over a background until that background is
 * tapped.
 */
package com.bramemex.ziya.home.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.app.ui.activity.ShareUtil;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.entity.SelectConcubinageBean;
import com.bramemex.ziya.home.entity.UserlistInfo;
import com.bramemex.ziya.home.ui.widget.OverLayCardLayoutManager;
import com.bramemex.ziya.home.ui.widget.RenRenCallback;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 选嫔妃
 */
public class ConcubinageActivity extends MichatBaseActivity implements View.OnClickListener {

    private RecommendAdapter mAdapter ;
    private RecyclerView mRecyclerView ;
    /**
     * Created in the constructor so the adapter built in initView has a non-null backing list; the
     * swipe and "next" handlers reorder it in place.
     */
    private List<UserlistInfo> mUserlistInfos;
    private int mIndex ;
    /**
     * Stays null until the server call succeeds; onClick ignores every tap while it is null.
     */
    private SelectConcubinageBean mData ;
    /**
     * Animates the hand image's horizontal translation, not its vertical one.
     */
    private ObjectAnimator mTranslationY;
    /**
     * Set to true when the hint is dismissed, which stops the end listener from restarting the
     * animation.
     */
    private boolean isShow = false;


    public ConcubinageActivity(){
        mUserlistInfos = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concubinage;
    }

    @Override
    protected String getBarTitle() {
        return "选妃";
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        ImageView huanghous = findViewById(R.id.concubinage_huanghou_image);
        ImageView guifeis = findViewById(R.id.concubinage_guifei_image);
        ImageView feis = findViewById(R.id.concubinage_fei_image);
        ImageView pings = findViewById(R.id.concubinage_ping_image);
        ImageView guirens = findViewById(R.id.concubinage_guiren_image);
        ImageView cahngzais = findViewById(R.id.concubinage_cahngzai_image);
        ImageView dayings = findViewById(R.id.concubinage_daying_image);
        ImageView nexts = findViewById(R.id.concubinage_next_image);
        huanghous.setOnClickListener(this);
        guifeis.setOnClickListener(this);
        feis.setOnClickListener(this);
        pings.setOnClickListener(this);
        guirens.setOnClickListener(this);
        cahngzais.setOnClickListener(this);
        dayings.setOnClickListener(this);
        nexts.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.concubinage_recycler);
        // The card layout manager draws the items as overlapping cards, and the ItemTouchHelper
        // attached below makes them swipeable.
        OverLayCardLayoutManager cardLayoutManager = new OverLayCardLayoutManager(this);
        mRecyclerView.setLayoutManager(cardLayoutManager);
        mAdapter = new RecommendAdapter(mUserlistInfos);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the profile of the tapped card's user, read from the adapter's current
                // data rather than from a cached copy.
                HomeIntentManager.navToOtherUserInfoActivity(ConcubinageActivity.this, ((UserlistInfo)adapter.getData().get(position)).userid);
            }
        });

        RenRenCallback callback = new RenRenCallback();
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int adapterPosition, int direction) {
                // mIndex falls back to 0 when the swiped position is below it, and otherwise goes
                // up by one; for example, mIndex 3 with a swipe at position 2 gives 0.
                if (mIndex > adapterPosition){
                    mIndex = 0;
                }else {
                    mIndex++;
                }
                // Moves the swiped item to index 0 instead of dropping it, so the stack cycles
                // without running out: [A,B,C] swiped at 2 becomes [C,A,B].
                mUserlistInfos.add(0, mUserlistInfos.remove(adapterPosition));
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float scrollproess) {

            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        //动画
        ImageView img = findViewById(R.id.concubinage_animator_hand);
        ImageView bgView = findViewById(R.id.concubinage_animator_bg);
        // Defaults to true, so the hint shows on the first visit. The flag is cleared at once, so
        // later visits skip the hint even if this one is never dismissed.
        boolean showAnim = (boolean)ShareUtil.get(this, "show_anim", true);
        if (showAnim) {
            ShareUtil.put(this, "show_anim", false);
            // Slides from -130 to 130 pixels over 1200 ms and is restarted from its end listener,
            // giving a repeating sweep.
            mTranslationY = ObjectAnimator.ofFloat(img, "translationX", -130, 130);
            mTranslationY.setDuration(1200).start();
            // 动画执行完毕
            mTranslationY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!isShow) {
                        mTranslationY.setDuration(1200).start();
                    }
                }
            });
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before cancel(), because cancel() also fires onAnimationEnd, and
                    // with isShow still false that callback would start the animation again.
                    isShow = true;
                    mTranslationY.cancel();
                    bgView.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                }
            });
        }else {
            img.setVisibility(View.GONE);
            bgView.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {
        // Both callbacks close this dialog, so it never stays on screen after the request
        // finishes.
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        new UserService().getManConcubinage(new ReqCallback<SelectConcubinageBean>() {
            @Override
            public void onSuccess(SelectConcubinageBean data) {
                mData = data;
                // The list is the one nested under getData().getUserList() in the response; the
                // whole response is kept in mData for the rank buttons.
                mAdapter.replaceData(mData.getData().getUserList());
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Shows the failure message passed to onFail; mData stays null, so the rank and
                // "next" buttons keep doing nothing.
                Toast.makeText(ConcubinageActivity.this, msg, Toast.LENGTH_LONG).show();
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }


    /**
     * 适配器
     */
    class RecommendAdapter extends BaseQuickAdapter<UserlistInfo, BaseViewHolder> {

        public RecommendAdapter(@Nullable List<UserlistInfo> data) {
            // Binds each UserlistInfo to the item_concubinage layout.
            super(R.layout.item_concubinage, data);
        }

        @Override
        protected void convert( BaseViewHolder helper, UserlistInfo item) {
            ImageView picture = helper.getView(R.id.item_concubinage_head);
            // 加载头像
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(ConcubinageActivity.this, item.headpho,picture);
            RoundButton age = helper.getView(R.id.item_concubinage_age);
            helper.setText(R.id.item_concubinage_name, item.nickname);
            helper.setText(R.id.item_concubinage_id, "蜜蜜号：" + item.userid);
            TextView tv = helper.getView(R.id.item_concubinage_signature);
            // The intimacy line is hidden when the value is empty, but its text is still set, so a
            // reused view never shows an older value.
            if (StringUtil.isEmpty(item.intimacy)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
            tv.setText("亲密度：" + item.intimacy);
            // Only gender "2" gets the lady icon; any other value, null included, gets the man
            // icon, since "2".equals(null) is false.
            if ("2".equals(item.gender)){
                Drawable ladyIcon = mContext.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
                // setCompoundDrawables draws using the drawable's own bounds, so without these
                // bounds the icon would not show; the drawable's minimum size is used.
                ladyIcon.setBounds(0, 0, ladyIcon.getMinimumWidth(), ladyIcon.getMinimumHeight());
                age.setCompoundDrawables(ladyIcon, null, null, null);
            }else {
                Drawable manIcon = mContext.getResources().getDrawable(R.drawable.ranking_age_man_icon);
                manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
                age.setCompoundDrawables(manIcon, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Skips all buttons until data has loaded and at least one user is present, which keeps
        // the size() - 1 below from going negative.
        if (mData == null || mAdapter.getData().isEmpty())return;
        Intent intent = new Intent(this, HonorsDetailActivity.class);
        // Every detail screen receives the user id of the last item in the adapter's data.
        intent.putExtra("id", mAdapter.getData().get(mAdapter.getData().size() - 1).userid);
        switch (v.getId()){
            // Each rank button passes one entry of the first medal menu's list, indexes 0 to 6 in
            // button order, so that list needs at least seven entries.
            case R.id.concubinage_huanghou_image:
                // 皇后
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(0));
                startActivity(intent);
                break;
            case R.id.concubinage_guifei_image:
                // 贵妃
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(1));
                startActivity(intent);
                break;
            case R.id.concubinage_fei_image:
                // 妃
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(2));
                startActivity(intent);
                break;
            case R.id.concubinage_ping_image:
                // 嫔
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(3));
                startActivity(intent);
                break;
            case R.id.concubinage_guiren_image:
                // 贵人
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(4));
                startActivity(intent);
                break;
            case R.id.concubinage_cahngzai_image:
                // 常在
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(5));
                startActivity(intent);
                break;
            case R.id.concubinage_daying_image:
                // 答应
                intent.putExtra("data", (Parcelable) mData.getData().getMedalMenu().get(0).getList().get(6));
                startActivity(intent);
                break;
            case R.id.concubinage_next_image:
                // 换一批
                mUserlistInfos.add(0, mUserlistInfos.remove(mAdapter.getData().size() - 1));
                mRecyclerView.getAdapter().notifyDataSetChanged();
                break;
        }

    }
}
