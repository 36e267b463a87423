package sns.data;

public final class BuildConfig {
}
