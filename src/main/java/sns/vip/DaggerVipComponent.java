/*
 * Wires the VIP feature's Dagger graph. A Builder checks four inputs and yields VipComponentImpl,
 * which wraps SnsDataComponent's repository accessors in providers and holds the economy manager
 * and logger. fragmentFactory binds a host Fragment into FragmentComponentImpl, whose
 * notification, progressPanel, settings and upsell accessors each build a new screen subcomponent.
 * Each subcomponent's constructor assembles view-model factories from the shared providers. Its
 * inject method then fills a fragment's fields with view models fetched through a
 * ViewModelProvider owned by the host fragment, the economy manager where needed, and a theme
 * built from a feature attribute plus two overlay styles. Calls run in this order: builder, build,
 * fragmentFactory().create, a subcomponent accessor, then inject.
 */
package sns.vip;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvetor.di.viewmodel.TypedViewModelFactory;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import sns.theme.vpaas.SnsFeatureThemeBuilder;
import sns.vip.nav.SnsVipNotificationNavigatorImpl;
import sns.vip.nav.SnsVipProgressNavigatorImpl;
import sns.vip.nav.SnsVipSettingsNavigatorImpl;
import sns.vip.nav.SnsVipUpsellNavigatorImpl;
import sns.vip.notification.VipNotificationComponent;
import sns.vip.notification.VipNotificationDialogFragment;
import sns.vip.notification.VipNotificationViewModel;
import sns.vip.notification.VipNotificationViewModel_Factory;
import sns.vip.progress.VipProgressPanelComponent;
import sns.vip.progress.VipProgressPanelModule;
import sns.vip.progress.VipProgressPanelModule_ProvideVipViewTypeFactory;
import sns.vip.progress.VipProgressViewModel;
import sns.vip.progress.VipProgressViewModel_Factory;
import sns.vip.progress.panel.VipProgressPanelFragment;
import sns.vip.settings.VipProgressSettingsPageViewModel;
import sns.vip.settings.VipProgressSettingsPageViewModel_Factory;
import sns.vip.settings.VipSettingsComponent;
import sns.vip.settings.VipSettingsFragment;
import sns.vip.settings.VipSettingsModule_ProvideVipSettingViewTypeFactory;
import sns.vip.settings.VipSettingsModule_ProvidesBroadcastIdFactory;
import sns.vip.settings.VipSettingsModule_ProvidesVipSettingsFactory;
import sns.vip.settings.VipSettingsViewModel;
import sns.vip.settings.VipSettingsViewModel_Factory;
import sns.vip.upsell.VipUpsellComponent;
import sns.vip.upsell.VipUpsellDialogFragment;
import sns.vip.upsell.VipUpsellModule;
import sns.vip.upsell.VipUpsellModule_ProvideVipViewTypeFactory;
import sns.vip.upsell.VipUpsellViewModel;
import sns.vip.upsell.VipUpsellViewModel_Factory;

/**
 * Non-instantiable holder whose static builder() is the entry point; it returns a fresh Builder on
 * every call, so separately built graphs never share inputs.
 */
@DaggerGenerated
public final class DaggerVipComponent {
  private DaggerVipComponent() {
  }

  public static VipComponent.Builder builder() {
    return new Builder();
  }


    /**
     * Only carries the four inputs; the economy manager is the base sns.economy type that
     * VipComponent.Builder binds.
     */
    public static final class Builder implements VipComponent.Builder {
        /**
         * Each field stays null until its setter runs, and build() relies on that null to detect
         * an input that was never supplied.
         */
        public Context context;
        public sns.economy.SnsEconomyManager economyManager;
        public SnsLogger logger;
        public SnsDataComponent snsDataComponent;

        /**
         * Each setter rejects a null argument at once with NullPointerException, so a null can
         * never reach the requirement checks in build().
         */
        @Override
        public Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder economyManager(sns.economy.SnsEconomyManager manager) {
            this.economyManager = Preconditions.checkNotNull(manager);
            return this;
        }

        @Override
        public Builder logger(SnsLogger logger) {
            this.logger = Preconditions.checkNotNull(logger);
            return this;
        }

        @Override
        public Builder snsDataComponent(SnsDataComponent dataComponent) {
            this.snsDataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        /**
         * The context is bound but no binding of the graph reads it, so the component keeps only
         * the other three.
         */
        @Override
        public VipComponent build() {
            // Each check throws IllegalStateException naming the class whose setter was never
            // called; a context is still required even though it is dropped right after.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(economyManager, sns.economy.SnsEconomyManager.class);
            Preconditions.checkBuilderRequirement(logger, SnsLogger.class);
            Preconditions.checkBuilderRequirement(snsDataComponent, SnsDataComponent.class);
            return new VipComponentImpl(snsDataComponent, economyManager, logger);
        }
    }

    /**
     * Root graph object, created once per build() and shared by reference with every fragment and
     * screen subcomponent made from it, so all of them read the same providers and the same
     * economy manager.
     */
    public static final class VipComponentImpl extends VipComponent {
        /**
         * Self-reference handed down to FragmentComponentFactory and the screen subcomponents so
         * they can reach the root's fields.
         */
        public final VipComponentImpl vipComponentImpl = this;
        public final SnsDataComponent snsDataComponent;
        public final sns.economy.SnsEconomyManager economyManager;
        /**
         * These providers are unscoped: each get call asks snsDataComponent again instead of
         * caching, so a view model created later sees whatever instance the data component returns
         * at that moment.
         */
        public final Provider<ConfigRepository> configProvider;
        public final Provider<VipRepository> vipProvider;
        public final Provider<ProfileRepository> parseProfileProvider;
        public final Provider<SnsProfileRepository> profileProvider;
        /**
         * Wraps the logger instance passed to build(); the upsell view-model factory is the only
         * consumer in this graph.
         */
        public final InstanceFactory loggerProvider;

        public VipComponentImpl(SnsDataComponent snsDataComponent, sns.economy.SnsEconomyManager economyManager,
                SnsLogger logger) {
            this.snsDataComponent = snsDataComponent;
            this.economyManager = economyManager;
            // The providers are created eagerly, but each one queries the data component lazily,
            // when a view-model factory calls get.
            this.configProvider = new ConfigProvider(snsDataComponent);
            this.vipProvider = new VipProvider(snsDataComponent);
            this.parseProfileProvider = new ParseProfileProvider(snsDataComponent);
            this.profileProvider = new ProfileProvider(snsDataComponent);
            this.loggerProvider = (InstanceFactory) InstanceFactory.create(logger);
        }

        /**
         * A new factory on every call; it holds nothing but the root, so any two instances behave
         * alike.
         */
        @Override
        public final VipComponent.FragmentComponent.Factory fragmentFactory() {
            return new FragmentComponentFactory(this.vipComponentImpl);
        }

        /**
         * Navigators are unscoped: every call returns a new instance built with no injected
         * dependencies, and the other three navigator methods work the same way.
         */
        @Override
        public final SnsVipNotificationNavigatorImpl vipNotificationNavigator() {
            return new SnsVipNotificationNavigatorImpl();
        }

        @Override
        public final SnsVipProgressNavigatorImpl vipProgressNavigator() {
            return new SnsVipProgressNavigatorImpl();
        }

        @Override
        public final SnsVipSettingsNavigatorImpl vipSettingsNavigator() {
            return new SnsVipSettingsNavigatorImpl();
        }

        @Override
        public final SnsVipUpsellNavigatorImpl vipUpsellNavigator() {
            return new SnsVipUpsellNavigatorImpl();
        }

        public static final class ConfigProvider implements Provider {
            public final SnsDataComponent snsDataComponent;

            public ConfigProvider(SnsDataComponent snsDataComponent) {
                this.snsDataComponent = snsDataComponent;
            }

            @Override
            public final Object get() {
                ConfigRepository repository = this.snsDataComponent.config();
                // checkNotNullFromComponent throws NullPointerException if config() returns null,
                // so a missing data binding fails here rather than inside a view model; the other
                // three providers use the same pattern.
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        public static final class VipProvider implements Provider {
            public final SnsDataComponent snsDataComponent;

            public VipProvider(SnsDataComponent snsDataComponent) {
                this.snsDataComponent = snsDataComponent;
            }

            @Override
            public final Object get() {
                VipRepository repository = this.snsDataComponent.vip();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        /**
         * Supplies the ProfileRepository from parseProfile(), a different type from the
         * SnsProfileRepository of ProfileProvider below; the settings view model takes both.
         */
        public static final class ParseProfileProvider implements Provider {
            public final SnsDataComponent snsDataComponent;

            public ParseProfileProvider(SnsDataComponent snsDataComponent) {
                this.snsDataComponent = snsDataComponent;
            }

            @Override
            public final Object get() {
                ProfileRepository repository = this.snsDataComponent.parseProfile();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }

        public static final class ProfileProvider implements Provider {
            public final SnsDataComponent snsDataComponent;

            public ProfileProvider(SnsDataComponent snsDataComponent) {
                this.snsDataComponent = snsDataComponent;
            }

            @Override
            public final Object get() {
                SnsProfileRepository repository = this.snsDataComponent.profile();
                Preconditions.checkNotNullFromComponent(repository);
                return repository;
            }
        }
    }

    public static final class FragmentComponentFactory implements VipComponent.FragmentComponent.Factory {
        public final VipComponentImpl vipComponentImpl;

        public FragmentComponentFactory(VipComponentImpl vipComponentImpl) {
            this.vipComponentImpl = vipComponentImpl;
        }

        /**
         * Binds one host Fragment per call, and a null fragment is rejected with
         * NullPointerException before any subcomponent exists.
         */
        @Override
        public VipComponent.FragmentComponent create(Fragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FragmentComponentImpl(this.vipComponentImpl, fragment);
        }
    }

    /**
     * Holds the host fragment twice: as a plain field that serves as the ViewModelProvider owner,
     * and as an InstanceFactory for module factories that take it as input.
     */
    public static final class FragmentComponentImpl implements VipComponent.FragmentComponent {
        public final FragmentComponentImpl fragmentComponentImpl = this;
        public final VipComponentImpl vipComponentImpl;
        public final Fragment fragment;
        public final InstanceFactory fragmentProvider;

        public FragmentComponentImpl(VipComponentImpl vipComponentImpl, Fragment fragment) {
            this.vipComponentImpl = vipComponentImpl;
            this.fragment = fragment;
            this.fragmentProvider = (InstanceFactory) InstanceFactory.create(fragment);
        }

        /**
         * Subcomponents are not cached; each accessor call builds a new one with new view-model
         * factories, though the view models themselves can be reused through the host's
         * ViewModelStore.
         */
        @Override
        public final VipNotificationComponent notification() {
            return new VipNotificationComponentImpl(this.vipComponentImpl, this.fragmentComponentImpl);
        }

        @Override
        public final VipProgressPanelComponent progressPanel() {
            return new VipProgressPanelComponentImpl(this.vipComponentImpl, this.fragmentComponentImpl);
        }

        @Override
        public final VipSettingsComponent settings() {
            return new VipSettingsComponentImpl(this.vipComponentImpl, this.fragmentComponentImpl);
        }

        @Override
        public final VipUpsellComponent upsell() {
            return new VipUpsellComponentImpl(this.vipComponentImpl, this.fragmentComponentImpl);
        }
    }

    public static final class VipNotificationComponentImpl implements VipNotificationComponent {
        public final VipComponentImpl vipComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;
        public final VipNotificationViewModel_Factory vipNotificationViewModelProvider;

        public VipNotificationComponentImpl(VipComponentImpl vipComponentImpl,
                FragmentComponentImpl fragmentComponentImpl) {
            this.vipComponentImpl = vipComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
            // Only the config repository feeds the notification view-model factory, which is built
            // once per subcomponent and reused on every inject.
            Provider<ConfigRepository> configProvider = vipComponentImpl.configProvider;
            this.vipNotificationViewModelProvider = new VipNotificationViewModel_Factory(configProvider);
        }

        @Override
        public final void inject(VipNotificationDialogFragment fragment) {
            fragment.economyManager = this.vipComponentImpl.economyManager;
            Fragment hostFragment = this.fragmentComponentImpl.fragment;
            TypedViewModelFactory viewModelFactory = new TypedViewModelFactory<>(this.vipNotificationViewModelProvider);
            // The owner is the host fragment bound in create(), which may be a different object
            // from the fragment being injected. If the host's store already holds a
            // VipNotificationViewModel, that instance is returned and the factory is not called,
            // so injecting two dialogs under the same host gives both the same view model.
            VipNotificationViewModel model = new ViewModelProvider(hostFragment, viewModelFactory).get(VipNotificationViewModel.class);
            // Throws NullPointerException if the provider yields null, so the fragment never
            // receives a null view model.
            Preconditions.checkNotNullFromProvides(model);
            fragment.viewModel = model;
            SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
            int snsVipNotificationTheme = sns.vip.res.R.attr.snsVipNotificationTheme;
            companion.getClass();
            // The theme builder starts from the screen's theme attribute; both the default and
            // Vpaas overlay styles are set on it before build(), and the result goes to
            // internalTheme.
            SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(snsVipNotificationTheme);
            builder.defaultOverlayResId = sns.vip.res.R.style.Sns_BadgeNotification_DialogTheme;
            builder.vpaasOverlayResId = sns.vip.res.R.style.Sns_BadgeNotification_DialogTheme_Vpaas;
            fragment.internalTheme = builder.build();
        }
    }

    public static final class VipProgressPanelComponentImpl implements VipProgressPanelComponent {
        public final FragmentComponentImpl fragmentComponentImpl;
        public final VipProgressViewModel_Factory vipProgressViewModelProvider;

        public VipProgressPanelComponentImpl(VipComponentImpl impl, FragmentComponentImpl fragmentComponentImpl) {
            this.fragmentComponentImpl = fragmentComponentImpl;
            Provider<ConfigRepository> configProvider = impl.configProvider;
            Provider<VipRepository> vipProvider = impl.vipProvider;
            // One shared factory object from InstanceHolder, but its get creates a new SnsClock on
            // each call.
            VipModule_FragmentModule_ProvidesSnsClockFactory snsClockProvider = VipModule_FragmentModule_ProvidesSnsClockFactory.InstanceHolder.INSTANCE;
            // The view-type factory comes from this panel's own module; the upsell and settings
            // screens each use their own.
            VipProgressPanelModule_ProvideVipViewTypeFactory vipViewTypeProvider = VipProgressPanelModule_ProvideVipViewTypeFactory.create();
            this.vipProgressViewModelProvider = new VipProgressViewModel_Factory(configProvider, vipProvider, snsClockProvider, vipViewTypeProvider);
        }

        @Override
        public final void inject(VipProgressPanelFragment fragment) {
            Fragment hostFragment = this.fragmentComponentImpl.fragment;
            TypedViewModelFactory viewModelFactory = new TypedViewModelFactory<>(this.vipProgressViewModelProvider);
            VipProgressPanelModule.INSTANCE.getClass();
            // The view model is kept in the host fragment's store, so a panel injected again under
            // the same host gets the existing VipProgressViewModel and the state it holds.
            VipProgressViewModel model = new ViewModelProvider(hostFragment, viewModelFactory).get(VipProgressViewModel.class);
            Preconditions.checkNotNullFromProvides(model);
            fragment.viewModel = model;
            SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
            int snsVipProgressPanelTheme = sns.vip.res.R.attr.snsVipProgressPanelTheme;
            companion.getClass();
            SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(snsVipProgressPanelTheme);
            builder.defaultOverlayResId = sns.vip.res.R.style.Sns_VipProgress_Theme;
            builder.vpaasOverlayResId = sns.vip.res.R.style.Sns_VipProgress_Theme_Vpaas;
            // Same theme pattern as the notification dialog, here with the progress-panel
            // attribute and its two overlay styles.
            fragment.internalTheme = builder.build();
        }
    }

    public static final class VipUpsellComponentImpl implements VipUpsellComponent {
        public final VipComponentImpl vipComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;
        public final VipUpsellViewModel_Factory vipUpsellViewModelProvider;

        public VipUpsellComponentImpl(VipComponentImpl vipComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.vipComponentImpl = vipComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
            // Uses the same config, VIP repository and clock sources as the progress panel, plus
            // the upsell module's view type and the root logger provider.
            Provider<ConfigRepository> configProvider = vipComponentImpl.configProvider;
            Provider<VipRepository> vipProvider = vipComponentImpl.vipProvider;
            VipModule_FragmentModule_ProvidesSnsClockFactory snsClockProvider = VipModule_FragmentModule_ProvidesSnsClockFactory.InstanceHolder.INSTANCE;
            VipUpsellModule_ProvideVipViewTypeFactory viewTypeProvider = VipUpsellModule_ProvideVipViewTypeFactory.create();
            InstanceFactory logProvider = vipComponentImpl.loggerProvider;
            this.vipUpsellViewModelProvider = new VipUpsellViewModel_Factory(configProvider, vipProvider, snsClockProvider, viewTypeProvider, logProvider);
        }

        @Override
        public final void inject(VipUpsellDialogFragment fragment) {
            // The economy manager is set independently of the view model, so its place among these
            // assignments carries no dependency.
            fragment.economyManager = this.vipComponentImpl.economyManager;
            Fragment hostFragment = this.fragmentComponentImpl.fragment;
            TypedViewModelFactory viewModelFactory = new TypedViewModelFactory<>(this.vipUpsellViewModelProvider);
            VipUpsellModule.INSTANCE.getClass();
            // The view model is fetched from the host's store, so a dialog injected again under
            // the same host reuses the existing VipUpsellViewModel.
            VipUpsellViewModel model = new ViewModelProvider(hostFragment, viewModelFactory).get(VipUpsellViewModel.class);
            Preconditions.checkNotNullFromProvides(model);
            fragment.viewModel = model;
            SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
            int snsVipUpsellDialogTheme = sns.vip.res.R.attr.snsVipUpsellDialogTheme;
            companion.getClass();
            SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(snsVipUpsellDialogTheme);
            builder.defaultOverlayResId = sns.vip.res.R.style.Sns_VipUpsell_DialogTheme;
            builder.vpaasOverlayResId = sns.vip.res.R.style.Sns_VipUpsell_DialogTheme_Vpaas;
            fragment.internalTheme = builder.build();
        }
    }

    public static final class VipSettingsComponentImpl implements VipSettingsComponent {
        public final VipComponentImpl vipComponentImpl;
        public final FragmentComponentImpl fragmentComponentImpl;
        public final VipSettingsViewModel_Factory vipSettingsViewModelProvider;
        public final VipProgressSettingsPageViewModel_Factory vipProgressSettingsPageViewModelProvider;

        public VipSettingsComponentImpl(VipComponentImpl vipComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
            this.vipComponentImpl = vipComponentImpl;
            this.fragmentComponentImpl = fragmentComponentImpl;
            // Both module factories take the host fragment's InstanceFactory, so the broadcast id
            // and VIP settings they supply are derived from the host fragment, not from the
            // VipSettingsFragment being injected unless the two are the same object.
            InstanceFactory fragmentProvider = fragmentComponentImpl.fragmentProvider;
            VipSettingsModule_ProvidesBroadcastIdFactory broadcastIdProvider = new VipSettingsModule_ProvidesBroadcastIdFactory(fragmentProvider);
            VipSettingsModule_ProvidesVipSettingsFactory vipSettingsProvider = new VipSettingsModule_ProvidesVipSettingsFactory(fragmentProvider);
            Provider<ConfigRepository> configProvider = vipComponentImpl.configProvider;
            Provider<ProfileRepository> parseProfileProvider = vipComponentImpl.parseProfileProvider;
            Provider<SnsProfileRepository> profileProvider = vipComponentImpl.profileProvider;
            // configProvider is shared by both view-model factories built in this constructor, and
            // each get on it asks the data component again.
            this.vipSettingsViewModelProvider = new VipSettingsViewModel_Factory(configProvider, parseProfileProvider, broadcastIdProvider, profileProvider, vipSettingsProvider);
            Provider<VipRepository> vipProvider = vipComponentImpl.vipProvider;
            VipModule_FragmentModule_ProvidesSnsClockFactory snsClockProvider = VipModule_FragmentModule_ProvidesSnsClockFactory.InstanceHolder.INSTANCE;
            VipSettingsModule_ProvideVipSettingViewTypeFactory vipSettingViewTypeProvider = VipSettingsModule_ProvideVipSettingViewTypeFactory.create();
            // The progress settings page reuses the clock singleton and VIP repository but takes
            // its view type from the settings module rather than from the progress panel module.
            this.vipProgressSettingsPageViewModelProvider = new VipProgressSettingsPageViewModel_Factory(configProvider, vipProvider, snsClockProvider, vipSettingViewTypeProvider);
        }

        @Override
        public final void inject(VipSettingsFragment fragment) {
            FragmentComponentImpl fragmentComponentImpl = this.fragmentComponentImpl;
            Fragment hostFragment = fragmentComponentImpl.fragment;
            TypedViewModelFactory viewModelFactory = new TypedViewModelFactory<>(this.vipSettingsViewModelProvider);
            // Two view models come from the same host store under different classes, so each has
            // its own entry and fetching one never returns or replaces the other.
            VipSettingsViewModel model = new ViewModelProvider(hostFragment, viewModelFactory).get(VipSettingsViewModel.class);
            Preconditions.checkNotNullFromProvides(model);
            fragment.vipSettingsViewModel = model;
            VipProgressSettingsPageViewModel vipProgressModel = new ViewModelProvider(fragmentComponentImpl.fragment, new TypedViewModelFactory(this.vipProgressSettingsPageViewModelProvider)).get(VipProgressSettingsPageViewModel.class);
            Preconditions.checkNotNullFromProvides(vipProgressModel);
            fragment.vipProgressSettingsPageViewModel = vipProgressModel;

            // Unlike the notification and upsell screens, the economy manager is assigned after
            // the view models; nothing in this method reads it, so the order is free.
            fragment.economyManager = vipComponentImpl.economyManager;
            SnsFeatureThemeBuilder.Companion companion = SnsFeatureThemeBuilder.Companion;
            int snsVipSettingsTheme = sns.vip.res.R.attr.snsVipSettingsTheme;
            companion.getClass();
            SnsFeatureThemeBuilder builder = SnsFeatureThemeBuilder.Companion.from(snsVipSettingsTheme);
            builder.defaultOverlayResId = sns.vip.res.R.style.Sns_VipSettings_Theme;
            builder.vpaasOverlayResId = sns.vip.res.R.style.Sns_VipSettings_Theme_Vpaas;
            fragment.internalTheme = builder.build();
        }
    }
}
