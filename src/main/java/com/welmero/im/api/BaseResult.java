/*
 * Envelope for an API reply: a success flag, an error code, a message, and an untyped data payload
 * that callers must cast or convert themselves.
 */
package com.welmero.im.api;

/**
 * 接口回复：result 表示成功与否，失败时 code 与 msg 说明原因，data 为内容
 */
public class BaseResult {
    private boolean result;
    private int code;
    private String msg;
    private Object data;

    public boolean isResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }

    @Override
    public String toString() {
        // data is left out of the text, so printing a result never shows the payload.
        return "BaseResult{result=" + result + ", code=" + code + ", msg='" + msg + "'}";
    }
}
