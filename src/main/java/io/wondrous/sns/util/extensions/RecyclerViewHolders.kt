/*
 * Lets view holders reach resources through their item view's context, so binding code can get
 * strings, drawables and colors without being passed a context. Every helper here goes through
 * getContext.
 */
package io.wondrous.sns.util.extensions

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.droprate.DropRateHolder

fun RecyclerView.ViewHolder.getString(@StringRes stringRes: Int) =
    getContext().getString(stringRes)

fun RecyclerView.ViewHolder.getString(@StringRes stringRes: Int, vararg params: Any?) =
    getContext().getString(stringRes, *params)

fun RecyclerView.ViewHolder.getContext() =
    itemView.context

/**
 * The result is nullable, as ResourcesCompat.getDrawable's is; a null theme resolves without one.
 */
fun RecyclerView.ViewHolder.getDrawable(drawableId: Int, theme: Resources.Theme? = null) =
    ResourcesCompat.getDrawable(getContext().resources, drawableId, theme)

fun RecyclerView.ViewHolder.getColor(@ColorRes colorRes: Int) =
    ContextCompat.getColor(getContext(), colorRes)

fun DropRateHolder.getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int, vararg params: Any?) =
    getContext().resources.getQuantityString(pluralsRes, quantity, *params)
