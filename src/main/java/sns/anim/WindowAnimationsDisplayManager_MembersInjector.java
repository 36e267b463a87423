/*
 * Dagger members injector that sets the logger, image loader, file loader and sound manager fields
 * on a WindowAnimationsDisplayManager from four providers. The create method or the constructor
 * stores the providers. Each injectMembers call asks every provider once and passes the value to
 * the matching static inject method, which assigns the field directly. The static methods can also
 * be used alone to set one field.
 */
package sns.anim;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.logger.SnsLogger;
import sns.file.loader.FileLoader;
import sns.sound.manager.SnsSoundManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WindowAnimationsDisplayManager_MembersInjector implements MembersInjector<WindowAnimationsDisplayManager> {
  /**
   * Providers rather than values are stored, so each injection takes whatever the provider returns
   * at that time.
   */
  private final Provider<SnsLogger> mLoggerProvider;

  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<FileLoader> mFileLoaderProvider;

  private final Provider<SnsSoundManager> mSoundManagerProvider;

  public WindowAnimationsDisplayManager_MembersInjector(Provider<SnsLogger> mLoggerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<FileLoader> mFileLoaderProvider, Provider<SnsSoundManager> mSoundManagerProvider) {
    this.mLoggerProvider = mLoggerProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mFileLoaderProvider = mFileLoaderProvider;
    this.mSoundManagerProvider = mSoundManagerProvider;
  }

  public static MembersInjector<WindowAnimationsDisplayManager> create(Provider<SnsLogger> mLoggerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<FileLoader> mFileLoaderProvider, Provider<SnsSoundManager> mSoundManagerProvider) {
    return new WindowAnimationsDisplayManager_MembersInjector(mLoggerProvider, mImageLoaderProvider, mFileLoaderProvider, mSoundManagerProvider);
  }

  @Override
  public void injectMembers(WindowAnimationsDisplayManager instance) {
    // The order is logger, image loader, file loader, sound manager. If a provider throws, the
    // fields after it stay unset.
    injectMLogger(instance, mLoggerProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMFileLoader(instance, mFileLoaderProvider.get());
    injectMSoundManager(instance, mSoundManagerProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null value is stored as it is. It needs
   * the field to be reachable from this package.
   */
  public static void injectMLogger(WindowAnimationsDisplayManager instance, SnsLogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMImageLoader(WindowAnimationsDisplayManager instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMFileLoader(WindowAnimationsDisplayManager instance, FileLoader mFileLoader) {
    instance.mFileLoader = mFileLoader;
  }

  public static void injectMSoundManager(WindowAnimationsDisplayManager instance, SnsSoundManager mSoundManager) {
    instance.mSoundManager = mSoundManager;
  }
}
