package sns.profile.data.tmg;

public final class BuildConfig {}
