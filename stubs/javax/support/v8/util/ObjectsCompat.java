// Stand-in for the javax.support.v8 backport library (Java 8 helpers for old Android), which no registry serves: only the members this project calls.
package javax.support.v8.util;

import java.util.Arrays;

public final class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
