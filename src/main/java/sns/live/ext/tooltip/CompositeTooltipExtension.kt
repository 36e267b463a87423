/*
 * Presents every extension registered under one descriptor as a single TooltipExtension: their
 * tooltip requests are merged into one stream, and each shown notification is forwarded to all of
 * them.
 */
package sns.live.ext.tooltip

import android.content.Context
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import sns.plugins.SnsPluginExtensionDescriptor
import sns.plugins.extensions

class CompositeTooltipExtension internal constructor(
    context: Context,
    descriptor: SnsPluginExtensionDescriptor<out TooltipExtension>
) : TooltipExtension() {

    /**
     * Looked up on first access and then cached for this instance's lifetime.
     */
    val extensions by lazy { descriptor.extensions(context) }

    @Suppress("UNCHECKED_CAST")
    override fun tooltipRequest(): Observable<TooltipRequest> {
        return extensions.map { it.tooltipRequest() }
            .toTypedArray()
            .let {
                // With no extensions, the result completes at once without emitting anything.
                if (it.isEmpty()) ObservableEmpty.INSTANCE as Observable<TooltipRequest>
                else Observable.mergeArray(*it)
            }
    }

    override fun onTooltipShown(id: String) {
        extensions.forEach { it.onTooltipShown(id) }
    }
}
