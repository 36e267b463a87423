package sns.events.tmg;

public final class BuildConfig {
}
