/*
 * BaseQuickAdapter calls convert once per row with that row's IdBean.DataBean. The layout passed
 * in must hold tv_name, tv_id and iv_head.
 */
package com.zallero.findmee.login.ui.adapter;

import android.widget.ImageView;

import com.zallero.findmee.R;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.login.entity.IdBean;

/**
 * The saved accounts, one cell each: head, nickname and id.
 */
public class ChooseIdAdapter extends BaseQuickAdapter<IdBean.DataBean, BaseViewHolder> {

    public ChooseIdAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdBean.DataBean item) {
        helper.setText(R.id.tv_name, item.nickname);
        // The id is prefixed: user_id "1024" shows as "ID:1024", and a null id shows as "ID:null".
        helper.setText(R.id.tv_id, "ID:" + item.user_id);
        GlideUtils.loadImageView(mContext, item.headpho, (ImageView) helper.getView(R.id.iv_head));
    }
}
