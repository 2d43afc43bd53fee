/* Stand-in for the NIM IM SDK, which no registry here serves: a published event (e.g. an account's online state). */
package com.netease.nimlib.sdk.event.model;

public class Event {
    private final int eventType;
    private final int eventValue;
    private final String publisherAccount;
    private final long publishTime;

    public Event(int eventType, int eventValue, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    public int getEventType() { return eventType; }
    public int getEventValue() { return eventValue; }
    public String getPublisherAccount() { return publisherAccount; }
    public long getPublishTime() { return publishTime; }
}
