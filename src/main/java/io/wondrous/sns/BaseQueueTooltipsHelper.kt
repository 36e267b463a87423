/*
 * Shows one tooltip at a time and holds later requests in a first-in, first-out queue until the
 * one on screen closes. currentTooltipId tracks the visible tooltip, with 0 meaning none.
 * addTooltipToQueue shows a request at once only when the queue is empty and nothing is visible;
 * otherwise it queues the request. Each shown tooltip gets a callback whose close handler resets
 * the id and calls dequeue, so closing one tooltip pulls up the next. The hide methods clear the
 * shown id and drop queued entries.
 */
package io.wondrous.sns

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import com.meetme.util.android.ui.TooltipCallbackAdapter
import com.meetme.util.android.ui.TooltipHelper
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.LinkedList

@RestrictTo(RestrictTo.Scope.LIBRARY)
open class BaseQueueTooltipsHelper(appSpecifics: SnsAppSpecifics) {

    val tooltipHelper = TooltipHelper()

    private val tooltipsParamsQueue = LinkedList<TooltipParams>()

    /**
     * Holds 0 when no tooltip is visible; otherwise it holds the id last passed to showTooltip.
     */
    var currentTooltipId = 0

    fun addTooltipToQueue(
        @IdRes id: Int,
        context: Context,
        builderBlock: () -> Tooltip.Builder,
        callback: Tooltip.Callback?
    ) {
        val params = TooltipParams(id, context, builderBlock, callback)
        // The queue is checked first so that a new request can't jump ahead of requests that are
        // already waiting.
        if (tooltipsParamsQueue.isEmpty() && canShowTooltip()) {
            showTooltip(params)
        } else {
            // A request whose id is already waiting is dropped. Only queued entries are compared,
            // not the visible tooltip.
            if (tooltipsParamsQueue.find { it.id == params.id } == null) {
                tooltipsParamsQueue.add(params)
            }
        }
    }

    /**
     * Open so that subclasses can add conditions. By default it only requires that nothing is
     * visible.
     */
    open fun canShowTooltip() = currentTooltipId == 0

    fun dequeue() {
        if (tooltipsParamsQueue.isEmpty()) {
            return
        }
        // While a tooltip is still visible, the head of the queue stays put until that tooltip's
        // onClose calls back here.
        if (canShowTooltip()) {
            val params = tooltipsParamsQueue.removeAt(0)
            showTooltip(params)
        }
    }

    fun hideAllTooltips() {
        tooltipsParamsQueue.clear()
        tooltipHelper.hideAllTooltips()
        currentTooltipId = 0
    }

    fun hideTooltip(@IdRes id: Int) {
        tooltipHelper.hideTooltip(id)
        if (id == currentTooltipId) {
            currentTooltipId = 0
        }
        // Queued copies of this id are also removed, so a hidden tooltip won't reappear later from
        // the queue.
        tooltipsParamsQueue.removeAll { it.id == id }
    }

    fun showTooltip(params: TooltipParams) {
        // The id is set before building, so canShowTooltip blocks other tooltips even before
        // onShown fires.
        currentTooltipId = params.id

        // onClose resets the id and then dequeues, so the next tooltip appears as this one closes.
        // The helper and the caller's callback are notified in every handler.
        val tooltipCallback = TooltipCallbackAdapter(
            onClose = { view, fromUser, containsTouch ->
                currentTooltipId = 0
                dequeue()
                tooltipHelper.onTooltipClose(view, fromUser, containsTouch)
                params.callback?.onTooltipClose(view, fromUser, containsTouch)
            },
            onFailed = { view ->
                tooltipHelper.onTooltipFailed(view)
                params.callback?.onTooltipFailed(view)
            },
            onShown = { view ->
                tooltipHelper.onTooltipShown(view)
                params.callback?.onTooltipShown(view)
            },
            onHidden = { view ->
                tooltipHelper.onTooltipHidden(view)
                params.callback?.onTooltipHidden(view)
            }
        )

        // The builder lambda runs only now, at show time, not when the request is queued.
        params.build.invoke().withCallback(tooltipCallback).let {
            val tooltip = Tooltip.make(params.context, it.build())
            tooltip.show()
        }
    }

    data class TooltipParams(
        @IdRes val id: Int,
        val context: Context,
        val build: () -> Tooltip.Builder,
        val callback: Tooltip.Callback? = null
    )

    companion object {
        private val TAG = BaseQueueTooltipsHelper::class.simpleName
    }
}
