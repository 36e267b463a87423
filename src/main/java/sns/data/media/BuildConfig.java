package sns.data.media;

public final class BuildConfig {
}
