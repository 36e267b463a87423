/*
 * Supplies the media upload API through Dagger's Factory interface, with no inputs. Both get() and
 * the static providesMediaUploadApi() call the module's no-argument method, and create() hands out
 * one shared factory.
 */
package io.wondrous.sns.api.tmg.di;

import io.wondrous.sns.api.tmg.media.TmgMediaUploadApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgApiModule_ProvidesMediaUploadApiFactory implements Factory<TmgMediaUploadApi> {
  @Override
  public TmgMediaUploadApi get() {
    return providesMediaUploadApi();
  }

  public static TmgApiModule_ProvidesMediaUploadApiFactory create() {
    // Returns the same factory on every call. The JVM creates it once, when InstanceHolder is
    // first initialized.
    return InstanceHolder.INSTANCE;
  }

  public static TmgMediaUploadApi providesMediaUploadApi() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(TmgApiModule.providesMediaUploadApi());
  }

  public static final class InstanceHolder {
    static final TmgApiModule_ProvidesMediaUploadApiFactory INSTANCE = new TmgApiModule_ProvidesMediaUploadApiFactory();

    private InstanceHolder() {
    }
  }
}
