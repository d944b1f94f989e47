/*
 * Keeps FastActivity's screen, title handling, row building and payCallback. It changes only how
 * the "data" JSON is read and which order request a button sends.
 */
package com.bramemex.ziya.home.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.bramemex.ziya.home.entity.FastPayVipBean;
import com.bramemex.ziya.home.entity.FastVipModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Quick pay for VIP offers: as FastActivity, but each pay button orders a VIP product at one of
 * its prices.
 */
public class FastVipActivity extends FastActivity {

    @Override
    protected void showProducts(String data) {
        // Parses the same "data" extra as a list of FastVipModel, whose pay modes also carry a
        // price id.
        List<FastVipModel> products = new Gson().fromJson(data, new TypeToken<List<FastVipModel>>() {
        }.getType());
        // A JSON null yields no rows, as in the parent.
        if (products == null) {
            return;
        }
        for (FastVipModel product : products) {
            LinearLayout modes = addProduct(product.name, product.desc, product.price);
            if (product.pay_modes != null) {
                for (final FastPayVipBean payMode : product.pay_modes) {
                    addPayButton(modes, payMode.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the product and its chosen price id to getVipOrderInfo. The
                            // reply takes the same payCallback and pay path as ordinary products.
                            payService.getVipOrderInfo(payMode.getProductid(), payMode.getPricesid(), payMode.getPaymode(), payCallback);
                        }
                    });
                }
            }
        }
    }
}
