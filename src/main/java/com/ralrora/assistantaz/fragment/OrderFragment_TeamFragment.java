/*
 * Reuses the my-orders list unchanged. Only the factory differs, and the orderType passed, 1 for
 * team, selects whose orders load.
 */
package com.ralrora.assistantaz.fragment;

/**
 * 团队订单：与我的订单相同的列表，订单来自团队成员（getInstance(1)）
 */
public class OrderFragment_TeamFragment extends OrderFragment_MyFragment {
    public static OrderFragment_TeamFragment getInstance(int orderType) {
        return withType(new OrderFragment_TeamFragment(), orderType);
    }
}
