/*
 * Runs one of four small functions over a captured string that may be null, with classId choosing
 * which one.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.config.CrossNetworkCompatibilityConfig
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.rx.BroadcastViewResult
import io.wondrous.sns.data.rx.Result

// classId selects which wrapped lambda body runs
class BroadcastViewModelExternalSyntheticLambda355(val value: String?, val classId: Int) :
    Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        return when (this.classId) {
            0 -> {
                this.value
            }
            // This is true when the video owner's tmgUserId equals value. A missing userDetails
            // gives null, which matches only a null value.
            1 -> {
                (p0 as SnsVideo).userDetails?.tmgUserId == this.value
            }
            // This throws NullPointerException if value is null.
            2 -> {
                (p0 as CrossNetworkCompatibilityConfig).shouldHostAppDisplayProfile(this.value!!)
            }
            else -> {
                // Any classId other than 0, 1 or 2 lands here and needs p0 to be an
                // SnsVideoViewer.
                Result.success(BroadcastViewResult((p0 as SnsVideoViewer), this.value))
            }
        }
    }
}
