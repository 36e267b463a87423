/*
 * Dagger component implementation for animation display managers. builder() returns a Builder
 * whose setters store dependencies. Its build method checks that all six are set before it creates
 * SnsAnimationComponentImpl with five of them. inject then writes the logger, file loader and
 * image loader into an AnimationsDisplayManager. It also gives that manager a new SnsSoundManager
 * made from the context, file loader, sound pool and logger.
 */
package sns.anim;

import android.content.Context;
import android.media.SoundPool;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import sns.file.loader.FileLoader;
import sns.sound.manager.SnsSoundManager;
import sns.sound.manager.SoundManager;

@DaggerGenerated
public final class DaggerSnsAnimationComponent {
    /**
     * Not instantiable: components are made only through builder().
     */
    private DaggerSnsAnimationComponent() {
    }

    public static SnsAnimationComponent.Builder builder() {
        return new Builder();
    }

    public static final class SnsAnimationComponentImpl extends SnsAnimationComponent {
        public final Context context;

        public final SnsImageLoader imageLoader;

        public final SnsLogger logger;

        public final FileLoader fileLoader;

        public final SoundPool soundPool;

        /**
         * The parameter order differs from the field order. build passes context, image loader,
         * file loader, sound pool and logger in exactly this order.
         */
        public SnsAnimationComponentImpl(Context context, SnsImageLoader imageLoader, FileLoader fileLoader,
                SoundPool soundPool, SnsLogger logger) {
            this.logger = logger;
            this.soundPool = soundPool;
            this.context = context;
            this.fileLoader = fileLoader;
            this.imageLoader = imageLoader;
        }

        @Override
        public final void inject(AnimationsDisplayManager animationsDisplayManager) {
            animationsDisplayManager.mLogger = logger;
            // Each inject call builds its own SnsSoundManager, so managers injected by one
            // component never share a sound manager. They all share the same SoundPool, though.
            animationsDisplayManager.mSoundManager = new SnsSoundManager(context, fileLoader, soundPool, logger);
            animationsDisplayManager.mFileLoader = fileLoader;
            animationsDisplayManager.mImageLoader = imageLoader;
        }
    }

    public static final class Builder implements SnsAnimationComponent.Builder {
        public Context context;

        public SnsImageLoader imageLoader;

        public SnsLogger logger;

        public SoundManager soundManager;

        public FileLoader fileLoader;

        public SoundPool soundPool;

        /**
         * This is the only setter without a null check. A null context is caught later by the
         * requirement check in build.
         */
        @Override
        public final SnsAnimationComponent.Builder context(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public final SnsAnimationComponent.Builder fileLoader(FileLoader fileLoader) {
            // checkNotNull fails at once with a NullPointerException. Calling a setter again
            // replaces the earlier value.
            this.fileLoader = Preconditions.checkNotNull(fileLoader);
            return this;
        }

        @Override
        public final SnsAnimationComponent.Builder imageLoader(SnsImageLoader imageLoader) {
            this.imageLoader = Preconditions.checkNotNull(imageLoader);
            return this;
        }

        @Override
        public final SnsAnimationComponent.Builder logger(SnsLogger logger) {
            this.logger = Preconditions.checkNotNull(logger);
            return this;
        }

        @Override
        public final SnsAnimationComponent.Builder soundManager(SoundManager soundManager) {
            this.soundManager = Preconditions.checkNotNull(soundManager);
            return this;
        }

        @Override
        public final SnsAnimationComponent.Builder soundPool(SoundPool soundPool) {
            this.soundPool = Preconditions.checkNotNull(soundPool);
            return this;
        }

        /**
         * A missing dependency makes build throw IllegalStateException naming its class. The
         * checks run in this order, so the first unset one is the one reported.
         */
        @Override
        public final SnsAnimationComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(imageLoader, SnsImageLoader.class);
            Preconditions.checkBuilderRequirement(fileLoader, FileLoader.class);
            Preconditions.checkBuilderRequirement(soundManager, SoundManager.class);
            Preconditions.checkBuilderRequirement(soundPool, SoundPool.class);
            Preconditions.checkBuilderRequirement(logger, SnsLogger.class);
            return new SnsAnimationComponentImpl(context, imageLoader, fileLoader, soundPool, logger);
        }
    }
}
