package sns.data.tmg;

public final class BuildConfig {
}
