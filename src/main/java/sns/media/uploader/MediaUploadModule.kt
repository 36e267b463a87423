/*
 * Dagger module object that provides no bindings of its own.
 */
package sns.media.uploader

import dagger.Module

@Module
object MediaUploadModule
