package com.selvetor.safety

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.TypedViewModelFactory
import com.selvetor.di.viewmodel.ViewModel
import dagger.Module
import dagger.Provides

/**
 * Provides the pledge view model from the fragment's ViewModelStore, so configuration changes keep
 * the same view model; its dependencies come from injectable constructors.
 */
@Module
internal object SafetyPledgeModule {

    @Provides
    @ViewModel
    fun providesViewModel(
        fragment: Fragment,
        factory: TypedViewModelFactory<SafetyPledgeViewModel>
    ): SafetyPledgeViewModel = ViewModelProvider(fragment, factory).get(SafetyPledgeViewModel::class.java)
}
