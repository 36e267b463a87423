/*
 * A scope annotation for bindings kept once per media uploader component.
 */
package sns.media.uploader.internal

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaUploaderScope
