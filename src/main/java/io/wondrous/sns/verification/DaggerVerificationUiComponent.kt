/*
 * Wires the verification screens to their dependencies. A Builder collects an Application context,
 * a VerificationComponent and an optional image loader, and build() returns a root component. The
 * root hands out activity-scoped and fragment-scoped subcomponents, which in turn create liveness,
 * terms and photo-verification subcomponents. Their inject methods write themes, view models,
 * managers, preferences and trackers into the target screen's fields. View models come from
 * ViewModelProvider through a TypedViewModelFactory around a factory built once per subcomponent,
 * so a given ViewModelStore returns the same instance on later injections.
 */
package io.wondrous.sns.verification

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.meetme.util.time.SnsClock
import com.selvetor.di.viewmodel.TypedViewModelFactory
import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.appinfo.VerificationAppInfo
import com.selvetor.verification.navigation.VerificationNavigator

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.di.VerificationComponent
import io.wondrous.sns.logger.CompositeSnsLogger
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.verification.liveness.LivenessFlowActivity
import io.wondrous.sns.verification.liveness.LivenessFlowFragment
import io.wondrous.sns.verification.liveness.LivenessFlowFragmentV2
import io.wondrous.sns.verification.liveness.LivenessFlowViewModel
import io.wondrous.sns.verification.liveness.LivenessFlowViewModel_Factory
import io.wondrous.sns.verification.liveness.VerificationLivenessComponent
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeClickUseCase
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeIntroLastSeenPreference
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeIntroLastSeenTrackerImpl
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeIsSelfVerifiedUseCase
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeShowReverifyPreference
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationDialogFragment
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationViewModel
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationViewModel_Factory
import io.wondrous.sns.verification.photo.PhotoVerificationFragmentComponent
import io.wondrous.sns.verification.photo.PhotoVerificationFragmentModule
import io.wondrous.sns.verification.photo.PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory
import io.wondrous.sns.verification.photo.PhotoVerificationFragmentModule_ProvidesConfirmationSnsThemeFactory
import io.wondrous.sns.verification.photo.PhotoVerificationIntroDialogArgs
import io.wondrous.sns.verification.photo.PhotoVerificationIntroDialogFragment
import io.wondrous.sns.verification.photo.PhotoVerificationIntroViewModel
import io.wondrous.sns.verification.photo.PhotoVerificationIntroViewModel_Factory
import io.wondrous.sns.verification.photo.PhotoVerificationModule_ProvidesSharedPreferencesFactory
import io.wondrous.sns.verification.terms.VerificationTermsActivity
import io.wondrous.sns.verification.terms.VerificationTermsComponent
import io.wondrous.sns.verification.terms.VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory
import io.wondrous.sns.verification.terms.VerificationTermsFragment
import io.wondrous.sns.verification.terms.VerificationTermsViewModel
import io.wondrous.sns.verification.terms.VerificationTermsViewModel_Factory
import io.wondrous.sns.verification.tracking.VerificationUiLogger
import io.wondrous.sns.verification.tracking.VerificationUiTrackerImpl
import io.wondrous.sns.verification.ui.PhotoVerificationBadgeView

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import sns.verification.ui.R

/**
 * Has no state of its own and only groups the nested component classes; callers start from
 * builder().
 */
@DaggerGenerated
class DaggerVerificationUiComponent {
    companion object {
        /**
         * JvmStatic lets Java callers write DaggerVerificationUiComponent.builder() without going
         * through Companion.
         */
        @JvmStatic
        fun builder(): VerificationUiComponent.Builder = Builder()
    }


    /**
     * Mutable collector whose setters return this so calls can be chained. build() requires
     * context and verificationComponent; imageLoader may stay null.
     */
    class Builder : VerificationUiComponent.Builder {
        /**
         * Stores the Application given to context(), typed as Context because only Context-level
         * access is needed downstream.
         */
        var context: Context? = null

        var verificationComponent: VerificationComponent? = null

        /**
         * Optional. A null here flows unchanged into the imageLoader fields of the
         * photo-verification dialogs.
         */
        var imageLoader: SnsImageLoader? = null

        override fun context(context: Application): VerificationUiComponent.Builder {
            this.context = context
            return this
        }

        override fun verificationComponent(verificationComponent: VerificationComponent):
                VerificationUiComponent.Builder {
            this.verificationComponent = verificationComponent
            return this
        }

        /**
         * Accepts null, and a later call overwrites an earlier value, so the last call before
         * build() wins.
         */
        override fun imageLoader(imageLoader: SnsImageLoader?): VerificationUiComponent.Builder {
            this.imageLoader = imageLoader
            return this
        }

        /**
         * Each checkNotNull throws IllegalStateException with a message naming the missing type,
         * for example "android.content.Context must be set". Calling build() twice yields two
         * independent roots that share the same three inputs.
         */
        override fun build(): VerificationUiComponent {
            checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }
            checkNotNull(verificationComponent) { "${VerificationComponent::class.java.canonicalName} must be set" }
            // The two checks above are what make the non-null assertions here hold.
            return VerificationUiComponentImpl(verificationComponent!!, context!!, imageLoader)
        }
    }

    /**
     * Root component holding the three builder inputs for its whole lifetime. Every subcomponent
     * below keeps a reference to it and reads its providers and fields instead of copying them.
     */
    class VerificationUiComponentImpl(
        val verificationComponent: VerificationComponent,
        val context: Context,
        val imageLoader: SnsImageLoader?,
    ) : VerificationUiComponent {
        /**
         * Self-reference handed to child builders and subcomponents so they can reach the root's
         * providers.
         */
        val verificationUiComponentImpl: VerificationUiComponentImpl = this

        /**
         * Delegates every get() to verificationComponent.repository() without caching. Whether
         * callers share one repository depends on that component. Both the liveness and the terms
         * view-model factories take it.
         */
        val repositoryProvider: Provider<VerificationRepository> = RepositoryProvider(verificationComponent)

        /**
         * Assigned in init together with the profile factory from the same instance wrapper.
         * PhotoVerificationFragmentComponentImpl reads both when it builds its view-model
         * factories.
         */
        val providesConfigRepositoryProvider: VerificationUiModule_ProvidesConfigRepositoryFactory

        val providesProfileRepositoryProvider: VerificationUiModule_ProvidesProfileRepositoryFactory

        init {
            // Wraps the already-built VerificationComponent as a provider so the module factories
            // can pull it. The cast only restates the generic type.
            val factory = InstanceFactory.create(verificationComponent) as InstanceFactory<VerificationComponent>
            providesConfigRepositoryProvider = VerificationUiModule_ProvidesConfigRepositoryFactory(factory)
            providesProfileRepositoryProvider = VerificationUiModule_ProvidesProfileRepositoryFactory(factory)
        }

        /**
         * Returns a new builder on every call; the builder carries nothing but the reference to
         * this root.
         */
        override fun activityComponent(): VerificationUiActivityComponent.Builder =
            VerificationUiActivityComponentBuilder(verificationUiComponentImpl)

        override fun fragmentComponent(): VerificationUiFragmentComponent.Builder =
            VerificationUiFragmentComponentBuilder(verificationUiComponentImpl)

        /**
         * Badge view injection: pulls inventory from the data component, config through the
         * module's static method and SharedPreferences from the root context, then builds the
         * reverify preference.
         */
        override fun inject(view: PhotoVerificationBadgeView) {
            val verificationComponent = this.verificationComponent
            val component: SnsDataComponent = verificationComponent.dataComponent()
            // Fails fast with a component-specific message if dataComponent() yields null, before
            // inventory() would be called on it.
            Preconditions.checkNotNullFromComponent(component)
            val repository: InventoryRepository = component.inventory()
            Preconditions.checkNotNullFromProvides(repository)
            val repository1: ConfigRepository =
                VerificationUiModule_ProvidesConfigRepositoryFactory.providesConfigRepository(verificationComponent)
            val preferences: SharedPreferences =
                PhotoVerificationModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(context)
            val preference = PhotoVerificationBadgeShowReverifyPreference(preferences)
            // The use cases are built but not assigned to the view.
            PhotoVerificationBadgeIsSelfVerifiedUseCase(repository, repository1, preference)
            PhotoVerificationBadgeClickUseCase()
        }

        /**
         * Builds a new VerificationManager on every call from the navigator, a freshly constructed
         * VerificationViewModel and the app info. Only the app info is null-checked. The solicit
         * fragment, the intro dialog and both liveness fragments each receive a separate manager.
         */
        fun verificationManager(): VerificationManager {
            val verificationComponent = this.verificationComponent
            val navigator: VerificationNavigator = verificationComponent.navigator()
            val repository: VerificationRepository = verificationComponent.repository()
            // Constructed directly rather than through ViewModelProvider, so no ViewModelStore
            // holds it here; it lives as long as the manager that owns it.
            val model = VerificationViewModel(repository)
            val info: VerificationAppInfo = verificationComponent.appInfo()
            Preconditions.checkNotNullFromComponent(info)
            return VerificationManager(navigator, model, info)
        }

        /**
         * The activity only needs the shared theme; its fragment receives the remaining
         * dependencies.
         */
        override fun inject(activity: SolicitVerificationActivity) {
            activity.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
        }

        /**
         * Solicit fragment gets the theme, a new manager, the permission object from the
         * component, and a tracker. The tracker is built from events fetched from the data
         * component.
         */
        override fun inject(fragment: SolicitVerificationFragment) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            fragment.verificationManager = verificationManager()
            val verificationComponent = this.verificationComponent
            fragment.verificationPermission = verificationComponent.permission()
            val repository: EventsRepository = verificationComponent.dataComponent().events()
            Preconditions.checkNotNullFromProvides(repository)
            // The tracker logs through a composite holding just the events-repository logger.
            val list = listOf(VerificationUiLogger(repository))
            val logger = CompositeSnsLogger(list)
            fragment.tracker = VerificationUiTrackerImpl(logger)
        }

        /**
         * Adapts the component's repository() to the Provider interface on demand, so the
         * repository is fetched only when a view-model factory actually creates a view model.
         */
        class RepositoryProvider(
            val verificationComponent: VerificationComponent,
        ) : Provider<VerificationRepository> {
            override fun `get`(): VerificationRepository = verificationComponent.repository()
        }
    }

    /**
     * Fragment-scoped subcomponent. It wraps the fragment it was built for as an instance provider
     * and derives an activity provider from it. Each child accessor creates a new child component.
     */
    class VerificationUiFragmentComponentImpl(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
        val fragment: Fragment,
    ) : VerificationUiFragmentComponent() {
        val verificationUiFragmentComponentImpl: VerificationUiFragmentComponentImpl = this

        /**
         * Read by the photo subcomponent to build the confirmation dialog args factory from this
         * fragment.
         */
        val fragmentProvider: InstanceFactory<Fragment> = InstanceFactory.create(fragment) as InstanceFactory<Fragment>

        /**
         * Only FragmentTermsComponentImpl consumes this provider, to derive the verification flow
         * type. The fragment liveness component calls the static activityFromFragment directly
         * instead.
         */
        val activityFromFragmentProvider: FragmentModule_ActivityFromFragmentFactory =
            FragmentModule_ActivityFromFragmentFactory(fragmentProvider)

        /**
         * A new child on every call, so the liveness view-model factory is rebuilt per child. The
         * view model itself is still reused when the same activity store already holds one.
         */
        override fun liveness(): VerificationLivenessComponent =
            FragmentLivenessComponentImpl(verificationUiComponentImpl,
                verificationUiFragmentComponentImpl)

        override fun photoVerification(): PhotoVerificationFragmentComponent =
            PhotoVerificationFragmentComponentImpl(verificationUiComponentImpl,
                verificationUiFragmentComponentImpl)

        override fun terms(): VerificationTermsComponent =
            FragmentTermsComponentImpl(verificationUiComponentImpl,
                verificationUiFragmentComponentImpl)
    }

    /**
     * Photo-verification subcomponent, reachable only from the fragment scope. init builds its two
     * view-model factories from the root's config and profile factories and from args derived from
     * the fragment.
     */
    class PhotoVerificationFragmentComponentImpl(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
        val verificationUiFragmentComponentImpl: VerificationUiFragmentComponentImpl,
    ) : PhotoVerificationFragmentComponent {
        val photoVerificationIntroViewModelProvider: PhotoVerificationIntroViewModel_Factory

        val photoVerificationConfirmationViewModelProvider: PhotoVerificationConfirmationViewModel_Factory

        /**
         * The intro factory needs both config and profile, while the confirmation factory needs
         * profile plus the args read from this subcomponent's fragment provider.
         */
        init {
            val providesConfigRepositoryProvider = verificationUiComponentImpl.providesConfigRepositoryProvider
            val providesProfileRepositoryProvider = verificationUiComponentImpl.providesProfileRepositoryProvider
            photoVerificationIntroViewModelProvider = PhotoVerificationIntroViewModel_Factory(
                providesConfigRepositoryProvider, providesProfileRepositoryProvider)
            val fragmentProvider = verificationUiFragmentComponentImpl.fragmentProvider
            val factory = PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory(fragmentProvider)
            photoVerificationConfirmationViewModelProvider = PhotoVerificationConfirmationViewModel_Factory(
                providesProfileRepositoryProvider, factory)
        }

        /**
         * Intro dialog injection. It sets a composite theme, a fragment-scoped view model, a
         * last-seen tracker, args read from the fragment's arguments, a manager, the permission
         * object, a reverify preference and the image loader.
         */
        override fun inject(fragment: PhotoVerificationIntroDialogFragment) {
            val theme = SnsFeatureTheme(R.attr.snsPhotoVerificationIntroDialogTheme,
                R.style.Sns_PhotoVerification_IntroDialog_ThemeOverlay)
            // The base verification theme comes first and the intro overlay second in the array
            // passed to SnsCompositeTheme.
            val themes = arrayOf<SnsTheme>(PhotoVerificationFragmentModule.baseVerificationTheme, theme)
            fragment.injectedTheme = SnsCompositeTheme(*themes)
            val verificationUiFragmentComponentImpl = this.verificationUiFragmentComponentImpl
            // The view model is keyed to the subcomponent's fragment, not necessarily the injected
            // dialog. A dialog injected through a component built for another fragment would share
            // that fragment's store.
            val fragment1: Fragment = verificationUiFragmentComponentImpl.fragment
            // The cast adapts the dagger Provider to the javax.inject.Provider type
            // TypedViewModelFactory takes.
            val factory = TypedViewModelFactory(photoVerificationIntroViewModelProvider as javax.inject.Provider<PhotoVerificationIntroViewModel>)
            // If the store already holds a PhotoVerificationIntroViewModel, that instance is
            // returned and the factory is not used.
            val model: PhotoVerificationIntroViewModel =
                ViewModelProvider(fragment1, factory).get(PhotoVerificationIntroViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            val repository: ConfigRepository =
                VerificationUiModule_ProvidesConfigRepositoryFactory.providesConfigRepository(verificationUiComponentImpl.verificationComponent)
            val context = verificationUiComponentImpl.context
            val preferences: SharedPreferences =
                PhotoVerificationModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(context)
            // A new clock per injection; the last-seen preference uses it when recording when the
            // intro was shown.
            val clock = SnsClock()
            val preference = PhotoVerificationBadgeIntroLastSeenPreference(preferences, clock)
            fragment.lastSeenTracker = PhotoVerificationBadgeIntroLastSeenTrackerImpl(repository, preference)
            val fragment2: Fragment = verificationUiFragmentComponentImpl.fragment
            // Args are read from the subcomponent's fragment, not from the dialog passed in, so
            // the two must be the same fragment for the dialog to see its own arguments.
            val arguments: Bundle? = fragment2.arguments
            // Falls back to the default args when none were passed to the dialog.
            val args: PhotoVerificationIntroDialogArgs = when {
                arguments == null -> null
                // API 33 and above use the typed getParcelable overload; older versions use the
                // untyped one. Both read the same key, so the dialog's arguments must be stored
                // under it.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arguments.getParcelable(
                    "dialog:photoverification:context", PhotoVerificationIntroDialogArgs::class.java)
                else -> arguments.getParcelable<PhotoVerificationIntroDialogArgs>(
                    "dialog:photoverification:context")
            } ?: PhotoVerificationIntroDialogArgs.DEFAULT
            // The elvis fallback above makes args non-null, so this check cannot fail on the
            // fallback path.
            Preconditions.checkNotNullFromProvides(args)
            fragment.args = args
            fragment.verificationManager = verificationUiComponentImpl.verificationManager()
            fragment.verificationPermission = verificationUiComponentImpl.verificationComponent.permission()
            // A second preferences lookup from the same context, this time backing the reverify
            // preference used by the dialog.
            val preferences1: SharedPreferences =
                PhotoVerificationModule_ProvidesSharedPreferencesFactory.providesSharedPreferences(context)
            fragment.reverifyPreference = PhotoVerificationBadgeShowReverifyPreference(preferences1)
            // May be null when the builder was given no image loader.
            fragment.imageLoader = verificationUiComponentImpl.imageLoader
        }

        /**
         * Confirmation dialog injection. It sets the module's confirmation theme and a view model
         * scoped to the subcomponent's fragment, whose factory already carries the args provider.
         * Then it sets the image loader.
         */
        override fun inject(fragment: PhotoVerificationConfirmationDialogFragment) {
            fragment.injectedTheme =
                PhotoVerificationFragmentModule_ProvidesConfirmationSnsThemeFactory.providesConfirmationSnsTheme()
            val verificationUiFragmentComponentImpl = this.verificationUiFragmentComponentImpl
            val fragment1: Fragment = verificationUiFragmentComponentImpl.fragment
            val factory = TypedViewModelFactory(photoVerificationConfirmationViewModelProvider as javax.inject.Provider<PhotoVerificationConfirmationViewModel>)
            val model: PhotoVerificationConfirmationViewModel =
                ViewModelProvider(fragment1, factory).get(PhotoVerificationConfirmationViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            // The dialog args are resolved but not assigned to the fragment.
            PhotoVerificationFragmentModule_ProvidesConfirmationDialogArgsFactory.providesConfirmationDialogArgs(verificationUiFragmentComponentImpl.fragment)
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            fragment.imageLoader = verificationUiComponentImpl.imageLoader
        }
    }

    /**
     * Liveness from the fragment scope. The view model is keyed to the activity derived from the
     * subcomponent's fragment, so liveness fragments under that activity receive the same
     * LivenessFlowViewModel.
     */
    class FragmentLivenessComponentImpl(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
        val verificationUiFragmentComponentImpl: VerificationUiFragmentComponentImpl,
    ) : VerificationLivenessComponent {
        /**
         * Built once per child component around the root repository provider. The repository is
         * fetched only when a new view model is actually created.
         */
        val livenessFlowViewModelProvider: LivenessFlowViewModel_Factory =
            LivenessFlowViewModel_Factory(verificationUiComponentImpl.repositoryProvider)

        override fun inject(activity: LivenessFlowActivity) {
            activity.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
        }

        /**
         * Sets the shared theme, the activity-scoped view model, a new VerificationManager and the
         * app info. The app info is null-checked before it is assigned.
         */
        override fun inject(fragment: LivenessFlowFragment) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            val activity: FragmentActivity =
                FragmentModule_ActivityFromFragmentFactory.activityFromFragment(verificationUiFragmentComponentImpl.fragment)
            val factory = TypedViewModelFactory(livenessFlowViewModelProvider as javax.inject.Provider<LivenessFlowViewModel>)
            val model: LivenessFlowViewModel =
                ViewModelProvider(activity, factory).get(LivenessFlowViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            fragment.verification = verificationUiComponentImpl.verificationManager()
            val info: VerificationAppInfo = verificationUiComponentImpl.verificationComponent.appInfo()
            Preconditions.checkNotNullFromComponent(info)
            fragment.appInfo = info
        }

        /**
         * Receives exactly the same wiring as LivenessFlowFragment, so both fragment versions
         * share one view model when they sit in the same activity.
         */
        override fun inject(fragment: LivenessFlowFragmentV2) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            val activity: FragmentActivity =
                FragmentModule_ActivityFromFragmentFactory.activityFromFragment(verificationUiFragmentComponentImpl.fragment)
            val factory = TypedViewModelFactory(livenessFlowViewModelProvider as javax.inject.Provider<LivenessFlowViewModel>)
            val model: LivenessFlowViewModel =
                ViewModelProvider(activity, factory).get(LivenessFlowViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            fragment.verification = verificationUiComponentImpl.verificationManager()
            val info: VerificationAppInfo = verificationUiComponentImpl.verificationComponent.appInfo()
            Preconditions.checkNotNullFromComponent(info)
            fragment.appInfo = info
        }
    }

    /**
     * Terms subcomponent from the fragment scope. The view-model factory pairs the root repository
     * provider with a flow type derived lazily from the fragment's activity provider.
     */
    class FragmentTermsComponentImpl(
        verificationUiComponentImpl: VerificationUiComponentImpl,
        val verificationUiFragmentComponentImpl: VerificationUiFragmentComponentImpl,
    ) : VerificationTermsComponent {
        val verificationTermsViewModelProvider: VerificationTermsViewModel_Factory

        /**
         * The flow-type factory wraps the activity provider, so the activity is resolved only when
         * a view model is first created.
         */
        init {
            val activityFromFragmentProvider = verificationUiFragmentComponentImpl.activityFromFragmentProvider
            val factory = VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory(activityFromFragmentProvider)
            val repositoryProvider: Provider<VerificationRepository> = verificationUiComponentImpl.repositoryProvider
            verificationTermsViewModelProvider = VerificationTermsViewModel_Factory(repositoryProvider, factory)
        }

        override fun inject(activity: VerificationTermsActivity) {
            activity.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
        }

        /**
         * The view model is keyed to the activity of the subcomponent's fragment, so terms
         * fragments under one activity share it.
         */
        override fun inject(fragment: VerificationTermsFragment) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            val activity: FragmentActivity =
                FragmentModule_ActivityFromFragmentFactory.activityFromFragment(verificationUiFragmentComponentImpl.fragment)
            val factory = TypedViewModelFactory(verificationTermsViewModelProvider as javax.inject.Provider<VerificationTermsViewModel>)
            val model: VerificationTermsViewModel =
                ViewModelProvider(activity, factory).get(VerificationTermsViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
        }
    }

    /**
     * Activity-scoped counterpart of the fragment subcomponent. It offers liveness and terms but
     * not photo verification, and it exposes the activity both directly and as a provider.
     */
    class VerificationUiActivityComponentImpl(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
        val activity: FragmentActivity,
    ) : VerificationUiActivityComponent() {
        val verificationUiActivityComponentImpl: VerificationUiActivityComponentImpl = this

        /**
         * Feeds the terms flow-type factory in ActivityTermsComponentImpl.
         */
        val activityProvider: Factory<FragmentActivity> = InstanceFactory.create(activity)

        override fun liveness(): VerificationLivenessComponent =
            ActivityLivenessComponentImpl(verificationUiComponentImpl,
                verificationUiActivityComponentImpl)

        override fun terms(): VerificationTermsComponent =
            ActivityTermsComponentImpl(verificationUiComponentImpl,
                verificationUiActivityComponentImpl)
    }

    /**
     * Same wiring as the fragment-scoped liveness component, except the store is the
     * subcomponent's activity taken directly, not one derived from a fragment.
     */
    class ActivityLivenessComponentImpl(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
        val verificationUiActivityComponentImpl: VerificationUiActivityComponentImpl,
    ) : VerificationLivenessComponent {
        val livenessFlowViewModelProvider: LivenessFlowViewModel_Factory =
            LivenessFlowViewModel_Factory(verificationUiComponentImpl.repositoryProvider)

        override fun inject(activity: LivenessFlowActivity) {
            activity.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
        }

        override fun inject(fragment: LivenessFlowFragment) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            // The store is this subcomponent's activity even when the injected fragment is hosted
            // elsewhere. In that case the view model lands in that activity's store.
            val activity: FragmentActivity = verificationUiActivityComponentImpl.activity
            val factory = TypedViewModelFactory(livenessFlowViewModelProvider as javax.inject.Provider<LivenessFlowViewModel>)
            val model: LivenessFlowViewModel =
                ViewModelProvider(activity, factory).get(LivenessFlowViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            fragment.verification = verificationUiComponentImpl.verificationManager()
            val info: VerificationAppInfo = verificationUiComponentImpl.verificationComponent.appInfo()
            Preconditions.checkNotNullFromComponent(info)
            fragment.appInfo = info
        }

        /**
         * Mirrors the LivenessFlowFragment injection above, including a separate
         * VerificationManager per call.
         */
        override fun inject(fragment: LivenessFlowFragmentV2) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            val activity: FragmentActivity = verificationUiActivityComponentImpl.activity
            val factory = TypedViewModelFactory(livenessFlowViewModelProvider as javax.inject.Provider<LivenessFlowViewModel>)
            val model: LivenessFlowViewModel =
                ViewModelProvider(activity, factory).get(LivenessFlowViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
            val verificationUiComponentImpl = this.verificationUiComponentImpl
            fragment.verification = verificationUiComponentImpl.verificationManager()
            val info: VerificationAppInfo = verificationUiComponentImpl.verificationComponent.appInfo()
            Preconditions.checkNotNullFromComponent(info)
            fragment.appInfo = info
        }
    }

    /**
     * Activity-scoped terms subcomponent. Its flow type comes from the activity instance provider
     * rather than from a fragment.
     */
    class ActivityTermsComponentImpl(
        verificationUiComponentImpl: VerificationUiComponentImpl,
        val verificationUiActivityComponentImpl: VerificationUiActivityComponentImpl,
    ) : VerificationTermsComponent {
        val verificationTermsViewModelProvider: VerificationTermsViewModel_Factory

        init {
            val activityProvider = verificationUiActivityComponentImpl.activityProvider
            val factory = VerificationTermsComponent_TermsModule_ProvidesVerificationFlowTypeFactory(activityProvider)
            val repositoryProvider: Provider<VerificationRepository> = verificationUiComponentImpl.repositoryProvider
            verificationTermsViewModelProvider = VerificationTermsViewModel_Factory(repositoryProvider, factory)
        }

        override fun inject(activity: VerificationTermsActivity) {
            activity.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
        }

        /**
         * Theme plus a view model keyed to this subcomponent's activity; no manager or tracker is
         * injected into the terms fragment.
         */
        override fun inject(fragment: VerificationTermsFragment) {
            fragment.snsTheme = VerificationUiModule_ProvidesSnsThemeFactory.providesSnsTheme()
            val activity: FragmentActivity = verificationUiActivityComponentImpl.activity
            val factory = TypedViewModelFactory(verificationTermsViewModelProvider as javax.inject.Provider<VerificationTermsViewModel>)
            val model: VerificationTermsViewModel =
                ViewModelProvider(activity, factory).get(VerificationTermsViewModel::class.java)
            Preconditions.checkNotNullFromProvides(model)
            fragment.viewModel = model
        }
    }

    /**
     * Holds the root reference and a fragment slot that starts as null.
     */
    class VerificationUiFragmentComponentBuilder(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
    ) : VerificationUiFragmentComponent.Builder {
        var fragment: Fragment? = null
    }

    /**
     * Holds the root reference and an activity slot that starts as null.
     */
    class VerificationUiActivityComponentBuilder(
        val verificationUiComponentImpl: VerificationUiComponentImpl,
    ) : VerificationUiActivityComponent.Builder {
        var activity: FragmentActivity? = null
    }
}
