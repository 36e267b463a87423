/*
 * Wraps a position in a queue, with zero kept as the NO_POSITION constant.
 */
package io.wondrous.sns.data.model.nextdate

data class SnsNextDateQueueInfo(val positionInQueue: Int) {
    companion object {
        const val NO_POSITION = 0
    }
}
