/*
 * Runtime permission helper used fluently: with(activity or fragment), setRequestCode,
 * permissions, then request. request asks the system only for permissions not yet granted, or
 * calls the Granted method at once when none are missing. The host must pass its own
 * onRequestPermissionsResult arguments to the static onRequestPermissionsResult, which picks the
 * Granted, NeverAskAgain or Denied method. Callbacks are public no-argument methods on the host,
 * annotated with the matching request code and found and called by reflection.
 */
package com.netease.nim.uikit.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：结果交给带 @OnMPermissionGranted/Denied/NeverAskAgain(请求码) 的方法
 */
public class MPermission {
    private static final String TAG = "MPermission";
    private final Object object;
    private int requestCode;
    private String[] permissions;

    private MPermission(Object object) {
        this.object = object;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public static MPermission with(Fragment fragment) {
        return new MPermission(fragment);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** 已全部授权时直接回调 Granted，否则向系统申请未授权的 */
    public void request() {
        // For a fragment, permission checks use its hosting activity.
        Activity activity = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        List<String> denied = new ArrayList<>();
        // permissions must be set before request; only the ones not yet held are asked for.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            invoke(object, OnMPermissionGranted.class, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(denied.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        Activity activity = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        boolean neverAsk = false;
        // An empty result array, which the system gives when the request is interrupted, counts as
        // not granted.
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A denial for which no rationale should be shown is taken as never ask again; one
                // such denial among several is enough.
                neverAsk |= activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (granted) {
            invoke(object, OnMPermissionGranted.class, requestCode);
        } else if (!neverAsk || !invoke(object, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(object, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Logs, for each permission, whether it is granted now, labelled before or after the request.
     */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        for (String p : permissions) {
            Log.i(TAG, (preRequest ? "before" : "after") + " request " + p + " granted="
                    + (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED));
        }
    }

    /** 调用带该注解且请求码相同的方法，有则返回 true */
    private static boolean invoke(Object object, Class<? extends Annotation> type, int requestCode) {
        // getMethods lists only public methods, inherited ones included, so callbacks must be
        // public; only the first match runs.
        for (Method method : object.getClass().getMethods()) {
            Annotation a = method.getAnnotation(type);
            // Reads value from whichever of the three annotation types was found; -1 when the
            // method has none of them.
            int code = a instanceof OnMPermissionGranted ? ((OnMPermissionGranted) a).value()
                    : a instanceof OnMPermissionDenied ? ((OnMPermissionDenied) a).value()
                    : a instanceof OnMPermissionNeverAskAgain ? ((OnMPermissionNeverAskAgain) a).value() : -1;
            if (a != null && code == requestCode) {
                try {
                    // Called with no arguments, so callback methods must take none.
                    method.invoke(object);
                } catch (ReflectiveOperationException e) {
                    // Reflection errors, including an exception thrown inside the callback, are
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }
}
