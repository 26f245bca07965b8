/*
 * Robolectric tests of StartActivity and CreationActivity, run against a fake MediaStore that
 * setUp seeds with one photo in the bucket "family". Each test launches StartActivity with the
 * runtime permissions either granted or not, clicks a button, drains the main looper and reads the
 * next started intent, skipping the permission-request activities that Robolectric records. The
 * album index appears in MyApplication.getInstance().albumIds only once the permissions are held,
 * so tests expect it to be null or ["id-family"]. The ad classes in use never fill, so the
 * ad-dialog path is driven by running its tasks by hand.
 */
package com.garneren.studio.photo.collage.FamilyTreePhotoCollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.CreationActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.MainPotraitActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;
import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import lal.adhish.gifprogressbar.GifView;
import unnamed.AppData;
import unnamed.DelayedMainPortraitRunnable;
import unnamed.StartDismissTask;

/**
 * The start screen, reached as the launcher is.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Order matters, because firstLaunch compares this array element by element with the
     * permissions the activity requested.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void setUp() {
        // install clears the rows left by earlier tests before it registers the provider, so each
        // test starts with exactly the one photo added on the next line.
        TestMediaStore.install();
        // The bucket "family" gets the id "id-family", which is the value the album index
        // assertions expect.
        TestMediaStore.addPhoto("family", "a.png", 4, 4);
    }

    StartActivity launch(boolean granted) {
        if (granted) {
            // When the permissions are granted before the build, the activity finds them already
            // held and requests none.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // setup drives the activity through resume; the idle that follows runs work posted
        // meanwhile, such as the no-fill ad callbacks.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, passing over the permission requests (started as activities). */
    static Intent nextScreen(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // ShadowActivity records requestPermissions as a started activity with this action, so
        // such intents are skipped; a null result means nothing else was started.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    Intent click(StartActivity activity, int id) {
        // Idling after the click runs any work the click posted before the next intent is read.
        activity.findViewById(id).performClick();
        idle();
        return nextScreen(activity);
    }

    @Test
    public void firstLaunchAsksPermissionsThenIndexesPhotosAndGoesOn() {
        StartActivity activity = launch(false);
        // Request code 1 is the one replayed into onRequestPermissionsResult below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertNull(MyApplication.getInstance().albumIds);

        // "Start" before any grant asks again and keeps the action pending.
        assertNull(click(activity, R.id.start));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Both results are 0, which is PERMISSION_GRANTED; the activity then builds the index and
        // carries out the pending Start, which opens MainPotraitActivity.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        idle();
        assertEquals(Arrays.asList("id-family"), MyApplication.getInstance().albumIds);
        assertEquals(MainPotraitActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void anyDenialSaysSoAndOpensNothing() {
        StartActivity activity = launch(false);
        // Tapping My Creation without the permissions leaves that action pending for the answers
        // replayed below.
        click(activity, R.id.creation);
        // -1 is PERMISSION_DENIED; a denial in either slot and an empty result array must each
        // give the toast and open nothing.
        int[][] answers = {{-1, 0}, {0, -1}, {}};
        for (int[] answer : answers) {
            // The reset makes each answer's toast count on its own rather than one left over from
            // the previous round.
            ShadowToast.reset();
            activity.onRequestPermissionsResult(1, PERMISSIONS, answer);
            idle();
            assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
            assertNull(nextScreen(activity));
        }
        // No grant ever arrived, so the index was never built.
        assertNull(MyApplication.getInstance().albumIds);
    }

    @Test
    public void startOpensTheCollageEditor() {
        StartActivity activity = launch(true);
        // Granted before launch: no request, the index is built at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("id-family"), MyApplication.getInstance().albumIds);
        Intent intent = click(activity, R.id.start);
        assertEquals(MainPotraitActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myCreationShowsSavedCollagesAndATapSharesOne() {
        StartActivity start = launch(true);
        Intent intent = click(start, R.id.creation);
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());

        String appName = start.getString(R.string.app_name);
        // Both files go into the bucket named after the app, after launch; a grid count of 1 shows
        // that the .jpg is left out.
        File saved = TestMediaStore.addPhoto(appName, "collage.png", 8, 8);
        TestMediaStore.addPhoto(appName, "note.jpg", 8, 8);
        // The activity is built with the intent that Start produced, after the files exist, so its
        // listing sees them.
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        idle();
        GridView grid = creation.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, creation.findViewById(R.id.empty).getVisibility());

        // Item 0 is the only entry, collage.png, and setup has laid it out as a child of the grid.
        assertNotNull(grid.getChildAt(0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The tap stores the chosen file's absolute path in the static AppData.filePath and then
        // starts ShareActivity.
        assertEquals(saved.getAbsolutePath(), AppData.filePath);
        assertEquals(ShareActivity.class.getName(),
                shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSavedCollageShowsTheEmptyViewAndBackLeaves() {
        // Nothing has been added to the app's bucket (setUp only fills "family"), so the list is
        // empty.
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(0, ((GridView) creation.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, creation.findViewById(R.id.empty).getVisibility());
        creation.findViewById(R.id.back).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        StartActivity activity = launch(true);
        Intent intent = click(activity, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link uses the market scheme with this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void backTwiceExits() {
        StartActivity activity = launch(true);
        // The first Back only shows the warning toast; a second Back straight after it finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoAdFillTheBottomHidesAndScreensOpenAtOnce() {
        StartActivity activity = launch(true);
        // The idle in launch delivers the no-fill error, after which the bottom area must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
        assertNotNull(click(activity, R.id.start));
        assertNotNull(click(activity, R.id.creation));
        // With no ad loaded, the clicks open their screens directly and no ad dialog is ever
        // created.
        assertNull(activity.aDialog);
    }

    @Test
    public void offlineTheBottomIsHiddenAtOnceWithoutAnAdRequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // There is no idle here: the bottom must already be gone right after setup, and nativeAd
        // must never have been created.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());
        assertNull(activity.nativeAd);
    }

    @Test
    public void adDialogPathClosesTheDialogAndOpensEachScreen() {
        StartActivity activity = launch(true);
        // Each task is run by hand straight after showAdDialog; it must close the dialog and start
        // the screen at the same index in screens.
        Runnable[] tasks = {new DelayedMainPortraitRunnable(activity), new StartDismissTask(activity)};
        Class<?>[] screens = {MainPotraitActivity.class, CreationActivity.class};
        for (int i = 0; i < tasks.length; i++) {
            activity.showAdDialog();
            assertTrue(activity.aDialog.isShowing());
            // The dialog's layout must hold a GifView with the id gifView, and the cast fails the
            // test if that view is of another type.
            assertNotNull((GifView) activity.aDialog.findViewById(R.id.gifView));
            tasks[i].run();
            assertFalse(activity.aDialog.isShowing());
            assertEquals(screens[i].getName(), nextScreen(activity).getComponent().getClassName());
        }
    }
}
