package sns.media.uploader

import sns.dagger.Module

/**
 * This module declares no bindings of its own.
 */
@Module
abstract class MediaUploadBindingsModule
