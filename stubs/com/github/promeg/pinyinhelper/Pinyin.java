// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served), on top of pinyin4j (served):
// the upper-case pinyin of a Chinese character, the character itself otherwise.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;

public class Pinyin {
    public static boolean isChinese(char c) {
        // Unlike TinyPinyin, U+3007 counts as not Chinese here.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static String toPinyin(char c) {
        if (isChinese(c)) {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0].replaceAll("[0-9]", "").toUpperCase();
            }
        }
        return String.valueOf(c);
    }
}
