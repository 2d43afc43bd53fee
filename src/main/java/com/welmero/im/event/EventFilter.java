/*
 * Drops events that are older than the last publish time seen for the same event type and
 * publisher account. One process-wide instance keeps the latest time for each key in a map that
 * lives across calls, so an event is judged against every earlier batch as well as its own.
 * KeyModel is the map key and treats null account ids as equal to each other.
 */
package com.welmero.im.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件过滤器
 */
public class EventFilter {
    // 数据结构 KeyModel:<eventType, id> value:publish_time
    private Map<KeyModel, Long> timeFilter = new HashMap<>();

    private EventFilter() {
    }

    /**
     * The Instance holder class is loaded on first access, which creates the single instance then.
     */
    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * 过滤掉旧的事件
     */
    public List<Event> filterOlderEvent(List<Event> events) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null.
        if (events == null || events.isEmpty()) {
            return null;
        }
        List<Event> keptEvents = new ArrayList<>();
        for (Event event : events) {
            // key是由自定义事件类型 账号ID 组成
            KeyModel key = new KeyModel(event.getEventType(),
                    event.getPublisherAccount());
            long publishTime = event.getPublishTime();

            // The check is strict less-than: with 100 stored, an event at 90 is dropped, one at
            // 100 is kept and stored again, and one at 120 is kept and becomes the new mark.
            // Within a batch, order counts, so 120 followed by 100 keeps only 120.
            if (timeFilter.containsKey(key)
                    && publishTime < timeFilter.get(key)) {
                continue;
            }
            timeFilter.put(key, publishTime);
            keptEvents.add(event);
        }
        return keptEvents;
    }

    private static class KeyModel {
        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            // A null id hashes to just eventType, which matches equals treating two null ids as
            // equal.
            if (id == null) {
                return eventType;
            }
            return eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object other) {
            if (other == null || !(other instanceof KeyModel)) {
                return false;
            }
            KeyModel compare = (KeyModel) other;
            if (eventType != compare.eventType) {
                return false;
            }
            if (id == null) {
                return compare.id == null;
            }
            return id.equals(compare.id);

        }

    }

    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }
}
