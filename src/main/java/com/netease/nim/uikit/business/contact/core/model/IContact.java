/*
 * Gives a friend or team row in the contact list its id and shown name.
 */
package com.netease.nim.uikit.business.contact.core.model;

/**
 * 通讯录里的好友或群
 */
public interface IContact {
    String getContactId();

    String getDisplayName();
}
