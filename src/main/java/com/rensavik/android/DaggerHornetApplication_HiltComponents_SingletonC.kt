/*
 * Builds the app's object graph as a tree of components: a singleton component owns shared
 * providers for the API client, repositories and kernels, and activity-retained, activity,
 * fragment and ViewModel components are made from it through builders that each need their seed
 * object set before build. ViewModels are found by class name: the activity component hands the
 * key set and a ViewModel builder to Hilt's factory, and each ViewModel component maps those names
 * to SwitchingProviders whose integer id picks the constructor to run. Providers wrapped in
 * DoubleCheck create their object on the first get and return that same object afterwards, while
 * unwrapped providers build a new object on every get. The view, view-with-fragment and service
 * components carry no bindings.
 */
package com.rensavik.android

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.rensavik.android.ads.providers.nimbus.NimbusSDK
import com.rensavik.android.chat.ChatHubViewModel
import com.rensavik.android.chat.InboxToolbarViewModel
import com.rensavik.android.commons.di.DiModule
import com.rensavik.android.commons.di.DiModuleRouter
import com.rensavik.android.commons.di.RepositoryModule
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.factories.WebviewFactory
import com.rensavik.android.commons.feature_toggle.FeatureToggle
import com.rensavik.android.commons.media.HornetMediaInteractor
import com.rensavik.android.commons.utils.HornetAppInfo
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.features.bridge.BridgeModule
import com.rensavik.android.features.bridge.DiscoverBridgeImpl
import com.rensavik.android.features.bridge.EntitlementsBridgeImpl
import com.rensavik.android.features.bridge.PurchasesBridgeImpl
import com.rensavik.android.features.content_variables.HornetContentVariableRepository
import com.rensavik.android.features.debug_settings.DebugMembershipActivity
import com.rensavik.android.features.debug_settings.DebugSettingsActivity
import com.rensavik.android.features.debug_settings.DebugSettingsComposePreviewActivity
import com.rensavik.android.features.debug_settings.DebugSettingsFragmentPreviewActivity
import com.rensavik.android.features.home.HomeViewModel
import com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel
import com.rensavik.android.features.notifications.revamped.live.LiveNotificationsViewModel
import com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetActivity
import com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetViewModel
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.sdk.AppLovingSDKHelper
import com.rensavik.android.features.webscreen.WebscreenActivity
import com.rensavik.android.features.webscreen.WebscreenViewModel
import com.rensavik.android.fragments.settings.SettingsViewModel
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.MqttKernel
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.repositories.guys.GuysRepository
import com.rensavik.android.repositories.video_chat.VideoChatRepository as VideoChatRepository2
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.settings.SettingsBridgeImpl
import com.rensavik.android.settings.SettingsFragment
import com.rensavik.commons.feature.banners.data.BannerRepository
import com.rensavik.commons.feature.banners.ui.BannerCampaignSheet
import com.rensavik.commons.feature.content_variables.ContentVariableRepository
import com.rensavik.commons.feature.content_variables.ContentVariableViewModel
import com.rensavik.commons.feature.media.HornetMediaDownloader
import com.rensavik.commons.feature.media.MediaCacheFactory
import com.rensavik.commons.feature.media.ViewMediaViewModel
import com.rensavik.commons.feature.webscreen.WebScreenViewModel
import com.rensavik.feature.chat.data.media.ChatMediaRepository
import com.rensavik.feature.discover.data.search.DiscoverSearchRepository
import com.rensavik.feature.discover.data.travel.TravelRepository
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.DiscoverViewModel_HiltModules
import com.rensavik.feature.discover.ui.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.rensavik.feature.discover.ui.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import com.rensavik.feature.purchases.ui.entitlements.EntitlementViewModel
import com.rensavik.feature.settings.data.account.AccountSettingsRepository
import com.rensavik.feature.settings.data.privacy.PrivacySettingsRepository
import com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessRepository
import com.rensavik.feature.settings.data.video_chat.VideoChatRepository
import com.rensavik.feature.settings.ui.SettingsHubActivity
import com.rensavik.feature.settings.ui.SettingsHubState
import com.rensavik.feature.settings.ui.SettingsModule
import com.rensavik.feature.settings.ui.account.AccountViewModel
import com.rensavik.feature.settings.ui.block_list.BlockListViewModel
import com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel
import com.rensavik.feature.settings.ui.privacy.PrivacyViewModel
import com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel
import com.rensavik.feature.settings.ui.settings.SettingsViewModel as SettingsViewModel2
import com.rensavik.feature.settings.ui.video_chat.VideoChatViewModel

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds only nested types: the component builders and the component implementations they create.
 */
@DaggerGenerated
class DaggerHornetApplication_HiltComponents_SingletonC {
  /**
   * Collects the five module instances that SingletonCImpl's constructor takes; every field starts
   * out null.
   */
  class Builder {
    /**
     * SingletonCImpl reads the application context from this module in every provideContext call,
     * so the whole graph depends on it.
     */
    @JvmField
    var applicationContextModule: ApplicationContextModule? = null

    @JvmField
    var bridgeModule: BridgeModule? = null

    @JvmField
    var diModule: DiModule? = null

    @JvmField
    var repositoryModule: RepositoryModule? = null

    @JvmField
    var settingsModule: SettingsModule? = null
  }

  /**
   * Makes the activity-retained component from the shared singleton component, so every retained
   * component under one app reads the same singleton providers.
   */
  class ActivityRetainedCBuilder(
    @JvmField val singletonCImpl: SingletonCImpl
  ) : HornetApplication_HiltComponents.ActivityRetainedC.Builder {
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Returns this builder so the setter and build can be chained; a null argument is stored and
     * makes build fail.
     */
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder?):
        ActivityRetainedComponentBuilder = apply {
      this.savedStateHandleHolder = savedStateHandleHolder
    }

    override fun build(): ActivityRetainedComponent {
      // Fails with IllegalStateException if the holder was never set or was set to null; the
      // holder is only checked for presence here.
      checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
      // Each build makes a new retained component, with its own lifecycle provider, on top of the
      // same singleton.
      return ActivityRetainedCImpl(singletonCImpl)
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder, which passes itself in, so every
   * activity component under one retained component shares that parent.
   */
  class ActivityCBuilder(
    @JvmField val singletonCImpl: SingletonCImpl,
    @JvmField val activityRetainedCImpl: ActivityRetainedCImpl
  ) : HornetApplication_HiltComponents.ActivityC.Builder {
    @JvmField
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder = apply {
      this.activity = activity
    }

    override fun build(): ActivityComponent {
      // Build throws IllegalStateException when no activity was set; the activity itself is not
      // passed to the component.
      checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  /**
   * No view is an injection target, so the component it builds has nothing to inject; the view
   * must still be set before build.
   */
  class ViewCBuilder : HornetApplication_HiltComponents.ViewC.Builder {
    @JvmField
    var view: View? = null

    override fun view(view: View): ViewComponentBuilder = apply {
      this.view = view
    }

    override fun build(): ViewComponent {
      checkNotNull(view) { View::class.java.canonicalName + " must be set" }
      return ViewCImpl()
    }
  }

  /**
   * Made by ActivityCImpl for Hilt's ViewModel factory; both the handle and the lifecycle must be
   * set, but only the handle reaches the new component.
   */
  class ViewModelCBuilder(
    @JvmField val singletonCImpl: SingletonCImpl,
    @JvmField val activityRetainedCImpl: ActivityRetainedCImpl
  ) : HornetApplication_HiltComponents.ViewModelC.Builder {
    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    @JvmField
    var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * Returns this builder so the setters and build can be chained.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply {
      this.savedStateHandle = handle
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle):
        ViewModelComponentBuilder = apply {
      this.viewModelLifecycle = viewModelLifecycle
    }

    override fun build(): ViewModelComponent {
      // Each missing value throws IllegalStateException naming its type, the handle checked first.
      checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
      checkNotNull(viewModelLifecycle) { ViewModelLifecycle::class.java.canonicalName + " must be set" }
      // The !! only unwraps, since the check two lines up has already thrown when the handle is
      // null.
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
    }
  }

  /**
   * No service is an injection target; the service must still be set before build.
   */
  class ServiceCBuilder : HornetApplication_HiltComponents.ServiceC.Builder {
    @JvmField
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder = apply {
      this.service = service
    }

    override fun build(): ServiceComponent {
      checkNotNull(service) { Service::class.java.canonicalName + " must be set" }
      return ServiceCImpl()
    }
  }

  /**
   * Views inside fragments are not injected either; the view must be set before build.
   */
  class ViewWithFragmentCBuilder : HornetApplication_HiltComponents.ViewWithFragmentC.Builder {
    @JvmField
    var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilder = apply {
      this.view = view
    }

    override fun build(): ViewWithFragmentComponent {
      checkNotNull(view) { View::class.java.canonicalName + " must be set" }
      return ViewWithFragmentCImpl()
    }
  }

  class FragmentCBuilder(
    @JvmField val singletonCImpl: SingletonCImpl,
    @JvmField val activityRetainedCImpl: ActivityRetainedCImpl,
    @JvmField val activityCImpl: ActivityCImpl
  ) : HornetApplication_HiltComponents.FragmentC.Builder {
    @JvmField
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply {
      this.fragment = fragment
    }

    override fun build(): FragmentComponent {
      checkNotNull(fragment) { Fragment::class.java.canonicalName + " must be set" }
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
  }

  /**
   * A new instance is made for each ViewModel request, so the SavedStateHandle it holds and the
   * memoized Player belong to that one request only.
   */
  class ViewModelCImpl(
    singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    @JvmField val savedStateHandle: SavedStateHandle
  ) : HornetApplication_HiltComponents.ViewModelC() {
    /**
     * Each provider field only stores the component and an id; nothing is built until get, and
     * since these are not DoubleCheck-wrapped each get builds a fresh ViewModel.
     */
    @JvmField
    val accountViewModelProvider: Provider<AccountViewModel> = SwitchingProvider(singletonCImpl,
        this, 0)

    @JvmField
    val bannerCampaignSheetViewModelProvider:
        Provider<BannerCampaignSheet.BannerCampaignSheetViewModel> = SwitchingProvider(singletonCImpl,
        this, 1)

    @JvmField
    val blockListViewModelProvider: Provider<BlockListViewModel> =
        SwitchingProvider(singletonCImpl, this, 2)

    @JvmField
    val chatHubViewModelProvider: Provider<ChatHubViewModel> =
        SwitchingProvider(singletonCImpl, this, 3)

    @JvmField
    val contentVariableViewModelProvider: Provider<ContentVariableViewModel> =
        SwitchingProvider(singletonCImpl, this, 4)

    @JvmField
    val discoverViewModelProvider: Provider<DiscoverViewModel> =
        SwitchingProvider(singletonCImpl, this, 5)

    @JvmField
    val entitlementViewModelProvider: Provider<EntitlementViewModel> =
        SwitchingProvider(singletonCImpl, this, 6)

    @JvmField
    val homeViewModelProvider: Provider<HomeViewModel> =
        SwitchingProvider(singletonCImpl, this, 7)

    @JvmField
    val inboxToolbarViewModelProvider: Provider<InboxToolbarViewModel> =
        SwitchingProvider(singletonCImpl, this, 8)

    @JvmField
    val liveNotificationsViewModelProvider: Provider<LiveNotificationsViewModel> =
        SwitchingProvider(singletonCImpl, this, 9)

    @JvmField
    val notificationsViewModelProvider: Provider<NotificationsViewModel> =
        SwitchingProvider(singletonCImpl, this, 10)

    @JvmField
    val preDeleteFeedbackViewModelProvider: Provider<PreDeleteFeedbackViewModel> =
        SwitchingProvider(singletonCImpl, this, 11)

    @JvmField
    val premiumFeaturesBottomSheetViewModelProvider:
        Provider<PremiumFeaturesBottomSheetViewModel> = SwitchingProvider(singletonCImpl,
        this, 12)

    @JvmField
    val privacyViewModelProvider: Provider<PrivacyViewModel> =
        SwitchingProvider(singletonCImpl, this, 13)

    @JvmField
    internal val privateGalleryViewModelProvider: Provider<PrivateGalleryViewModel> =
        SwitchingProvider(singletonCImpl, this, 14)

    @JvmField
    val profileViewModelProvider: Provider<ProfileViewModel> =
        SwitchingProvider(singletonCImpl, this, 15)

    @JvmField
    val settingsViewModelProvider: Provider<SettingsViewModel> =
        SwitchingProvider(singletonCImpl, this, 16)

    @JvmField
    internal val settingsViewModelProvider2: Provider<SettingsViewModel2> =
        SwitchingProvider(singletonCImpl, this, 17)

    @JvmField
    val videoChatViewModelProvider: Provider<VideoChatViewModel> =
        SwitchingProvider(singletonCImpl, this, 18)

    /**
     * Wrapped in DoubleCheck, so at most one ExoPlayer exists per ViewModel component; its id 20
     * comes after the ViewMedia id 19 because ids are matched only in SwitchingProvider.get, not
     * by field order.
     */
    @JvmField
    val provideVideoPlayerProvider: Provider<Player> = DoubleCheck.provider<Player>(SwitchingProvider(singletonCImpl,
        this, 20))

    /**
     * Branch 19 reads provideVideoPlayerProvider at get time, after all fields are set, so
     * declaring it after the Player field is not required for correctness.
     */
    @JvmField
    val viewMediaViewModelProvider: Provider<ViewMediaViewModel> =
        SwitchingProvider(singletonCImpl, this, 19)

    @JvmField
    val webScreenViewModelProvider: Provider<WebScreenViewModel> =
        SwitchingProvider(singletonCImpl, this, 21)

    @JvmField
    val webscreenViewModelProvider: Provider<WebscreenViewModel> =
        SwitchingProvider(singletonCImpl, this, 22)

    /**
     * Gives Hilt's factory the provider for each ViewModel, keyed by class name; the keys must
     * match those in ActivityCImpl.getViewModelKeys or a ViewModel is listed but cannot be built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      // The size argument only presizes the builder and does not cap how many entries may be
      // added.
      val builder = ImmutableMap.builderWithExpectedSize<String, Any>(22)
      builder.put("com.rensavik.feature.settings.ui.account.AccountViewModel", accountViewModelProvider)
      // The key uses the binary class name, so the nested class is written Outer$Inner, as
      // Class.getName reports it: BannerCampaignSheet$BannerCampaignSheetViewModel, not a dotted
      // path.
      builder.put("com.rensavik.commons.feature.banners.ui.BannerCampaignSheet\$BannerCampaignSheetViewModel",
          bannerCampaignSheetViewModelProvider)
      builder.put("com.rensavik.feature.settings.ui.block_list.BlockListViewModel", blockListViewModelProvider)
      builder.put("com.rensavik.android.chat.ChatHubViewModel", chatHubViewModelProvider)
      builder.put("com.rensavik.commons.feature.content_variables.ContentVariableViewModel",
          contentVariableViewModelProvider)
      // The Discover key comes from a constant defined elsewhere; for lookups to reach
      // discoverViewModelProvider it has to equal DiscoverViewModel's binary class name.
      builder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          discoverViewModelProvider)
      builder.put("com.rensavik.feature.purchases.ui.entitlements.EntitlementViewModel",
          entitlementViewModelProvider)
      builder.put("com.rensavik.android.features.home.HomeViewModel", homeViewModelProvider)
      builder.put("com.rensavik.android.chat.InboxToolbarViewModel", inboxToolbarViewModelProvider)
      builder.put("com.rensavik.android.features.notifications.revamped.live.LiveNotificationsViewModel",
          liveNotificationsViewModelProvider)
      builder.put("com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel",
          notificationsViewModelProvider)
      builder.put("com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel",
          preDeleteFeedbackViewModelProvider)
      builder.put("com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetViewModel",
          premiumFeaturesBottomSheetViewModelProvider)
      builder.put("com.rensavik.feature.settings.ui.privacy.PrivacyViewModel", privacyViewModelProvider)
      builder.put("com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel",
          privateGalleryViewModelProvider)
      builder.put("com.rensavik.android.features.profile.v8.hub.ProfileViewModel", profileViewModelProvider)
      // The two SettingsViewModel classes differ only in package, so their full names keep the two
      // keys distinct.
      builder.put("com.rensavik.android.fragments.settings.SettingsViewModel", settingsViewModelProvider)
      builder.put("com.rensavik.feature.settings.ui.settings.SettingsViewModel", settingsViewModelProvider2)
      builder.put("com.rensavik.feature.settings.ui.video_chat.VideoChatViewModel", videoChatViewModelProvider)
      builder.put("com.rensavik.commons.feature.media.ViewMediaViewModel", viewMediaViewModelProvider)
      builder.put("com.rensavik.commons.feature.webscreen.WebScreenViewModel", webScreenViewModelProvider)
      builder.put("com.rensavik.android.features.webscreen.WebscreenViewModel", webscreenViewModelProvider)
      // ImmutableMap's build throws IllegalArgumentException on a duplicate key, so two entries
      // with the same class name fail here rather than one overwriting the other.
      val map = builder.build()
      // LazyClassKeyMap matches lookups by Class against these stored names, so no ViewModel class
      // has to be loaded just to fill the map; the cast only restates the value type.
      return LazyClassKeyMap.of(map) as Map<Class<*>, javax.inject.Provider<ViewModel>>
    }

    /**
     * No ViewModel uses assisted injection, so the assisted map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * One provider type serves every ViewModel binding; the id fixed at construction selects which
     * branch of get runs.
     */
    class SwitchingProvider<T : Any>(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val viewModelCImpl: ViewModelCImpl,
      @JvmField val id: Int
    ) : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T {
        // Shared dependencies come from singletonCImpl's DoubleCheck providers and are reused,
        // while bridges, routers and ViewModels are constructed anew on each call; an unknown id
        // throws AssertionError carrying the id.
        when (id) {
          // settingsBridge builds a new SettingsBridgeImpl each call, while SettingsHubState comes
          // from a memoized provider, so every settings ViewModel shares one hub state but gets
          // its own bridge.
          0 -> {
            // com.rensavik.feature.settings.ui.account.AccountViewModel 
            return AccountViewModel(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get()) as T
          }

          1 -> {
            // com.rensavik.commons.feature.banners.ui.BannerCampaignSheet.BannerCampaignSheetViewModel 
            return BannerCampaignSheet.BannerCampaignSheetViewModel(singletonCImpl.provideBannerRepositoryProvider.get())
                as T
          }

          2 -> {
            // com.rensavik.feature.settings.ui.block_list.BlockListViewModel 
            return BlockListViewModel(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get()) as T
          }

          // The handle comes from this ViewModel component, so the chat hub reads the saved state
          // of its own ViewModel entry.
          3 -> {
            // com.rensavik.android.chat.ChatHubViewModel 
            return ChatHubViewModel(singletonCImpl.hornetMediaInteractorProvider.get(),
                singletonCImpl.apiClientProvider.get(), viewModelCImpl.savedStateHandle,
                singletonCImpl.provideChatMediaRepositoryProvider.get()) as T
          }

          4 -> {
            // com.rensavik.commons.feature.content_variables.ContentVariableViewModel 
            return ContentVariableViewModel(singletonCImpl.providesContentVariableRepositoryProvider.get())
                as T
          }

          // Because the travel and search repository providers are memoized, the same two
          // repository objects reach both the new DiscoverBridgeImpl and the ViewModel's own
          // parameters.
          5 -> {
            // com.rensavik.feature.discover.ui.DiscoverViewModel 
            return DiscoverViewModel(DiscoverBridgeImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                singletonCImpl.apiClientProvider.get(),
                travelRepository = singletonCImpl.provideTravelRepositoryProvider.get(),
                discoverSearchRepository = singletonCImpl.provideDiscoverSearchRepositoryProvider.get()),
                singletonCImpl.provideDiscoverSearchRepositoryProvider.get(),
                singletonCImpl.provideTravelRepositoryProvider.get()) as T
          }

          // The bridges are built fresh on each call, but the entitlement kernel is read off the
          // single API client, the same object that singleton id 15 returns.
          6 -> {
            // com.rensavik.feature.purchases.ui.entitlements.EntitlementViewModel 
            return EntitlementViewModel(EntitlementsBridgeImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
                PurchasesBridgeImpl(ProductInteractor.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))),
                singletonCImpl.apiClientProvider.get().entitlementKernel)) as T
          }

          // mqttServiceProvider yields the API client's mqttKernel, so this ViewModel gets the
          // client and a kernel held by that same client.
          7 -> {
            // com.rensavik.android.features.home.HomeViewModel 
            return HomeViewModel(singletonCImpl.apiClientProvider.get(),
                singletonCImpl.mqttServiceProvider.get()) as T
          }

          8 -> {
            // com.rensavik.android.chat.InboxToolbarViewModel 
            return InboxToolbarViewModel(singletonCImpl.apiClientProvider.get().chatsInteractor) as T
          }

          // currentActivity is read once at creation; if it is null the ViewModel gets null
          // instead of a router service, and a later activity change does not update it.
          9 -> {
            // com.rensavik.android.features.notifications.revamped.live.LiveNotificationsViewModel 
            return LiveNotificationsViewModel(singletonCImpl.apiClientProvider.get(),
                HornetApplication.currentActivity?.let(::UriRouterService),
                singletonCImpl.apiClientProvider.get().notificationsInteractor) as T
          }

          10 -> {
            // com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel 
            return NotificationsViewModel() as T
          }

          11 -> {
            // com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel 
            return PreDeleteFeedbackViewModel(singletonCImpl.settingsBridge()) as T
          }

          12 -> {
            // com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetViewModel 
            return PremiumFeaturesBottomSheetViewModel() as T
          }

          // checkNotNullFromProvides throws NullPointerException if the SimpleDi reference is
          // null, otherwise it passes the object through.
          13 -> {
            // com.rensavik.feature.settings.ui.privacy.PrivacyViewModel 
            return PrivacyViewModel(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get(),
                Preconditions.checkNotNullFromProvides(SimpleDi)) as
                T
          }

          14 -> {
            // com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel 
            return PrivateGalleryViewModel(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get(),
                singletonCImpl.providePrivateGalleryAccessRepositoryProvider.get()) as T
          }

          // Contexts.getApplication takes the context provided by ApplicationContextModule down to
          // its Application before it is passed in.
          15 -> {
            // com.rensavik.android.features.profile.v8.hub.ProfileViewModel 
            return ProfileViewModel(Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))),
                Preconditions.checkNotNullFromProvides(SimpleDi)) as
                T
          }

          // Gets the VideoChatRepository from the android.repositories package (singleton id 14),
          // not the settings-data one used by branch 18 (id 4).
          16 -> {
            // com.rensavik.android.fragments.settings.SettingsViewModel 
            return SettingsViewModel(singletonCImpl.apiClientProvider.get(),
                singletonCImpl.videoChatRepositoryProvider.get(),
                singletonCImpl.entitlementKernelProvider.get(),
                singletonCImpl.filterKernelProvider.get()) as T
          }

          17 -> {
            // com.rensavik.feature.settings.ui.settings.SettingsViewModel 
            return SettingsViewModel2(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get()) as T
          }

          // Uses the settings-data VideoChatRepository from singleton id 4, the same one
          // settingsBridge passes to SettingsBridgeImpl.
          18 -> {
            // com.rensavik.feature.settings.ui.video_chat.VideoChatViewModel 
            return VideoChatViewModel(singletonCImpl.settingsBridge(),
                singletonCImpl.provideSettingsHubStateProvider.get(),
                singletonCImpl.provideVideoChatRepositoryProvider.get()) as T
          }

          // The Player comes through the DoubleCheck field, so repeated gets within this component
          // hand over one ExoPlayer rather than building another.
          19 -> {
            // com.rensavik.commons.feature.media.ViewMediaViewModel 
            return ViewMediaViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.provideVideoPlayerProvider.get(),
                singletonCImpl.hornetMediaDownloaderProvider.get()) as T
          }

          // Reached only through provideVideoPlayerProvider, whose DoubleCheck runs this branch at
          // most once per ViewModel component.
          20 -> {
            // @androidx.media3.common.Player 
            val application: Context = Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)))
            val builder = ExoPlayer.Builder(application)
            // The factory is kept in a static field on MediaCacheFactory, so it outlives this
            // component and is reused by later players.
            var cacheDataSourceFactory = MediaCacheFactory.cacheDataSourceFactory
            // The media cache is created once and shared by all players
            if (cacheDataSourceFactory == null) {
              // The cache is stored under the application's cache directory.
              val cacheDir = application.cacheDir
              // The evictor's limit is in bytes: 104857600 = 100 × 1024 × 1024, so once the cache
              // passes 100 MiB the least recently used entries are removed.
              val evictor = LeastRecentlyUsedCacheEvictor(104857600L)
              // Media3 allows only one SimpleCache per directory at a time, which is why the
              // factory holding it is kept and reused instead of building a new cache per player.
              val cache = SimpleCache(cacheDir, evictor)
              // The upstream factory supplies data on cache misses; DefaultDataSource handles both
              // local and network URIs.
              val factory = DefaultDataSource.Factory(application)
              // FLAG_IGNORE_CACHE_ON_ERROR makes a read fall back to the upstream source after a
              // cache error, so playback goes on without the cache.
              cacheDataSourceFactory = CacheDataSource.Factory().setCache(cache)
                  .setUpstreamDataSourceFactory(factory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
              // Storing the factory here means later calls skip this block and wrap the same
              // cache.
              MediaCacheFactory.cacheDataSourceFactory = cacheDataSourceFactory
            }
            // Each call still builds a new ExoPlayer; only the media source factory and its cache
            // are shared.
            return builder.setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
                .build() as T
          }

          // Gets the Application itself, taken from the provided context, not an activity context.
          21 -> {
            // com.rensavik.commons.feature.webscreen.WebScreenViewModel 
            return WebScreenViewModel(Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))))
                as T
          }

          // As in branch 9, the router service exists only if an activity is current when the
          // ViewModel is created.
          22 -> {
            // com.rensavik.android.features.webscreen.WebscreenViewModel 
            return WebscreenViewModel(Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))),
                HornetApplication.currentActivity?.let(::UriRouterService))
                as T
          }

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Has no injection methods, so building it injects nothing into the view.
   */
  class ViewWithFragmentCImpl : HornetApplication_HiltComponents.ViewWithFragmentC()

  /**
   * Made by ActivityCImpl's fragment builder, which passes the activity component in, so a
   * fragment's ViewModels come from its activity's factory.
   */
  class FragmentCImpl(
    @JvmField val singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    @JvmField val activityCImpl: ActivityCImpl
  ) : HornetApplication_HiltComponents.FragmentC() {
    override fun injectSettingsFragment(settingsFragment: SettingsFragment) {
      // FeatureToggle is passed as the object itself after a null check that throws
      // NullPointerException if it is missing.
      settingsFragment.featureToggle = Preconditions.checkNotNullFromProvides(FeatureToggle)
    }

    /**
     * Delegates to the activity component, so fragment-scoped ViewModel requests use the same key
     * set and retained component as the activity.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityCImpl.getHiltInternalFactoryFactory()

    /**
     * A new builder per call; it holds no reference to this fragment component.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentCBuilder()
  }

  /**
   * Has no injection methods, so injecting a plain view sets nothing.
   */
  class ViewCImpl : HornetApplication_HiltComponents.ViewC()

  /**
   * Made through ActivityCBuilder; it passes the singleton and retained components down to
   * fragment and ViewModel builders.
   */
  class ActivityCImpl(
    @JvmField val singletonCImpl: SingletonCImpl,
    @JvmField val activityRetainedCImpl: ActivityRetainedCImpl
  ) : HornetApplication_HiltComponents.ActivityC() {
    /**
     * A self-reference handed to FragmentCBuilder so child fragments can reach this activity's
     * factory.
     */
    @JvmField
    val activityCImpl: ActivityCImpl = this

    /**
     * Returns a new builder on every call, each tied to this activity and its retained parent.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

    override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder()

    /**
     * router builds a new DiModuleRouter on each call, so each injected activity gets its own
     * router.
     */
    override fun injectDebugSettingsActivity(debugSettingsActivity: DebugSettingsActivity) {
      debugSettingsActivity.router = singletonCImpl.router()
    }

    override fun injectDebugMembershipActivity(debugMembershipActivity: DebugMembershipActivity) {
      // The router is built but not kept
      singletonCImpl.router()
    }

    override fun injectEditProfileActivity(editProfileActivity: EditProfileActivity) {
      // The toggle is the same object each time, not a new instance per activity.
      editProfileActivity.featureToggle = Preconditions.checkNotNullFromProvides(FeatureToggle)
    }

    override fun injectSettingsHubActivity(settingsHubActivity: SettingsHubActivity) {
      // A new HornetAppInfo is made for each injected activity.
      settingsHubActivity.appInfo = HornetAppInfo()
    }

    override fun injectPremiumFeaturesBottomSheetActivity(premiumFeaturesBottomSheetActivity:
        PremiumFeaturesBottomSheetActivity) {
      // Each injection gets its own WebviewFactory.
      premiumFeaturesBottomSheetActivity.webviewFactory = WebviewFactory()
      // If no activity is current, the router-service step is skipped.
      val currentActivity = HornetApplication.currentActivity
      if (currentActivity != null) {
        // The router service is built but not kept
        UriRouterService(currentActivity)
      }
    }

    override fun injectWebscreenActivity(webscreenActivity: WebscreenActivity) {
      // Each injection gets its own WebviewFactory.
      webscreenActivity.webviewFactory = WebviewFactory()
    }

    override fun injectDebugSettingsFragmentPreviewActivity(debugSettingsFragmentPreviewActivity:
        DebugSettingsFragmentPreviewActivity) {
      singletonCImpl.router()
    }

    override fun injectDebugSettingsComposePreviewActivity(debugSettingsComposePreviewActivity:
        DebugSettingsComposePreviewActivity) {
      singletonCImpl.router()
    }

    /**
     * Pairs this activity's key set with a ViewModel builder bound to the same retained component,
     * so ViewModels made for this activity resolve singletons from the shared SingletonCImpl.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl))

    /**
     * Lists which ViewModel classes the factory may build; the names must match
     * getHiltViewModelMap exactly, nested classes included with $.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      val builder = ImmutableMap.builderWithExpectedSize<String, Boolean>(22)
      // Every entry except Discover is marked with this value.
      val included = true
      builder.put("com.rensavik.feature.settings.ui.account.AccountViewModel", included)
      builder.put("com.rensavik.commons.feature.banners.ui.BannerCampaignSheet\$BannerCampaignSheetViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.block_list.BlockListViewModel", included)
      builder.put("com.rensavik.android.chat.ChatHubViewModel", included)
      builder.put("com.rensavik.commons.feature.content_variables.ContentVariableViewModel", included)
      // Discover's flag comes from KeyModule.provide() and its key from KeyModule's own constant,
      // not the BindsModule constant used in getHiltViewModelMap; both must resolve to the same
      // class name.
      builder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DiscoverViewModel_HiltModules.KeyModule.provide())
      builder.put("com.rensavik.feature.purchases.ui.entitlements.EntitlementViewModel", included)
      builder.put("com.rensavik.android.features.home.HomeViewModel", included)
      builder.put("com.rensavik.android.chat.InboxToolbarViewModel", included)
      builder.put("com.rensavik.android.features.notifications.revamped.live.LiveNotificationsViewModel", included)
      builder.put("com.rensavik.android.features.notifications.revamped.hornet.NotificationsViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel", included)
      builder.put("com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.privacy.PrivacyViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.private_gallery.PrivateGalleryViewModel", included)
      builder.put("com.rensavik.android.features.profile.v8.hub.ProfileViewModel", included)
      builder.put("com.rensavik.android.fragments.settings.SettingsViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.settings.SettingsViewModel", included)
      builder.put("com.rensavik.feature.settings.ui.video_chat.VideoChatViewModel", included)
      builder.put("com.rensavik.commons.feature.media.ViewMediaViewModel", included)
      builder.put("com.rensavik.commons.feature.webscreen.WebScreenViewModel", included)
      builder.put("com.rensavik.android.features.webscreen.WebscreenViewModel", included)
      val map = builder.build()
      // Wrapped so lookups by Class go through the stored names without loading each ViewModel
      // class.
      return LazyClassKeyMap.of(map)
    }

    /**
     * A new builder per call; the component it builds is used for one ViewModel.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
  }

  /**
   * Made by ActivityRetainedCBuilder from the singleton; it is parent to the activity components
   * built from it.
   */
  class ActivityRetainedCImpl(
    @JvmField val singletonCImpl: SingletonCImpl
  ) : HornetApplication_HiltComponents.ActivityRetainedC() {
    @JvmField
    val activityRetainedCImpl: ActivityRetainedCImpl = this

    /**
     * DoubleCheck keeps one lifecycle per retained component, so each get from this component
     * returns the same lifecycle.
     */
    @JvmField
    val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider<ActivityRetainedLifecycle>(SwitchingProvider())

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get()

    /**
     * Hands itself to the builder, so activity components made from it share this retained
     * lifecycle.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

    /**
     * This component has a single binding, so its provider needs no id and always builds a
     * RetainedLifecycleImpl.
     */
    class SwitchingProvider<T : Any> : Provider<T> {
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = RetainedLifecycleImpl() as T
    }
  }

  /**
   * Has no injection methods, so service injection sets nothing.
   */
  class ServiceCImpl : HornetApplication_HiltComponents.ServiceC()

  /**
   * Root of the tree: every child component holds a reference back to this instance, and its
   * DoubleCheck providers hold the app-wide objects.
   */
  class SingletonCImpl(
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val bridgeModule: BridgeModule,
    @JvmField val diModule: DiModule,
    @JvmField val repositoryModule: RepositoryModule,
    @JvmField val settingsModule: SettingsModule
  ) : HornetApplication_HiltComponents.SingletonC() {
    /**
     * A self-reference given to ActivityRetainedCBuilder.
     */
    @JvmField
    val singletonCImpl: SingletonCImpl = this

    /**
     * Many other singleton bindings read this client or its service and kernels, so the first get
     * of any of them also creates the client.
     */
    @JvmField
    val apiClientProvider: Provider<HornetApiClient> =
        DoubleCheck.provider<HornetApiClient>(SwitchingProvider(this, 0))

    /**
     * Each of these singleton fields wraps a SwitchingProvider in DoubleCheck, so its branch runs
     * once and the result is reused, even under concurrent gets.
     */
    @JvmField
    val providePrivacySettingsRepositoryProvider: Provider<PrivacySettingsRepository> =
        DoubleCheck.provider<PrivacySettingsRepository>(SwitchingProvider(this, 1))

    @JvmField
    val provideAccountSettingsRepositoryProvider: Provider<AccountSettingsRepository> =
        DoubleCheck.provider<AccountSettingsRepository>(SwitchingProvider(this, 2))

    @JvmField
    val provideGuysRepositoryProvider: Provider<GuysRepository> =
        DoubleCheck.provider<GuysRepository>(SwitchingProvider(this, 3))

    @JvmField
    val provideVideoChatRepositoryProvider: Provider<VideoChatRepository> =
        DoubleCheck.provider<VideoChatRepository>(SwitchingProvider(this, 4))

    @JvmField
    val provideSettingsHubStateProvider: Provider<SettingsHubState> =
        DoubleCheck.provider<SettingsHubState>(SwitchingProvider(this, 5))

    @JvmField
    val provideBannerRepositoryProvider: Provider<BannerRepository> =
        DoubleCheck.provider<BannerRepository>(SwitchingProvider(this, 6))

    @JvmField
    val hornetMediaInteractorProvider: Provider<HornetMediaInteractor> =
        DoubleCheck.provider<HornetMediaInteractor>(SwitchingProvider(this, 7))

    @JvmField
    val provideChatMediaRepositoryProvider: Provider<ChatMediaRepository> =
        DoubleCheck.provider<ChatMediaRepository>(SwitchingProvider(this, 8))

    @JvmField
    val providesContentVariableRepositoryProvider: Provider<ContentVariableRepository> =
        DoubleCheck.provider<ContentVariableRepository>(SwitchingProvider(this, 9))

    @JvmField
    val provideTravelRepositoryProvider: Provider<TravelRepository> =
        DoubleCheck.provider<TravelRepository>(SwitchingProvider(this, 10))

    @JvmField
    val provideDiscoverSearchRepositoryProvider: Provider<DiscoverSearchRepository> =
        DoubleCheck.provider<DiscoverSearchRepository>(SwitchingProvider(this, 11))

    /**
     * Holds the API client's mqttKernel rather than a separately built kernel.
     */
    @JvmField
    val mqttServiceProvider: Provider<MqttKernel> = DoubleCheck.provider<MqttKernel>(SwitchingProvider(this,
        12))

    @JvmField
    internal val providePrivateGalleryAccessRepositoryProvider:
        Provider<PrivateGalleryAccessRepository> = DoubleCheck.provider<PrivateGalleryAccessRepository>(SwitchingProvider(this,
        13))

    /**
     * The android.repositories VideoChatRepository, kept apart from
     * provideVideoChatRepositoryProvider, which holds the settings-data one.
     */
    @JvmField
    val videoChatRepositoryProvider: Provider<VideoChatRepository2> =
        DoubleCheck.provider<VideoChatRepository2>(SwitchingProvider(this, 14))

    @JvmField
    val entitlementKernelProvider: Provider<EntitlementKernel> =
        DoubleCheck.provider<EntitlementKernel>(SwitchingProvider(this, 15))

    @JvmField
    val filterKernelProvider: Provider<FilterKernel> = DoubleCheck.provider<FilterKernel>(SwitchingProvider(this,
        16))

    @JvmField
    val hornetMediaDownloaderProvider: Provider<HornetMediaDownloader> =
        DoubleCheck.provider<HornetMediaDownloader>(SwitchingProvider(this, 17))

    /**
     * Returns an empty set, so no value is given for this setting.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    /**
     * A new builder on each call, each making its own retained component on this singleton.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedCBuilder(singletonCImpl)

    /**
     * The service builder needs no parent, since the service component has no bindings.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceCBuilder()

    /**
     * Each call assigns new NimbusSDK and AppLovingSDKHelper instances; calling it twice replaces
     * the first pair.
     */
    override fun injectHornetApplication(hornetApplication: HornetApplication) {
      hornetApplication.nimbusSDK = NimbusSDK()
      hornetApplication.applovin = AppLovingSDKHelper()
    }

    /**
     * Builds a new DiModuleRouter over the application context on each call; nothing caches it.
     */
    fun router(): DiModuleRouter = DiModuleRouter(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

    /**
     * New bridge per call, combining the API client, the four memoized repositories (privacy,
     * account, guys, settings-data video chat) and a fresh router.
     */
    fun settingsBridge(): SettingsBridgeImpl =
        SettingsBridgeImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), apiClientProvider.get(),
        providePrivacySettingsRepositoryProvider.get(), provideAccountSettingsRepositoryProvider.get(),
        provideGuysRepositoryProvider.get(), provideVideoChatRepositoryProvider.get(), router())

    /**
     * Each DoubleCheck field in SingletonCImpl wraps one instance of this class, so each branch
     * runs once per field.
     */
    class SwitchingProvider<T : Any>(
      @JvmField val singletonCImpl: SingletonCImpl,
      @JvmField val id: Int
    ) : Provider<T> {
      // The result is cast to T once, after the when, and an unknown id throws AssertionError.
      @Suppress("UNCHECKED_CAST")
      override fun `get`(): T = when (id) {
        // The client comes from HornetApiClientImpl.getInstance with the application context.
        0 -> {
          // com.rensavik.android.net.HornetApiClient 
          HornetApiClientImpl.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
        }

        // The settings and discover repositories take the client's service object, while
        // GuysRepository and the android VideoChatRepository take the whole client.
        1 -> {
          // com.rensavik.feature.settings.data.privacy.PrivacySettingsRepository 
          PrivacySettingsRepository(singletonCImpl.apiClientProvider.get().service)
        }

        2 -> {
          // com.rensavik.feature.settings.data.account.AccountSettingsRepository 
          AccountSettingsRepository(singletonCImpl.apiClientProvider.get().service)
        }

        3 -> {
          // com.rensavik.android.repositories.guys.GuysRepository 
          GuysRepository(singletonCImpl.apiClientProvider.get())
        }

        4 -> {
          // com.rensavik.feature.settings.data.video_chat.VideoChatRepository 
          VideoChatRepository(singletonCImpl.apiClientProvider.get().service)
        }

        5 -> {
          // com.rensavik.feature.settings.ui.SettingsHubState 
          SettingsHubState()
        }

        6 -> {
          // com.rensavik.commons.feature.banners.data.BannerRepository 
          BannerRepository(singletonCImpl.apiClientProvider.get().service)
        }

        // Obtained through HornetMediaInteractor.getInstance with the application context rather
        // than a constructor.
        7 -> {
          // com.rensavik.android.commons.media.HornetMediaInteractor 
          HornetMediaInteractor.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
        }

        8 -> {
          // com.rensavik.feature.chat.data.media.ChatMediaRepository 
          ChatMediaRepository(singletonCImpl.apiClientProvider.get().service)
        }

        // The ContentVariableRepository binding is filled by HornetContentVariableRepository.
        9 -> {
          // com.rensavik.commons.feature.content_variables.ContentVariableRepository 
          HornetContentVariableRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
        }

        10 -> {
          // com.rensavik.feature.discover.data.travel.TravelRepository 
          TravelRepository(singletonCImpl.apiClientProvider.get().service)
        }

        11 -> {
          // com.rensavik.feature.discover.data.search.DiscoverSearchRepository 
          DiscoverSearchRepository(singletonCImpl.apiClientProvider.get().service)
        }

        // The kernel bindings (12, 15 and 16) return properties of the API client, so the injected
        // kernel and the one reached through the client are the same object.
        12 -> {
          // com.rensavik.android.kernels.MqttKernel 
          singletonCImpl.apiClientProvider.get().mqttKernel
        }

        13 -> {
          // com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessRepository 
          PrivateGalleryAccessRepository(singletonCImpl.apiClientProvider.get().service)
        }

        14 -> {
          // com.rensavik.android.repositories.video_chat.VideoChatRepository 
          VideoChatRepository2(singletonCImpl.apiClientProvider.get())
        }

        15 -> {
          // com.rensavik.android.kernels.EntitlementKernel 
          singletonCImpl.apiClientProvider.get().entitlementKernel
        }

        16 -> {
          // com.rensavik.android.kernels.FilterKernel 
          singletonCImpl.apiClientProvider.get().filterKernel
        }

        // Unlike the other branches, this one also fills static fields on HornetMediaDownloader,
        // so the downloader it returns is shared beyond this component.
        17 -> {
          // com.rensavik.commons.feature.media.HornetMediaDownloader 
          val applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          // Downloads run on the IO dispatcher.
          val dispatcher = Dispatchers.IO
          // Locks on the companion object, so the check and the setup of the static fields happen
          // as one step even if several components reach this branch.
          synchronized(HornetMediaDownloader.Companion) {
            // Only the first call sets up the scope, instance and folder; later calls skip to
            // returning the existing instance.
            if (HornetMediaDownloader.instance == null) {
              // SupervisorJob keeps one failed download coroutine from cancelling its sibling jobs
              // in the scope.
              HornetMediaDownloader.downloaderScope = CoroutineScope(dispatcher + SupervisorJob())
              HornetMediaDownloader.instance = HornetMediaDownloader(applicationContext)
              // The !! throws NullPointerException if the application reports no cache directory.
              val cacheDir = applicationContext.applicationContext.cacheDir!!
              // The folder is named downloads inside the cache directory, e.g.
              // <cacheDir>/downloads.
              val file = File(cacheDir.path + "/downloads")
              // mkdir creates only this last folder, which is enough since the cache directory
              // already exists.
              if (!file.exists()) {
                file.mkdir()
              }
              // The folder is set whether or not it had to be created.
              HornetMediaDownloader.downloadFolder = file
            }
            // Returned inside the lock, so no caller can see the instance before downloadFolder
            // has been set.
            HornetMediaDownloader.instance!!
          }
        }

        else -> throw AssertionError(id)
      } as T
    }
  }
}
