/*
 * Holds one region of the cached region list: its id, its display name and the id of its parent.
 * UserPreferences stores a list of these as JSON and reads it back.
 */
package com.welmero.im.contact.model;

import java.io.Serializable;

/**
 * 地区
 */
public class RegionInfo implements Serializable {
    private String id;
    private String name;
    private String parentId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
}
