/*
 * Turns a flat list of contact rows into a grouped list. A subclass registers groups through add
 * and maps each row to a key in belongs. group then buckets rows by that key and orders the
 * buckets by their registered order. It sorts each bucket by display name with a Chinese-locale
 * collator and puts a LabelItem before every bucket that has a non-empty title. letterOf is a
 * helper a subclass can use to key rows by initial letter.
 */
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通讯录分组：组按 order 排，组内按名字（拼音）排；有标题的组前加一行标题。belongs 为空的行归入 "?" 组
 */
public class ContactGroupStrategy {
    /**
     * Key for rows whose group is null or was never registered with add.
     */
    public static final String GROUP_NULL = "?";
    /**
     * Chinese-locale collation is used both to sort names and to place a character between the
     * bounds in LETTER_BOUNDS.
     */
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);
    /** 每个拼音首字母的第一个汉字 */
    private static final String LETTER_BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Runs parallel to LETTER_BOUNDS, and both strings have 23 characters: the letter at index i
     * is returned for characters that collate at or after the bound at index i.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    protected void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /**
     * Returns null here, so unless a subclass overrides it, every row lands in GROUP_NULL.
     */
    public String belongs(AbsContactItem item) {
        return null;
    }

    public List<AbsContactItem> group(List<AbsContactItem> items) {
        Map<String, List<AbsContactItem>> groups = new LinkedHashMap<>();
        for (AbsContactItem item : items) {
            String group = belongs(item);
            // Unregistered keys fall into GROUP_NULL, whose order is 0 unless "?" itself was
            // added. For example, with group A registered at order 2, an unmatched row sorts
            // before group A.
            String key = group == null || !orders.containsKey(group) ? GROUP_NULL : group;
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<>());
            }
            groups.get(key).add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        // Collections.sort is stable, so groups with equal order keep the order in which their
        // first row appeared.
        Collections.sort(keys, (a, b) -> Integer.compare(orderOf(a), orderOf(b)));
        List<AbsContactItem> result = new ArrayList<>();
        for (String key : keys) {
            List<AbsContactItem> list = groups.get(key);
            Collections.sort(list, (a, b) -> a instanceof ContactItem && b instanceof ContactItem ? COLLATOR.compare(
                    ((ContactItem) a).getContact().getDisplayName(), ((ContactItem) b).getContact().getDisplayName()) : 0);
            String title = titles.get(key);
            if (title != null && !title.isEmpty()) {
                result.add(new LabelItem(title));
            }
            result.addAll(list);
        }
        return result;
    }

    private int orderOf(String group) {
        Integer order = orders.get(group);
        return order == null ? 0 : order;
    }

    /** 名字的首字母：英文字母取本身，汉字取拼音首字母，其余为 "#" */
    protected static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String first = name.substring(0, 1).toUpperCase(Locale.ROOT);
        if (first.charAt(0) >= 'A' && first.charAt(0) <= 'Z') {
            return first;
        }
        // Walks from Z back toward A and returns the first letter whose bound the character
        // collates at or after. Characters outside the CJK Unified Ideographs block never enter
        // the loop, and those before the first bound fall out of it; both get "#".
        for (int i = LETTERS.length() - 1; i >= 0 && Character.UnicodeBlock.of(first.charAt(0)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS; i--) {
            if (COLLATOR.compare(first, LETTER_BOUNDS.substring(i, i + 1)) >= 0) {
                return LETTERS.substring(i, i + 1);
            }
        }
        return "#";
    }
}
