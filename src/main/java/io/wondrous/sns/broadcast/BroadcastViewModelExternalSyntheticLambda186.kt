/*
 * Combines five values into a DualStreamMode. Dual streaming is on only when both leading Booleans
 * are true, and the last two strings become the stream and upsell profiles.
 */
package io.wondrous.sns.broadcast

import kotlin.Unit
import kotlin.jvm.functions.Function5

class `BroadcastViewModel$$ExternalSyntheticLambda186` : Function5<Any?, Any?, Any?, Any?, Any?> {
  override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    val subDualStreamFlag = p0 as Boolean
    val hasActiveSubs = p1 as Boolean
    p2 as Unit
    return ((p3 as String) to (p4 as String)).let {
        val streamProfile = it.first
        val upsellProfile = it.second
        DualStreamMode(subDualStreamFlag && hasActiveSubs, streamProfile, upsellProfile)
    }
  }
}
