/*
 * Row type constants used as keys for holder registration, grouping and click dispatch.
 */
package com.netease.nim.uikit.business.contact.core.item;

/**
 * 通讯录行的类型
 */
public interface ItemTypes {
    int LABEL = -1;
    int FUNC = 0;
    int FRIEND = 1;
    int TEAM = 2;
}
