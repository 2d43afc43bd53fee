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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
