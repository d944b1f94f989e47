/*
 * getLayoutResId reports 0, and the setContentView(int) override ignores whatever id arrives.
 * Instead it inflates the subclass's VB through inflateBinding and sets the root of that binding
 * as the content. The adapter and dialog bases share the same inflateBinding.
 */
package com.zallero.findmee.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bramemex.ziya.common.base.MichatBaseActivity
import java.lang.reflect.ParameterizedType

/**
 * MichatBaseActivity whose content is the view binding VB (inflated through VB's generated
 * inflate) instead of a layout id; the screen reaches its views through binding.
 */
abstract class MichatBaseViewBindingActivity<VB : ViewBinding> : MichatBaseActivity() {
    lateinit var binding: VB

    override fun getLayoutResId(): Int = 0

    override fun setContentView(layoutResID: Int) {
        // The setContentView(View) call below is a different overload, so this method does not
        // recurse.
        binding = inflateBinding(javaClass, MichatBaseViewBindingActivity::class.java, 0, layoutInflater, null)
        setContentView(binding.root)
    }
}

/** Inflates the ViewBinding given as type argument [index] of [base] in [cls]'s superclasses. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(cls: Class<*>, base: Class<*>, index: Int, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var type = cls.genericSuperclass
    // Climbs the superclass chain until it reaches base with its type arguments. For class A :
    // MichatBaseViewBindingActivity<ActivityTopicBinding>, the first step already matches, and
    // index 0 yields ActivityTopicBinding.
    while (!(type is ParameterizedType && type.rawType == base)) {
        type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    // The argument must be a concrete binding class; a type variable in this position fails the
    // cast.
    val bindingClass = type.actualTypeArguments[index] as Class<*>
    val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    return inflate.invoke(null, inflater, parent, false) as VB
}
