package com.meetme.util;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class EmojiParser {
    /**
     * LinkedHashMap keeps insertion order, so iterating the map visits patterns in the put order
     * below, not the compile order. Keys are Pattern objects, which compare by identity, so each
     * put adds its own entry.
     */
    public static final LinkedHashMap<Pattern, String> mSmileyPatterns;

    static {
        mSmileyPatterns = new LinkedHashMap<>();
        final Pattern compile = Pattern.compile("[=:]-?[sS]");
        // ":*(" also contains a match for the ":-?\*" pattern, which is put after this one.
        Pattern compile2 = Pattern.compile(":'\\(|:\\*\\(");
        Pattern compile3 = Pattern.compile(":-\\[");
        Pattern compile4 = Pattern.compile("[:=]-?\\(");
        Pattern compile5 = Pattern.compile("[:=]-?D");
        Pattern compile6 = Pattern.compile("<3");
        Pattern compile7 = Pattern.compile(":-?\\*");
        Pattern compile8 = Pattern.compile("D-?:");
        Pattern compile9 = Pattern.compile("\\-_\\-");
        Pattern compile10 = Pattern.compile("\\\\o/");
        final Pattern compile11 = Pattern.compile("[:=]-?\\)");
        Pattern compile12 = Pattern.compile("\\^_\\^");
        Pattern compile13 = Pattern.compile(">_<");
        Pattern compile14 = Pattern.compile("[zZ]_[zZ]");
        final Pattern compile15 = Pattern.compile("[:=]-?[pP]");
        Pattern compile16 = Pattern.compile("[:=]-?\\|");
        Pattern compile17 = Pattern.compile(";-?\\)");
        Pattern compile18 = Pattern.compile(";-?[pP]");
        final Pattern compile19 = Pattern.compile("0\\.o|o\\.0|o\\.O|O\\.o|0_o|o_0|o_O|O_o|~_\\^|\\^_~");
        // Every code point used here is above 0xFFFF, so Character.toChars returns a surrogate
        // pair and each value is a two-char String.
        EmojiParser.mSmileyPatterns.put(compile11, new String(Character.toChars(128522)));
        EmojiParser.mSmileyPatterns.put(compile4, new String(Character.toChars(128542)));
        EmojiParser.mSmileyPatterns.put(compile5, new String(Character.toChars(128515)));
        EmojiParser.mSmileyPatterns.put(compile17, new String(Character.toChars(128521)));
        EmojiParser.mSmileyPatterns.put(compile18, new String(Character.toChars(128540)));
        EmojiParser.mSmileyPatterns.put(compile2, new String(Character.toChars(128546)));
        EmojiParser.mSmileyPatterns.put(compile15, new String(Character.toChars(128541)));
        EmojiParser.mSmileyPatterns.put(compile6, new String(Character.toChars(128525)));
        EmojiParser.mSmileyPatterns.put(compile7, new String(Character.toChars(128538)));
        EmojiParser.mSmileyPatterns.put(compile12, new String(Character.toChars(128518)));
        EmojiParser.mSmileyPatterns.put(compile13, new String(Character.toChars(128547)));
        EmojiParser.mSmileyPatterns.put(compile16, new String(Character.toChars(128530)));
        EmojiParser.mSmileyPatterns.put(compile19, new String(Character.toChars(128562)));
        EmojiParser.mSmileyPatterns.put(compile, new String(Character.toChars(128534)));
        // This local String shadows the static map, which is why the puts name
        // EmojiParser.mSmileyPatterns explicitly. Renaming the local would let the qualifier go.
        String mSmileyPatterns = new String(Character.toChars(128563));
        EmojiParser.mSmileyPatterns.put(compile3, mSmileyPatterns);
        EmojiParser.mSmileyPatterns.put(compile8, new String(Character.toChars(128557)));
        EmojiParser.mSmileyPatterns.put(compile9, new String(Character.toChars(128532)));
        EmojiParser.mSmileyPatterns.put(compile10, new String(Character.toChars(128588)));
        mSmileyPatterns = new String(Character.toChars(128555));
        EmojiParser.mSmileyPatterns.put(compile14, mSmileyPatterns);

    }
}
