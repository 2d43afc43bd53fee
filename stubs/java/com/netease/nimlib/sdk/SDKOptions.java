/* Stand-in for the NIM IM SDK, which no registry here serves: init options (none are read here). */
package com.netease.nimlib.sdk;

/**
 * Empty here, while the SDK's options class carries many settings.
 */
public class SDKOptions {
}
