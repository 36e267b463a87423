package io.wondrous.sns.broadcast

import androidx.lifecycle.MediatorLiveData

/**
 * Writes into [data]: case 0 forwards the received value, any other case resets it to false.
 */
class BroadcastViewModelExternalSyntheticLambda264(
    @JvmField val data: MediatorLiveData<Boolean?>,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        // The cast runs before the branch, so even the reset case throws on a non-Boolean
        // argument.
        val value = p0 as Boolean?
        return when (classId) {
            0 -> {
                data.value = value
                Unit
            }
            else -> {
                // The received value is ignored here.
                data.value = false
                Unit
            }
        }
    }
}
