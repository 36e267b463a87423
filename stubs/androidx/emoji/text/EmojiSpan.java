// Stand-in for androidx.emoji (EmojiCompat 1.x), which no registry serves: only the members this
// project calls. An EmojiSpan here wraps the androidx.emoji2 span that draws the emoji.
package androidx.emoji.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class EmojiSpan extends ReplacementSpan {

    EmojiSpan() {
    }

    /**
     * The span EmojiCompat.process puts over one emoji: measures and draws through the emoji2 span.
     */
    static final class Wrapped extends EmojiSpan {
        private final ReplacementSpan mSpan;

        Wrapped(@NonNull ReplacementSpan span) {
            mSpan = span;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                @Nullable Paint.FontMetricsInt fm) {
            return mSpan.getSize(paint, text, start, end, fm);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                int top, int y, int bottom, @NonNull Paint paint) {
            mSpan.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
