/*
 * Shows the signed-in user's profile, with avatar, nickname, id, counts, sex, age and a list of
 * their trends, plus shortcuts to other screens. initView binds the views, reads any locally saved
 * head, name and age from the "ziya" preferences, and then calls initData. initData chains
 * requests: getMyPam fills the header and counts, then starts both the trends load through getData
 * and a user-info lookup for sex and age. Locally saved values win over server values whenever
 * they are present, and onActivityResult reloads trends or the whole profile after other screens
 * return.
 */
package com.quatetia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.model.PersonalListBean;
import com.bramemex.ziya.personal.model.TrendsModel;
import com.bramemex.ziya.personal.service.SettingService;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.CheckValidUtil;
import com.bramemex.ziya.utils.GetUnReadListTopUtils;
import com.mm.framework.widget.CircleImageView;

import java.util.List;

/**
 * Debug
 */
public class DebugPersonActivity extends MichatBaseActivity implements View.OnClickListener {
    private RelativeLayout debug_person_return;
    private CircleImageView person_head;
    private TextView person_nickname;
    private TextView person_sex;
    private ImageView addpicturs;
    private SettingService settingService = new SettingService();
    private UserService userService = new UserService();
    private TextView person_age, person_id;

    private boolean flag = false;
    private RecyclerView debug_personphoto;
    private DebugPhotoAdater debugPhotoAdater;
    /**
     * Last getMyPam reply, kept so trends can be reloaded for the same user number.
     */
    private PersonalListBean personalListBean1;

    /**
     * Locally saved overrides from the "ziya" preferences; each stays null when its key is absent,
     * and the server value is shown instead.
     */
    private String head, name, age;
    private TextView gexing;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private RelativeLayout debug_person_set;
    private TextView debug_fensinum;
    private TextView debug_friends;
    private LinearLayout myfollows;
    private LinearLayout denotrends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private TextView debug_follows;
    private TextView my_trends;
    /**
     * Built afresh in each getMyPam success, with the user's own number as userid.
     */
    private OtherUserInfoReqParam infoReqparam;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_person;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once here, so an initData rerun from onActivityResult still uses these first
        // readings.
        sharedPreferences = getSharedPreferences("ziya", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        head = sharedPreferences.getString("head", null);
        name = sharedPreferences.getString("name", null);
        age = sharedPreferences.getString("age", null);
        debug_person_return = findViewById(R.id.debug_person_return);
        person_head = findViewById(R.id.person_head);
        person_nickname = findViewById(R.id.person_nickname);
        person_sex = findViewById(R.id.person_sex);
        debug_follows = findViewById(R.id.debug_follows);
        addpicturs = findViewById(R.id.addpicturs);
        gexing = findViewById(R.id.gexing);
        addpicturs.setOnClickListener(this);
        debug_person_return.setOnClickListener(this);
        debug_personphoto = findViewById(R.id.debug_personphoto);
        debug_personphoto.addItemDecoration(new SpaceItemDecoration(5));
        person_head.setOnClickListener(this);
        debug_person_set = findViewById(R.id.debug_person_set);
        debug_person_set.setOnClickListener(this);
        debug_fensinum = findViewById(R.id.debug_fensinum);
        debug_fensinum.setOnClickListener(this);
        debug_friends = findViewById(R.id.debug_friends);
        debug_friends.setOnClickListener(this);
        myfollows = findViewById(R.id.myfollows);
        myfollows.setOnClickListener(this);
        my_trends = findViewById(R.id.my_trends);
        my_trends.setOnClickListener(this);
        denotrends = findViewById(R.id.denotrends);
        denotrends.setOnClickListener(this);
        person_age = findViewById(R.id.person_age);
        person_age.setOnClickListener(this);
        person_id = findViewById(R.id.person_id);
        person_id.setOnClickListener(this);
        // The personality label opens the switch screen directly, not through onClick.
        gexing.setOnClickListener(v -> {
            startActivity(new Intent(DebugPersonActivity.this,DebugIndividuationActivity.class));
        });
        // Called last, after every view it fills has been found.
        initData();

    }

    @Override
    protected void initData() {

        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalListBean) {
                personalListBean1 = personalListBean;
                // A non-null saved head URL replaces the server's headpho.
                if (head != null) {
                    Glide.with(DebugPersonActivity.this).load(head).into(person_head);
                } else {
                    Glide.with(DebugPersonActivity.this).load(personalListBean.headpho).into(person_head);

                }
                if (name != null) {
                    person_nickname.setText(name);
                } else {
                    person_nickname.setText(personalListBean.nickname);
                }
                // usernum serves as the displayed ID, as the key for the trends load and, below,
                // as the userid for the info lookup.
                person_id.setText("ID:" + personalListBean.usernum);

                // Type 0 is passed here, the same value onActivityResult uses when it reloads.
                getData(0, personalListBean.usernum);
                debug_follows.setText("" + personalListBean.followNum);
                debug_friends.setText(personalListBean.friendNum);
                debug_fensinum.setText(personalListBean.fansNum);

                // A fresh request each time, filled with the same "Y" header flags as the home
                // screen's avatar lookup.
                infoReqparam=new OtherUserInfoReqParam();
                infoReqparam.userid=""+personalListBean.usernum;
                infoReqparam.getphotoheader = "Y";
                infoReqparam.getphotoheader = "Y";
                infoReqparam.gettrendheader = "Y";
                infoReqparam.gethonorheader = "Y";
                infoReqparam.getgiftheader = "Y";
                userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                        // sex "1" selects 男 and any other value selects 女; sex must be non-null
                        // here.
                        if (otherUserInfoReqParam.sex.equals("1")){
                            person_sex.setText("男");
                        }else{

                        person_sex.setText("女");}
                         // A saved age again takes precedence over the server's age.
                         if (age != null) {
                             person_age.setText(age);
                         } else {
                             person_age.setText(otherUserInfoReqParam.age);

                         }

                    }

                    @Override
                    public void onFail(int resultCode, String msg) {

                    }
                });


            }

            // On failure nothing is filled in, and personalListBean1 keeps its previous value,
            // which is null on the first load.
            @Override
            public void onFail(int resultCode, String msg) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only four ids are handled; the other views registered with this listener fall through
        // without action.
        switch (v.getId()) {
            case R.id.debug_person_return:
                finish();
                break;
            case R.id.addpicturs:
                // Passes 1, the same number onActivityResult treats as a trends reload.
                UserIntentManager.navToAddTrendsActivity(DebugPersonActivity.this, 1);
                break;
            case R.id.person_head:
                startActivity(new Intent(DebugPersonActivity.this, Debug_UpdataActivity.class));
                break;
            case R.id.debug_person_set:
                UserIntentManager.navToSystemSetting(DebugPersonActivity.this);
                break;


        }

    }

    /**
     * Loads the trends for usernum with the given type and, on success, installs a new
     * single-column adapter on the reply list; a failure leaves the current list on screen.
     */
    private void getData(int types, String usernum) {
        userService.getTrendsList("" + usernum, types, new ReqCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> datalist) {
                // An empty reply makes the placeholder visible, and the empty list is still
                // installed below.
                if (datalist.size() == 0) {
                    denotrends.setVisibility(View.VISIBLE);
                }

                // The layout manager and adapter are both replaced on every load, so the view
                // shows only the latest reply.
                debug_personphoto.setLayoutManager(new GridLayoutManager(DebugPersonActivity.this, 1));
                DebugPhotoAdater photoAdater = new DebugPhotoAdater(DebugPersonActivity.this, datalist);
                debug_personphoto.setAdapter(photoAdater);
                debug_personphoto.addItemDecoration(new SpaceItemDecoration(10));
                photoAdater.notifyDataSetChanged();

            }

            @Override
            public void onFail(int resultCode, String msg) {

            }
        });
    }

    /**
     * Handles a second set of ids: three open the friends list with different titles, one opens
     * feedback, and one opens a customer-service chat.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_follow:
                startFriend("我关注的");
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.start_fensi:
                startFriend("我的粉丝");
                break;
            case R.id.start_friends:
                startFriend("我的好友");
                break;


            case R.id.tv_online_server:

                // Picks one of two fixed chat ids: the second only when AppConstants.SELF_SEX is
                // "2", the first for any other value, including null, since the call is made on
                // the literal.
                String cusId = !"2".equals(AppConstants.SELF_SEX) ? "chat://100000" : "chat://100001";

                // The chosen id passes through CheckValidUtil before it is used as both the
                // unread-list key and the chat target.
                String customId = CheckValidUtil.getCustomerServiceOnline(cusId);
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = customId;

                GetUnReadListTopUtils.getInstance().getUnReadTop(customId, null);
                ChatIntentManager.navToMiChatActivity(this, param);
                break;


        }


    }


    LinearLayout startFollow;
    LinearLayout startFriends;
    LinearLayout startFensi;

    /**
     * All three lists open the same activity; only the "title" extra differs between the callers.
     */
    public void startFriend(String title) {
        Intent intent = new Intent(DebugPersonActivity.this, Debug_MyFriendsActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);

    }


    /**
     * Code 1 reloads only the trends list, once getMyPam has succeeded (personalListBean1 is null
     * until then); code 2 reloads the whole profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (personalListBean1 != null) {
                    getData(0, personalListBean1.usernum);
                }
                break;
            case 2:
                initData();
                break;

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
}
