package sns.live.preview;

public final class BuildConfig {
}
