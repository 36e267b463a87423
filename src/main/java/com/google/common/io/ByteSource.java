/*
 * Defines byte-source types whose toString methods describe how each source was made.
 * ByteArrayByteSource keeps an array and its length and renders them as a hex string inside a
 * "ByteSource.wrap(...)" label. EmptyByteSource reuses that class with a zero-length array but
 * replaces the label with a fixed one. ConcatenatedByteSource also returns a fixed label.
 */
package com.google.common.io;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Ascii;
import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.IOException;
import java.math.RoundingMode;

@J2ktIncompatible
@GwtIncompatible
@ElementTypesAreNonnullByDefault
public abstract class ByteSource {
    public static final class EmptyByteSource extends ByteArrayByteSource {
        static {
            new EmptyByteSource();
        }
        public EmptyByteSource() {
            super(new byte[0]);
        }
        @Override public final String toString() {
            return "ByteSource.empty()";
        }
    }
    public static class ByteArrayByteSource extends ByteSource {
        public final byte[] bytes;
        public final int length;
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ByteSource.wrap(");
            BaseEncoding base16 = BaseEncoding.BASE16;
            Preconditions.checkNotNull(base16);
            byte[] bytes = this.bytes;
            int inPos = 0;
            int inLen = bytes.length;
            int len = this.length;
            // Requires 0 <= len <= array length and throws IndexOutOfBoundsException otherwise;
            // the constructor sets len from the same array, so wrapped arrays meet this.
            Preconditions.checkPositionIndexes(0, 0 + len, inLen);
            final BaseEncoding.Alphabet alphabet = ((BaseEncoding.StandardBaseEncoding) base16).alphabet;
            int bytesPerChunk = alphabet.bytesPerChunk;
            int charsPerChunk = alphabet.charsPerChunk;
            RoundingMode mode = RoundingMode.CEILING;
            int outChars = IntMath.divide(len, bytesPerChunk) * charsPerChunk;
            StringBuilder sb = new StringBuilder(outChars);
            try {
                char[] alpha = ((BaseEncoding.Base16Encoding) base16).encoding;
                Preconditions.checkPositionIndexes(inPos, inPos + len, bytes.length);
                for(int i = 0; i < len; i += 1) {
                    // Masking with 255 turns the signed byte into 0..255. The table is read at num
                    // and at num|256, so it must hold 512 chars; for example, byte -1 gives num
                    // 255 and reads indexes 255 and 511.
                    int num = bytes[i] & 255;
                    ((Appendable) sb).append(alpha[num]);
                    ((Appendable) sb).append(alpha[num | 256]);
                }
                return builder.append(Ascii.truncate(sb.toString())).append(")").toString();
            } catch(IOException e) {
                // StringBuilder's append never throws the IOException that Appendable declares, so
                // this path is not expected to run.
                throw new AssertionError(e);
            }
        }
        public ByteArrayByteSource(byte[] bytes) {
            this.bytes = bytes;
            this.length = bytes.length;
        }
    }
    /**
     * This is a non-static inner class, so creating one needs an enclosing ByteSource instance.
     */
    public final class SlicedByteSource extends ByteSource {
        @Override
        public final String toString() {
            // Throwing null raises a NullPointerException, so this toString never returns
            // normally.
            throw null;
        }
    }
    public class AsCharSource extends CharSource {
        @Override
        public final String toString() {
            throw null;
        }
    }
    public static final class ConcatenatedByteSource extends ByteSource {
        @Override
        public final String toString() {
            return "ByteSource.concat(null)";
        }
    }
}
