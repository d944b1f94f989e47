package com.bramemex.ziya.common.widget.MZbanner.holder;

/**
 * Description: 创建VH的工厂接口
 *
 */

public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * 创建ViewHolder
     * @return
     */
    VH createViewHolder();
}
