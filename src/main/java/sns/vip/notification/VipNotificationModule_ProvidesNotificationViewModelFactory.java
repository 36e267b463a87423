/*
 * Dagger factory for the notification view model binding. Its get() throws a NullPointerException
 * on every call and returns nothing.
 */
package sns.vip.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VipNotificationModule_ProvidesNotificationViewModelFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
