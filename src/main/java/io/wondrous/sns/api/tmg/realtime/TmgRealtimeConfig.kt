/*
 * Holds realtime socket settings; the helpers return copies that change only the fields they name.
 */
package io.wondrous.sns.api.tmg.realtime

/**
 * By default the reuse timeout is 30 seconds, lifecycle restriction is off and non-fatal, and
 * there is no log tag.
 */
data class TmgRealtimeConfig(
    val socketReuseTimeoutInSecs: Int = 30,
    val isLifecycleRestricted: Boolean = false,
    val isRestrictionFatal: Boolean = false,
    val logTag: String? = null
) {
    fun withLifecycleRestrictions(isRestricted: Boolean, isRestrictionFatal: Boolean) = copy(
        isLifecycleRestricted = isRestricted,
        isRestrictionFatal = isRestrictionFatal
    )

    fun withLogTag(logTag: String?) = copy(
        logTag = logTag
    )
}
