/*
 * Supplies, for an optional trigger type, a stream of profile edit page item lists.
 */
package sns.profile.edit.page

import io.reactivex.Observable
import sns.profile.edit.page.adapter.ProfileEditPageItem

interface ProfileEditModulesProvider {
    fun modules(triggerType: String?): Observable<List<ProfileEditPageItem>>
}
