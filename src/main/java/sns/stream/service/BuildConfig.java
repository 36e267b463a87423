package sns.stream.service;

public final class BuildConfig {
}
