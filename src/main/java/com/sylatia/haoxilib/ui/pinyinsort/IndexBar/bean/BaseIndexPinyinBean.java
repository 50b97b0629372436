/*
 * Gives each sortable row two fields that IndexBarDataHelperImpl writes and the index views read:
 * the pinyin of getTarget and the tag. getSuspensionTag returns the tag, so SuspensionDecoration
 * titles the groups by it.
 */
package com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean;

import com.sylatia.haoxilib.ui.pinyinsort.suspension.ISuspensionInterface;

import base.BaseEntity;

/**
 * A row sorted by the pinyin of its target text: the IndexBar fills in the pinyin and the index
 * letter (A-Z, or # for the rest), which is also the row's group title. The rows are the app's
 * entities (customers).
 */
public abstract class BaseIndexPinyinBean extends BaseEntity implements ISuspensionInterface {
    /**
     * The uppercase pinyin of the target; null until the helper converts the row.
     */
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text to sort by. */
    public abstract String getTarget();

    /** False for rows that keep the pinyin and tag set on them. */
    public boolean isNeedToPinyin() {
        // When an override returns false, sorting also places the row before all converted rows,
        // in its original order.
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
