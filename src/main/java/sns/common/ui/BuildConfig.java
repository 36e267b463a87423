package sns.common.ui;

public final class BuildConfig {
}
