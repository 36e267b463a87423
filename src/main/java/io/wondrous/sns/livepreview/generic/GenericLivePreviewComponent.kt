package io.wondrous.sns.livepreview.generic

import sns.dagger.Subcomponent

/**
 * Injects GenericLivePreviewFragment; reached from the live preview fragment factory.
 */
@Subcomponent
interface GenericLivePreviewComponent {
    fun inject(fragment: GenericLivePreviewFragment)
}
