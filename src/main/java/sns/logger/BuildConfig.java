package sns.logger;

public final class BuildConfig {
}
