package air.com.midedor.games.SongPop2;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the AIR runtime's part for the example and the tests: starts the app's launcher activity,
 * loads an extension by its class, and calls a context's functions with plain values as
 * ActionScript does.
 */
public final class AirHost {
    private AirHost() {
    }

    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> entry =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(entry, launch).setup().get();
    }

    public static FREContext context(String extensionClass, String contextType) throws Exception {
        FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
        extension.initialize();
        return extension.createContext(contextType);
    }

    /** Strings, booleans, ints and doubles become FREObjects; FREObjects pass as they are. */
    public static FREObject call(FREContext context, String function, Object... args) {
        FREObject[] values = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            values[i] = arg instanceof String ? FREObject.newObject((String) arg)
                    : arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
                    : arg instanceof Integer ? FREObject.newObject((Integer) arg)
                    : arg instanceof Double ? FREObject.newObject((Double) arg)
                    : (FREObject) arg;
        }
        return context.getFunctions().get(function).call(context, values);
    }

    /** The status events dispatched since the last look, as "code level". */
    public static List<String> events(FREContext context) {
        List<String> events = new ArrayList<>();
        synchronized (context.getStatusEvents()) {
            for (String[] event : context.getStatusEvents()) {
                events.add(event[0] + " " + event[1]);
            }
            context.getStatusEvents().clear();
        }
        return events;
    }
}
