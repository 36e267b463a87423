package sns.profile.edit.page.content

import androidx.lifecycle.ViewModel
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Observable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditModuleConfig
import sns.profile.edit.page.ProfileEditModulesProvider
import sns.profile.edit.page.ProfileEditPageArgs

class ProfilePageMainViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditPageArgs,
    val modulesProvider: ProfileEditModulesProvider,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditPageArgs): ProfilePageMainViewModel
    }

    /**
     * Backed by savedState with an empty list as the default.
     */
    var savedPagesState: List<ProfileEditModuleConfig> by savedState(emptyList())

    /**
     * fromCallable reads the state at subscription, so each subscriber sees the current list; an
     * empty list emits nothing and completes.
     */
    val savedPages: Observable<List<ProfileEditModuleConfig>> = Observable.fromCallable { savedPagesState }
        .filter { it.isNotEmpty() }
}
