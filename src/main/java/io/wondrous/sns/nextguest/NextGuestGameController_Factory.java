/*
 * Assembles a NextGuestGameController from a repository wrapper, five use cases and a socket
 * logger. Most dependencies are held as concrete generated factories rather than generic
 * providers, which ties this factory to those exact classes. Each get call asks every factory for
 * a fresh result and builds a new controller. The repository factory in this package builds a new
 * NextGuestRepositoryWithGameIdValidation on every call, so controllers never share that wrapper.
 * The incompatible-feature use case and the socket logger arrive as concrete factories but are
 * stored as Provider fields, so they are treated like any other provider.
 */
package io.wondrous.sns.nextguest;

import io.wondrous.sns.broadcast.BroadcastSocketLogger;
import io.wondrous.sns.broadcast.BroadcastSocketLogger_Factory;
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase;
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase_Factory;
import io.wondrous.sns.nextguest.usecase.NextGuestFaceObscureUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestFaceObscureUseCase_Factory;
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestStartUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestUpdateUseCase;
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase_Factory;
import io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase_Factory;
import io.wondrous.sns.nextguest.usecase.NextGuestStartUseCase_Factory;
import io.wondrous.sns.nextguest.usecase.NextGuestUpdateUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextGuestGameController_Factory implements Factory<NextGuestGameController> {
  /**
   * Held as the concrete factory, so its get returns a NextGuestRepositoryWithGameIdValidation
   * directly with no cast needed.
   */
  public final NextGuestRepositoryWithGameIdValidation_Factory nextGuestRepositoryProvider;

  public final NextGuestStartUseCase_Factory startGameUseCaseProvider;

  public final NextGuestUpdateUseCase_Factory updateGameUseCaseProvider;

  public final NextGuestShowNueUseCase_Factory showNueUseCaseProvider;

  /**
   * Declared as a Provider although the constructor receives IncompatibleFeatureUseCase_Factory.
   * The assignment compiles only while that factory implements Provider of
   * IncompatibleFeatureUseCase.
   */
  public final Provider<IncompatibleFeatureUseCase> incompatibleFeatureUseCaseProvider;

  public final NextGuestShowJoinTooltipUseCase_Factory joinTooltipUseCaseProvider;

  public final NextGuestFaceObscureUseCase_Factory faceObscureUseCaseProvider;

  public final Provider<BroadcastSocketLogger> socketLoggerProvider;

  public NextGuestGameController_Factory(
      NextGuestRepositoryWithGameIdValidation_Factory nextGuestRepositoryProvider,
      NextGuestStartUseCase_Factory startGameUseCaseProvider,
      NextGuestUpdateUseCase_Factory updateGameUseCaseProvider,
      NextGuestShowNueUseCase_Factory showNueUseCaseProvider,
      IncompatibleFeatureUseCase_Factory incompatibleFeatureUseCaseProvider,
      NextGuestShowJoinTooltipUseCase_Factory joinTooltipUseCaseProvider,
      NextGuestFaceObscureUseCase_Factory faceObscureUseCaseProvider,
      BroadcastSocketLogger_Factory socketLoggerProvider) {
    this.nextGuestRepositoryProvider = nextGuestRepositoryProvider;
    this.startGameUseCaseProvider = startGameUseCaseProvider;
    this.updateGameUseCaseProvider = updateGameUseCaseProvider;
    this.showNueUseCaseProvider = showNueUseCaseProvider;
    this.incompatibleFeatureUseCaseProvider = incompatibleFeatureUseCaseProvider;
    this.joinTooltipUseCaseProvider = joinTooltipUseCaseProvider;
    this.faceObscureUseCaseProvider = faceObscureUseCaseProvider;
    this.socketLoggerProvider = socketLoggerProvider;
  }

  /**
   * Each use case result is cast to the exact type the controller constructor expects. If one of
   * those factories returned a different type, the cast would fail here with ClassCastException
   * before any controller exists.
   */
  @Override
  public NextGuestGameController get() {
    return new NextGuestGameController(nextGuestRepositoryProvider.get(), (NextGuestStartUseCase) startGameUseCaseProvider.get(), (NextGuestUpdateUseCase) updateGameUseCaseProvider.get(), (NextGuestShowNueUseCase) showNueUseCaseProvider.get(), incompatibleFeatureUseCaseProvider.get(), (NextGuestShowJoinTooltipUseCase) joinTooltipUseCaseProvider.get(), (NextGuestFaceObscureUseCase) faceObscureUseCaseProvider.get(), socketLoggerProvider.get());
  }
}
