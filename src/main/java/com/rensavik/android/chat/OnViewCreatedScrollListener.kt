/*
 * On every scroll, collects the fully visible positions that the presenter lists as premium rows
 * and passes them to the fragment's analytics scroll helper under "read_receipts". The work runs
 * in a main-thread coroutine and stops early when the fragment is not valid or not resumed, when
 * the layout manager is not linear, or when no row is fully visible.
 */
package com.rensavik.android.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.utils.helpers.isValid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnViewCreatedScrollListener(
    private val scrollView: RecyclerView,
    private val fragment: ChatFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Each scroll event starts a new coroutine on Dispatchers.Main. GlobalScope is not cancelled
        // with the fragment, so the validity check comes first.
        GlobalScope.launch(Dispatchers.Main) {
            // A NullPointerException thrown anywhere in the block ends it without any report.
            try {
                if (!fragment.isValid() || !fragment.isFragmentShowing) return@launch
                val lm = scrollView.layoutManager as? LinearLayoutManager
                lm ?: return@launch
                var firstPosition = lm.findFirstCompletelyVisibleItemPosition()
                val lastPosition = lm.findLastCompletelyVisibleItemPosition()
                if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
                    return@launch
                }

                val visibleIds = mutableListOf<Int>()
                // Walks the visible range inclusively: with positions 3 to 6 fully visible and
                // premium rows at 4 and 6, the helper gets [4, 6]. An empty list is still sent
                // when no visible row matches.
                while (firstPosition <= lastPosition) {
                    if (fragment.presenter.premiumRows.contains(firstPosition)) {
                        val id = firstPosition
                        visibleIds.add(id)
                    }
                    if (firstPosition == lastPosition) break
                    firstPosition++
                }
                fragment.analyticsScrollHelper.processRows(ArrayList(visibleIds), "read_receipts")
            } catch (ex: NullPointerException) {
                // No-op
            }
        }
    }
}
