/*
 * Bridges ActionScript calls to the Didomi consent SDK on Android. getFunctions exposes eleven
 * FREFunction objects by name; each reads its arguments from the FREObject array, calls the Didomi
 * singleton, and returns a boolean or string FREObject, or null when there is nothing to return or
 * the call threw. SDK callbacks reach ActionScript as status events through _dispatchEvent, using
 * the on_* constants as codes. The listeners map ties each event type to the one SDK listener
 * registered for it, so addEventListener, removeEventListener and dispose stay in step.
 */
package com.midedor.ane.AirDidomi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Regulation;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;

import java.util.HashMap;
import java.util.Map;

public class AirDidomiExtensionContext extends FREContext
{
    private static final String TAG = "AirDidomi";

    /**
     * Event codes sent to ActionScript, always with an empty level. READY and ERROR come only from
     * initialize; the other six are also the only type names addEventListener accepts.
     */
    public static final String READY = "on_ready";
    public static final String ERROR = "on_error";
    public static final String CONSENT_CHANGED = "on_consent_changed";
    public static final String PREFERENCES_CLICK_SAVE_CHOICES = "on_preferences_click_save_choices";
    public static final String PREFERENCES_CLICK_AGREE_TO_ALL = "on_preferences_click_agree_to_all";
    public static final String PREFERENCES_CLICK_DISAGREE_TO_ALL = "on_preferences_click_disagree_to_all";
    public static final String PREFERENCES_SHOW = "on_preferences_show";
    public static final String PREFERENCES_HIDE = "on_preferences_hide";

    /**
     * Call to to intiiate Didomi SDK
     */
    private FREFunction initialize = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            // Expects apiKey, noticeId and language in args[0] to args[2]; noticeId and language
            // go into their own slots of the initialize parameters, and every other slot is null
            // or false.
            final String apiKey = getStringFromFREObject(args[0]);
            final String noticeId = getStringFromFREObject(args[1]);
            final String language = getStringFromFREObject(args[2]);
            Log.i(TAG, "Begin didomi initialization with apiKey " + apiKey + " and noticeId " + noticeId);
            try {
                // Initializes against the application of the AIR activity. The onReady and onError
                // callbacks registered next send READY or ERROR to ActionScript, and an exception
                // thrown here also sends ERROR, so failure is reported as an event while the
                // function itself returns null.
                Didomi.getInstance().initialize(context.getActivity().getApplication(),
                        new DidomiInitializeParameters(apiKey, null, null, null, false, null,
                                noticeId, null, false, language, null));

                Didomi.getInstance().onReady(() -> {
                    Log.i(TAG, "SDK is successfully initialized");
                    _dispatchEvent(READY, "");
                });

                // Listening for errors
                Didomi.getInstance().onError(() -> {
                    Log.i(TAG, "Error occured.");
                    _dispatchEvent(ERROR, "");
                });
            }
            catch (Exception e) {
                Log.e("App", "Error while initializing the Didomi SDK", e);
                e.printStackTrace();
                _dispatchEvent(ERROR, "");
            }
            return null;
        }
    };

    /**
     * Can be called to know if consent will be collected for this user
     */
    private FREFunction isConsentRequired = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            FREObject isConsentRequired = null;
            try {
                // True whenever the current user status names a regulation other than
                // Regulation.NONE; any exception is logged and null is returned instead of a
                // boolean.
                isConsentRequired = FREObject.newObject(Didomi.getInstance().getCurrentUserStatus().getRegulation() != Regulation.NONE);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
            return isConsentRequired;
        }
    };

    /**
     * Use to know if user should be asked about consent
     */
    private FREFunction shouldConsentBeCollected = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            FREObject shouldConsentBeCollected = null;
            try {
                // Passes the SDK's shouldUserStatusBeCollected answer straight through; null on
                // exception.
                shouldConsentBeCollected = FREObject.newObject(Didomi.getInstance().shouldUserStatusBeCollected());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
            return shouldConsentBeCollected;
        }
    };

    /**
     * Use to check whether a vendor is enabled or not
     * args[0] -> vendorId
     */
    private FREFunction isVendorConsentEnabled = new BaseFunction() {
        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            final String vendorId = getStringFromFREObject(args[0]);

            FREObject isVendorConsentEnabled = null;
            try {
                // An empty id returns false at once without asking the SDK. Otherwise the id is
                // looked up in the current user status's vendors and its enabled flag returned;
                // any exception on the way is logged and the result stays null, so callers may get
                // null as well as true or false.
                if(vendorId.isEmpty())
                {
                    Log.e(TAG, "Passed empty vendorId to the function isVendorConsentEnabled.");
                    return FREObject.newObject(false);
                }

                isVendorConsentEnabled = FREObject.newObject(Didomi.getInstance().getCurrentUserStatus().getVendors().get(vendorId).getEnabled());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
            return isVendorConsentEnabled;
        }
    };

    /**
     * Use to check whether a purpose is enabled or not
     * args[0] -> purposeId
     */
    private FREFunction isPurposeAllowed = new BaseFunction() {
        @Override
        public FREObject call(FREContext context, FREObject[] args) {
            final String purposeId = getStringFromFREObject(args[0]);

            FREObject isPurposeAllowed = null;
            try {
                // Same checks as isVendorConsentEnabled, over the purposes of the current user
                // status: an empty id gives false, an exception gives null.
                if(purposeId.isEmpty())
                {
                    Log.e(TAG, "Passed empty purposeId to the function isPurposeAllowed.");
                    return FREObject.newObject(false);
                }

                isPurposeAllowed = FREObject.newObject(Didomi.getInstance().getCurrentUserStatus().getPurposes().get(purposeId).getEnabled());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
            return isPurposeAllowed;
        }
    };

    /**
     * Use to force showing consent notice to user
     * args[0] -> "vendors" to show vendors, anything else to show purposes.
     */
    private FREFunction showPreferences = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            try {
                // Example: "vendors" stores 'v' in the bundle; "purposes", an empty string or any
                // other text stores 'p'. The match is exact and case-sensitive, so "Vendors" also
                // gives 'p'.
                final String preferencesPage = getStringFromFREObject(args[0]);

                Intent intent = new Intent(context.getActivity().getApplicationContext(),
                        ShowPreferenceActivity.class);
                Bundle bundle = new Bundle();

                // Here we specify what preference screen we want to show the user
                bundle.putChar("ptype", preferencesPage.equals("vendors") ? 'v' : 'p');
                // The extra key is the package name plus "params", the same key
                // ShowPreferenceActivity reads in onStart, so the two must change together.
                intent.putExtra(context.getActivity().getPackageName() + "params", bundle);
                context.getActivity().startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * Disable or enable consent for all vendors
     */
    private FREFunction setAllConsent = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            // True calls setUserAgreeToAll and false calls setUserDisagreeToAll. The SDK's
            // boolean, which the log lines read as whether consent changed, goes back to
            // ActionScript unchanged; null comes back if the SDK call throws.
            Boolean enable = getBooleanFromFREObject(args[0]);
            FREObject result = null;
            try {
                if( enable ) {
                    result = FREObject.newObject(Didomi.getInstance().setUserAgreeToAll());
                    if( result.getAsBool() ){
                        Log.i(TAG,"Consent was successfuly enabled for all vendors.");
                    }else{
                        Log.i(TAG,"Consent wasn't changed after trying to enable it for all vendors.");
                    }
                } else {
                    result = FREObject.newObject(Didomi.getInstance().setUserDisagreeToAll());
                    if( result.getAsBool() ){
                        Log.i(TAG,"Consent was successfuly disabled for all vendors.");
                    }else{
                        Log.i(TAG,"Consent wasn't changed after trying to disable it for all vendors.");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,e.toString());
                e.printStackTrace();
            }
            return result;
        }
    };

    /**
     * Use to clear user data. User preferences after this consent notice will be asked anew.
     */
    private FREFunction resetUser = new BaseFunction() {
        @Override
        public FREObject call(FREContext 	context,
                              FREObject[]	args)
        {
            try {
                // Errors are only logged; null is returned whether or not the reset worked.
                Didomi.getInstance().reset();
            } catch (Exception e) {
                Log.e(TAG,e.toString());
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * args[0] -> eventType.
     * Use to listen ace consent notice events
     */
    private FREFunction addEventListener = new BaseFunction() {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            // Only the six types getListener knows are accepted; READY, ERROR or any other string
            // is logged and ignored, and nothing is stored.
            final String eventType = getStringFromFREObject(args[0]);

            EventListener listener = getListener(eventType);

            if(listener == null)
            {
                Log.w(TAG, "Incorrect type of listener: " + eventType);
                return null;
            }

            Log.w(TAG, "Correct type of listener: " + eventType);

            // The map holds one listener per type. A second add for the same type replaces the
            // earlier listener, with the SDK too, so removeEventListener stops the events.
            EventListener previous = listeners.put(eventType, listener);
            if(previous != null)
            {
                Didomi.getInstance().removeEventListener(previous);
            }
            Didomi.getInstance().addEventListener(listener);
            return null;
        }
    };

    /**
     * args[0] -> eventType.
     * Used to remove listeners for events.
     */
    private FREFunction removeEventListener = new BaseFunction() {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            final String eventType = getStringFromFREObject(args[0]);

            // Takes the listener stored by addEventListener, so the same object is removed from
            // the SDK. Example: after addEventListener("on_consent_changed"), a call with that
            // type removes it from the SDK and the map, and a second call finds nothing and only
            // logs.
            EventListener listener = listeners.get(eventType);

            if(listener == null)
            {
                Log.w(TAG, "Listener: " + eventType + "isn't registered.");
                return null;
            }

            Didomi.getInstance().removeEventListener(listener);
            listeners.remove(eventType);
            return null;
        }
    };

    /**
     * Used to get notice text
     */
    private FREFunction getText = new BaseFunction() {
        @Override
        public FREObject call(FREContext context, FREObject[] args)
        {
            FREObject result = null;
            try {
                // Returns the SDK's translation for the fixed key "notice.content.notice"; null if
                // the call throws.
                result = FREObject.newObject(Didomi.getInstance().getTranslatedText("notice.content.notice"));
            }
            catch (Exception e)
            {
                Log.e(TAG,e.toString());
                e.printStackTrace();
            }
            return result;
        }
    };


    /**
     * Builds a new listener that overrides only the callback for the given type and forwards it
     * with that same type as the event code; for example "on_preferences_show" yields a listener
     * whose showPreferences callback dispatches "on_preferences_show". Any other type gives null,
     * which addEventListener treats as invalid. Each call makes a fresh object, so only the
     * listeners map lets a listener be found again for removal.
     */
    private EventListener getListener(final String type)
    {
        if(type.equals(CONSENT_CHANGED))
        {
            return new EventListener() {
                @Override
                public void consentChanged(ConsentChangedEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else if(type.equals(PREFERENCES_CLICK_SAVE_CHOICES))
        {
            return new EventListener() {
                @Override
                public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else if(type.equals(PREFERENCES_CLICK_AGREE_TO_ALL))
        {
            return new EventListener() {
                @Override
                public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else if(type.equals(PREFERENCES_CLICK_DISAGREE_TO_ALL))
        {
            return new EventListener() {
                @Override
                public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else if(type.equals(PREFERENCES_SHOW))
        {
            return new EventListener() {
                @Override
                public void showPreferences(ShowPreferencesEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else if(type.equals(PREFERENCES_HIDE))
        {
            return new EventListener() {
                @Override
                public void hidePreferences(HidePreferencesEvent event) {
                    _dispatchEvent(type, "");
                }
            };
        }
        else
        {
            return null;
        }
    }

    /**
     * One listener per event type, keyed by the on_* string; written by addEventListener and read
     * by removeEventListener and dispose.
     */
    private Map<String, EventListener> listeners = new HashMap<String, EventListener>();

    /*
     * Util function used to dispatch event to the as.
     */
    private void _dispatchEvent(String eventName, String eventValue)
    {
        // Sends eventName as the status event code and eventValue as the level; the string
        // concatenation turns a null value into the text "null". A failed dispatch is logged and
        // not rethrown, so the exception does not reach the SDK callback that triggered it.
        try
        {
            dispatchStatusEventAsync(eventName, ""+eventValue);
        }
        catch (Exception e)
        {
            Log.e(TAG,"dispatchStatusEventAsync",e);
        }
    }

	/*
	 * AIR Context overrides ------------
	 */

    AirDidomiExtensionContext()
    {
    }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A new map is built on each call, but its values are the function objects held in this
        // context's fields; the keys are the names ActionScript calls them by.
        Map<String, FREFunction> functionMap = new HashMap<>();

        functionMap.put("initialize", initialize);
        functionMap.put("isConsentRequired", isConsentRequired);
        functionMap.put("shouldConsentBeCollected", shouldConsentBeCollected);
        functionMap.put("isVendorConsentEnabled", isVendorConsentEnabled);
        functionMap.put("isPurposeAllowed", isPurposeAllowed);
        functionMap.put("showPreferences", showPreferences);
        functionMap.put("setAllConsent", setAllConsent);
        functionMap.put("resetUser", resetUser);
        functionMap.put("addEventListener", addEventListener);
        functionMap.put("removeEventListener", removeEventListener);
        functionMap.put("getText", getText);

        return functionMap;
    }

    @Override
    public void dispose()
    {
        // The listeners added through addEventListener go with the context.
        for (EventListener listener : listeners.values())
        {
            Didomi.getInstance().removeEventListener(listener);
        }
        // With the map cleared, a later removeEventListener for any type finds nothing and only
        // logs.
        listeners.clear();
    }
}
