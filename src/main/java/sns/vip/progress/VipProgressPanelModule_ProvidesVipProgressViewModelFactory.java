package sns.vip.progress;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipProgressPanelModule_ProvidesVipProgressViewModelFactory implements Factory {
  /**
   * Always throws a NullPointerException, so no view model comes from here.
   */
  @Override
  public final Object get() {
    throw null;
  }
}
