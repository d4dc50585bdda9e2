package alteto.bind;

import android.content.Context;
import android.util.Log;

/** Stand-in for the alteto engine's Android support: it keeps the settings it is given. */
public class Support {
    private static boolean useNativeRunnableStack;
    private static Context context;

    public static void setUseNativeRunnableStack(boolean use) {
        useNativeRunnableStack = use;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void init() {
        Log.i("alteto", "Support.init context=" + context + " nativeRunnableStack=" + useNativeRunnableStack);
    }
}
