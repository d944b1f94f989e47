/*
 * Lets ButterKnife bind a QqEmoticonsKeyBoard by creating a QqEmoticonsKeyBoard_ViewBinding from
 * the finder and source, returned as the Unbinder.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder<QqEmoticonsKeyBoard> {

    @Override
    public Unbinder bind(Finder finder, QqEmoticonsKeyBoard target, Object source) {
        return new QqEmoticonsKeyBoard_ViewBinding<>(target, finder, source);
    }

}
