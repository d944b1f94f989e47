// Stand-in for androidx.appcompat's AppCompatResources, which materialratingbar 1.4.0 (built on androidx) calls;
// the runtime has the support library (GUIDE 3.3), so this hands on to its class of the same name.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Only getDrawable is offered; androidx's AppCompatResources also has getColorStateList.
 */
public final class AppCompatResources {
    private AppCompatResources() {}

    public static Drawable getDrawable(Context context, int resId) {
        return android.support.v7.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
