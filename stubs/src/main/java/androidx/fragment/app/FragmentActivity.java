package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's FragmentActivity (served only as an AAR): a plain Activity. */
public class FragmentActivity extends Activity {
}
