/*
 * Groups three small callbacks in one object: a warning-and-error consumer that does nothing, a
 * combiner of two nullable flags, and a reader of the "no_face" flag from a Bundle.
 */
package io.wondrous.sns.broadcast

import android.os.Bundle
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.data.model.SnsUserWarning

internal class BroadcastViewModelCallbacks :
    BiConsumer<SnsUserWarning, RuntimeException>,
    CompositeLiveData.OnAnyChanged2<Boolean?, Boolean?, Boolean>, Function<Bundle?, Boolean?> {
    override fun accept(warning: SnsUserWarning, error: RuntimeException) {
        // Intentionally ignored
    }

    override fun evaluate(arg1: Boolean?, arg2: Boolean?): Boolean {
        // A null on either side gives false, so both flags must be present and true.
        return arg1 != null && arg2 != null && arg1 && arg2
    }

    override fun apply(t: Bundle?): Boolean? {
        // A null bundle throws here, and a missing key reads as false.
        return t!!.getBoolean("no_face")
    }
}
