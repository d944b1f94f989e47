/*
 * Callback that receives the clicked view and its row position in the adapter.
 */
package com.bramemex.ziya.base;

import android.view.View;

/**
 * 单击监听类
 */

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
