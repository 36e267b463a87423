package sns.renderscript.blur;

public final class BuildConfig {
}
