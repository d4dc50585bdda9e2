/*
 * Checks that the package's launcher intent resolves to AIRAppEntry, and that an extension context
 * created afterwards reports that same launched activity as its own.
 */
package air.com.midedor.games.SongPop2;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.adobe.fre.FREContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherIntentStartsAirAppEntryAsTheRuntimesActivity() throws Exception {
        Activity activity = AirHost.launch();
        assertSame(AIRAppEntry.class, activity.getClass());

        FREContext context = AirHost.context("com.midedor.ane.AirDidomi.AirDidomiExtension", "");
        // assertSame demands the very instance that was launched, not merely an activity of the
        // same class.
        assertSame(activity, context.getActivity());
    }
}
