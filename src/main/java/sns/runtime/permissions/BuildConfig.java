package sns.runtime.permissions;

public final class BuildConfig {
}
