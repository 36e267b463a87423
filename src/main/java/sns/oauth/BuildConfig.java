package sns.oauth;

public final class BuildConfig {
}
