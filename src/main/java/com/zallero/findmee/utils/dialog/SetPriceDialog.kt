/*
 * A title-less dialog that collects a whole-number price through the et field and hands an
 * accepted value to CommitLisener.commitPrice. Each constructor wires the cancel and commit
 * buttons and stores the listener and the bounds. onCreate writes maxPrice into the title, and
 * onClick checks the entry against minPrice and maxPrice.
 */
package com.zallero.findmee.utils.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.zallero.findmee.R
import com.bramemex.ziya.utils.ToastUtil

class SetPriceDialog : Dialog, View.OnClickListener {
    /**
     * Kotlin requires this non-lateinit property to be assigned in every secondary constructor,
     * and each one does so.
     */
    var commitLisener: CommitLisener
    /**
     * These bounds are public and mutable. onClick reads them on every tap, but the title only
     * shows maxPrice as it stood when onCreate ran.
     */
    var maxPrice = 0
    var minPrice = 0

    constructor(
        context: Context,
        commitLisener: CommitLisener,
        maxPrice: Int,
        minPrice: Int
    ) : super(context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.set_price_dialog)
        // The dialog is its own click listener, and onClick tells the two buttons apart by view
        // id.
        findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<View>(R.id.tv_commit).setOnClickListener(this)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.commitLisener = commitLisener
        this.maxPrice = maxPrice
        this.minPrice = minPrice
    }

    constructor(
        context: Context,
        themeResId: Int,
        commitLisener: CommitLisener,
        maxPrice: Int,
        minPrice: Int
    ) : super(context, themeResId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.set_price_dialog)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<View>(R.id.tv_commit).setOnClickListener(this)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.commitLisener = commitLisener
        this.maxPrice = maxPrice
        this.minPrice = minPrice
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        commitLisener: CommitLisener,
        maxPrice: Int,
        minPrice: Int
    ) : super(context, cancelable, cancelListener) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.set_price_dialog)
        findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<View>(R.id.tv_commit).setOnClickListener(this)
        window?.setBackgroundDrawableResource(R.color.transparent0)
        this.commitLisener = commitLisener
        this.maxPrice = maxPrice
        this.minPrice = minPrice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        // Shows maxPrice in the title prompt.
        tv_title.setText("提示：您最高可设置" + maxPrice + " 金币")
    }

    override fun onClick(v: View?) {
        // The !! throws on a null view.
        when (v!!.getId()) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_commit -> {
                var et_price = findViewById<EditText>(R.id.et);
                val s = et_price.getText().toString()
                // Worked example with minPrice 10 and maxPrice 100: "" and "5" give the minimum
                // toast, "abc" and "150" give the maximum toast, and "50" commits 50. "-3" parses
                // to -3 and is caught by the minimum check.
                val price = s.toIntOrNull()
                // An empty field is rejected first. Text that is not a plain Int, such as one too
                // large for Int, is refused by the upper bound check below.
                if (s.length == 0 || (price != null && price < minPrice)) {
                    ToastUtil.showShortToastCenter("最低价格" + minPrice + " 请重新填写价格")
                    return
                }
                // Past this check, price is smart-cast to a non-null Int.
                if (price == null || price > maxPrice) {
                    ToastUtil.showShortToastCenter("超出最高可设置价格")
                    return
                }
                // The listener runs before dismiss. A rejected entry returns early, so the dialog
                // stays open for another try.
                commitLisener.commitPrice(price)
                dismiss()
            }
        }
    }

    interface CommitLisener {
        fun commitPrice(price: Int)
    }
}
