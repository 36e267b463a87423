/*
 * When invoked, it builds an Observable from the broadcast-loaded state. The loaded flag goes to
 * switchIfTrueOrEmpty together with a tooltip source built on the extension.
 */
package io.wondrous.sns.chat.input

import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import sns.live.ext.tooltip.CompositeTooltipExtension

class ChatInputFragmentTooltipCheck(
    private val owner: ChatInputFragment,
    private val extension: CompositeTooltipExtension
) : () -> Any? {

    override fun invoke(): Any? {
        // Emits whether a broadcast is loaded, only when that state changes
        @Suppress("UNCHECKED_CAST")
        val loaded = owner.broadcastViewModel.broadcastLoaded
            .distinctUntilChanged()
            .map(ChatInputFragmentAdapter(ChatInputFragmentMapper(0), 0)) as Observable<Boolean>
        // Each call builds a new chain. Nothing runs until the caller subscribes to it.
        return loaded.switchIfTrueOrEmpty(ChatInputFragmentTooltipSource(extension, 0))
    }
}
