package sns.api.tmg;

public final class BuildConfig {
}
