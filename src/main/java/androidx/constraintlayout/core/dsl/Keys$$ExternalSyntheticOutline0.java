/*
 * Gathers small shared helpers. One instance type, set up with an integer id, serves as a
 * text-inclusion test, a visual text transformation and an interpolator. A set of static methods
 * builds strings from pieces, computes short integer and double formulas, writes warning or error
 * log lines and closes resources. The interface methods forward to static functions on the
 * companion objects or on Transition, and only getInterpolation reads the id. The static helpers
 * keep no state and can be called in any order; those taking a StringBuilder append to the
 * caller's builder.
 */
package androidx.constraintlayout.core.dsl;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final /* synthetic */ class Keys$$ExternalSyntheticOutline0 implements TextInclusionStrategy, VisualTransformation, Interpolator {
    /**
     * Fixed at construction; it chooses which Transition curve getInterpolation returns, and
     * isIncluded and filter ignore it.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ Keys$$ExternalSyntheticOutline0(int i) {
        this.$r8$classId = i;
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.$r8$lambda$SHDbA_wDSJbtBuVzHOW4V5oymjs(rect, rect2);
    }

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public final TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.$r8$lambda$lVQGM_qHtfjm_EwPaE6dqnfDBlU(annotatedString);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        // Ids 7 through 12 each map to their own Transition function; every other id, including 0,
        // takes the default branch.
        switch (this.$r8$classId) {
            case 7:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$38HcK8E_UGajlUp8SBoCEbK9qzk(f);
            case 8:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$yfJrlI3baRN_7AsVJt1eO9DuLs4(f);
            case 9:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$ksa_qRL3ckenFobo_pTBVPUly04(f);
            case 10:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$fHs8COZdza9xPNtJb1s3jLavbvU(f);
            case 11:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$LHfHndAv9sefT8w3vOLiwBb6ASg(f);
            case 12:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$sE6FbSzaubjscYQbeMO2_QTROyA(f);
            default:
                return androidx.constraintlayout.core.state.Transition.$r8$lambda$7MCgQRsIQ1aRUh1CgxS4gHIyERI(f);
        }
    }

    /**
     * Maps a value from an offset onto a scaled line, e.g. value 5, offset 1, scale 2, base 3
     * gives (5 - 1) * 2 + 3 = 11.
     */
    public static double m(double value, double offset, double scale, double base) {
        return (value - offset) * scale + base;
    }

    /**
     * Divides before multiplying, so the quotient is truncated first: 7, 2, 3, 1 gives 7 / 2 = 3,
     * then 3 * 3 + 1 = 10. A divisor of zero throws ArithmeticException.
     */
    public static int m$1(int dividend, int divisor, int factor, int addend) {
        return dividend / divisor * factor + addend;
    }

    /**
     * Scales the list's size, e.g. three elements with factor 4 and addend 2 give 14.
     */
    public static int m(List list, int factor, int addend) {
        return list.size() * factor + addend;
    }

    /**
     * Logs the three pieces, joined in order, at warning level under the given tag.
     */
    public static void m$1(String prefix, String middle, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(middle).append(suffix).toString());
    }

    /**
     * Appends to the caller's builder, so any text already in it stays at the front of the
     * returned string; 3, 4, "x", ")" added onto "(" yields "(3x4)".
     */
    public static String m(int first, int second, String separator, String suffix, StringBuilder builder) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The number goes right after the prefix, e.g. 5, "a", "b", "c" yields "a5bc".
     */
    public static String m(int number, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(number).append(middle).append(suffix).toString();
    }

    /**
     * The number goes after both middle strings, e.g. 5, "p", "a", "b", "s" yields "pab5s".
     */
    public static String m(int number, String prefix, String first, String second, String suffix) {
        return new StringBuilder(prefix).append(first).append(second).append(number).append(suffix).toString();
    }

    public static String m(File file, String prefix) {
        return new StringBuilder(prefix).append(file).toString();
    }

    public static String m(Class clazz, String prefix) {
        return new StringBuilder(prefix).append(clazz).toString();
    }

    public static String m(String prefix, File file, String suffix) {
        return new StringBuilder(prefix).append(file).append(suffix).toString();
    }

    /**
     * The flag is printed as true or false between the second string and the suffix.
     */
    public static String m(String prefix, String first, String second, String suffix, boolean flag) {
        return new StringBuilder(prefix).append(first).append(second).append(flag).append(suffix).toString();
    }

    public static String m(String prefix, Type type) {
        return new StringBuilder(prefix).append(type).toString();
    }

    /**
     * Returns the builder unfinished so the caller can keep appending.
     */
    public static StringBuilder m_4(int number, String prefix, String first, String second, String third) {
        return new StringBuilder(prefix).append(number).append(first).append(second).append(third);
    }

    /**
     * Builds a fresh one-entry JSON object on each call.
     */
    public static JSONObject m(String key, String value) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    /**
     * Appends key, separator, number and suffix in that order and returns nothing; the caller
     * reads the result from the builder.
     */
    public static void m(int number, String key, String separator, String suffix, StringBuilder builder) {
        builder.append(key);
        builder.append(separator);
        builder.append(number);
        builder.append(suffix);
    }

    // Closes or releases the given resource according to its runtime type.
    public static void m(AutoCloseable closeable) {
        try {
            // The parameter type is AutoCloseable, so any non-null argument is closed here and the
            // method returns; a null argument matches no branch and ends in
            // IllegalArgumentException.
            if (closeable instanceof AutoCloseable) {
                ((AutoCloseable) closeable).close();
                return;
            }
            if (closeable instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) closeable;
                // The common pool is left running.
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        // shutdown stops new tasks but lets queued ones finish; the loop below
                        // then waits in one-day slices until termination.
                        service.shutdown();
                        int interrupted = 0;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                // The first interrupt escalates to shutdownNow; later interrupts
                                // are swallowed and the wait continues.
                                if (interrupted == 0) {
                                    service.shutdownNow();
                                    interrupted = 1;
                                }
                            }
                        }
                        // Restores the interrupt flag that the caught exception cleared, so
                        // callers still see it.
                        if (interrupted != 0) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
                return;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            }
            // Any other type is rejected with IllegalArgumentException.
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from close unchanged, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses getName rather than toString, so no "class " prefix is added, unlike the helpers that
     * append the Class or Type object itself.
     */
    public static void m(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
    }

    public static void m(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void m(String prefix, String middle, String suffix, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(middle).append(suffix).toString());
    }

    /**
     * The log text includes everything already in the builder, and the builder keeps the appended
     * text after the call.
     */
    public static void m(String text, String tag, StringBuilder builder) {
        builder.append(text);
        Log.w(tag, builder.toString());
    }

    /**
     * Multiplies before dividing, so 7, 3, 2, 1 gives 21 / 2 + 1 = 11, unlike m$1's 10; the
     * product can overflow int before the division.
     */
    public static int m(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; the
        // declared RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
