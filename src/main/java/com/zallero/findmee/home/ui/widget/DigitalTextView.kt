/*
 * A text view that draws its text in the Digital-7Mono.TTF font from the app's assets, whichever
 * of the three constructors creates it.
 */
package com.zallero.findmee.home.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import android.support.v7.widget.AppCompatTextView

@SuppressLint("AppCompatCustomView")
class DigitalTextView : AppCompatTextView {

    /**
     * Each constructor loads the asset again, so every instance gets its own Typeface; if the
     * asset is missing, Typeface creation throws.
     */
    constructor(context: Context) : super(context) {
        typeface = Typeface.createFromAsset(getContext().assets, "Digital-7Mono.TTF")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        typeface = Typeface.createFromAsset(getContext().assets, "Digital-7Mono.TTF")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        typeface = Typeface.createFromAsset(getContext().assets, "Digital-7Mono.TTF")
    }
}
