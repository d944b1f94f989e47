/*
 * Hosts ConversationFragment1 in an activity that has no title bar. initView reads the cached
 * system parameter string from the "michat_systemsetting" preferences and parses it into a
 * SysParamBean when it is non-empty. It then passes the result, null when nothing is cached, to
 * the fragment, which is placed in the myreplse container.
 */
package com.quatetia;

import android.os.Bundle;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;

public class DeMyMessage extends MichatBaseActivity {

    private LinearLayout myreplse;
    /**
     * Stays null unless a non-empty cached settings string exists.
     */
    private SysParamBean sysParamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        myreplse = findViewById(R.id.myreplse);

        SPUtil spu = new SPUtil("michat_systemsetting");
        // The empty default makes a missing key behave like an empty value, leaving sysParamBean
        // null.
        String writeSpUseData = spu.getString(HttpApi.Setting.GET_SYS_PARAM,"");
        if(!StringUtil.isEmpty(writeSpUseData)){
           sysParamBean = SysParamBean.paseSysPamData(writeSpUseData);
        }
        // Built on every initView call; when a restored copy already exists, this new instance is
        // never added.
        ConversationFragment1 myreplsefragment = ConversationFragment1.newInstance(sysParamBean);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when the manager does not already hold a restored copy,
        // as it may after recreation.
        if (fm.findFragmentById(R.id.myreplse) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.myreplse, myreplsefragment);
            // commit schedules the add, so the fragment is not attached when initView returns.
            ft.commit();
        }

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_demymessage;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
