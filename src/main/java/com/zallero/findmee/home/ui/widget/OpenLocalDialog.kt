/*
 * Asks the user to grant fine-location permission. The open button requests it through
 * RxPermissions and reports the result to the registered CallBack, while the cancel button only
 * dismisses. Call setCallBack before the user taps open, because results go only to that listener.
 */
package com.zallero.findmee.home.ui.widget

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zallero.findmee.R
import com.zallero.findmee.base.BaseDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class OpenLocalDialog : BaseDialog() {

    private var callBack: CallBack? = null

    companion object {
        /**
         * A single shared instance: a callback set on it stays until it is replaced, so a later
         * caller that sets none still reaches the previous listener.
         */
        val localDialog = OpenLocalDialog()
    }

    override fun getAnimation(): Int {
        return 0
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_open_local
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_open).setOnClickListener {
            applyPermissions()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun applyPermissions() {
        // The dialog must be attached to an activity, because activity!! throws otherwise.
        RxPermissions(activity!!).request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(object : Observer<Boolean> {
                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(aBoolean: Boolean) {
                    // If granted, success is called and the dialog closes; if denied, fail is
                    // called and the dialog stays open. With no callback set, neither branch does
                    // anything, so even a grant leaves the dialog open.
                    if (aBoolean) {
                        callBack?.let {
                            it.success()
                            dismiss()
                        }
                    } else {
                        callBack?.let {
                            it.fail()
                        }
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    interface CallBack {
        fun fail()//拒绝定位权限
        fun success()
    }
}
