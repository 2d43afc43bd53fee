/*
 * Plain data holder for a version string and its remark; getters and setters only, with no checks.
 */
package com.netease.nim.uikit.common.model;

/**
 * IM 应用版本信息（接口 appVersion/getAppVersionByDto 的数据）
 */
public class AppVersionInfo {
    private String appVersion;
    private String remark;

    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
