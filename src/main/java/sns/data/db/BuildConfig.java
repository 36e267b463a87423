package sns.data.db;

public final class BuildConfig {
}
