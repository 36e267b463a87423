// Stand-in for the javax.support.v8 backport library (Java 8 helpers for old Android), which no registry serves: only the members this project calls.
package javax.support.v8.lang;

public final class IntegerCompat {
    private IntegerCompat() {
    }

    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }
}
