package sns.profile.edit.page.content

import androidx.lifecycle.ViewModel
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Observable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import sns.profile.edit.page.adapter.ProfileEditPageItem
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
    var savedPagesState: List<ProfileEditPageItem>? by savedState(emptyList())

    /**
     * fromCallable reads the state at subscription, so each subscriber sees the current list; an
     * empty list emits nothing and completes.
     */
    val savedPages: Observable<List<ProfileEditPageItem>> = Observable.fromCallable { savedPagesState.orEmpty() }
        .filter { it.isNotEmpty() }

    /**
     * The pages to show: the saved ones after a restore, else the provider's pages for the
     * trigger, or the pages passed in the args when the provider has none. The result is saved.
     */
    fun getPages(): Single<List<ProfileEditPageItem>> =
        savedPages
            .switchIfEmpty(
                modulesProvider.modules(args.triggerName)
                    .take(1)
                    .map { if (it.isEmpty()) args.modules else it }
                    .doOnNext { savedPagesState = it }
            )
            .first(emptyList())
}
