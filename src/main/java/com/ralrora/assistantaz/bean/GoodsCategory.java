/*
 * Plain serializable holder for one home-page goods category: an id and a display name, both
 * strings, set and read through accessors.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 首页商品分类
 */
public class GoodsCategory implements Serializable {
    private String id;
    private String name;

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
}
