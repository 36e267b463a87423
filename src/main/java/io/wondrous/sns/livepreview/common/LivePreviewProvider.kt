package io.wondrous.sns.livepreview.common

import sns.dagger.Subcomponent

interface LivePreviewProvider {

    /**
     * The Subcomponent's inject() takes no target, and the Module adds no bindings.
     */
    @Subcomponent
    interface Component {

        fun inject()
    }

    @sns.dagger.Module
    object Module
}
