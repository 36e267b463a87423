/*
 * Dagger subcomponent whose only job is injecting the granted-XP dialog's fields.
 */
package io.wondrous.sns.levels.grantxp

import dagger.Subcomponent

@Subcomponent
interface ViewerGrantedXpComponent {

    fun inject(fragment: ViewerGrantedXpDialogFragment)

}
