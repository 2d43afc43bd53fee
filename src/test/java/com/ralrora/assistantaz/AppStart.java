/*
 * Runs the app once under Robolectric and reports what its first screen shows. It starts the
 * server and registers device.CalendarProvider for the calendar authority. If a userid is given,
 * it stores a logged-in user; this happens before the activity is built, so that state is in place
 * when setup() drives create, start and resume. It then resolves the activity class from the
 * intent's component and pumps the main looper for a fixed two seconds so that network replies can
 * land. Finally it prints the visible texts depth-first and renders the decor view at 1080x1920
 * into a PNG.
 */
package com.ralrora.assistantaz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (not part of the test run): the replacement server, then the launcher activity, or the
 * activity named by -Dactivity (relative to com.ralrora.assistantaz), under Robolectric; -Duserid (e.g. 10001)
 * starts it as that user, logged in. Prints the visible
 * texts of the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Server.start();
        // Resolver calls to CalendarContract.AUTHORITY go to device.CalendarProvider from here on.
        Robolectric.setupContentProvider(device.CalendarProvider.class, android.provider.CalendarContract.AUTHORITY);
        String userid = System.getProperty("userid", "");
        if (!userid.isEmpty()) {
            UserInfo user = new UserInfo();
            user.setUserid(userid);
            // Same user type the collection tests log in with.
            user.setUsertype("1");
            DateStorage.setInformation(user);
            DateStorage.setLoginStatus(true);
        }
        String name = System.getProperty("activity", "");
        // An empty -Dactivity falls back to the package's launch intent; otherwise, for example,
        // -Dactivity=activity.CollectionActivity becomes
        // com.ralrora.assistantaz.activity.CollectionActivity.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralrora.assistantaz")
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.ralrora.assistantaz." + name);
        // The class is taken from the intent's component whichever branch built it; asSubclass
        // throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Unlike Server.waitFor there is no condition: the loop always waits the full two seconds,
        // idling the main looper every 50 ms so work posted from other threads runs.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        // Texts are printed before the forced measure and layout below, so they reflect the views
        // as the activity left them.
        print(root);
        // EXACTLY specs force the tree to 1080x1920, whatever display size Robolectric uses, and
        // the bitmap below has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to target/screen.png");
    }

    /**
     * Pre-order walk: a view that is not VISIBLE returns before its children are reached, so its
     * whole subtree is skipped. A TextView, including EditText and Button, prints its text, or its
     * hint in brackets when the text is empty; an empty TextView with no hint prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
