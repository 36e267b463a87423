/*
 * Singleton property reference to SnsBroadcastPermissions.guidelinesUrl; get casts its receiver to
 * that type, so a null or other-typed receiver throws.
 */
package io.wondrous.sns.data.parse

import io.wondrous.sns.data.model.SnsBroadcastPermissions
import kotlin.jvm.internal.PropertyReference1Impl

internal object ParseVideoRepositoryGetGuidelinesUrl1 : PropertyReference1Impl(SnsBroadcastPermissions::class.java, "guidelinesUrl", "getGuidelinesUrl()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): Any?
      = (receiver as SnsBroadcastPermissions).guidelinesUrl
}
