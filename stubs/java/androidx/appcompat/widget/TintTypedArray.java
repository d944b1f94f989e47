// Stand-in for androidx.appcompat's TintTypedArray, which materialratingbar 1.4.0 (the served version, built on
// androidx) calls; the runtime has the support library (GUIDE 3.3), so this hands on to its class of the same name.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/**
 * Only a few getters are offered; androidx's TintTypedArray also has getDrawable, getString,
 * getDimension and other obtainStyledAttributes overloads.
 */
public class TintTypedArray {
    private final android.support.v7.widget.TintTypedArray a;

    private TintTypedArray(android.support.v7.widget.TintTypedArray a) {
        this.a = a;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(android.support.v7.widget.TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes));
    }

    public boolean hasValue(int index) {
        return a.hasValue(index);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return a.getBoolean(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return a.getInt(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return a.getColorStateList(index);
    }

    public void recycle() {
        a.recycle();
    }
}
