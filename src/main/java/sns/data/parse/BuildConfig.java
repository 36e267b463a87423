package sns.data.parse;

public final class BuildConfig {
}
