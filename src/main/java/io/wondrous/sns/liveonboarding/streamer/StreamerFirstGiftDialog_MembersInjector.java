/*
 * Sets the appSpecifics field of a StreamerFirstGiftDialog: injectMembers takes an SnsAppSpecifics
 * from the stored provider and passes it to injectAppSpecifics.
 */
package io.wondrous.sns.liveonboarding.streamer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsAppSpecifics;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StreamerFirstGiftDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerFirstGiftDialog_MembersInjector implements MembersInjector<StreamerFirstGiftDialog> {
  private final Provider<SnsAppSpecifics> appSpecificsProvider;

  public StreamerFirstGiftDialog_MembersInjector(Provider<SnsAppSpecifics> appSpecificsProvider) {
    this.appSpecificsProvider = appSpecificsProvider;
  }

  public static MembersInjector<StreamerFirstGiftDialog> create(Provider<SnsAppSpecifics> appSpecificsProvider) {
    return new StreamerFirstGiftDialog_MembersInjector(appSpecificsProvider);
  }

  @Override
  public void injectMembers(StreamerFirstGiftDialog instance) {
    injectAppSpecifics(instance, appSpecificsProvider.get());
  }

  /**
   * Static, so a caller that already holds an SnsAppSpecifics can set the field without a
   * provider. It assigns the field directly, so the dialog's field must stay visible to this
   * package.
   */
  public static void injectAppSpecifics(StreamerFirstGiftDialog instance, SnsAppSpecifics appSpecifics) {
    instance.appSpecifics = appSpecifics;
  }
}
