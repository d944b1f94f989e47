/*
 * Binds each greeting string to the text1 view of an item_spinner_text row; BaseQuickAdapter holds
 * the list and calls convert for each row it binds.
 */
package com.bramemex.ziya.home.adapter;

import com.bramemex.ziya.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The list of ready-made greetings to pick from; one text row each.
 */
public class RecomSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecomSpinnerAdapter(List<String> data) {
        super(R.layout.item_spinner_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
