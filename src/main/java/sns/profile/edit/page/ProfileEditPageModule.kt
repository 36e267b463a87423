/*
 * Dagger module whose companion builds a fallback modules provider that ignores the trigger type.
 */
package sns.profile.edit.page

import io.reactivex.Observable
import dagger.Module
import sns.profile.edit.page.adapter.ProfileEditPageItem

@Module
abstract class ProfileEditPageModule {

    companion object {

        // Default provider that supplies no modules
        fun providesModulesProvider(): ProfileEditModulesProvider = object : ProfileEditModulesProvider {
            override fun modules(triggerType: String?): Observable<List<ProfileEditPageItem>> {
                // Emits one empty list and completes, so subscribers get no items at once.
                return Observable.just(emptyList())
            }
        }
    }
}
