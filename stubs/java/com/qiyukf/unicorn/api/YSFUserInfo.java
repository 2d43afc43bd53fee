/* Stand-in for the Qiyu customer-service SDK, which no registry here serves: the user the service staff see (data: a JSON array of {key, value, label, index, hidden}). */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
