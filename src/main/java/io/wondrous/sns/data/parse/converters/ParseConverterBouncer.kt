/*
 * Adapts either of two Parse bouncer record types to SnsBouncer, using classId to pick which
 * static ParseConverter helper answers isDeleted.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.BaseSnsObject
import io.wondrous.sns.api.parse.model.ParseSnsBouncer
import io.wondrous.sns.api.parse.model.ParseSnsBouncerPrivileges
import io.wondrous.sns.data.model.SnsBouncer

// Wraps either bouncer privileges (classId 0) or a bouncer (any other classId).
class ParseConverterBouncer(
        val source: BaseSnsObject,
        val classId: Int
) : SnsBouncer {

    override fun isDeleted(): Boolean {
        return when (classId) {
            // classId must match the real type of source, or this cast throws ClassCastException.
            0 -> ParseConverter.lambdaIsDeleted0(source as ParseSnsBouncerPrivileges)
            else -> ParseConverter.lambdaIsDeleted1(source as ParseSnsBouncer)
        }
    }
}
