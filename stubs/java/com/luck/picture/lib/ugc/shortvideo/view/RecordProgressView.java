// Stand-in for the app's PictureSelector fork (com.luck.picture.lib.ugc) recorder progress bar.
package com.luck.picture.lib.ugc.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// The recorder's progress bar; no recorder runs here, so it is a plain view.
public class RecordProgressView extends View {

    public RecordProgressView(Context context) {
        super(context);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
