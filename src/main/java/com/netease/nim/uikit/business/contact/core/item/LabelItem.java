/*
 * Group title row holding its text. It is always typed LABEL, so ContactDataAdapter makes it
 * unclickable.
 */
package com.netease.nim.uikit.business.contact.core.item;

/**
 * 分组的标题行
 */
public class LabelItem extends AbsContactItem {
    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return ItemTypes.LABEL;
    }
}
