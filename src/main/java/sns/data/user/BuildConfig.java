package sns.data.user;

public final class BuildConfig {
}
