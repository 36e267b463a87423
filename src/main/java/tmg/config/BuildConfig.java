package tmg.config;

public final class BuildConfig {
}
