/*
 * Full-screen activity with no title that offers to follow one user. The user is identified by the
 * "userid" intent extra, read in getIntentData and then used by initView and the click handler.
 * initView fills the head image and nickname from the locally stored record for that user. Tapping
 * follow sends a follow request and closes the screen at once; on success the in-memory copy and
 * the stored record are marked "Y". The close icon only finishes the activity.
 */
package com.bramemex.ziya.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class FollowDialog extends MichatBaseActivity {
  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.rb_follow)
  RoundButton rbFollow;
  @BindView(R.id.ll_guard)
  LinearLayout llGuard;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.civ_friendhead)
  CircleImageView civFriendhead;
  @BindView(R.id.rl_headpho)
  RelativeLayout rlHeadpho;
  FriendshipService friendshipService = new FriendshipService();
  /**
   * initView replaces this with the stored record, which can be null when none exists for userid.
   */
  OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();

  String userid;

  @Override
  protected boolean hasTitleBar() {
    return false;
  }

  @Override
  protected void beforeCreate(Bundle savedInstanceState) {
    // Android requires requestWindowFeature before any content is added, so both window settings
    // go in beforeCreate.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.follow_dialog;
  }

  @Override
  protected void getIntentData() {
    super.getIntentData();
    userid = getIntent().getStringExtra("userid");
  }

  @Override
  protected void initView() {
    super.initView();

    otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userid);
    if (otherUserInfo != null) {
      // With no small head photo the view keeps what the layout sets; a failed load falls back to
      // head_default.
      if (!StringUtil.isEmpty(otherUserInfo.smallheadpho)) {
        Glide.with(civFriendhead.getContext()).load(otherUserInfo.smallheadpho).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(civFriendhead);
      }
      // An empty nickname hides the name line instead of showing blank text.
      if (!StringUtil.isEmpty(otherUserInfo.nickname)) {
        tvNickname.setText(otherUserInfo.nickname);
      } else {
        tvNickname.setVisibility(View.GONE);
      }

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @OnClick({R.id.rb_follow, R.id.iv_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rb_follow:
        // followUser runs asynchronously, so finish below executes right after the request is
        // sent. The callbacks arrive while the screen is closing, and onFail does nothing.
        friendshipService.followUser(userid, new ReqCallback<String>() {
          @Override
          public void onSuccess(String data) {
            // otherUserInfo is null when initView found no locally stored record.
            if (otherUserInfo != null) {
              otherUserInfo.isfollow = "Y";
            }
            // The stored record is updated even when no in-memory copy exists.
            OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(userid, "Y");
            ToastUtil.showShortToastCenter("关注成功");
          }
          @Override
          public void onFail(int error, String message) {

          }
        });
        finish();
        break;
      case R.id.iv_close:
        finish();
        break;
    }
  }
}
