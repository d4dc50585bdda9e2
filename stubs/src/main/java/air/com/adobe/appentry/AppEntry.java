package air.com.adobe.appentry;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the AIR runtime's launcher activity: a plain Activity. Once created it is the
 * activity that FREContext.getActivity() returns.
 */
public class AppEntry extends Activity {
    private static Activity runningActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runningActivity = this;
    }

    public static Activity getRunningActivity() {
        return runningActivity;
    }
}
