package sns.places.data;

public final class BuildConfig {}
