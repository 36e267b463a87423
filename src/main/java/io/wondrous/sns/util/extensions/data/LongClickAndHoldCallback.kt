package io.wondrous.sns.util.extensions.data

/**
 * Told when a press has been held past its delay, and when that hold ends.
 */
interface LongClickAndHoldCallback {

    fun onHoldStart()

    fun onHoldFinished()
}
