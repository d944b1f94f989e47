/*
 * Shows a user's ranked list of seven titles, each with a local image and a horizontal row of
 * users, plus a cold-palace list. The user id comes from the intent. getBarTitle compares it with
 * AppConstants.SELF_ID and sets isSelf, which initView and both adapters read. initData loads the
 * ranks through UserService into ManHonorsHolder, which builds a PersonHolder for each rank, and
 * loads the cold list through HomeService. onRestart repeats initData, so returning to the screen
 * refreshes both.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.HomeIntentManager;
import com.bramemex.ziya.home.adapter.ColdRecyclerAdapter;
import com.bramemex.ziya.home.entity.ColdBean;
import com.bramemex.ziya.home.entity.ManHonorsBean;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class ManHonorsActivity extends MichatBaseActivity implements View.OnClickListener{

    private ManHonorsHolder mAdapter;
    private List<ManHonorsBean.DataBean.MedalBean> mMedalBeanList;
    private String mUserId;
    /**
     * Set only in getBarTitle, and true when the intent's user id equals AppConstants.SELF_ID. It
     * decides whether placeholder entries are added and how both adapters lay out their rows.
     */
    private boolean isSelf;
    private TextView honors_text;
    private LinearLayout honors_lin;
    private LinearLayout intentcold;      //进入冷宫宫的跳转
    private RecyclerView my_coldlist;     //冷宫信息列表

    //图片名称数组，本地添加
    private int[] mImages = new int[]{
            R.drawable.concubinage_huanghou,
            R.drawable.concubinage_guifei,
            R.drawable.concubinage_fei,
            R.drawable.concubinage_ping,
            R.drawable.concubinage_guiren,
            R.drawable.concubinage_changzai,
            R.drawable.concubinage_daying
    };
    /**
     * Rank labels filled in the constructor, parallel to mImages by index, so index i in both
     * arrays describes the same rank.
     */
    private String[] mNames;

    public ManHonorsActivity() {
        mNames = new String[7];
        mNames[0] = "皇后";
        mNames[1] = "贵妃";
        mNames[2] = "妃";
        mNames[3] = "嫔";
        mNames[4] = "贵人";
        mNames[5] = "常在";
        mNames[6] = "答应";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_man_honors;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Read before the view is built so getBarTitle and initView can use it.
        mUserId = getIntent().getStringExtra("userid");
    }

    @Override
    protected String getBarTitle() {
        if (AppConstants.SELF_ID.equals(mUserId)) {
            isSelf = true;
            return("我的后宫");
        } else {
            isSelf = false;
            return("TA的后宫");
        }
    }

    @Override
    protected void initView() {
        intentcold=findViewById(R.id.intentcold);   //进入冷宫宫的跳转
        intentcold.setOnClickListener(this);

        my_coldlist=findViewById(R.id.my_coldlist);  //冷宫宫信息列表
        // Horizontal list for the cold-palace entries; its adapter is set only when the getcold
        // request succeeds.
        my_coldlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));

        honors_text=findViewById(R.id.honors_text);  //冷宫宫标签
        honors_lin=findViewById(R.id.honors_lin);    //冷宫宫信息

        // Depends on isSelf having been set by getBarTitle. The label and panel are hidden on
        // another user's page.
        if (isSelf) {      //如果是自己的则显示冷宫宫的内容
            honors_text.setVisibility(View.VISIBLE);
            honors_lin.setVisibility(View.VISIBLE);
        }else {            //别人的后宫则不显示
            honors_text.setVisibility(View.GONE);
            honors_lin.setVisibility(View.GONE);
        }

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initData() {
        super.initData();

        RecyclerView recyclerView = findViewById(R.id.man_honors_recycler);
        // The adapter starts on an empty list, and replaceData refills it when the request
        // returns.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMedalBeanList = new ArrayList<>();
        mAdapter = new ManHonorsHolder(mMedalBeanList);
        recyclerView.setAdapter(mAdapter);

        //请求后宫接口
        UserService userService = new UserService();
        userService.getManHonors(mUserId, new ReqCallback<ManHonorsBean>() {
            @Override
            public void onSuccess(ManHonorsBean manHonorsBean) {
                // Attaches mImages[i] to the i-th rank from the server, so the server's rank order
                // must match the local image order. On the viewer's own page each rank also gets
                // an empty user at position 0 that carries only the rank label and becomes the
                // pick tile.
                for (int i = 0; i < manHonorsBean.getData().getMedal().size(); i++) {
                    if (i< mImages.length){
                        manHonorsBean.getData().getMedal().get(i).setImage(mImages[i]);
                        //如果是自己的，统一加上一个空的用户
                        if (isSelf) {
                            ManHonorsBean.DataBean.MedalBean.UserListBean userListBean = new ManHonorsBean.DataBean.MedalBean.UserListBean();
                            userListBean.setMedal_name(mNames[i]);
                            manHonorsBean.getData().getMedal().get(i).getUserList().add(0, userListBean);
                        }
                    }else {
                        return;
                    }


                }
                // The server's list replaces the local one and the adapter shows it; a failed
                // request leaves the rows as they were.
                mMedalBeanList = manHonorsBean.getData().getMedal();
                    mAdapter.replaceData(mMedalBeanList);
               }


            @Override
            public void onFail(int error, String msg) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserSession.getUserid().equals(mUserId)) {  //判断是不是自己的个人，且是选妃的
                }
            }
        });


        //冷宫宫的接口请求数据
        HomeService homeService=new HomeService();
        homeService.getcold(new ReqCallback<ColdBean>() {
            @Override
            public void onSuccess(ColdBean coldBean) {

                //获取数据,并提交给冷宫宫适配器
                List<ColdBean.DataBean.cold_palace_list> spec=coldBean.getData().getCold_palace_list();
                // A new adapter is built on each success, using the list taken directly from the
                // response.
                ColdRecyclerAdapter coldRecyclerAdapter=new ColdRecyclerAdapter(ManHonorsActivity.this,spec);
                my_coldlist.setAdapter(coldRecyclerAdapter);  //提交给适配器
            }

            @Override
            public void onFail(int error, String msg) {

            }
        });


    }


    //进入冷宫宫的点击实现
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.intentcold:    //进入冷宫宫的点击事件

                // Opens ColdPalaceActivity with no extras.
                Intent intent=new Intent(this, ColdPalaceActivity.class);
                startActivity(intent);
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads both requests when the activity comes back, which rebuilds the rank adapter and
        // its list.
        initData();
    }

    //后宫主页适配器
    class ManHonorsHolder extends BaseQuickAdapter<ManHonorsBean.DataBean.MedalBean, BaseViewHolder> {

        /**
         * Uses item_man_honors_details for each rank row; the list may start empty.
         */
        public ManHonorsHolder(@Nullable List<ManHonorsBean.DataBean.MedalBean> data) {
            super(R.layout.item_man_honors_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManHonorsBean.DataBean.MedalBean item) {
            //定义图片和底下的分类名称
            ImageView imageView = helper.getView(R.id.item_man_honors_image_bg);
            TextView honorstext=helper.getView(R.id.item_man_honors_text);    //空的提示文字

            TextView item_text=helper.getView(R.id.item_man_honors_item_text);
            String xuan="挑选自己的"+item.getMedal_name()+"吧";
            item_text.setText(xuan);



            String empty=item.getMedal_name()+"暂时空缺";
            honorstext.setText(empty);

            if (isSelf) { //是自己的
                // On the viewer's own page, a rank with two real users has three entries because
                // of the placeholder, so the pick hint hides. With no real users it has one entry
                // and the hint shows. On someone else's page the vacancy text shows only when the
                // user list is empty.
                if (item.getUserList().size() > 1) {   //里面的类别绑定不止空的触发条件
                    item_text.setVisibility(View.GONE);
                } else { //有挑选自己的这几个格字
                    item_text.setVisibility(View.VISIBLE);
                }
                honorstext.setVisibility(View.GONE);
            } else {
                //别人的暂时不显示这几个文字
                if (item.getUserList().size() > 0) {
                    honorstext.setVisibility(View.GONE);
                } else {
                    honorstext.setVisibility(View.VISIBLE);
                }
                item_text.setVisibility(View.GONE);
            }

            // item.getImage() is the drawable id assigned from mImages in onSuccess.
            Drawable drawable = getResources().getDrawable(item.getImage());
            imageView.setImageDrawable(drawable);

            RecyclerView honors_recycler = helper.getView(R.id.item_man_honors_recycler);

            honors_recycler.setLayoutManager(new LinearLayoutManager(ManHonorsActivity.this, LinearLayoutManager.HORIZONTAL, false));

            // A fresh nested adapter is made each time the row is bound, and it shares the rank's
            // own user list.
            PersonHolder personHolder = new PersonHolder(item.getUserList());
            personHolder.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the viewer's own page reacts. Position 0 is the placeholder and opens
                    // ConcubinageActivity; any other position opens that user's profile by
                    // user_id. Taps on someone else's page do nothing.
                    if (isSelf) {
                        if (position == 0) {           //宫内的选择按钮或是空条件
                            startActivity(new Intent(ManHonorsActivity.this, ConcubinageActivity.class));
                        } else {                       //触发已有的，跳到该人的详情介绍
                            HomeIntentManager.navToOtherUserInfoActivity(ManHonorsActivity.this, ((ManHonorsBean.DataBean.MedalBean.UserListBean) adapter.getData().get(position)).getUser_id());
                        }
                    }

                }
            });
            //个人内的适配器
            honors_recycler.setAdapter(personHolder);

            TextView nameText = helper.getView(R.id.item_man_honors_name);
            nameText.setText(item.getMedal_name());
        }
    }

    //图片内的，加人的功能
    class PersonHolder extends BaseQuickAdapter<ManHonorsBean.DataBean.MedalBean.UserListBean, BaseViewHolder> {

        /**
         * Uses item_man_honors_details_item for each person tile.
         */
        public PersonHolder(@Nullable List<ManHonorsBean.DataBean.MedalBean.UserListBean> data) {
            super(R.layout.item_man_honors_details_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManHonorsBean.DataBean.MedalBean.UserListBean item) {
            ImageView imageView = helper.getView(R.id.item_man_honors_image);
            TextView textView = helper.getView(R.id.item_man_honors_name);
            // 3dp converted to pixels, used as the inset around loaded avatars only; the add icon
            // gets no padding.
            int padding = DimenUtil.dp2px(ManHonorsActivity.this, 3.0F);
            // On the viewer's own page position 0 is the placeholder, so it shows a prefixed rank
            // label instead of a nickname.
            if (isSelf && helper.getAdapterPosition() == 0) {
                textView.setText("选"+item.getMedal_name());
            } else {
                textView.setText(item.getNickname());
            }

            // The placeholder shows the local add icon, and real users get their img loaded
            // through GlideLoadUtil.
            if (isSelf && helper.getAdapterPosition() == 0) {   //加号
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.concubinage_add));
                textView.setVisibility(View.VISIBLE);
                imageView.setPadding(0, 0, 0, 0);
            } else {       //人
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(ManHonorsActivity.this, item.getImg(), imageView);
                textView.setVisibility(View.VISIBLE);
                imageView.setPadding(padding, padding, padding, padding);
            }
        }
    }
}
