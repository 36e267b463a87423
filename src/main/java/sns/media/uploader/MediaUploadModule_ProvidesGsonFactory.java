/*
 * Dagger factory that supplies a Gson for the upload module; get() takes no dependencies and
 * constructs the object itself.
 */
package sns.media.uploader;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory to provide a {@link Gson}.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MediaUploadModule_ProvidesGsonFactory implements Factory {

  /**
   * Dagger boilerplate for singleton instance.
   */
  public static final class InstanceHolder {
    static {
      new MediaUploadModule_ProvidesGsonFactory();
    }
  }

  @Override
  public final Object get() {
    // A new Gson with default settings is built on each call; nothing is cached here.
    return new Gson();
  }
}
