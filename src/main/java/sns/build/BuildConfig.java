package sns.build;

public final class BuildConfig {
}
