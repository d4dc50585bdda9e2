/*
 * Of these callbacks, the stub Didomi fires only consentChanged, showPreferences and
 * hidePreferences.
 */
package io.didomi.sdk.events;

/** Stand-in: the consent SDK's listener; each callback does nothing unless overridden. */
public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }

    public void hideNotice(HideNoticeEvent event) {
    }

    public void showPreferences(ShowPreferencesEvent event) {
    }

    public void hidePreferences(HidePreferencesEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }
}
