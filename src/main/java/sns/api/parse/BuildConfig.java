package sns.api.parse;

public final class BuildConfig {
}
