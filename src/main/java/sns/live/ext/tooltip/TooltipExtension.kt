package sns.live.ext.tooltip

import io.reactivex.Observable
import sns.plugins.SnsPluginExtension

abstract class TooltipExtension : SnsPluginExtension {

    /**
     * Each emission asks to show or hide a tooltip by its id.
     */
    abstract fun tooltipRequest(): Observable<TooltipRequest>

    /**
     * Notification about the TooltipExtension showing the requested tooltip
     */
    open fun onTooltipShown(id: String) = Unit
}
