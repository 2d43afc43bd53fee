/*
 * Stand-in for the UnionPay payment plugin's SE info reply (com.unionpay.UPSEInfoResp), which no registry here
 * serves: the member com.unionpay.b.e reads.
 */
package com.unionpay;

public class UPSEInfoResp {
    public static final String ERROR_NONE = "0";
}
