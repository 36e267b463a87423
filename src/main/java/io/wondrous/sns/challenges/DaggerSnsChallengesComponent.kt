/*
 * Assembles the object graph for the challenges screens with Dagger and fills the fields of each
 * screen's fragment. Callers set five collaborators on the Builder and then call build(), which
 * yields the root component; that root keeps the repositories and image loader and wraps them in
 * providers. fragmentFactory().create(fragment) binds one Fragment into a per-fragment component,
 * whose methods return one child component per screen type. Each child's inject() sets a theme,
 * view models and sometimes the image loader on a fragment, reading from the root's state and from
 * the bound fragment's arguments or ViewModelStore, so the bound fragment must already have
 * arguments or an activity when inject runs.
 */
package io.wondrous.sns.challenges

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.TypedViewModelFactory
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetComponent
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetModule_ProvidesUserInfoFactory
import io.wondrous.sns.challenges.bottomsheet.ChallengesUserViewModel
import io.wondrous.sns.challenges.bottomsheet.ChallengesUserViewModel_Factory
import io.wondrous.sns.challenges.info.ChallengesInfoComponent
import io.wondrous.sns.challenges.info.ChallengesInfoDialogFragment
import io.wondrous.sns.challenges.main.ChallengesComponent
import io.wondrous.sns.challenges.main.ChallengesFragment
import io.wondrous.sns.challenges.main.ChallengesViewModel
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.challenges.nav.LiveChallengesNavigator
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingComponent
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingDialogFragment
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel_Factory
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayComponent
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayServiceFragment
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayServiceViewModel
import io.wondrous.sns.challenges.realtime.overlayservice.ChallengesOverlayServiceViewModel_Factory
import io.wondrous.sns.challenges.realtime.toast.ChallengesBaseToastViewModel
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastViewModel
import io.wondrous.sns.challenges.realtime.toast.completed.di.ChallengeCompletedComponent
import io.wondrous.sns.challenges.realtime.toast.progress.ChallengesProgressChangedToastFragment
import io.wondrous.sns.challenges.realtime.toast.progress.ChallengesProgressChangedViewModel
import io.wondrous.sns.challenges.realtime.toast.progress.data.ProgressChangedData
import io.wondrous.sns.challenges.realtime.toast.progress.di.ChallengesProgressChangedComponent
import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase
import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase_Factory
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase_Factory
import io.wondrous.sns.challenges.utils.Utils
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import sns.challenges.R
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions

/**
 * Root type exposing only a builder; the graph itself lives in the nested classes, which pass the
 * root and per-fragment instances down by constructor.
 */
@DaggerGenerated
class DaggerSnsChallengesComponent {
    companion object {
        /**
         * Makes builder() callable as a static method from Java; each call returns a new, empty
         * Builder.
         */
        @JvmStatic
        fun builder(): SnsChallengesComponent.Builder = Builder()
    }

    /**
     * Mutable holder for the five root inputs; setters can be called in any order and repeatedly,
     * the last value wins.
     */
    class Builder : SnsChallengesComponent.Builder {
        // Requirements are only verified once build() is called
        var challengesRepository: ChallengesRepository? = null

        var configRepository: ConfigRepository? = null

        var context: Context? = null

        var imageLoader: SnsImageLoader? = null

        var profileRepository: SnsProfileRepository? = null

        /**
         * Each missing input makes build() throw IllegalStateException, so a component never
         * exists with an unset collaborator.
         */
        override fun build() : SnsChallengesComponent {
            // Checks run in this fixed order, so if both context and imageLoader are unset, the
            // message names Context only, and the later inputs are not reported until it is set.
            checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
            checkNotNull(imageLoader) { "${SnsImageLoader::class.java.canonicalName} must be set" }
            checkNotNull(configRepository) { "${ConfigRepository::class.java.canonicalName} must be set" }
            checkNotNull(challengesRepository) { "${ChallengesRepository::class.java.canonicalName} must be set" }
            checkNotNull(profileRepository) { "${SnsProfileRepository::class.java.canonicalName} must be set" }
            // The !! casts cannot fail here because every field was checked just above; the
            // constructor argument order differs from the setter order and must match
            // SnsChallengesComponentImpl's parameters.
            return SnsChallengesComponentImpl(context!!, imageLoader!!,
                    configRepository!!, challengesRepository!!, profileRepository!!)
        }

        /**
         * Returns this so setters can be chained before build().
         */
        override fun challengesRepository(challengesRepository: ChallengesRepository): SnsChallengesComponent.Builder {
            this.challengesRepository = checkNotNull(challengesRepository)
            return this
        }

        override fun configRepository(configRepository: ConfigRepository):
                SnsChallengesComponent.Builder {
            this.configRepository = checkNotNull(configRepository)
            return this
        }

        /**
         * Kotlin's non-null parameter type already rejects null, so no extra check is applied to
         * context.
         */
        override fun context(context: Context): SnsChallengesComponent.Builder {
            this.context = context
            return this
        }

        override fun imageLoader(imageLoader: SnsImageLoader): SnsChallengesComponent.Builder {
            this.imageLoader = checkNotNull(imageLoader)
            return this
        }

        override fun profileRepository(profileRepository: SnsProfileRepository):
                SnsChallengesComponent.Builder {
            this.profileRepository = checkNotNull(profileRepository)
            return this
        }
    }

    /**
     * Root component holding the shared collaborators; each child component reads either the plain
     * fields or the provider fields below.
     */
    class SnsChallengesComponentImpl constructor(
        context: Context,
        imageLoader: SnsImageLoader,
        configRepository: ConfigRepository,
        challengesRepository: ChallengesRepository,
        profileRepository: SnsProfileRepository
    ) : SnsChallengesComponent() {
        /**
         * Self-reference handed to FragmentComponentFactory so every child component reaches the
         * same root state.
         */
        val snsChallengesComponentImpl: SnsChallengesComponentImpl = this

        /**
         * Plain fields are used by children that call constructors directly, while the Provider
         * fields feed the Dagger factories.
         */
        val configRepository: ConfigRepository

        val challengesRepository: ChallengesRepository

        val profileRepository: SnsProfileRepository

        val imageLoader: SnsImageLoader

        /**
         * InstanceFactory wraps an existing object so every get() returns that same instance.
         */
        val configRepositoryProvider: InstanceFactory<ConfigRepository>

        val profileRepositoryProvider: InstanceFactory<SnsProfileRepository>

        /**
         * Built once from the context provider and shared by all three
         * ChallengesOnboardingViewModel_Factory instances made in the child components.
         */
        val providesSharedPreferencesProvider: SnsChallengesModule_ProvidesSharedPreferencesFactory

        val challengesRepositoryProvider: InstanceFactory<ChallengesRepository>

        /**
         * Fields are assigned before the providers are built because each provider wraps the
         * already stored field.
         */
        init {
            this.configRepository = configRepository
            this.challengesRepository = challengesRepository
            this.profileRepository = profileRepository
            this.imageLoader = imageLoader
            this.configRepositoryProvider = InstanceFactory.create(this.configRepository) as InstanceFactory<ConfigRepository>
            this.profileRepositoryProvider = InstanceFactory.create(this.profileRepository) as InstanceFactory<SnsProfileRepository>
            // The context is only kept inside this local provider, so nothing outside the
            // shared-preferences factory reaches it.
            val contextProvider = InstanceFactory.create(context) as InstanceFactory<Context>
            this.providesSharedPreferencesProvider =
                    SnsChallengesModule_ProvidesSharedPreferencesFactory(contextProvider)
            this.challengesRepositoryProvider = InstanceFactory.create(this.challengesRepository) as InstanceFactory<ChallengesRepository>
        }

        /**
         * Each call returns a new factory, but all of them share this root instance.
         */
        override fun fragmentFactory(): SnsChallengesComponent.FragmentComponent.Factory {
            return FragmentComponentFactory(snsChallengesComponentImpl)
        }

        /**
         * No caching: every call constructs a new LiveChallengesNavigator.
         */
        override fun challengesNavigator(): LiveChallengesNavigator {
            return LiveChallengesNavigator()
        }
    }

    /**
     * Entry point for binding a Fragment into the graph; one FragmentComponentImpl per create()
     * call.
     */
    class FragmentComponentFactory(
        val snsChallengesComponentImpl: SnsChallengesComponentImpl
    ) : SnsChallengesComponent.FragmentComponent.Factory {
        override fun create(fragment: Fragment): SnsChallengesComponent.FragmentComponent {
            // Throws NullPointerException if fragment is null, before any component is made.
            Preconditions.checkNotNull(fragment)
            return FragmentComponentImpl(snsChallengesComponentImpl, fragment)
        }
    }

    /**
     * Per-fragment component; the bound fragment serves as ViewModel owner, argument source and,
     * through requireActivity(), activity-scoped owner for the child components.
     */
    class FragmentComponentImpl(
        val snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragment: Fragment
    ) : SnsChallengesComponent.FragmentComponent {
        /**
         * Self-reference passed to every child component so they read fragment and
         * fragmentProvider from here.
         */
        val fragmentComponentImpl: FragmentComponentImpl = this

        /**
         * Provider form of the bound fragment, needed only by the bottom-sheet user-info factory.
         */
        val fragmentProvider: InstanceFactory<Fragment>

        init {
            this.fragmentProvider = InstanceFactory.create(fragment) as InstanceFactory<Fragment>
        }

        /**
         * Each child-component method builds a new child with fresh factories; nothing here is
         * cached between calls.
         */
        override fun realtimeComponent(): ChallengesOverlayComponent {
            return ChallengesOverlayComponentImpl(snsChallengesComponentImpl, fragmentComponentImpl)
        }

        override fun progressChangedComponent(): ChallengesProgressChangedComponent {
            return ChallengesProgressChangedComponentImpl(snsChallengesComponentImpl,
                    fragmentComponentImpl)
        }

        override fun mainComponent(): ChallengesComponent {
            return ChallengesComponentImpl(snsChallengesComponentImpl, fragmentComponentImpl)
        }

        override fun onboardingComponent(): ChallengesOnboardingComponent {
            return ChallengesOnboardingComponentImpl(snsChallengesComponentImpl,
                    fragmentComponentImpl)
        }

        override fun bottomSheetComponent(): ChallengesBottomSheetComponent {
            return ChallengesBottomSheetComponentImpl(snsChallengesComponentImpl,
                    fragmentComponentImpl)
        }

        /**
         * The info child needs no root or fragment state because it only sets a theme.
         */
        override fun infoComponent(): ChallengesInfoComponent {
            return ChallengesInfoComponentImpl()
        }

        override fun challengeCompletedComponent(): ChallengeCompletedComponent {
            return ChallengeCompletedComponentImpl(snsChallengesComponentImpl,
                    fragmentComponentImpl)
        }
    }

    /**
     * Child for the realtime overlay; it keeps only the view-model factory, not the root.
     */
    class ChallengesOverlayComponentImpl(
        snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengesOverlayComponent {
        val challengesOverlayServiceViewModelProvider:
                ChallengesOverlayServiceViewModel_Factory

        init {
            // The claim-use-case factory is local, since only the overlay view-model factory needs
            // it.
            val challengesClaimUseCaseProvider =
                    ChallengesClaimUseCase_Factory(snsChallengesComponentImpl.challengesRepositoryProvider)
            this.challengesOverlayServiceViewModelProvider =
                    ChallengesOverlayServiceViewModel_Factory(snsChallengesComponentImpl.configRepositoryProvider,
                            snsChallengesComponentImpl.challengesRepositoryProvider,
                            challengesClaimUseCaseProvider)
        }

        override fun inject(challengesOverlayServiceFragment: ChallengesOverlayServiceFragment) {
            injectChallengesOverlayServiceFragment(challengesOverlayServiceFragment)
        }

        private fun injectChallengesOverlayServiceFragment(challengesOverlayServiceFragment:
                ChallengesOverlayServiceFragment): ChallengesOverlayServiceFragment {
            // The cast lets the Dagger factory act as a javax.inject.Provider for
            // TypedViewModelFactory, which ViewModelProvider uses as its factory.
            val factory = TypedViewModelFactory(challengesOverlayServiceViewModelProvider as javax.inject.Provider<ChallengesOverlayServiceViewModel>)
            // The owner is the fragment bound in FragmentComponentImpl, not the injected instance,
            // so the model lives in that fragment's ViewModelStore; the factory is consulted only
            // when the store has no ChallengesOverlayServiceViewModel yet, so repeated injects
            // reuse one model.
            val model = ViewModelProvider(fragmentComponentImpl.fragment, factory)
                    .get(ChallengesOverlayServiceViewModel::class.java)
            // Throws NullPointerException if the provider yielded null, so the fragment never gets
            // a null viewModel.
            Preconditions.checkNotNullFromProvides(model)
            challengesOverlayServiceFragment.viewModel = model
            return challengesOverlayServiceFragment
        }
    }

    /**
     * Child for the progress toast; its view models are built by direct constructor calls, not
     * through a ViewModelStore, so each inject creates fresh instances.
     */
    class ChallengesProgressChangedComponentImpl(
        val snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengesProgressChangedComponent {
        override fun inject(fragment: ChallengesProgressChangedToastFragment) {
            injectChallengesProgressChangedToastFragment(fragment)
        }

        private fun injectChallengesProgressChangedToastFragment(progressChangedToastFragment:
                ChallengesProgressChangedToastFragment):
                ChallengesProgressChangedToastFragment {
            // Theme comes from the attribute, with the style as the value used alongside it by
            // Utils.getCompositeChallengesTheme.
            progressChangedToastFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesProgressChangedTheme,
                    R.style.Sns_Challenges_ProgressChanged_ThemeOverlay)
            // A new base toast model per inject, backed by the shared config repository.
            progressChangedToastFragment.baseViewModel =
                    ChallengesBaseToastViewModel(snsChallengesComponentImpl.configRepository)
            // Reads the bound fragment's arguments: requireArguments() throws
            // IllegalStateException when the fragment has none, the !! throws NullPointerException
            // when the key is missing, and the cast throws ClassCastException if the stored
            // Parcelable is not ProgressChangedData.
            progressChangedToastFragment.viewModel =
                    ChallengesProgressChangedViewModel(snsChallengesComponentImpl.challengesRepository,
                    fragmentComponentImpl.fragment.requireArguments()
                            .getParcelable<Parcelable>("ARG_PROGRESS_CHANGED_DATA")!! as ProgressChangedData,
                            snsChallengesComponentImpl.configRepository)
            // The same image loader instance set on the Builder is shared by every screen that
            // receives one.
            progressChangedToastFragment.imageLoader = snsChallengesComponentImpl.imageLoader
            return progressChangedToastFragment
        }
    }

    /**
     * Child for the completed toast; like the progress toast, its models are rebuilt on every
     * inject.
     */
    class ChallengeCompletedComponentImpl(
        val snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengeCompletedComponent {
        override fun inject(fragment: ChallengeCompletedToastFragment) {
            injectChallengeCompletedToastFragment(fragment)
        }

        private fun injectChallengeCompletedToastFragment(challengeCompletedToastFragment:
                ChallengeCompletedToastFragment): ChallengeCompletedToastFragment {
            challengeCompletedToastFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesChallengeCompletedTheme,
                    R.style.Sns_Challenges_ChallengeCompleted_ThemeOverlay)
            challengeCompletedToastFragment.baseViewModel =
                    ChallengesBaseToastViewModel(snsChallengesComponentImpl.configRepository)
            // The challenge id must be stored as a String under this key; a missing key fails with
            // NullPointerException from !!, and missing arguments fail in requireArguments().
            challengeCompletedToastFragment.viewModel =
                    ChallengeCompletedToastViewModel(snsChallengesComponentImpl.challengesRepository,
                    fragmentComponentImpl.fragment.requireArguments().getString("ARG_CHALLENGE_ID")!!,
                            snsChallengesComponentImpl.configRepository)
            challengeCompletedToastFragment.imageLoader = snsChallengesComponentImpl.imageLoader
            return challengeCompletedToastFragment
        }
    }

    /**
     * Child for the main challenges list; it combines a directly built ChallengesViewModel with an
     * activity-scoped onboarding model.
     */
    class ChallengesComponentImpl(
        val snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengesComponent {
        /**
         * Built per child, but since the model below is obtained through the activity's store,
         * this factory only runs when no onboarding model exists there yet.
         */
        val challengesOnboardingViewModelProvider: ChallengesOnboardingViewModel_Factory

        init {
            this.challengesOnboardingViewModelProvider =
                    ChallengesOnboardingViewModel_Factory(snsChallengesComponentImpl.configRepositoryProvider,
                            snsChallengesComponentImpl.profileRepositoryProvider,
                            snsChallengesComponentImpl.providesSharedPreferencesProvider)
        }

        override fun inject(fragment: ChallengesFragment) {
            injectChallengesFragment(fragment)
        }

        private fun injectChallengesFragment(challengesFragment: ChallengesFragment):
                ChallengesFragment {
            challengesFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesListTheme, R.style.Sns_Challenges_List_ThemeOverlay)
            // ChallengesViewModel is made new on every inject and needs three arguments, user
            // info, challenge group and screen source, all present with the right types; otherwise
            // inject throws before any later field is set.
            challengesFragment.viewModel =
                    ChallengesViewModel(snsChallengesComponentImpl.configRepository,
                    ChallengesGetUseCase(snsChallengesComponentImpl.configRepository, snsChallengesComponentImpl.challengesRepository),
                    ChallengesUserUseCase(snsChallengesComponentImpl.profileRepository,
                    fragmentComponentImpl.fragment.requireArguments().getParcelable<Parcelable>("arg_user_info")!! as UserInfo),
                    ChallengesClaimUseCase(snsChallengesComponentImpl.challengesRepository),
                    fragmentComponentImpl.fragment.requireArguments().getSerializable("arg_challenge_group")!! as ChallengeGroup,
                    fragmentComponentImpl.fragment.requireArguments().getString("arg_challenges_catalog_screen_source")!!)
            // Sharing works through the activity store: if a bottom sheet in the same activity
            // already created ChallengesOnboardingViewModel, this call returns that instance and
            // skips the factory, so both screens hold one model.
            val factory = TypedViewModelFactory(challengesOnboardingViewModelProvider as javax.inject.Provider<ChallengesOnboardingViewModel>)
            // requireActivity() throws IllegalStateException if the bound fragment is not attached
            // to an activity at inject time.
            val model = ViewModelProvider(fragmentComponentImpl.fragment.requireActivity(), factory)
                    .get(ChallengesOnboardingViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            challengesFragment.onboardingViewModel = model
            // Set last, so a failure in any argument read above leaves imageLoader unset.
            challengesFragment.imageLoader = snsChallengesComponentImpl.imageLoader
            return challengesFragment
        }
    }

    /**
     * Child for the onboarding dialog; it reuses the same activity-scoped model as the list and
     * bottom sheet.
     */
    class ChallengesOnboardingComponentImpl(
        snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengesOnboardingComponent {
        val challengesOnboardingViewModelProvider: ChallengesOnboardingViewModel_Factory

        init {
            // Same three providers as the other onboarding factories, so whichever screen creates
            // the model first gives it the same inputs.
            this.challengesOnboardingViewModelProvider =
                    ChallengesOnboardingViewModel_Factory(snsChallengesComponentImpl.configRepositoryProvider,
                            snsChallengesComponentImpl.profileRepositoryProvider,
                            snsChallengesComponentImpl.providesSharedPreferencesProvider)
        }

        override fun inject(fragment: ChallengesOnboardingDialogFragment) {
            injectChallengesOnboardingDialogFragment(fragment)
        }

        private fun injectChallengesOnboardingDialogFragment(challengesOnboardingDialogFragment:
                ChallengesOnboardingDialogFragment): ChallengesOnboardingDialogFragment {
            challengesOnboardingDialogFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesOnboardingTheme,
                    R.style.Sns_Challenges_Onboarding_ThemeOverlay_Vpaas)
            // The factory is only called if the activity's store lacks a
            // ChallengesOnboardingViewModel.
            val factory = TypedViewModelFactory(challengesOnboardingViewModelProvider as javax.inject.Provider<ChallengesOnboardingViewModel>)
            val model = ViewModelProvider(fragmentComponentImpl.fragment.requireActivity(), factory)
                    .get(ChallengesOnboardingViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            challengesOnboardingDialogFragment.viewModel = model
            return challengesOnboardingDialogFragment
        }
    }

    /**
     * Child for the bottom sheet; it injects two models with different scopes.
     */
    class ChallengesBottomSheetComponentImpl(
        snsChallengesComponentImpl: SnsChallengesComponentImpl,
        val fragmentComponentImpl: FragmentComponentImpl
    ) : ChallengesBottomSheetComponent {
        val challengesOnboardingViewModelProvider: ChallengesOnboardingViewModel_Factory

        val challengesUserViewModelProvider: ChallengesUserViewModel_Factory

        init {
            this.challengesOnboardingViewModelProvider =
                    ChallengesOnboardingViewModel_Factory(snsChallengesComponentImpl.configRepositoryProvider,
                            snsChallengesComponentImpl.profileRepositoryProvider,
                            snsChallengesComponentImpl.providesSharedPreferencesProvider)
            // Chain of factories: the fragment provider feeds the user-info factory, whose result
            // and the profile-repository provider feed the use-case factory, which feeds the user
            // view-model factory.
            this.challengesUserViewModelProvider =
                    ChallengesUserViewModel_Factory(ChallengesUserUseCase_Factory(snsChallengesComponentImpl.profileRepositoryProvider,
                            ChallengesBottomSheetModule_ProvidesUserInfoFactory(fragmentComponentImpl.fragmentProvider)))
        }

        override fun inject(fragment: ChallengesBottomSheetDialogFragment) {
            injectChallengesBottomSheetDialogFragment(fragment)
        }

        private fun injectChallengesBottomSheetDialogFragment(challengesBottomSheetDialogFragment:
                ChallengesBottomSheetDialogFragment): ChallengesBottomSheetDialogFragment {
            challengesBottomSheetDialogFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesBottomSheetTheme,
                    R.style.Sns_Challenges_BottomSheet_ThemeOverlay_Vpaas)
            // The onboarding view model is shared at activity level
            val onboardingFactory = TypedViewModelFactory(challengesOnboardingViewModelProvider as javax.inject.Provider<ChallengesOnboardingViewModel>)
            // Same activity-level lookup as the list and onboarding screens, so all three share
            // one instance per activity.
            val onboardingModel = ViewModelProvider(fragmentComponentImpl.fragment.requireActivity(), onboardingFactory)
                    .get(ChallengesOnboardingViewModel::class.java)
            Preconditions.checkNotNullFromProvides(onboardingModel)
            challengesBottomSheetDialogFragment.challengesOnboardingViewModel = onboardingModel
            // No cast is needed here because the Dagger factory is passed straight to
            // TypedViewModelFactory.
            val userFactory = TypedViewModelFactory(challengesUserViewModelProvider)
            // Unlike the onboarding model, the user model is scoped to the bound fragment, so each
            // bottom-sheet fragment gets its own ChallengesUserViewModel that outlives recreation
            // of that fragment's view.
            val userModel = ViewModelProvider(fragmentComponentImpl.fragment, userFactory)
                    .get(ChallengesUserViewModel::class.java)
            Preconditions.checkNotNullFromProvides(userModel)
            challengesBottomSheetDialogFragment.challengesUserViewModel = userModel
            return challengesBottomSheetDialogFragment
        }
    }

    /**
     * Child for the info dialog; it holds no state, so one instance can inject any number of
     * fragments.
     */
    class ChallengesInfoComponentImpl : ChallengesInfoComponent {
        override fun inject(fragment: ChallengesInfoDialogFragment) {
            injectChallengesInfoDialogFragment(fragment)
        }

        private fun injectChallengesInfoDialogFragment(challengesInfoDialogFragment:
                ChallengesInfoDialogFragment): ChallengesInfoDialogFragment {
            // The only field this component sets; the dialog gets no view model or image loader
            // from the graph.
            challengesInfoDialogFragment.snsTheme =
                    Utils.getCompositeChallengesTheme(R.attr.snsChallengesInfoTheme,
                    R.style.Sns_Challenges_Info_ThemeOverlay_Vpaas)
            return challengesInfoDialogFragment
        }
    }
}
