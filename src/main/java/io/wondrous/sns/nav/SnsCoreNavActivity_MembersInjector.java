/*
 * Dagger members injector that fills the single appSpecifics field of SnsCoreNavActivity from a
 * provider held since construction.
 */
package io.wondrous.sns.nav;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

/**
 * Sets the @Inject fields of SnsCoreNavActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class SnsCoreNavActivity_MembersInjector implements MembersInjector<SnsCoreNavActivity> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public SnsCoreNavActivity_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<SnsCoreNavActivity> create(Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new SnsCoreNavActivity_MembersInjector(appSpecificsProvider);
  }

  /**
   * The provider is queried on each call, not once at construction.
   */
  @Override
  public void injectMembers(SnsCoreNavActivity instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  /**
   * Static so a component holding a value can assign it without an injector instance; the field
   * must be visible to this package for the assignment to compile.
   */
  public static void injectAppSpecifics(SnsCoreNavActivity instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
