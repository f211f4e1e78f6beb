/*
 * Lets a Fragment declare its view binding by passing a factory from View to binding, wrapped in a
 * FragmentViewBindingDelegate.
 */
package com.selvilor.ngasdk.ui.base

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(
        this,
        viewBindingFactory
    )

}
