/*
 * Declares a Dagger subcomponent with a no-argument inject method, together with an empty module.
 */
package io.wondrous.sns.livepreview.common

import dagger.Subcomponent

interface LivePreviewProvider {

    @Subcomponent
    interface Component {

        fun inject()
    }

    @dagger.Module
    object Module
}
