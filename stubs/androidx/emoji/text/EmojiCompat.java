// Stand-in for androidx.emoji (EmojiCompat 1.x), which no registry serves: only the members this
// project calls. The work is handed to androidx.emoji2 (served), whose spans come back wrapped as
// this package's EmojiSpan.
package androidx.emoji.text;

import android.text.Spannable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmojiCompat {

    /**
     * Configuration of EmojiCompat: carries the androidx.emoji2 configuration that does the work.
     */
    public abstract static class Config {
        final androidx.emoji2.text.EmojiCompat.Config mDelegate;

        protected Config(@NonNull androidx.emoji2.text.EmojiCompat.Config delegate) {
            mDelegate = delegate;
        }

        /** Whether every emoji gets a span, also those the system font can draw. */
        @NonNull
        public Config setReplaceAll(boolean replaceAll) {
            mDelegate.setReplaceAll(replaceAll);
            return this;
        }

        /** [callback] hears when the emoji metadata has loaded, or failed to. */
        @NonNull
        public Config registerInitCallback(@NonNull InitCallback callback) {
            mDelegate.registerInitCallback(new androidx.emoji2.text.EmojiCompat.InitCallback() {
                @Override
                public void onInitialized() {
                    callback.onInitialized();
                }

                @Override
                public void onFailed(@Nullable Throwable throwable) {
                    callback.onFailed(throwable);
                }
            });
            return this;
        }
    }

    /** Told once the metadata has loaded, or failed to load. */
    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(@Nullable Throwable throwable) {
        }
    }

    public static final int LOAD_STATE_SUCCEEDED = androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED;

    private static final Object sLock = new Object();
    @Nullable
    private static volatile EmojiCompat sInstance;

    private final androidx.emoji2.text.EmojiCompat mDelegate;

    private EmojiCompat(androidx.emoji2.text.EmojiCompat delegate) {
        mDelegate = delegate;
    }

    /**
     * Initializes the singleton with [config]; later calls return the first instance.
     */
    @NonNull
    public static EmojiCompat init(@NonNull Config config) {
        EmojiCompat instance = sInstance;
        if (instance == null) {
            synchronized (sLock) {
                instance = sInstance;
                if (instance == null) {
                    instance = new EmojiCompat(androidx.emoji2.text.EmojiCompat.init(config.mDelegate));
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * The singleton; throws IllegalStateException before init.
     */
    @NonNull
    public static EmojiCompat get() {
        EmojiCompat instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    /** One of the LOAD_STATE_ values of androidx.emoji2. */
    public int getLoadState() {
        return mDelegate.getLoadState();
    }

    /**
     * Adds an EmojiSpan over each emoji of [charSequence] (throws while the metadata is not
     * loaded, as androidx.emoji2 does).
     */
    @Nullable
    public CharSequence process(@Nullable CharSequence charSequence) {
        CharSequence result = mDelegate.process(charSequence);
        if (result instanceof Spannable) {
            Spannable spannable = (Spannable) result;
            androidx.emoji2.text.EmojiSpan[] spans =
                    spannable.getSpans(0, spannable.length(), androidx.emoji2.text.EmojiSpan.class);
            for (androidx.emoji2.text.EmojiSpan span : spans) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                int flags = spannable.getSpanFlags(span);
                spannable.removeSpan(span);
                spannable.setSpan(new EmojiSpan.Wrapped(span), start, end, flags);
            }
        }
        return result;
    }
}
