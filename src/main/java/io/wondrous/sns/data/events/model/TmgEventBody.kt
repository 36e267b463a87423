/*
 * Base for event bodies; the schema is transient, so serialization skips it.
 */
package io.wondrous.sns.data.events.model

import androidx.annotation.RestrictTo

abstract class TmgEventBody(@Transient @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) val schema: TmgEventSchema)
