package sns.verification.ui;

public final class BuildConfig {
}
