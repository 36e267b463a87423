/*
 * Abstract base for list view holders that bind a MenuItem and can drop their custom views.
 */
package io.wondrous.sns.ui.views.menu

import android.view.MenuItem
import android.view.View
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

abstract class AbsSnsOverflowViewHolder(view: View) : RecyclerListViewHolder<MenuItem>(view) {

    abstract fun removeAllCustomViews()
}
