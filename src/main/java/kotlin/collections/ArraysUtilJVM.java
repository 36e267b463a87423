/*
 * Groups unrelated helpers: a logger to standard error, a factory for a composite loader, an ASCII
 * lower-casing routine, an object constructor that always yields a new empty TreeSet, and a check
 * that asks the platform's DexFile, through reflection, whether a dex file still needs optimizing.
 * The static methods share no state and the instance methods keep none, so calls may come in any
 * order.
 */
package kotlin.collections;

import android.util.Log;

import androidx.media3.exoplayer.source.CompositeSequenceableLoader;

import com.android.billingclient.api.zzb;
import com.google.android.play.core.splitinstall.internal.zzar;
import com.google.android.play.core.splitinstall.internal.zzbl;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.TreeSet;

public final class ArraysUtilJVM implements zzar, ObjectConstructor {
    public static void loge(String tag, String message) {
        System.err.println(tag + " : " + message);
    }

    public static CompositeSequenceableLoader create(ArrayList loaders, AbstractList trackTypes) {
        return new CompositeSequenceableLoader(loaders, trackTypes);
    }

    // ASCII-only lower-casing; returns the same instance when nothing changes
    public static String toLowerCase(String text) {
        int count = text.length();
        for (int i = 0; i < count; ++i) {
            char c = text.charAt(i);
            if ((c >= 'A') && (c <= 'Z')) {
                // Copying starts only at the first uppercase letter, because earlier characters
                // need no change. Example: "abC" scans to index 2, then flips that character to
                // give "abc".
                char[] chars = text.toCharArray();
                for (int j = i; j < count; ++j) {
                    char c2 = chars[j];
                    if ((c2 >= 'A') && (c2 <= 'Z')) {
                        // XOR with 0x20 maps 'A' through 'Z' onto 'a' through 'z'.
                        chars[j] = (char)(c2 ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return text;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty TreeSet, so callers never share one.
        return new TreeSet();
    }

    @Override
    public boolean zza(Object owner, File dexFile, File optimizedDir) {
        try {
            Class<?> clazz = Class.forName("dalvik.system.DexFile");
            Object[] objects = new Object[1];
            objects[0] = dexFile.getPath();
            Method method = zzb.zzi(clazz, "isDexOptNeeded", new Class[] { String.class });
            try {
                // The platform's answer is negated, so this returns true when no optimization is
                // needed.
                return Boolean.class.cast(method.invoke(null, objects)).booleanValue() ^ true;
            }
            catch (Exception e) {
                // Any failure of the reflective call is wrapped in zzbl, including a null result
                // whose unboxing throws.
                throw new zzbl(String.format("Failed to invoke static method %s on type %s", new Object[] { "isDexOptNeeded", clazz }), e);
            }
        }
        catch (ClassNotFoundException e2) {
            // Without the DexFile class the check answers false rather than throwing.
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.");
            return false;
        }
    }
}
