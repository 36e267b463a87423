package sns.data.common;

public final class BuildConfig {
}
