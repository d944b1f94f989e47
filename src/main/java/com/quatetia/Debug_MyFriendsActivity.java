/*
 * Shows the user's friends, followed users or followers in a one-column RecyclerView, chosen by
 * the "title" intent extra. initView puts DeFriendAdapter on the shared datalist, maps the title
 * to a request type and empty-state text, and then calls getMyFriends, which fetches from
 * HomeService.getFollowList. A non-empty result is appended and a row listener is attached. A tap
 * loads that user's profile and opens a chat with them. A long press, except on the followers
 * list, offers to unfollow and removes the row once the server confirms.
 */
package com.quatetia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.params.AllListReqParam;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.entity.AllListInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;

import java.util.ArrayList;
import java.util.List;

public class Debug_MyFriendsActivity extends MichatBaseActivity {


    RelativeLayout friendsReturn;
    TextView friendsTitle;
    LinearLayout friendsTop;
    ImageView nohavefriends;
    TextView nohaveTitle;
    RecyclerView deFriendslist;
    private DeFriendAdapter deFriendAdapter;
    private FriendshipService friendshipService;
    HomeService homeService = new HomeService();
    /**
     * Request type sent to getFollowList. It starts as "all" and initView overwrites it from the
     * title before the request is built.
     */
    String type = "all";
    /**
     * The same list instance the adapter is constructed with, so addAll or remove here, followed
     * by notifyDataSetChanged, is what changes the rows on screen.
     */
    List<AllListInfo> datalist = new ArrayList<>();
    private AllListReqParam allListReqParam = new AllListReqParam();

    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
    private UserService userService = new UserService();
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug__my_friends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void getMyFriends(){
        // Only page 0 is requested, and its results are appended to datalist, so each call adds
        // that first page's entries.
        allListReqParam.pagenum = 0;
        allListReqParam.type = type;
        homeService.getFollowList(allListReqParam,new ReqCallback<AllListReqParam>(){
            @Override
            public void onSuccess(AllListReqParam data) {

                // A null or empty result shows the empty-state image and text and attaches no row
                // listener.
                if (data.alldataList == null || data.alldataList.size() == 0){
                    nohavefriends.setVisibility(View.VISIBLE);
                    nohaveTitle.setVisibility(View.VISIBLE);
                }else {
                    datalist.addAll(data.alldataList);
                    deFriendAdapter.notifyDataSetChanged();
                    nohavefriends.setVisibility(View.GONE);
                    nohaveTitle.setVisibility(View.GONE);

                    // The listener is attached only here, after data arrives, so rows do not react
                    // to taps before the first non-empty load.
                    deFriendAdapter.setOnRecyclerListener(new DeFriendAdapter.OnRecyclerListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The adapter position indexes datalist directly. The request asks for
                            // the photo, trend, honor and gift headers of that user.
                            infoReqparam.userid = datalist.get(position).userid;
                            infoReqparam.getphotoheader = "Y";
                            infoReqparam.getphotoheader = "Y";
                            infoReqparam.gettrendheader = "Y";
                            infoReqparam.gethonorheader = "Y";
                            infoReqparam.getgiftheader = "Y";
                            userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                                        @Override
                                        public void onSuccess(OtherUserInfoReqParam data) {
                                            // The response replaces infoReqparam, so the next tap
                                            // starts from this object with only the userid and
                                            // header flags overwritten.
                                            infoReqparam = data;
                                            // Uses the same datalist userid as the profile
                                            // request, so the unread lookup and the chat that
                                            // opens refer to one user.
                                            GetUnReadListTopUtils.getInstance().getUnReadTop(datalist.get(position).userid,null);
                                            ChatIntentManager.navToMiChatActivity(Debug_MyFriendsActivity.this, infoReqparam);
                                        }

                                        @Override
                                        public void onFail(int errCode, String errMsg) {

                                        }
                                    });

                        }

                        @Override
                        public void onLongItemClick(View view, final int position) {
                            // On the 我的粉丝 (followers) screen a long press does nothing. Every
                            // other title gets the unfollow dialog.
                            if (!title.equals("我的粉丝")){
                                AlertDialog.Builder builder  = new AlertDialog.Builder(Debug_MyFriendsActivity.this) ;
                                builder.setTitle("是否取消关注") ;
                                builder.setPositiveButton("是" , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog , int which ) {
                                        unFollowFriend(datalist.get(position).userid,position);
                                        builder.create().dismiss();
                                    }
                                });
                                builder.setNegativeButton("否" , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog , int which ) {
                                        builder.create().dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create() ;
                                alertDialog.show() ;
                            }

                        }
                    });
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        deFriendslist.setLayoutManager(new GridLayoutManager(this, 1));
        deFriendslist.addItemDecoration(new SpaceItemDecoration(10));
        deFriendAdapter = new DeFriendAdapter(this, datalist);
        deFriendslist.setAdapter(deFriendAdapter);


        title = getIntent().getStringExtra("title");

        friendsTitle.setText(title);


        // The title extra sets both the empty text and the request type: 我的好友 → "all", 我关注的 →
        // "follow", 我的粉丝 → "follower". Any other title keeps type "all" and the layout's own empty
        // text.
        switch (title){
            case "我的好友":
                nohaveTitle.setText("暂无好友");
                type = "all";
                break;
            case "我关注的":
                nohaveTitle.setText("暂无关注");
                type = "follow";
                break;
            case "我的粉丝":
                nohaveTitle.setText("暂无粉丝");
                type = "follower";
                break;
        }


       // Runs last, so type already reflects the title when the request is built.
       getMyFriends();
    }

    /**
     * Reached through the generated view binding when the back area is tapped.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * A null id returns without a server call.
     */
    private void unFollowFriend(String fid, final int position) {
        if (fid == null) {
            return;
        }

        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(fid,new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The row is removed at the position captured when the dialog was shown, then the
                // whole list is refreshed. For example, removing index 2 of 5 moves the last two
                // rows up one place.
                datalist.remove(position);
                deFriendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }


}
