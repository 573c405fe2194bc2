/*
 * Converts a Chinese string to lowercase pinyin by asking the shared PinyinConverter for tokens
 * and joining them into one string.
 */
package com.alnedex.basics.city.widget.pinyin;

import java.util.ArrayList;

public class PinyinHelper {
    public static String toPinyin(String chinese) {
        PinyinConverter converter = PinyinConverter.getInstance();
        ArrayList<PinyinConverter.PinyinToken> tokens = converter.convert(chinese);
        StringBuilder pinyinBuilder = new StringBuilder();
        // A null or empty token list gives an empty string.
        if (tokens != null && tokens.size() > 0) {
            for (PinyinConverter.PinyinToken token : tokens) {
                // tokens of type 2 are appended by their pinyin, all others by their text
                if (2 == token.type) {
                    pinyinBuilder.append(token.pinyin);
                } else {
                    pinyinBuilder.append(token.text);
                }
            }
        }
        // Lowercasing runs on the joined result, so text kept as-is is lowercased too.
        return pinyinBuilder.toString().toLowerCase();
    }
}
