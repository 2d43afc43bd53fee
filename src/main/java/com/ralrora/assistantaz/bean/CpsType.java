/*
 * Describes the platform an item belongs to by a code and a logo. A static helper turns a missing
 * type or a missing code into an empty string.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 商品所属平台：code 为 tb/tm/jd/pdd/wph/sn/kl/mt
 */
public class CpsType implements Serializable {
    private String code;
    private String logo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** 平台 code；平台或 code 缺失时为 ""，不匹配任何平台 */
    public static String codeOf(CpsType type) {
        // Example: codeOf(null) and a type whose code was never set both give "". Callers can then
        // compare codes directly without null checks.
        return type == null || type.getCode() == null ? "" : type.getCode();
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
