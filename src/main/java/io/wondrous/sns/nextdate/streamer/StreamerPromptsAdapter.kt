package io.wondrous.sns.nextdate.streamer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.Views
import com.meetme.util.android.recyclerview.BindableRecyclerAdapter

/**
 * Shows prompts as an endless carousel by padding the list with one copy at each end. For items
 * [A,B,C], getItemCount is 5 and positions 0 to 4 bind C,A,B,C,A. When scrolling stops on a
 * padding copy, the scroll listener jumps to the matching real position: from 0 to 3, or from 4 to
 * 1. A swipe-left hint shows on position 1 until the first time scrolling comes to rest. The
 * listener is added on attach and removed on detach.
 */
internal class StreamerPromptsAdapter (
    private val items: List<String>,
    private val clickListener: OnItemClickListener
) : BindableRecyclerAdapter<String, View, PromptViewHolder>(items) {

    /**
     * Assigned in onAttachedToRecyclerView, so onDetachedFromRecyclerView must not run before an
     * attach.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    private var hasPresentedPrompts: Boolean = false

    override fun getItemCount(): Int =
        when {
            items.isEmpty() -> 0
            // A single prompt gets no padding copies, so it does not loop.
            items.size == 1 -> 1
            else -> items.size + 2
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (items.size > 1) {
            // Starts on the first real item so that a padded copy sits on each side of it.
            recyclerView.layoutManager?.scrollToPosition(1)
        }
        endlessScrollListener = EndlessScrollListener()
        recyclerView.addOnScrollListener(endlessScrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(endlessScrollListener)
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val prompt = items[
                when {
                    // Position 0 mirrors the last item, and position size+1 mirrors the first.
                    position == 0 -> items.size - 1
                    position > items.size -> 0
                    else -> position - 1
                }
        ]
        holder.promptTextView.text = prompt
        Views.setVisible(
            position == 1 && !hasPresentedPrompts,
            holder.promptHintSwipeLeftView
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder =
        PromptViewHolder(parent, clickListener)

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup) =
        PromptViewHolder(parent, clickListener)

    private inner class EndlessScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast needs a LinearLayoutManager; any other manager throws here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Landing on position 2 rebinds position 1 so its hint is hidden on return.
                if (!hasPresentedPrompts && firstVisibleItemPosition == 2) {
                    notifyItemChanged(1)
                }
                // Set on every idle state, so any finished scroll ends the hint.
                hasPresentedPrompts = true
                val adapter = recyclerView.adapter
                adapter?.let {
                    when {
                        firstVisibleItemPosition == 0 -> {
                            // itemCount-2 is the real position that shows the same last item as
                            // padding position 0.
                            recyclerView.scrollToPosition(adapter.itemCount - 2)
                        }
                        firstVisibleItemPosition >= adapter.itemCount - 1 -> {
                            recyclerView.scrollToPosition(1)
                        }
                    }
                }
            }
        }
    }
}
