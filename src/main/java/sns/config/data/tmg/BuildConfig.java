package sns.config.data.tmg;

public final class BuildConfig {
}
