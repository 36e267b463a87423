/*
 * Dagger subcomponent that fills the injected fields of GenericLivePreviewFragment.
 */
package io.wondrous.sns.livepreview.generic

import dagger.Subcomponent

@Subcomponent
interface GenericLivePreviewComponent {
    fun inject(fragment: GenericLivePreviewFragment)
}
