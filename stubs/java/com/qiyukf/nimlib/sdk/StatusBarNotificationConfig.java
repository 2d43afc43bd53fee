/* Stand-in for the Qiyu customer-service SDK, which no registry here serves: how its messages are notified (no notifications here). */
package com.qiyukf.nimlib.sdk;

/**
 * Empty here, while the SDK's class holds notification settings such as ring and vibrate.
 */
public class StatusBarNotificationConfig {
}
