// Stand-in for the javax.support.v8 backport library (Java 8 helpers for old Android), which no registry serves: only the members this project calls.
package javax.support.v8.lang;

public final class LongCompat {
    private LongCompat() {
    }

    public static String toUnsignedString(long value) {
        return Long.toUnsignedString(value);
    }

    public static String toUnsignedString(long value, int radix) {
        return Long.toUnsignedString(value, radix);
    }

    public static long parseUnsignedLong(String value) {
        return Long.parseUnsignedLong(value);
    }
}
