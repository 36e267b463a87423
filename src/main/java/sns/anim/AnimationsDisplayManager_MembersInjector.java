/*
 * Dagger members injector that fills the four dependency fields of an AnimationsDisplayManager
 * from providers. The create method or the constructor stores one provider per field.
 * injectMembers then asks each provider for a value and hands it to the matching static inject
 * method, which assigns the field directly. The static methods can also be called on their own to
 * set a single field.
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

/**
 * Sets the injected AnimationsDisplayManager fields; SnsAnimationComponentImpl.inject does the same.
 */
@QualifierMetadata
@DaggerGenerated
public final class AnimationsDisplayManager_MembersInjector implements MembersInjector<AnimationsDisplayManager> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever the provider
   * returns at that moment.
   */
  private final Provider<SnsLogger> mLoggerProvider;

  private final Provider<SnsImageLoader> mImageLoaderProvider;

  private final Provider<FileLoader> mFileLoaderProvider;

  private final Provider<SnsSoundManager> mSoundManagerProvider;

  public AnimationsDisplayManager_MembersInjector(Provider<SnsLogger> mLoggerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<FileLoader> mFileLoaderProvider, Provider<SnsSoundManager> mSoundManagerProvider) {
    this.mLoggerProvider = mLoggerProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mFileLoaderProvider = mFileLoaderProvider;
    this.mSoundManagerProvider = mSoundManagerProvider;
  }

  public static MembersInjector<AnimationsDisplayManager> create(Provider<SnsLogger> mLoggerProvider, Provider<SnsImageLoader> mImageLoaderProvider, Provider<FileLoader> mFileLoaderProvider, Provider<SnsSoundManager> mSoundManagerProvider) {
    return new AnimationsDisplayManager_MembersInjector(mLoggerProvider, mImageLoaderProvider, mFileLoaderProvider, mSoundManagerProvider);
  }

  /**
   * Fields are set in the order logger, image loader, file loader, sound manager. If a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(AnimationsDisplayManager instance) {
    injectMLogger(instance, mLoggerProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMFileLoader(instance, mFileLoaderProvider.get());
    injectMSoundManager(instance, mSoundManagerProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null value is stored as it is. It needs
   * the field to be reachable from this package.
   */
  public static void injectMLogger(AnimationsDisplayManager instance, SnsLogger mLogger) {
    instance.mLogger = mLogger;
  }

  public static void injectMImageLoader(AnimationsDisplayManager instance, SnsImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMFileLoader(AnimationsDisplayManager instance, FileLoader mFileLoader) {
    instance.mFileLoader = mFileLoader;
  }

  public static void injectMSoundManager(AnimationsDisplayManager instance, SnsSoundManager mSoundManager) {
    instance.mSoundManager = mSoundManager;
  }
}
