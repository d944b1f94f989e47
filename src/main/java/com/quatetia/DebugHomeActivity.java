/*
 * Shows a single-column feed of recommended trends and lets the user page through it, open a chat
 * from an author's avatar, and follow or unfollow an author. initView wires the buttons and the
 * scroll listener and then calls initData, which loads page 1 and only then creates the adapter on
 * the returned list. moreData and updata reuse that same list and the one shared
 * UserTrendsReqParam, and each request sets pagenum and type first. A follow click sends the
 * follow or unfollow call and then refetches page 1 to refresh that row.
 */
package com.quatetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.home.params.UserTrendsReqParam;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;

import java.util.List;

/**
 *  Debug
 */
public class DebugHomeActivity extends MichatBaseActivity implements View.OnClickListener{
     private ImageView debug_person;
    private ImageView debug_message;
    private RecyclerView debug_trends;
    /**
     * Request object shared by initData, moreData and updata; each sets pagenum and type before
     * its request, so the values left in it are whatever the last caller wrote.
     */
    private UserTrendsReqParam userTrendsReqParam=new UserTrendsReqParam();
    private HomeService homeService=new HomeService();
    /**
     * Null until page 1 succeeds; after that it is the very list the adapter shows, and moreData
     * and updata change it in place.
     */
    private List<TrendsModel> dataList;
    /**
     * Reused for every avatar click and replaced by the server's reply after a successful lookup,
     * so later clicks write their userid and flags into that reply object.
     */
    OtherUserInfoReqParam infoReqparam=new OtherUserInfoReqParam();
    private DebugTrendsAdapter debugTrendsAdapter;

    private UserService userService = new UserService();
    /**
     * Last page requested by moreData; starts at 1 because initData loads page 1 itself.
     */
    private int currentPage=1;
    private ImageView debug_send_trends;
    private FriendshipService friendshipService=new FriendshipService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_home;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        debug_person=findViewById(R.id.debug_person);
        debug_message=findViewById(R.id.debug_message);
        debug_trends=findViewById(R.id.debug_trends);
        debug_send_trends=findViewById(R.id.debug_send_trends);
        debug_person.setOnClickListener(this);
        debug_message.setOnClickListener(this);
        debug_send_trends.setOnClickListener(this);
        // A span count of 1 makes the grid a plain vertical list.
        debug_trends.setLayoutManager(new GridLayoutManager(this,1));
        debug_trends.addItemDecoration(new SpaceItemDecoration(10));
        debug_trends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change to idle triggers a load, so one fling calls moreData once, when
                // it stops, rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    moreData();
                }
            }
        });
        // Runs after the views are bound, since its success callback sets the adapter on
        // debug_trends.
        initData();
    }

    /**
     * Once page one is shown, advances the page before the request, so every idle scroll state asks for the next page even
     * when the list was not scrolled to its end; a failed request steps the counter back.
     */
    public void moreData(){
        // Returns until initData's first success has set both, so scrolling before page 1 arrives,
        // or after it failed, sends nothing.
        if (dataList == null || debugTrendsAdapter == null) {
            return;
        }
        // Example: with page 1 loaded, the first idle asks for page 2 and leaves currentPage at 2;
        // if that fails it drops back to 1, so the next idle asks for page 2 again.
        currentPage++;
        userTrendsReqParam.pagenum=currentPage;
        userTrendsReqParam.type="recomm";
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                // Appends into the same list the adapter was built on, which moreData waits for.
                dataList.addAll(userTrendsReqParam.dataList);
                // A full refresh redraws every row, not just the appended range.
                debugTrendsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(int resultCode, String msg) {
                currentPage--;
                Toast.makeText(DebugHomeActivity.this,"失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void initData() {

        userTrendsReqParam.pagenum=1;
        userTrendsReqParam.type="recomm";
        // Inside these callbacks the parameter named userTrendsReqParam is the server reply and
        // hides the field of the same name.
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                // The adapter shares this list instance, so later addAll and set calls on
                // dataList are what the adapter shows after notifyDataSetChanged.
                dataList=userTrendsReqParam.dataList;
                debugTrendsAdapter=new DebugTrendsAdapter(DebugHomeActivity.this,dataList);
                debug_trends.setAdapter(debugTrendsAdapter);
                 // Row clicks arrive with the clicked child view, and the switch below acts on its
                 // id; any other id does nothing.
                 debugTrendsAdapter.setOnRecyclerListener(new DebugTrendsAdapter.OnRecyclerListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                       int  i=v.getId();
                       switch (i){
                           case R.id.debug_userhead:
                               // The author is read from the row at click time; position is
                               // captured by the callback below and read again when the lookup
                               // returns, so the row must still be at that index.
                               infoReqparam.userid=dataList.get(position).userid;
                               infoReqparam.getphotoheader = "Y";
                               infoReqparam.getphotoheader = "Y";
                               infoReqparam.gettrendheader = "Y";
                               infoReqparam.gethonorheader = "Y";
                               infoReqparam.getgiftheader = "Y";
                               userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                                   @Override
                                   public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                                       // The chat screen is then opened with the reply object
                                       // rather than the request that was sent.
                                       infoReqparam=otherUserInfoReqParam;
                                       GetUnReadListTopUtils.getInstance().getUnReadTop(dataList.get(position).userid, null);
                                       ChatIntentManager.navToMiChatActivity(DebugHomeActivity.this,infoReqparam);
                                   }

                                   @Override
                                   public void onFail(int resultCode, String msg) {

                                   }
                               });

                               break;

                           case R.id.trendsfollow:

                               // Any isfollow other than "N" counts as already following and leads
                               // to an unfollow; isfollow must be non-null here.
                               if(dataList.get(position).isfollow.equals("N")) {
                                   followFriend(dataList.get(position).userid,position);
                               } else {
                                   unFollowFriend(dataList.get(position).userid,position);
                               }
                               // The refresh is sent right after the follow call is issued,
                               // without waiting for its reply.
                               updata(position);

                           break;


                       }

                    }
                });
            }

            @Override
            public void onFail(int resultCode, String msg) {
                // Only a toast is shown; currentPage stays at 1.
                Toast.makeText(DebugHomeActivity.this,"失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refetches page 1 and replaces only the item at position with the same trend in the new
     * page; items not found in the fresh page 1 are left as they are.
     */
    private void updata(int position) {
         // Resets only the shared request's page; currentPage is untouched, so the next moreData
         // still asks for the page after the last one loaded.
         userTrendsReqParam.pagenum=1;
        userTrendsReqParam.type="recomm";
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
       @Override
        public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                 // The id is read from the row when the reply arrives; a null id skips the match.
                 String trendid = dataList.get(position).trendid;
                 for (TrendsModel model : userTrendsReqParam.dataList) {
                     if (trendid != null && trendid.equals(model.trendid)) {
                         dataList.set(position, model);
                         break;
                     }
                 }
                debugTrendsAdapter.notifyDataSetChanged();

        }

        @Override
        public void onFail(int resultCode, String msg) {
            Toast.makeText(DebugHomeActivity.this,"失败",Toast.LENGTH_SHORT).show();
        }
    });



    }

    @Override
    public void onClick(View v) {
        // Each of the three header buttons opens its own screen; any other id does nothing.
        switch (v.getId()){
            case R.id.debug_person:
                 startActivity(new Intent(DebugHomeActivity.this,DebugPersonActivity.class));

                break;

            case R.id.debug_message:
              startActivity(new Intent(DebugHomeActivity.this,DeMyMessage.class));
                break;
            case R.id.debug_send_trends:
                UserIntentManager.navToAddTrendsActivity(DebugHomeActivity.this, 1);

                break;
        }


    }

    /**
     * 关注好友
     *
     * @param userId
     */
    private void followFriend(String userId, final int position) {
        // A null id sends no request.
        if (userId == null) {
            return;
        }
        // Both outcomes are ignored here; the row only changes through the updata call that
        // follows in the click handler.
        friendshipService.followUser(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(int resultCode, String msg) {
            }
        });
    }

    /**
     * 取消关注好友
     *
     * @param userId
     */
    private void unFollowFriend(String userId, final int position) {
        // A null id sends no request, as in followFriend.
        if (userId == null) {
            return;
        }
        friendshipService.cancelFollowUser(userId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(int resultCode, String msg) {
            }
        });

    }
}
