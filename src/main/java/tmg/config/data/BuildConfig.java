package tmg.config.data;

public final class BuildConfig {
}
