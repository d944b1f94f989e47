/*
 * Item view contract: createView builds the view from a context, and onBind fills it with the data
 * for a position.
 */
package com.bramemex.ziya.common.widget.MZbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /**
     * 创建View
     * @return
     */
    View createView(Context context);

    /**
     * 绑定数据
     * @param data
     */
    void onBind(Context context, int position, T data);
}
