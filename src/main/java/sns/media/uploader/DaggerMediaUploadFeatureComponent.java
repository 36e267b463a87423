package sns.media.uploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import sns.media.uploader.work.MediaUploadUriStore;

@DaggerGenerated
public final class DaggerMediaUploadFeatureComponent {

    /**
     * Component implementation behind MediaUploadFeatureComponent. It exposes the uploader and the
     * upload URI store, and declares five separate inject entry points.
     */
    public static final class MediaUploadFeatureComponentImpl extends MediaUploadFeatureComponent {
        @Override
        public final MediaUploader mediaUploader() {
            throw null;
        }

        @Override
        public final MediaUploadUriStore mediaUploadUriStore$sns_media_uploader_release() {
            throw null;
        }

        @Override
        public final void inject$sns_media_uploader_release() {
            throw null;
        }

        @Override
        public final void inject$sns_media_uploader_release$1() {
            throw null;
        }

        @Override
        public final void inject$sns_media_uploader_release$2() {
            throw null;
        }

        @Override
        public final void inject$sns_media_uploader_release$3() {
            throw null;
        }

        @Override
        public final void inject$sns_media_uploader_release$4() {
            throw null;
        }

        /**
         * Provider nested in the component. Dagger reads a binding through get(), which returns an
         * untyped Object.
         */
        public static final class ProfileProvider implements Provider {
            @Override
            public final Object get() {
                throw null;
            }
        }
    }

    /**
     * Builder contract inherited from MediaUploadFeatureComponent.Builder; this class declares
     * nothing of its own.
     */
    public static final class Builder implements MediaUploadFeatureComponent.Builder {
    }
}
