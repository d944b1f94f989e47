/*
 * Shows a one-column list fetched from HomeService and, after a confirm dialog, sends one user
 * from it to UserService.joinCold. A row tap stores its index in position and opens the dialog;
 * the cold button sends the userid at that index, and on success the dialog closes and the whole
 * list is fetched and rebuilt. All clicks, the back area and both dialog buttons alike, come
 * through the single onClick switch on the view id.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.adapter.ColdAdapter;
import com.bramemex.ziya.home.entity.ColdBean;
import com.bramemex.ziya.home.entity.JoinColdPlace;
import com.bramemex.ziya.home.service.HomeService;
import com.bramemex.ziya.personal.service.UserService;

import java.util.List;

public class ColdPalaceActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout cold_finsh;
    private RecyclerView haremlist;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private List<ColdBean.DataBean.HaremBean> harem;
    private Button cold;
    private Button nocold;
    private ColdAdapter coldAdapter;
    /**
     * Index of the row last tapped, written by showColdDialog and read by joinCold to pick the
     * user from harem.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_palace);
        initView();
    }

    //    获取后宫列表
    private void initData() {
        // Each success makes a new layout manager and adapter instead of updating the old ones, so
        // a refresh after joinCold draws the list from scratch; a failure leaves the screen as it
        // was.
        new HomeService().getcold(new ReqCallback<ColdBean>() {
            @Override
            public void onSuccess(ColdBean data) {
                harem = data.getData().getHarem();
                haremlist.setLayoutManager(new GridLayoutManager(ColdPalaceActivity.this, 1));
                coldAdapter = new ColdAdapter(ColdPalaceActivity.this, harem);
                haremlist.setAdapter(coldAdapter);
                coldAdapter.notifyDataSetChanged();
                coldAdapter.setOnRecyclerListener(new ColdAdapter.OnRecyclerListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        showColdDialog(position);
                    }
                });
            }

            @Override
            public void onFail(final int code, final String message) {

            }
        });
    }

    private void showColdDialog(int position1) {
        position = position1;
        // A fresh dialog view and builder are made on each tap, so the Button and dialog fields
        // always point at the latest dialog.
        View view = LayoutInflater.from(ColdPalaceActivity.this).inflate(R.layout.cold_dialog, null);
        cold = (Button) view.findViewById(R.id.cold);
        nocold = (Button) view.findViewById(R.id.nocold);
        cold.setOnClickListener(this);
        nocold.setOnClickListener(this);
        builder = new AlertDialog.Builder(ColdPalaceActivity.this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void initView() {
        cold_finsh = (RelativeLayout) findViewById(R.id.cold_finsh);
        haremlist = (RecyclerView) findViewById(R.id.haremlist);

        cold_finsh.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cold_finsh:
                finish();
                break;
            case R.id.nocold:
                // Cancel only closes the dialog; nothing is sent to the server.
                alertDialog.cancel();
                break;
            case R.id.cold:
                joinCold();
                break;
        }
    }

    private void joinCold() {
        // Uses harem as of the last fetch; on failure the dialog stays open and the list is not
        // refreshed.
        new UserService().joinCold(harem.get(position).getUserid(), new ReqCallback<JoinColdPlace>() {
            @Override
            public void onSuccess(JoinColdPlace data) {
                alertDialog.cancel();
                initData();
            }

            @Override
            public void onFail(int errCode, String message) {
            }
        });
    }
}
