/*
 * Dagger factory for the progress view model binding. Its get() throws a NullPointerException on
 * every call and returns nothing.
 */
package sns.vip.progress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipProgressPanelModule_ProvidesVipProgressViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
