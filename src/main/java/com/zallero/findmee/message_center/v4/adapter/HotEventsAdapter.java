/*
 * Multi-type list adapter for the hot-events feed. Each NowMessageBean's item type picks one of
 * two row layouts. convert then fills in the time, plus either a title and a picture or a plain
 * content line.
 */
package com.zallero.findmee.message_center.v4.adapter;

import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.utils.JsonParse;
import com.bramemex.ziya.utils.TimeUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.findmee.R;
import com.zallero.findmee.message_center.v4.bean.NowMessageBean;

import java.util.List;

/**
 * The hot-events feed: a text row, or a picture row with its title; each with the time.
 */
public class HotEventsAdapter extends BaseMultiItemQuickAdapter<NowMessageBean, BaseViewHolder> {

    /**
     * Maps each item type to its row layout; a bean must report TEXT or TEXT_IMG to get one of
     * these layouts.
     */
    public HotEventsAdapter(List<NowMessageBean> data) {
        super(data);
        addItemType(NowMessageBean.TEXT, R.layout.item_hot_event_text_view);
        addItemType(NowMessageBean.TEXT_IMG, R.layout.item_hot_event_image_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, NowMessageBean item) {
        // Prefers the bean's own text. Otherwise it uses the action text parsed from desrc, with
        // everything between angle brackets dropped, e.g. "<b>Hi</b> all" becomes "Hi all".
        String text = item.getText() != null ? item.getText() : JsonParse.jsonParseActionText(item.desrc).replaceAll("<[^>]*>", "");
        helper.setText(R.id.tv_time, TimeUtil.getChatTimeStr(item.msg_timestamp));
        if (item.getItemType() == NowMessageBean.TEXT_IMG) {
            helper.setText(R.id.tv_title, text);
            GlideUtils.loadImageView(helper.itemView.getContext(), item.getImgUrl(), helper.getView(R.id.iv_pic));
        } else {
            helper.setText(R.id.tv_content, text);
        }
    }
}
