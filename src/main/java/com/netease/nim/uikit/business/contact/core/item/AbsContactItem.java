/*
 * Base class for contact list rows; the adapter uses getItemType both to pick the holder and to
 * decide whether a row is clickable.
 */
package com.netease.nim.uikit.business.contact.core.item;

/**
 * 通讯录的一行，类型见 ItemTypes
 */
public abstract class AbsContactItem {
    public abstract int getItemType();
}
