/*
 * Shows a single settable piece of text inside an inflated layout. The TextView is looked up once
 * when the holder is created, cached as a view tag, then read back on every bind. Setting text
 * only stores it, so a new value appears on the next bind.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2

internal class TextViewRecyclerAdapter(
    @LayoutRes layoutResource: Int,
    @IdRes private val mTextViewId: Int
) : RecyclerViewAdapter2<View>(layoutResource) {

    private var mText: CharSequence? = null

    var text: CharSequence?
        get() = mText
        set(text) {
            mText = text
        }

    override fun onCreateViewHolder(layoutRes: Int, parent: ViewGroup): RecyclerViewAdapter2.ViewHolder<View> {
        return super.onCreateViewHolder(layoutRes, parent).also {
            val view = it.itemView
            // The view id doubles as the tag key, which meets setTag(int, Object)'s need for a
            // resource id.
            view.setTag(mTextViewId, view.findViewById(mTextViewId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerViewAdapter2.ViewHolder<View>) {
        val textView = holder.itemView.getTag(mTextViewId) as TextView
        textView.text = mText
    }
}
