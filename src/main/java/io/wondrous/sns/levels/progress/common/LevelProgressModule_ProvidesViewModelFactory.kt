/*
 * Obtains the LevelProgressViewModel through the fragment's ViewModelProvider, so the instance
 * comes from the fragment's view model store and is not built fresh on each call.
 */
package io.wondrous.sns.levels.progress.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.SavedStateTypedViewModelFactory
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class LevelProgressModule_ProvidesViewModelFactory : Factory<LevelProgressViewModel> {

    override fun get(): LevelProgressViewModel = throw NullPointerException()

    companion object {
        @JvmStatic
        fun providesViewModel(fragment: Fragment, factory: LevelProgressViewModel_Factory): LevelProgressViewModel {
            // Repeated calls for the same fragment return the stored model while its store lives.
            // The generated factory is cast so it can be handed over as a javax.inject.Provider.
            val model = ViewModelProvider(fragment, SavedStateTypedViewModelFactory(factory as javax.inject.Provider<LevelProgressViewModel>, fragment))
                .get(LevelProgressViewModel::class.java)
            // Throws if the provider yields null.
            return Preconditions.checkNotNullFromProvides(model)
        }
    }
}
