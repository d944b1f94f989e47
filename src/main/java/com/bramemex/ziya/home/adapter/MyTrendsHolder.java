/*
 * Binds the user's own feed of TrendsModel items and picks a layout from each item's type: 0 is a
 * large banner, 1 a posted trend, 2 a horizontal row of recommended users and 3 a small banner.
 * Trend rows send like, delete and unlock taps to UserService, then update the item's fields in
 * place and refresh that row or the whole list. A successful unlock also posts an UnlockEvent on
 * the default EventBus. The like views are held in fields that point at the most recently bound
 * trend row.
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
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.common.widget.ninegrid4.MultiImageView;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.ui.widget.BottomShareDialog;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SendGiftUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.TimeUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTrendsHolder extends BaseMultiItemQuickAdapter<TrendsModel, BaseViewHolder>{
    private Context mContext;
    private TextView mLikeText;
    private ShineButton mLikeBtn;
    private UserService mUserService;
    private final int mMargin;
    private FragmentManager mFragmentManager;
    public MyTrendsHolder(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
        super(data);
        // Types 0 to 3 pair with these layouts, and convert switches on the same numbers to fill
        // each one.
        addItemType(0, R.layout.item_banner);
        addItemType(1, R.layout.item_my_trend);
        addItemType(2, R.layout.item_otheruserinfohonorslist);
        addItemType(3, R.layout.item_first_banner_small_big_pic);
        mContext = context;
        // 4dp converted to pixels for the current screen density.
        mMargin = DimenUtil.dp2px(mContext, 4);
        mUserService = new UserService();
        if (data != null) mData = data;
        mFragmentManager=fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper,  final  TrendsModel item) {
        switch (helper.getItemViewType()){
            case 0:
                ImageView iv=helper.getView(R.id.item_home_banner);
                // The banner image comes from smallheadpho, with the no_premission drawable shown
                // until it loads.
                Glide.with(mContext).load(item.smallheadpho).placeholder(R.drawable.no_premission).centerCrop().into(iv);
                break;
            case 2:

                RecyclerView recyclerView=helper.getView(R.id.trends_recommend_recycler);
                // A fresh layout manager and adapter are made on every bind, so a recycled row
                // shows the current item's recomm_user list.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                RecommendAdapter recommendAdapter=new RecommendAdapter(item.recomm_user);
                recyclerView.setAdapter(recommendAdapter);
                break;
            case 3:
                ImageView ivSmall=helper.getView(R.id.item_home_banner_small);
                Glide.with(mContext).load(item.smallheadpho).centerCrop().into(ivSmall);
                break;
            case 1:
                // These fields are overwritten on each bind; the click handler below goes through
                // helper instead, so it acts on its own row.
                mLikeBtn = (ShineButton) helper.getView(R.id.sb_evaluationok);
                mLikeText = (TextView) helper.getView(R.id.tv_evaluationok);
                mLikeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // islock must be non-null here and below, since equals is called on it; a
                        // locked trend cannot be liked and only shows a toast.
                        if (item.islock.equals("Y")) {
                            ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_like));
                        } else {
                            // The request is sent and the count raised at once, without waiting
                            // for the reply: evaluationok 12 becomes 13, is_up becomes 1 and the
                            // button stops taking clicks, so the next bind of this item shows it
                            // as liked.
                            evaluateTrends(item.trendid, "Y", Integer.valueOf(item.evaluationok));
                            item.is_up = "1";
                            // Both this parse and the one above need evaluationok to be a decimal
                            // integer string; anything else throws NumberFormatException.
                            int lv =  Integer.valueOf(item.evaluationok);
                            item.evaluationok = "" + (lv + 1);
                            helper.getView(R.id.sb_evaluationok).setClickable(false);
                            helper.setText(R.id.tv_evaluationok, item.evaluationok);
                        }
                    }
                });
                mLikeText.setText(item.evaluationok);
                // is_up of 1 means the item is already liked, so the button is checked and
                // disabled, which allows one like per item; any other value re-enables the button,
                // because the row may be recycled.
                if (!StringUtil.isEmpty(item.is_up) && item.is_up.equals("1")) {
                    mLikeBtn.setChecked(true);
                    mLikeBtn.setEnabled(false);
                    mLikeBtn.setClickable(false);
                } else {
                    mLikeBtn.setChecked(false);
                    mLikeBtn.setEnabled(true);
                    mLikeBtn.setClickable(true);
                }
                // dateline holds seconds and is scaled to milliseconds, so 90 becomes 90000 ms
                // before the friendly time span is computed.
                String timeDesc = TimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.dateline)*1000);
                TextView mTitle = (TextView) helper.getView(R.id.tv_title);
                // The title is placed inside an HTML string after a fixed prefix, so any markup in
                // the title is rendered too; the age follows in small grey text in parentheses.
                mTitle.setText(Html.fromHtml("那时你说：" + item.title + "<small><font color='#999999'>" + "   (" + timeDesc + ")" + "</font></small>"));
                TextView shareLayout = (TextView) helper.getView(R.id.tv_share);
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share dialog is built from the item's share field each time the
                        // share text is tapped.
                        BottomShareDialog dialog = new BottomShareDialog(mContext, item.share);
                        dialog.show();
                    }
                });
                RelativeLayout maskView = (RelativeLayout) helper.getView(R.id.rl_mask);
                maskView.setVisibility(View.GONE);
                TextView tvReason =  helper.getView(R.id.tv_reson);
                // A status of 0 shows the pending string and 2 shows item.reason; 1 and any other
                // value hide the text, so a recycled row never keeps an old reason.
                if ("0".equals(item.status)) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText(MiChatApplication.getContext().getResources().getString(R.string.pending));
                } else if ("1".equals(item.status)) {
                    tvReason.setVisibility(View.GONE);
                } else if ("2".equals(item.status)) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvReason.setText(item.reason);
                } else {
                    tvReason.setVisibility(View.GONE);
                }

                TextView deleteText = helper.getView(R.id.my_trend_delete);
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The item itself is passed, so the delete acts on this trend even if rows
                      // move while the dialog is open.
                      DeleteTrend(item,helper.getAdapterPosition());
                    }
                });


                View bt = helper.getView(R.id.item_trends_video_play);
                // The play badge shows only for an unlocked video; INVISIBLE rather than GONE
                // keeps its space in the layout.
                if ("1".equals(item.isvideo) && !item.islock.equals("Y")) {
                    bt.setVisibility(View.VISIBLE);
                } else {
                    bt.setVisibility(View.INVISIBLE);
                }
                RoundButton mLockhint = (RoundButton) helper.getView(R.id.rb_lockhint);
                // The lock hint shows only when lockhint has text and is hidden otherwise, so a
                // recycled row drops an earlier hint.
                if (!StringUtil.isEmpty(item.lockhint)) {
                    mLockhint.setVisibility(View.VISIBLE);
                    mLockhint.setText(item.lockhint);
                } else {
                    mLockhint.setVisibility(View.GONE);
                }

                final MultiImageView nineImage = (MultiImageView) helper.getView(R.id.nine);

                // The user's own trends, found by comparing userid with SELF_ID, open directly;
                // other users' locked trends go through the unlock request first.
                final boolean isSelf = item.userid.equals(AppConstants.SELF_ID);
                nineImage.setisLock(item.islock.equals("Y"));
                nineImage.setisSelf(isSelf);
                nineImage.setTrendid(item.trendid);
                nineImage.setList(item.pictures);
                nineImage.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (isSelf) {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                // Videos always open the first picture's url and converurl,
                                // whatever position was tapped.
                                UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                            } else
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                        } else {
                            if (item.pictures.get(position).isvideo.equals("1")) {
                                if (item.islock.equals("Y")) {
                                    // On success the item is marked unlocked, its row is rebound,
                                    // an UnlockEvent is posted and the player opens; on failure
                                    // the server message goes to SendGiftUtil.analysisGiftData.
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            item.islock = "N";
                                            // The row position is read when the reply arrives, so
                                            // it follows any list changes made since the tap.
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                        }

                                        @Override
                                        public void onFail(int error, String message) {
                                            new SendGiftUtil().analysisGiftData(mContext, message, 0);
                                        }
                                    });
                                } else {
                                    UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                                }
                            } else {
                                // The same unlock sequence as for videos, ending in the photo
                                // preview at the tapped position.
                                if (item.islock.equals("Y")) {
                                    mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            item.islock = "N";
                                            notifyItemChanged(helper.getAdapterPosition());
                                            EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                        }

                                        @Override
                                        public void onFail(int error, String message) {
                                            new SendGiftUtil().analysisGiftData(mContext, message, 0);
                                        }
                                    });
                                } else {
                                    UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                }
                            }
                        }
                    }
                });


                break;
            default:
                break;
        }

    }

    /**
     * Sends the like; a success reply changes nothing more because convert has already updated the
     * item, and a failure only shows the server message.
     */
    private void evaluateTrends(final String trendid,String isOK,final int evaluateCount) {

        mUserService.evaluationTrend(trendid,isOK, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFail(int error, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * position is the index captured at click time; it is not used for the removal, because the
     * row is looked up again when the reply arrives.
     */
    public void  DeleteTrend(final TrendsModel data, final int position){
        // Cancel does nothing and OK sends the delete request; with setCancelable(false) below,
        // the dialog closes only through one of these buttons.
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg(MiChatApplication.getContext().getResources().getString(R.string.delete_status));
        dialog.setPositiveButton(MiChatApplication.getContext().getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final TrendsModel target = data;
                mUserService.deleteTrend(data.trendid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                       // The item is found again with indexOf, which relies on TrendsModel.equals;
                       // if it is no longer in the list, nothing is removed, but the full refresh
                       // still runs.
                       int index = mData.indexOf(target);
                       if (index >= 0) remove(index);
                       notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(int error, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.setNegativeButton(MiChatApplication.getContext().getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }




    /**
     * Shows each recommended user's avatar and nickname, and opens that user's profile by userid
     * when the avatar is tapped.
     */
    private class RecommendAdapter extends BaseQuickAdapter<UserTrendsReqParam.UserBean,BaseViewHolder>{
        public RecommendAdapter(List<UserTrendsReqParam.UserBean> userBean) {
            super( R.layout.item_man_honors_details_item,userBean);
        }
        @Override
        protected void convert(BaseViewHolder helper, final UserTrendsReqParam.UserBean data) {
            ImageView image=helper.getView(R.id.item_man_honors_image);
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, data.headpho, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navToOtherUserInfoActivity(mContext,data.userid);
                }
            });
            TextView name=helper.getView(R.id.item_man_honors_name);
            name.setText(data.nickname);
         }
    }
}
