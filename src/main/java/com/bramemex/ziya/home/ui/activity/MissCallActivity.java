/*
 * Shows a full-screen list of missed calls copied from the app-wide
 * MiChatApplication.missCallRecordBeanList and lets the user call one back. initView copies the
 * shared list into tempList, passes it to the adapter and shows the record count. Each
 * MissCallEvent, delivered on the main thread, rebuilds that same tempList object in place and
 * notifies the adapter. Leaving through the close button, through a call-back or through
 * destruction runs resetData, which empties both the shared list and the copy, so the calls shown
 * are consumed once the screen goes away.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.app.adapter.ListViewMissCallAdapter;
import com.bramemex.ziya.chat.event.MissCallEvent;
import com.bramemex.ziya.chat.event.MissCallOnClick;
import com.bramemex.ziya.chat.model.MissCallRecordBean;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.utils.MissCallUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissCallActivity extends MichatBaseActivity implements MissCallOnClick {
  String TAG = MissCallActivity.class.getSimpleName();
  ListView listview_miss_call;
  TextView txt_miss_call_num_tips;
  ListViewMissCallAdapter mListViewAdapter = null;
  View view;
  ImageView close;
  /**
   * Sum of getNum over every shared record, recomputed by show_total_miss_call_num; the tip text
   * shows the record count, not this sum.
   */
  int miss_call_num = 0;
  /**
   * Display copy of the shared records and the object handed to the adapter, so refreshes clear
   * and refill it in place rather than assigning a new list.
   */
  List<MissCallRecordBean> tempList = new ArrayList<>();

  @Override protected boolean hasTitleBar() {
    return false;
  }

  /**
   * requestWindowFeature only takes effect when called before the content view is set, and Android
   * throws if it comes later, so this hook has to run ahead of the layout.
   */
  @Override protected void beforeCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override protected int getLayoutResId() {
    return R.layout.miss_call_dialog;
  }

  @Override protected void initView() {
    Log.i(TAG, "initView");
    // Registered here and unregistered in onDestroy; events posted before initView runs are not
    // received.
    EventBus.getDefault().register(this);
    listview_miss_call = (ListView) findViewById(R.id.listview_miss_call);
    listview_miss_call.setVerticalScrollBarEnabled(false);
    listview_miss_call.setFastScrollEnabled(false);
    txt_miss_call_num_tips = (TextView) findViewById(R.id.txt_miss_call_num_tips);
    show_total_miss_call_num();
    close = (ImageView) findViewById(R.id.close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        resetData();
        finish();
      }
    });

    // When the shared list is null, no adapter is created, so later onEventBus calls only update
    // the count text.
    if (MiChatApplication.missCallRecordBeanList != null) {
      for (int i = 0; i < MiChatApplication.missCallRecordBeanList.size(); i++) {
        //复制一份列表用于显示
        MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
        // The new beans are separate objects from the shared records, so rows keep their values
        // independently of the records that resetData clears.
        missCallRecordBean.setUserId(MiChatApplication.missCallRecordBeanList.get(i).getUserId());
        missCallRecordBean.setCallType(MiChatApplication.missCallRecordBeanList.get(i).getCallType());
        missCallRecordBean.setTime(MiChatApplication.missCallRecordBeanList.get(i).getTime());
        missCallRecordBean.setNum(MiChatApplication.missCallRecordBeanList.get(i).getNum());
        tempList.add(missCallRecordBean);
      }
      MissCallUtils.getNewMissCallList(tempList);
      mListViewAdapter = new ListViewMissCallAdapter(MissCallActivity.this, tempList, this);
      listview_miss_call.setAdapter(mListViewAdapter);
    }

    listview_miss_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      }
    });
  }

  /**
   * Starts an audio or video call to the record's user through the MiChatActivity instance,
   * passing the record's call type, the string "fast" and null, then clears the missed-call data
   * and closes this screen.
   */
  @Override public void call(MissCallRecordBean missCallRecordBean) {
    MiChatActivity.getMiChatActivityInstance()
        .callAudioOrVideo(MissCallActivity.this, missCallRecordBean.getCallType(), missCallRecordBean.getUserId(),
            "fast", null);
    resetData();
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(MissCallEvent missCallEvent) {
    try {
      // Ignores events once the screen is finishing or destroyed; isDestroyed exists only from API
      // 17, hence the version check.
      if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
        return;
      }

      // A null or empty shared list leaves the current rows and count untouched instead of
      // clearing them.
      if (MiChatApplication.missCallRecordBeanList != null
          && MiChatApplication.missCallRecordBeanList.size() != 0) {
        if (tempList != null) {
          tempList.clear();
        }
        for (int i = 0; i < MiChatApplication.missCallRecordBeanList.size(); i++) {
          //复制一份列表用于显示
          MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
          missCallRecordBean.setUserId(MiChatApplication.missCallRecordBeanList.get(i).getUserId());
          missCallRecordBean.setCallType(MiChatApplication.missCallRecordBeanList.get(i).getCallType());
          missCallRecordBean.setTime(MiChatApplication.missCallRecordBeanList.get(i).getTime());
          missCallRecordBean.setNum(MiChatApplication.missCallRecordBeanList.get(i).getNum());
          tempList.add(missCallRecordBean);
        }
        MissCallUtils.getNewMissCallList(tempList);
        Log.i(TAG, "onEventBus size = " + MiChatApplication.missCallRecordBeanList.size());
        // The adapter is null if the shared list was null during initView; then only the count
        // text changes.
        if (mListViewAdapter != null) {
          mListViewAdapter.notifyDataSetChanged();
        }
        show_total_miss_call_num();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * setIntent makes later getIntent calls return this newest intent instead of the one that first
   * started the activity.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Log.i(TAG, "onNewIntent");
    setIntent(intent);
  }

  @Override protected void onDestroy() {
    Log.i(TAG, "onDestroy");
    EventBus.getDefault().unregister(this);
    // Also empties the shared list when the activity is destroyed by the system or the back key,
    // not only through close or call.
    resetData();
    super.onDestroy();
  }

  /**
   * Formats miss_call_tips with the record count: for three records with counts 2, 1 and 3 the
   * text gets 3, while miss_call_num becomes 6.
   */
  void show_total_miss_call_num() {
    miss_call_num = 0;
    String msg = getResources().getString(R.string.miss_call_tips);
    int size = 0;
    if (MiChatApplication.missCallRecordBeanList != null) {
      size = MiChatApplication.missCallRecordBeanList.size();
      for (int i = 0; i < MiChatApplication.missCallRecordBeanList.size(); i++) {
        miss_call_num = miss_call_num + MiChatApplication.missCallRecordBeanList.get(i).getNum();
      }
    }
    txt_miss_call_num_tips.setText(String.format(msg, size));
  }

  /**
   * Clears the shared list in place, so every other reader of
   * MiChatApplication.missCallRecordBeanList sees it empty too.
   */
  void resetData() {
    if (MiChatApplication.missCallRecordBeanList != null) {
      MiChatApplication.missCallRecordBeanList.clear();
    }
    if (tempList != null) {
      tempList.clear();
    }
  }
}
