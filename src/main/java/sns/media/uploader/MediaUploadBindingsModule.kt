/*
 * Dagger module that declares no bindings of its own.
 */
package sns.media.uploader

import dagger.Module

@Module
abstract class MediaUploadBindingsModule
