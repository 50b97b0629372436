/*
 * Converts, tags and sorts index rows in place. convert writes each row's pinyin, fillInexTag
 * derives the tag from that pinyin, and sortSourceDatas runs those two in that order before
 * sorting. getSortedIndexDatas then collects the tags for the letter bar. Conversion and tagging
 * skip rows whose isNeedToPinyin is false. Every method returns this for chaining and does nothing
 * on a null list.
 */
package com.sylatia.haoxilib.ui.pinyinsort.IndexBar.helper;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Collections;
import java.util.List;

/**
 * Fills each row's pinyin and index letter from its target text, and sorts the rows by them (# last).
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            // A null target counts as empty, giving an empty pinyin and later the # tag.
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            StringBuilder pinyin = new StringBuilder();
            for (char c : target.toCharArray()) {
                // Only characters from 0x4E00 to 0x9FA5 go to pinyin4j. Its first reading is taken
                // and tone digits are stripped, so a target of 李a gives LIA. Every other character
                // is just uppercased.
                String[] p = c >= 0x4E00 && c <= 0x9FA5 ? PinyinHelper.toHanyuPinyinStringArray(c) : null;
                if (p != null && p.length > 0) {
                    pinyin.append(p[0].replaceAll("[0-9]", "").toUpperCase());
                } else {
                    pinyin.append(Character.toUpperCase(c));
                }
            }
            bean.setBaseIndexPinyin(pinyin.toString());
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = bean.getBaseIndexPinyin();
            // The tag is the pinyin's first letter when it is A to Z, otherwise #. For example,
            // pinyin 1AB gives #.
            String tag = pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String tag = bean.getBaseIndexTag();
            // Adds only tags not already listed and keeps whatever the caller's list held; null
            // tags are skipped. indexDatas must not be null.
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        Collections.sort(indexDatas, IndexBarDataHelperImpl::compareTags);
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null) {
            return this;
        }
        convert(sourceDatas);
        fillInexTag(sourceDatas);
        // Collections.sort is stable, so unconverted rows keep their order at the front. Converted
        // rows sort by tag with # last, then by pinyin; for example, tags B, #, A come out as A,
        // B, #.
        Collections.sort(sourceDatas, (a, b) -> {
            if (a.isNeedToPinyin() != b.isNeedToPinyin()) {
                return a.isNeedToPinyin() ? 1 : -1;
            }
            if (!a.isNeedToPinyin()) {
                return 0;
            }
            int byTag = compareTags(a.getBaseIndexTag(), b.getBaseIndexTag());
            return byTag != 0 ? byTag : String.valueOf(a.getBaseIndexPinyin()).compareTo(String.valueOf(b.getBaseIndexPinyin()));
        });
        return this;
    }

    private static int compareTags(String a, String b) {
        boolean aHash = "#".equals(a);
        boolean bHash = "#".equals(b);
        // # sorts after every other tag, and two # tags are equal. Other tags use String order,
        // with a null tag compared as the text null.
        if (aHash || bHash) {
            return aHash == bHash ? 0 : (aHash ? 1 : -1);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
