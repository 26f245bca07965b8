/*
 * Drives a one-off Robolectric run in which start() finds the launcher activity, builds it and
 * drains its posted work, then hands the content root to print(). print() walks the view tree
 * depth-first and passes the indent string down the recursion, so the nesting of the output
 * mirrors the nesting of the views.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: Robolectric creates MyApplication from the manifest, then the
 * manifest's launcher activity is resolved and started, and every visible view of its screen is
 * printed with its id, type and text. Run with `mvn -q test -Dtest=StartApp` (its name keeps it out
 * of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Matching goes through the manifest, so whichever activity declares MAIN with LAUNCHER in
        // this package is used; if none does, launcher is null and the next line throws a
        // NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), launcher.activityInfo.name);
        // setup() runs the lifecycle through resume; Class.forName throws if the manifest names a
        // class missing from the test classpath, and asSubclass throws if that class is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Idling runs whatever the activity posted during startup, so the printed tree shows the
        // screen after that work.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started " + launcher.activityInfo.name);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree, even when its
        // children are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the bare entry name is printed, e.g. "start" for R.id.start; views without an id
        // print "-".
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces: the content root prints flush left, its children
                // with two spaces, their children with four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
