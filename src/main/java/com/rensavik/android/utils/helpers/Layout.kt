/*
 * Inflates layout resources from either a parent `ViewGroup` or a `Context`, both routing through
 * one private helper that calls `LayoutInflater`.
 */
package com.rensavik.android.utils.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * The parent supplies layout params; with `attachToRoot` false the inflated view is returned
 * unattached.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int, attachToRoot: Boolean = false): View = inflateView(context, layoutResId, this, attachToRoot)
fun Context.inflateLayout(@LayoutRes layoutResId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false): View =
        inflateView(this, layoutResId, parent, attachToRoot)

private fun inflateView(context: Context, @LayoutRes layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(context).inflate(layoutResId, parent, attachToRoot)
