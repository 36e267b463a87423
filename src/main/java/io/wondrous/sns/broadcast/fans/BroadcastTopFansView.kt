package io.wondrous.sns.broadcast.fans

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.data.model.SnsTopFan

/**
 * A RecyclerView that you can control its visibility when you want.
 * You can still call [setVisibility] as much as you want, but it won't be visible before calling [setEnabled]
 */
class BroadcastTopFansView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {

    internal lateinit var adapter: TopFansAdapter

    /**
     * Visibility most recently requested by callers, reapplied whenever the view is enabled.
     */
    private var localVisibility: Int = 0

    var topFans: List<SnsTopFan> = emptyList()

    val recyclerView: RecyclerView = this

    val internalCallback = TopFansAdapter.TopFansCallback { topFan ->
        callback?.onTopFanItemClicked(topFan)
    }

    var callback: TopFansAdapter.TopFansCallback? = null

    init {
        visibility = View.GONE
        // Off by default
        isEnabled = false
        // Records GONE as the requested visibility, so enabling does not show the view until
        // setVisibility asks for it.
        localVisibility = visibility
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Just turning extra logic on top of this
        if (enabled) {
            // Goes through the override, which now passes the stored value to super because the
            // view is enabled.
            visibility = localVisibility
        } else {
            // Calls super directly so localVisibility keeps the requested value for the next
            // enable.
            super.setVisibility(View.GONE)
        }
    }

    fun setItems(items: List<SnsTopFan>) {
        topFans = items
        adapter.setItems(items)
    }

    override fun setVisibility(visibility: Int) {
        localVisibility = visibility
        // setVisibility should just put the view just like a normal view only if isEnabled
        if (isEnabled) {
            super.setVisibility(visibility)
        }
    }
}
