/*
 * Extends the gift picker in three steps. getIntentData reads the recipient and mode extras after
 * the parent's own reading, and setGiftData shows the balance before handing the gift data to the
 * parent. The picker's setResult hook is redirected to the count dialog, so a chosen gift is sent
 * from here instead of going back to the opener. The pay button is handled first in onViewClicked,
 * and every other click falls through to the picker.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.entity.GiftsListsInfo;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.ui.fragment.ChooseGiftCountDialog;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

/**
 * The gift shop: the gift picker's tabbed grids and name search, with the user's coin balance and a
 * recharge button. A tapped gift opens the count dialog, which sends it to "userid"; "mode",
 * "immode", "type", "timetype" and "fromuserid" come from the opener.
 */
public class GiftShopActivity extends ChooseGiftPicActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_pay)
    RoundButton rbPay;
    @BindView(R.id.ll_moneyinfo)
    RelativeLayout llMoneyinfo;
    /**
     * Defaults to the gift-shop mode; an "immode" extra replaces it and is handed to the count
     * dialog.
     */
    String immode = AppConstants.IMMODE_TYPE_GIFT_SHOP;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giftshop;
    }

    @Override
    protected void getIntentData() {
        // The parent reads its extras first, so the values set below take precedence over any it
        // set.
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent "mode" extra keeps whatever mode the parent already holds.
            mode = bundle.getString("mode", mode);
            immode = bundle.getString("immode", immode);
            // userid, type, timetype and fromuserid fall back to empty strings when their extras
            // are absent.
            userid = bundle.getString("userid", "");
            type = bundle.getString("type", "");
            timetype = bundle.getString("timetype", "");
            fromuserid = bundle.getString("fromuserid", "");
        }
    }

    @Override
    void setGiftData(GiftsListsInfo giftsListsInfo) {
        // The balance row is shown only when the reply carries a non-empty money value; otherwise
        // it keeps its layout visibility.
        if (!StringUtil.isEmpty(giftsListsInfo.money)) {
            llMoneyinfo.setVisibility(View.VISIBLE);
            tvMoney.setText(giftsListsInfo.money);
        }
        // Called after the balance is set, so the parent still fills the grids from the same data.
        super.setGiftData(giftsListsInfo);
    }

    @Override
    public void onViewClicked(View view) {
        // Recharge goes to the pay-money screen, and every other click is left to the picker.
        if (view.getId() == R.id.rb_pay) UserIntentManager.navToPayMoneyActivity(this);
        else super.onViewClicked(view);
    }

    /** A tapped gift (grid or search) opens the count dialog instead of returning to a caller. */
    @Override
    public void setResult(GiftsListsInfo.GiftBean itemgift) {
        // Passes the current userid, immode and timetype, so a send made from the dialog uses the
        // values read in getIntentData.
        new ChooseGiftCountDialog(this, itemgift, userid, immode, timetype).show(getSupportFragmentManager());
    }
}
