/*
 * Resolves the intent an Android launch would use and passes it to AppStart.run, then reports what
 * that run recorded. The intent starts as the app's MAIN/LAUNCHER intent, is replaced by a VIEW
 * intent when a link is given, and is then given the string extras. After the run, every started
 * intent is printed. When an activity resulted, its decor view is walked by print and safeName and
 * drawn into a bitmap for the PNG. Everything is read from system properties, so one method call
 * covers any launch.
 */
package com.quavotor.whabe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.quavotor.whabe.testing.AppStart;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (the README's start command, not part of the test run): the
 * manifest's Application, then its launcher activity, with an optional link (-Dstart.uri) or string
 * extras (-Dstart.extras=key=value,...); follows the activities it starts, runs until idle, prints
 * the views on the screen and writes app/target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric's log output goes to stdout only when start.log is set to a non-empty value;
        // a null stream keeps it silent.
        org.robolectric.shadows.ShadowLog.stream = System.getProperty("start.log", "").isEmpty() ? null : System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The manifest must declare a launcher activity in this package; otherwise info is null
        // and the next line cannot read its name.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // Copying the launcher intent keeps its action and category, and setClassName makes it
        // explicit for the resolved activity.
        Intent intent = new Intent(launcher).setClassName(context, info.activityInfo.name);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            // The system hands a link to the activity whose intent filter takes it.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
            ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                System.out.println("no activity of the app takes " + uri);
                return;
            }
            // The resolved component is set explicitly, so the run starts exactly that activity
            // and not the launcher.
            intent.setClassName(context, target.activityInfo.name);
        }
        // Only the first '=' splits a pair: "a=1,b=x=y" gives extras a="1" and b="x=y". Pairs
        // without '=' are skipped, which includes the single empty string that the default ""
        // splits into.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        AppStart start = AppStart.run(intent, 3000);
        // Printing every recorded intent with its extras shows the whole chain when one activity
        // hands off to another.
        for (Intent started : start.started) {
            System.out.println("start: " + started + " " + started.getExtras());
        }
        Activity activity = start.activity;
        // Without a resulting activity there is no view tree to print or draw.
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "  ");
        // An unlaid decor view can report zero width or height, and createBitmap rejects sizes
        // below 1, so each side is raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the run, and the target directory must
        // already exist for FileOutputStream to open the file.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints one line per visible view and recurses into children with two more spaces of indent;
     * an invisible or gone view hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id report View.NO_ID (-1), so only positive ids are looked up by name.
        String id = view.getId() > 0 ? safeName(view) : "";
        // Any TextView subclass, buttons and edit fields included, also prints its current text in
        // quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids that
     * have no resource entry, such as generated ids; such a view then prints with no name.
     */
    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
