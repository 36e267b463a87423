package io.wondrous.sns.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: {@link #pushSpan} opens a span at the current end, {@link #popSpan} closes the
 * innermost open span over the text appended since, and {@link #build} closes any still open.
 */
public class Truss {

    public final SpannableStringBuilder builder = new SpannableStringBuilder();

    private final Deque<OpenSpan> stack = new ArrayDeque<>();

    public Truss append(String text) {
        builder.append(text);
        return this;
    }

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss append(char c) {
        builder.append(c);
        return this;
    }

    public Truss append(int number) {
        builder.append(String.valueOf(number));
        return this;
    }

    public Truss pushSpan(Object span) {
        stack.push(new OpenSpan(builder.length(), span));
        return this;
    }

    /**
     * Closes the innermost open span; throws when none is open.
     */
    public Truss popSpan() {
        OpenSpan open = stack.pop();
        builder.setSpan(open.span, open.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    @NonNull
    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class OpenSpan {
        final int start;
        final Object span;

        OpenSpan(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
