/* Stand-in for the NIM IM SDK's entry point, which no registry here serves: init and the services (see NimCloud). */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** Starts the SDK in this process; with login info it logs in by itself (auto login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        // The context and options are ignored here, unlike the SDK, which needs the context to
        // start.
        NimCloud.get().startDevice(info);
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    public static StatusCode getStatus() {
        return NimCloud.get().status();
    }
}
