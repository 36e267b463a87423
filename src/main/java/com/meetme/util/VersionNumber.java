/*
 * A Comparable version number that holds two shared scheme instances, a default one and one with a
 * patch version. Both build on AbstractScheme, which nests a Scanner type.
 */
package com.meetme.util;

import org.jetbrains.annotations.NotNull;

public class VersionNumber implements Comparable {
    private static final Scheme DefaultScheme = new DefaultScheme();
    private static final Scheme SchemeWithPatchVersion = new SchemeWithPatchVersion();

    public interface Scheme {

    }
    public static abstract class AbstractScheme implements Scheme {
        public static class Scanner {

        }
    }

    public static class DefaultScheme extends AbstractScheme {

    }

    public static class SchemeWithPatchVersion extends AbstractScheme {

    }

    @Override
    public final int compareTo(@NotNull Object o) {
        // Because of this cast, comparing against anything other than a VersionNumber throws
        // ClassCastException.
        final VersionNumber that = (VersionNumber)o;
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument or any other type gives false.
        if (o instanceof VersionNumber) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
