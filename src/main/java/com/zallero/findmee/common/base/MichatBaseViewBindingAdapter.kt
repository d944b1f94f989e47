/*
 * Passes layout id 0 to BaseQuickAdapter and builds each row itself: onCreateDefViewHolder
 * inflates VB against the parent and wraps it in a VBViewHolder.
 */
package com.zallero.findmee.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * BRVAH adapter whose rows are the view binding VB; convert reaches a row's views through
 * helper.binding.
 */
abstract class MichatBaseViewBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, MichatBaseViewBindingAdapter.VBViewHolder<VB>>(0, data) {

    class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        /**
         * Index 1 is used because T is the first type argument. The parent serves only for layout
         * params, since the generated inflate is called with attach set to false.
         */
        val binding: VB = inflateBinding(javaClass, MichatBaseViewBindingAdapter::class.java, 1, LayoutInflater.from(parent.context), parent)
        return VBViewHolder(binding)
    }
}
