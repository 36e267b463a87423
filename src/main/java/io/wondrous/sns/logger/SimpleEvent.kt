/*
 * Named log event whose symbol defaults to its name; toString yields just the name.
 */
package io.wondrous.sns.logger

import kotlin.jvm.JvmOverloads

data class SimpleEvent @JvmOverloads
constructor(
    override val eventName: String,
    override val symbol: String = eventName
) : SnsLoggedEvent {
    override fun toString() = eventName
}
