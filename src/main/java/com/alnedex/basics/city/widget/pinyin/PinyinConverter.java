package com.alnedex.basics.city.widget.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens, one per character: Han characters become PINYIN tokens carrying
 * their pinyin (from ICU's Han-Latin transliterator), everything else keeps its text.
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public ArrayList<PinyinToken> convert(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); i++) {
            PinyinToken token = new PinyinToken();
            token.text = String.valueOf(input.charAt(i));
            if (Character.UnicodeScript.of(input.charAt(i)) == Character.UnicodeScript.HAN) {
                token.type = PinyinToken.PINYIN;
                token.pinyin = transliterator.transliterate(token.text);
            } else {
                token.type = token.text.charAt(0) < 128 ? PinyinToken.LATIN : PinyinToken.UNKNOWN;
                token.pinyin = token.text;
            }
            tokens.add(token);
        }
        return tokens;
    }

    public static class PinyinToken {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String text;
        public String pinyin;
    }
}
