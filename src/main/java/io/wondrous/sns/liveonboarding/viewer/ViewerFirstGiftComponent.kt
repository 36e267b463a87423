package io.wondrous.sns.liveonboarding.viewer

import sns.dagger.Subcomponent

@Subcomponent
interface ViewerFirstGiftComponent {
    fun inject(dialog: ViewerFirstGiftDialog)
}
