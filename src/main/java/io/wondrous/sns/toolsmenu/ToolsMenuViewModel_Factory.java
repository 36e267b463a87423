/*
 * Builds a ToolsMenuViewModel from fifteen dependencies. These are: repositories for metadata,
 * config, profiles, VIP and subscriptions; feature flags; a challenges use case; app specifics;
 * economy; the menu title; a tracking-suppression flag; the menu items; a clock; a tracker; and
 * the Application. Each get() asks every provider once, in constructor order, and returns a new
 * view model, so nothing is cached between calls.
 */
package io.wondrous.sns.toolsmenu;

import android.app.Application;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase;
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase_Factory;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VipRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.economy.SnsEconomy;
import io.wondrous.sns.tracker.SnsTracker;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ToolsMenuViewModel_Factory implements Factory<ToolsMenuViewModel> {
	public final Provider<MetadataRepository> metadataRepositoryProvider;

	public final Provider<ConfigRepository> configRepositoryProvider;

	public final Provider<SnsFeatures> snsFeaturesProvider;

	public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

	public final Provider<VipRepository> vipRepositoryProvider;

	public final Provider<ChallengesGetUseCase> getChallengesUseCaseProvider;

	public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

	public final Provider<SnsAppSpecifics> appSpecificsProvider;

	public final Provider<SnsEconomy> snsEconomyProvider;

	/**
	 * The menu title, suppress-tracking flag and menu items come from concrete module factory
	 * types rather than Provider, which is why their get() results are cast below.
	 */
	public final ToolsMenuModule_ProvidesTitleFactory menuTitleProvider;

	public final ToolsMenuModule_ProvidesSuppressTrackingFactory suppressTrackingProvider;

	public final ToolsMenuModule_ProvidesToolsMenuItemsFactory menuItemsProvider;

	public final Provider<SnsClock> clockProvider;

	public final Provider<SnsTracker> trackerProvider;

	public final Provider<Application> contextProvider;

	/**
	 * Some parameters are concrete factory types (the challenges use case, the tracker and the
	 * Application instance) yet are stored in Provider-typed fields. This compiles only because
	 * those types implement Provider.
	 */
	public ToolsMenuViewModel_Factory(Provider<MetadataRepository> metadataRepositoryProvider,
			Provider<ConfigRepository> configRepositoryProvider, Provider<SnsFeatures> snsFeaturesProvider,
			Provider<SnsProfileRepository> snsProfileRepositoryProvider,
			Provider<VipRepository> vipRepositoryProvider, ChallengesGetUseCase_Factory getChallengesUseCaseProvider,
			Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
			Provider<SnsAppSpecifics> appSpecificsProvider, Provider<SnsEconomy> snsEconomyProvider,
			ToolsMenuModule_ProvidesTitleFactory menuTitleProvider,
			ToolsMenuModule_ProvidesSuppressTrackingFactory suppressTrackingProvider,
			ToolsMenuModule_ProvidesToolsMenuItemsFactory menuItemsProvider, Provider<SnsClock> clockProvider,
			SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider, InstanceFactory contextProvider) {
		this.metadataRepositoryProvider = metadataRepositoryProvider;
		this.configRepositoryProvider = configRepositoryProvider;
		this.snsFeaturesProvider = snsFeaturesProvider;
		this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
		this.vipRepositoryProvider = vipRepositoryProvider;
		this.getChallengesUseCaseProvider = getChallengesUseCaseProvider;
		this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
		this.appSpecificsProvider = appSpecificsProvider;
		this.snsEconomyProvider = snsEconomyProvider;
		this.menuTitleProvider = menuTitleProvider;
		this.suppressTrackingProvider = suppressTrackingProvider;
		this.menuItemsProvider = menuItemsProvider;
		this.clockProvider = clockProvider;
		this.trackerProvider = trackerProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ToolsMenuViewModel get() {
		// The casts bind module values to the constructor: the title must be a String, the flag a
		// Boolean and the items a List, or this line throws ClassCastException. The list is passed
		// raw, so its element type is not checked here, and the arguments must keep the
		// constructor's order.
		return new ToolsMenuViewModel(metadataRepositoryProvider.get(), configRepositoryProvider.get(), snsFeaturesProvider.get(), snsProfileRepositoryProvider.get(), vipRepositoryProvider.get(), getChallengesUseCaseProvider.get(), subscriptionsRepositoryProvider.get(), appSpecificsProvider.get(), snsEconomyProvider.get(), (String) menuTitleProvider.get(), (Boolean) suppressTrackingProvider.get(), (List) menuItemsProvider.get(), clockProvider.get(), trackerProvider.get(), contextProvider.get());
	}
}
