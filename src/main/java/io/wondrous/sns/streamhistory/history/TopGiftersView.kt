/*
 * Shows a horizontal row of top-gifter photos, trimmed to the count that fits the view's width,
 * followed by a fixed "more" view. The constructor first injects the image loader, then builds a
 * merge adapter that holds the gifter adapter and the "more" view. Lists passed to setTopGifters
 * are stored and trimmed by updateAdapter. That trim runs right away once the view has a width,
 * and again whenever the size changes.
 */
package io.wondrous.sns.streamhistory.history

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsHistoryTopGifter
import io.wondrous.sns.di.Injector

import javax.inject.Inject

import sns.core.R

class TopGiftersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {


    @Inject
    lateinit var imageLoader: SnsImageLoader

    private var profilePhotos: List<SnsHistoryTopGifter>? = null

    val topGiftMoreView = LayoutInflater.from(context).inflate(R.layout.sns_stream_history_more_view, null, false)
    /**
     * This is 62dp converted to whole pixels. It is computed lazily, on first use, from the
     * current display metrics.
     */
    private val topGiftItemWidth by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, context.resources.displayMetrics).toInt()
    }

    private val topGifterAdapter: TopGifterAdapter

    /** Called with the gifter whose photo was tapped. */
    var onTopGifterClickListener: ((SnsHistoryTopGifter) -> Unit)?
        get() = topGifterAdapter.listener
        set(value) {
            topGifterAdapter.listener = value
        }

    /** Called when the "more" view after the photos is tapped. */
    var onMoreTopGifterClickListener: (() -> Unit)? = null

    init {
        val myAdapter = RecyclerMergeAdapter()
        // Injection must happen before the adapter is created. imageLoader is lateinit, so reading
        // it earlier would throw.
        Injector.get(context).streamOverviewComponent()
            .inject(this)
        topGifterAdapter = TopGifterAdapter(imageLoader)
        myAdapter.add(topGifterAdapter)
        myAdapter.add(RecyclerViewAdapter(topGiftMoreView, 111))
        // The "more" view is set active so it shows after the gifter photos.
        myAdapter.setActive(topGiftMoreView, true)
        topGiftMoreView.setOnClickListener { onMoreTopGifterClickListener?.invoke() }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = myAdapter
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateAdapter()
    }

    fun setTopGifters(photos: List<SnsHistoryTopGifter>) {
        profilePhotos = photos
        // A width of 0 means the view has not been measured yet. In that case onSizeChanged calls
        // updateAdapter later with the stored list.
        if (width != 0) {
            updateAdapter()
        }
    }

    private fun updateAdapter() {
        val topGifters = this.profilePhotos
        if (topGifters == null) {
            topGifterAdapter.setItems(emptyList())
        } else {
            // The space left after the "more" view is divided by the item width, rounding down.
            // For example, a width of 400px with a 100px "more" view and 62px items fits 300 / 62
            // = 4 icons.
            val numOfIconsThatCanFit = (width - topGiftMoreView.width) / topGiftItemWidth
            val items = if (topGifters.size > numOfIconsThatCanFit) topGifters.subList(0, numOfIconsThatCanFit) else topGifters
            topGifterAdapter.setItems(items)
        }
    }

    companion object
}
