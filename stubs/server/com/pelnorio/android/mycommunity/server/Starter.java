// Starts the app for a look, standing in for a device: the stand-in server, then the launcher activity under
// Robolectric (native graphics), following each activity it starts; every screen reached is saved to
// target/screens/NN-<Activity>.png and its texts are printed. -Dusername/-Dpassword sign in through the form,
// -Dtap=<label> presses the button with that label once it shows (e.g. a sign-in method). Once the chain has ended,
// -Dopen=<action> starts that action (with -Dei=<name>:<int> as an integer extra) and follows it the same way.
package com.pelnorio.android.mycommunity.server;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class Starter {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandInServer server = new StandInServer();
        server.start();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        Result result = JUnitCore.runClasses(Device.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    public static class Device {
        private int shots;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            String username = System.getProperty("username");
            String tap = System.getProperty("tap");
            String open = System.getProperty("open");
            for (int screen = 0; screen < 8; screen++) {
                if (intent == null && open != null) { // the chain has ended: -Dopen starts its action, like am start -a
                    intent = new Intent(open).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String extra = System.getProperty("ei", "");
                    if (extra.contains(":")) intent.putExtra(extra.split(":")[0], Integer.parseInt(extra.split(":")[1]));
                    open = null;
                }
                if (intent == null) break;
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    System.out.println("== no activity of the app for " + intent);
                    return;
                }
                Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
                intent = null;
                for (int tick = 0; intent == null && tick < 150; tick++) { // up to 15 s of app time
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20); // lets background work post back
                    intent = shadowOf(app).getNextStartedActivity();
                    List<EditText> fields = new ArrayList<>();
                    for (View v : shown(activity.getWindow().getDecorView(), new ArrayList<>())) {
                        if (v instanceof EditText) fields.add((EditText) v);
                    }
                    EditText password = fields.stream().filter(f -> (f.getInputType() & InputType.TYPE_MASK_VARIATION)
                            == InputType.TYPE_TEXT_VARIATION_PASSWORD).findFirst().orElse(null);
                    if (username != null && password != null && fields.size() > 1) { // the sign-in form
                        shoot(activity);
                        fields.get(fields.get(0) == password ? 1 : 0).setText(username);
                        password.setText(System.getProperty("password"));
                        password.onEditorAction(password.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        username = null;
                    }
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    List<View> views = shown(activity.getWindow().getDecorView(), new ArrayList<>());
                    if (dialog != null && dialog.isShowing()) shown(dialog.getWindow().getDecorView(), views);
                    for (View v : views) {
                        if (tap != null && v instanceof TextView && tap.equalsIgnoreCase(((TextView) v).getText().toString())) {
                            shoot(activity);
                            v.performClick();
                            tap = null;
                        }
                    }
                }
                shoot(activity);
            }
        }

        /** Saves the activity's window, and the dialog showing over it, to a PNG and prints their texts. */
        private void shoot(Activity activity) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            List<View> views = shown(root, new ArrayList<>());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
                shown(top, views);
            }
            File file = new File(String.format("target/screens/%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + file);
            for (View v : views) {
                CharSequence text = v instanceof TextInputLayout ? ((TextInputLayout) v).getHint() : null;
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    text = t.length() == 0 ? t.getHint() : t.getTransformationMethod() == null ? t.getText()
                            : t.getTransformationMethod().getTransformation(t.getText(), t);
                }
                if (text != null && text.length() > 0) System.out.println("   " + text);
            }
        }

        private static List<View> shown(View view, List<View> views) {
            if (!view.isShown()) return views;
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), views);
            }
            return views;
        }
    }
}
