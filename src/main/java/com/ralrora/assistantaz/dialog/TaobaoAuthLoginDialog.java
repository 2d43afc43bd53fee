package com.ralrora.assistantaz.dialog;

/**
 * 淘宝授权登录弹窗：目前只作字段类型使用（CollectionFragment370、TwoFragment_Recommend373），没有调用者创建它
 */
public class TaobaoAuthLoginDialog {
}
