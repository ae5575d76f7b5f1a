/*
 * Launches TestActivity through Robolectric with the app's own launch intent, then checks what
 * launching leaves behind. It checks portrait orientation, the toolbar acting as action bar, the
 * ad request agent, the six files in the single external files folder, and the one toast shown.
 * The second test blocks the zip write before launch by putting a directory at its path, and then
 * expects only the failure toast.
 */
package dorsatia.underdog1987.com.testav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private TestActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the lifecycle through to a visible activity, so all launch-time work is
        // done before get() returns.
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    @Test
    public void launchWritesTheTestFiles() throws Exception {
        TestActivity activity = launch();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The title is set through the action bar and read back from R.id.toolbar, which proves
        // the toolbar was installed as the action bar.
        activity.getSupportActionBar().setTitle("barra");
        assertEquals("barra", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // AdView.loadAd keeps the request it was given, so this reads the agent the activity put
        // on its request.
        assertEquals("android_studio:ad_template",
                ((AdView) activity.findViewById(R.id.adView)).getRequest().getRequestAgent());

        File[] folders = activity.getExternalFilesDirs(null);
        // With a single volume, every file lands in folders[0].
        assertEquals(1, folders.length);
        Set<String> names = new HashSet<>();
        for (File file : folders[0].listFiles()) {
            names.add(file.getName());
            // Only the loose files hold the plain string; eicar.zip is compared elsewhere.
            if (!file.getName().equals("eicar.zip")) {
                assertEquals(EICARTesterTest.EICAR, EICARTesterTest.read(file));
            }
        }
        // Five loose names plus eicar.zip gives six distinct names.
        assertEquals(6, names.size());
        assertTrue(names.contains("eicar.zip"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.toast_pruebas_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedWriteShowsOnlyTheFailureToast() {
        // A directory at the zip path makes writing eicar.zip fail; mkdirs also creates the files
        // folder, and true confirms the block exists.
        assertTrue(new File(app.getExternalFilesDirs(null)[0], "eicar.zip").mkdirs());

        launch();

        // Exactly one toast means no success toast was shown alongside the failure one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.toast_pruebas_failed), ShadowToast.getTextOfLatestToast());
    }
}
