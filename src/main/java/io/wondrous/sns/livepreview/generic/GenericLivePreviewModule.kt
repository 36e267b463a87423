/*
 * Dagger module that declares no bindings.
 */
package io.wondrous.sns.livepreview.generic

import dagger.Module

@Module
object GenericLivePreviewModule {
}
