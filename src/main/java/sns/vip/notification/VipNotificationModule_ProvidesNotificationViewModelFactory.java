package sns.vip.notification;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipNotificationModule_ProvidesNotificationViewModelFactory implements Factory {
  /**
   * Always ends in a NullPointerException and never returns a view model.
   */
  @Override
  public final Object get() {
    throw null;
  }
}
