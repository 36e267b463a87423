package io.wondrous.sns.levels.grantxp

import sns.dagger.Subcomponent

@Subcomponent
interface ViewerGrantedXpComponent {

    fun inject(fragment: ViewerGrantedXpDialogFragment)

}
