/*
 * Host-side hooks that a profile edit page calls to toggle UI and end the flow, obtained through
 * Provider.
 */
package sns.profile.edit.page

import io.reactivex.Observable
import sns.profile.edit.page.view.ProfileEditNavView

interface ProfiledEditPageCallback {

    val navView: ProfileEditNavView

    fun showCloseButton()

    fun showLoading(loading: Boolean)

    /**
     * Unit-valued stream, where only the timing of each emission carries meaning.
     */
    val confirm: Observable<Unit>

    fun flowCancel()

    fun flowContinue()

    fun showGdprText(visible: Boolean)

    interface Provider {
        fun provideProfiledEditPageCallback(): ProfiledEditPageCallback
    }
}
