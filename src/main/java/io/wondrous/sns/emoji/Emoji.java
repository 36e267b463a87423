/*
 * Splits text into emoji sequences and other characters by walking its UTF-16 units once.
 * parseEmojis buffers the units of the current sequence and completes it on a low surrogate, a
 * flag pair, a keycap, a listed BMP symbol or a gender sign. It then folds in skin tones, tag
 * runs, selectors and ZWJ links and emits the result as an EmojiSpanRange. Optional out parameters
 * receive a grapheme list and an emoji count, and getGraphemes runs the same scan only to get the
 * grapheme list.
 */
package io.wondrous.sns.emoji;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public class Emoji {

    /**
     * Holds only the text of one sequence, not its position in the input.
     */
    public static class EmojiSpanRange {
        public CharSequence code;
    }

    /**
     * Null text gives an empty array. The array is sized to the char count, which is an upper
     * bound because each entry takes at least one char, and is then cut at the first unfilled
     * slot.
     */
    public static CharSequence[] getGraphemes(@Nullable CharSequence text) {
        int length = text != null ? text.length() : 0;
        CharSequence[] graphemes = new CharSequence[length];
        parseEmojis(text, null, graphemes);
        for (int i = 0; i < length; i++) {
            if (graphemes[i] == null) {
                graphemes = Arrays.copyOf(graphemes, i);
                break;
            }
        }
        return graphemes;
    }

    /**
     * Null or empty input returns an empty list and leaves both out parameters untouched.
     * emojiOnly[0] grows by one per emoji but is set to 0 once a plain character appears or a
     * sequence is left open, so mixed text reads 0. Whitespace does not count as plain.
     */
    public static ArrayList<EmojiSpanRange> parseEmojis(@Nullable CharSequence cs, @Nullable int[] emojiOnly,
                                              @Nullable  CharSequence[] graphemes) {
        final ArrayList<EmojiSpanRange> ranges = new ArrayList<>();
        if (cs == null || cs.length() <= 0) {
            return ranges;
        }

        final int end = cs.length();
        boolean emojiCurrent = false;
        int emojiStart = -1;
        // index of the previous character, used for keycap sequences
        int startPointStart = 0;

        // Holds recent units, shifted in 16 bits at a time. It tells the first regional indicator
        // (for example when n is 0xd83c) from the second, which arrives after n has grown past 32
        // bits.
        long n = 0;
        int graphemesCount = 0;

        final StringBuilder emojiBuilder = new StringBuilder(16);

        try {
            for (int i = 0; i < end; i++) {
                char c = cs.charAt(i);
                boolean graphemeAdded = false;

                // High surrogates only open or extend a sequence; they never complete it.
                if (c >= 0xd83c && c <= 0xd83e) {
                    if (emojiStart == -1) {
                        emojiStart = i;
                    }
                    emojiBuilder.append(c);
                    n = (n << 16) | c;
                } else if (n != 0 && ((n & ~0xffffffffL) == 0) && ((n & 0x0000ffff) == 0xd83c) &&
                        (c >= 0xdde6 && c <= 0xddff)) {
                    // Handles the first regional indicator half and keeps the sequence open. For
                    // d83c dde6 d83c dde7, n is 0xd83cdde6d83c when dde7 arrives, so dde7 fails
                    // the 32-bit test and completes the pair in the low-surrogate branch below.
                    if (emojiStart == -1) {
                        emojiStart = i;
                    }
                    n = (n << 16) | c;
                   emojiBuilder.append(c);
                } else if (emojiBuilder.length() > 0 && (c == 0x2640 || c == 0x2642 || c == 0x2695)) {
                    // These three signs complete a sequence only when something is already
                    // buffered, as after a ZWJ.
                    emojiCurrent = true;
                    n = 0;
                    emojiBuilder.append(c);
                } else if (n > 0 && (c & 0xf000) == 0xd000) {
                    // Any low surrogate after a buffered high one completes the emoji, for example
                    // d83d de00.
                    emojiCurrent = true;
                    n = 0;
                    emojiBuilder.append(c);
                } else if (c == 0x20e3) {
                    // startPointStart is taken before a selector is skipped. So for '1' fe0f 20e3
                    // it points at '1', and the keycap is built as '1' 20e3.
                    if (i > 0) {
                        char character = cs.charAt(startPointStart);
                        if (character >= 0x30 && character <= 0x39 || character == 0x23 || character == 0x2a) {
                            emojiCurrent = true;
                            emojiStart = startPointStart;
                            emojiBuilder.append(character);
                            emojiBuilder.append(c);
                        }
                    }
                } else if ((c == 0xA9 || c == 0xAE || c >= 0x203c && c <= 0x3299) && EmojiData.dataCharsMap.containsKey(c)) {
                    emojiCurrent = true;
                    if (emojiStart == -1) {
                        emojiStart = i;
                    }
                    emojiBuilder.append(c);
                } else {
                    if (emojiStart != -1) {
                        emojiBuilder.setLength(0);
                        emojiStart = -1;
                        emojiCurrent = false;
                    } else if (c != 0xfe0f && c != '\n' && c != ' ' && c != '\t') {
                        graphemeAdded = true;
                    } else if (c != 0xfe0f) {
                        // Whitespace becomes its own grapheme; a bare U+FE0F is dropped.
                        if (graphemes != null) {
                            graphemes[graphemesCount++] = Character.toString(c);
                        }
                    }
                }

                // skin tone modifier or tag sequence following a complete emoji
                if (emojiCurrent && i + 2 < end) {
                    // A skin-tone modifier (d83c followed by dffb to dfff) joins the finished
                    // emoji.
                    char next = cs.charAt(i + 1);
                    if (next == 0xd83c) {
                        char tone = cs.charAt(i + 2);
                        if (tone >= 0xdffb && tone <= 0xdfff) {
                            emojiBuilder.append(cs.subSequence(i + 1, i + 3));
                            i += 2;
                        }
                    } else if (emojiBuilder.length() >= 2 && emojiBuilder.charAt(0) == 0xd83c
                            && emojiBuilder.charAt(1) == 0xdff4 && next == 0xdb40) {
                        // After a black flag (d83c dff4), takes each following db40 surrogate
                        // pair, which are the tag characters of subdivision flags, and leaves i on
                        // the last one.
                        int tag = i + 1;
                        do {
                            emojiBuilder.append(cs.charAt(tag));
                            emojiBuilder.append(cs.charAt(tag + 1));
                            tag += 2;
                        } while (tag < end && cs.charAt(tag) == 0xdb40);
                        i = tag - 1;
                    }
                }
                startPointStart = i;

                // variation selectors and zero-width joiner
                for (int j = 0; j < 3; j++) {
                    if (i + 1 < end) {
                        char next = cs.charAt(i + 1);
                        if (j == 1) {
                            if (next == 0x200d && emojiBuilder.length() > 0) {
                                emojiBuilder.append(next);
                                graphemeAdded = false;
                                emojiCurrent = false;
                                i++;
                            }
                        } else if ((emojiStart != -1 || c == '*' || c == '#' || c >= '0' && c <= '9')
                                && next >= 0xfe00 && next <= 0xfe0f) {
                            if (!emojiCurrent) {
                                emojiCurrent = i + 2 >= end;
                            }
                            i++;
                        }
                    }
                }
                if (graphemeAdded) {
                    // A plain character zeroes the count and stops further counting by dropping
                    // the local reference.
                    if (emojiOnly != null) {
                        emojiOnly[0] = 0;
                        emojiOnly = null;
                    }
                    if (graphemes != null && !emojiCurrent) {
                        graphemes[graphemesCount++] = Character.toString(c);
                    }
                }

                if (emojiCurrent) {
                    if (i + 2 < end && cs.charAt(i + 1) == 0xd83c) {
                        char next = cs.charAt(i + 2);
                        if (next >= 0xdffb && next <= 0xdfff) {
                            emojiBuilder.append(cs.subSequence(i + 1, i + 3));
                            i += 2;
                        }
                    }
                }

                if (emojiCurrent) {
                    emojiCurrent = false;
                    if (emojiOnly != null) {
                        emojiOnly[0]++;
                    }
                    CharSequence emoji = emojiBuilder.subSequence(0, emojiBuilder.length());
                    if (graphemes != null) {
                        graphemes[graphemesCount++] = emoji;
                    }

                    EmojiSpanRange range = new EmojiSpanRange();
                    range.code = emoji;
                    ranges.add(range);

                    emojiBuilder.setLength(0);
                    emojiStart = -1;
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan, and whatever was already collected is returned.
            Log.e("sns-emoji","Failed to parse emojis", e);
        }
        // A sequence still open at the end also zeroes the count.
        if (emojiBuilder.length() != 0) {
            if (emojiOnly != null) {
                emojiOnly[0] = 0;
            }
        }
        return ranges;
    }
}
