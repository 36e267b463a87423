package sns.theme.material;

public final class BuildConfig {
}
