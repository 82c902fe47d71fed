/*
 * Binds a layout to an activity lazily, so setContentView runs only when the returned value is
 * first read.
 */
package com.teldetro.desk360.helper

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> Activity.binding(@LayoutRes resId: Int): Lazy<T> {
    return lazy { DataBindingUtil.setContentView<T>(this, resId) }
}
