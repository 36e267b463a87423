package io.wondrous.sns.emoji;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

import java.util.HashMap;

/**
 * The single-unit emoji symbols that {@link Emoji} looks up: the copyright and registered signs
 * and the characters from U+203C to U+3299 that Unicode marks as emoji, taken from the platform's
 * Unicode data.
 */
final class EmojiData {

    static final HashMap<Character, Boolean> dataCharsMap = new HashMap<>();

    static {
        dataCharsMap.put((char) 0xA9, true);
        dataCharsMap.put((char) 0xAE, true);
        for (int c = 0x203C; c <= 0x3299; c++) {
            if (UCharacter.hasBinaryProperty(c, UProperty.EMOJI)) {
                dataCharsMap.put((char) c, true);
            }
        }
    }

    private EmojiData() {
    }
}
