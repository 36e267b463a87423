package sns.live.ext.tooltip

/**
 * Show and hide requests match on id; autoDismissMs defaults to 0.
 */
sealed class TooltipRequest {

    /**
     * @param id id of the requested Tooltip
     * @param message the text displayed to the user
     * @param autoDismissMs the duration which the Tooltip is displayed before automatically disappearing
     */
    data class TooltipShowRequest(val id: String, val message: String, val autoDismissMs: Long = 0) : TooltipRequest()

    /**
     * @param id id of the Tooltip to hide
     */
    data class TooltipHideRequest(val id: String) : TooltipRequest()
}
