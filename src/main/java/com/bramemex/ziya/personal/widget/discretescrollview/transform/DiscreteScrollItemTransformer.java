/*
 * Lets a caller change an item view based on its float scroll position.
 */
package com.bramemex.ziya.personal.widget.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);

}
