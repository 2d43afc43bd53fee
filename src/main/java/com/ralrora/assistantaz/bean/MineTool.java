/*
 * Describes one tool entry on the mine page: an id, a name and an icon, the grid it is placed in,
 * how a tap jumps and where to, and whether login is needed.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 我的页面的工具入口：grid 为所在宫格（one、two、three、earn），点击按 Utils.getJumpType 跳转
 */
public class MineTool implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String grid;
    /**
     * jumptype and link together decide the tap target. Both stay as raw strings and are
     * interpreted outside this class.
     */
    private String jumptype;
    private String link;
    /**
     * needlogin is a string, not a boolean, so callers compare its text value.
     */
    private String needlogin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String grid) {
        this.grid = grid;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getNeedlogin() {
        return needlogin;
    }

    public void setNeedlogin(String needlogin) {
        this.needlogin = needlogin;
    }
}
