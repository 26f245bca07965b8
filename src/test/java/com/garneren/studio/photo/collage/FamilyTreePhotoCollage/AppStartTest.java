/*
 * Boots the app under Robolectric and checks its entry point from end to end. The manifest's
 * launcher intent must resolve to StartActivity, and MyApplication.getInstance() must return the
 * very application object Robolectric created. A StartActivity taken through setup() must show its
 * start, creation and rate views.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestLauncherStartsTheStartScreenInTheApp() {
        // The launcher query is limited to this package, so only this manifest can answer it; with
        // no launcher entry the result is null and the next assertion fails with a
        // NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.creation).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rate).getVisibility());
    }
}
