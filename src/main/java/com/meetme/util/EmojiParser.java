/*
 * Builds one static, ordered map from text emoticons, written as regular expressions, to emoji
 * strings built from Unicode code points. Each pattern is compiled once when the class loads, and
 * LinkedHashMap keeps the order of the put calls. Any code that walks the map in that order
 * therefore tests smile, sad and grin before the rest.
 */
package com.meetme.util;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class EmojiParser {
    /**
     * Insertion order matters where patterns overlap: the crying form ":*(" contains ":*", which
     * the kiss pattern also matches, and crying is put earlier.
     */
    public static final LinkedHashMap<Pattern, String> mSmileyPatterns;

    static {
        mSmileyPatterns = new LinkedHashMap<>();
        // Matches ':' or '=', an optional '-', then s or S, for example ":-S" or "=s".
        final Pattern confoundedPattern = Pattern.compile("[=:]-?[sS]");
        Pattern cryingPattern = Pattern.compile(":'\\(|:\\*\\(");
        Pattern flushedPattern = Pattern.compile(":-\\[");
        Pattern sadPattern = Pattern.compile("[:=]-?\\(");
        Pattern grinPattern = Pattern.compile("[:=]-?D");
        Pattern heartPattern = Pattern.compile("<3");
        Pattern kissPattern = Pattern.compile(":-?\\*");
        // Mirror of grin: "D:" or "D-:", so text such as ":D:" contains a match for both patterns.
        Pattern sobPattern = Pattern.compile("D-?:");
        Pattern pensivePattern = Pattern.compile("\\-_\\-");
        // The Java literal becomes the regex \\o/, which matches the literal text \o/.
        Pattern raisedHandsPattern = Pattern.compile("\\\\o/");
        final Pattern smilePattern = Pattern.compile("[:=]-?\\)");
        Pattern laughingPattern = Pattern.compile("\\^_\\^");
        Pattern perseveringPattern = Pattern.compile(">_<");
        Pattern tiredPattern = Pattern.compile("[zZ]_[zZ]");
        final Pattern tonguePattern = Pattern.compile("[:=]-?[pP]");
        Pattern unamusedPattern = Pattern.compile("[:=]-?\\|");
        Pattern winkPattern = Pattern.compile(";-?\\)");
        Pattern winkTonguePattern = Pattern.compile(";-?[pP]");
        // Alternatives for uneven eye pairs such as "o.O", "0_o", "~_^" and "^_~".
        final Pattern astonishedPattern = Pattern.compile("0\\.o|o\\.0|o\\.O|O\\.o|0_o|o_0|o_O|O_o|~_\\^|\\^_~");
        // Every code point used here is above 0xFFFF, so Character.toChars returns a surrogate
        // pair and each value string is two chars long.
        EmojiParser.mSmileyPatterns.put(smilePattern, new String(Character.toChars(128522)));
        EmojiParser.mSmileyPatterns.put(sadPattern, new String(Character.toChars(128542)));
        EmojiParser.mSmileyPatterns.put(grinPattern, new String(Character.toChars(128515)));
        EmojiParser.mSmileyPatterns.put(winkPattern, new String(Character.toChars(128521)));
        EmojiParser.mSmileyPatterns.put(winkTonguePattern, new String(Character.toChars(128540)));
        EmojiParser.mSmileyPatterns.put(cryingPattern, new String(Character.toChars(128546)));
        EmojiParser.mSmileyPatterns.put(tonguePattern, new String(Character.toChars(128541)));
        EmojiParser.mSmileyPatterns.put(heartPattern, new String(Character.toChars(128525)));
        EmojiParser.mSmileyPatterns.put(kissPattern, new String(Character.toChars(128538)));
        EmojiParser.mSmileyPatterns.put(laughingPattern, new String(Character.toChars(128518)));
        EmojiParser.mSmileyPatterns.put(perseveringPattern, new String(Character.toChars(128547)));
        EmojiParser.mSmileyPatterns.put(unamusedPattern, new String(Character.toChars(128530)));
        EmojiParser.mSmileyPatterns.put(astonishedPattern, new String(Character.toChars(128562)));
        EmojiParser.mSmileyPatterns.put(confoundedPattern, new String(Character.toChars(128534)));
        EmojiParser.mSmileyPatterns.put(flushedPattern, new String(Character.toChars(128563)));
        EmojiParser.mSmileyPatterns.put(sobPattern, new String(Character.toChars(128557)));
        EmojiParser.mSmileyPatterns.put(pensivePattern, new String(Character.toChars(128532)));
        EmojiParser.mSmileyPatterns.put(raisedHandsPattern, new String(Character.toChars(128588)));
        EmojiParser.mSmileyPatterns.put(tiredPattern, new String(Character.toChars(128555)));

    }
}
