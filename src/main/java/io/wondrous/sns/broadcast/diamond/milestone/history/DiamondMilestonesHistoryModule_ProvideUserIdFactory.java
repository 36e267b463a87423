/*
 * Supplies a user id for the history module. Each get asks the history args factory for the
 * current DiamondMilestonesHistoryArgs and returns its getUserId value. Nothing is cached, so the
 * id always follows whatever args that factory yields at the time of the call.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DiamondMilestonesHistoryModule_ProvideUserIdFactory implements Factory {
  public final DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider;

  public DiamondMilestonesHistoryModule_ProvideUserIdFactory(
      DiamondMilestonesHistoryModule_ProvidesDiamondMilestonesHistoryArgsFactory argsProvider) {
    this.argsProvider = argsProvider;
  }

  @Override
  public Object get() {
    // The cast is needed because the args factory's get returns Object; a result of any other type
    // throws ClassCastException here.
    DiamondMilestonesHistoryArgs args = (DiamondMilestonesHistoryArgs) argsProvider.get();
    DiamondMilestonesHistoryModule module = DiamondMilestonesHistoryModule.INSTANCE;
    return args.getUserId();
  }
}
