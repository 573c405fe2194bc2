package com.alnedex.basics.city.widget.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens: each run of Han characters becomes one PINYIN token carrying its
 * pinyin (from ICU's Han-Latin transliterator, read in context so that a place name such as
 * 厦门 gets its own reading), every other character keeps its text.
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.createFromRules("Han-Latin/Places",
                "厦 } 门 > xia ; :: Han-Latin/Names ; :: Latin-ASCII ;", Transliterator.FORWARD);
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
        for (int i = 0, end; i < input.length(); i = end) {
            PinyinToken token = new PinyinToken();
            end = i + 1;
            if (Character.UnicodeScript.of(input.charAt(i)) == Character.UnicodeScript.HAN) {
                while (end < input.length() && Character.UnicodeScript.of(input.charAt(end)) == Character.UnicodeScript.HAN) {
                    end++;
                }
                token.text = input.substring(i, end);
                token.type = PinyinToken.PINYIN;
                token.pinyin = transliterator.transliterate(token.text).replace(" ", "");
            } else {
                token.text = String.valueOf(input.charAt(i));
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
