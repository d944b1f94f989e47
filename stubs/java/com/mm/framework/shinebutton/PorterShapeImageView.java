// Stand-in for the maker's PorterShapeImageView (com.mm.framework.shinebutton): the ImageView that ShineButton draws on.
package com.mm.framework.shinebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PorterShapeImageView extends ImageView {
    public PorterShapeImageView(Context context) {
        super(context);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
