/*
 * Uses the full ShareActivity330 screen but overrides both hooks: the platform code comes from
 * "type", and countersign is null.
 */
package com.ralrora.assistantaz.activity;

/**
 * 分享拼多多、京东、唯品会、苏宁、考拉的商品：与 ShareActivity330 相同，没有淘口令，平台代码在 type
 */
public class SharePJWActivity330 extends ShareActivity330 {
    @Override
    protected String platformCode() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected String countersign() {
        return null;
    }
}
