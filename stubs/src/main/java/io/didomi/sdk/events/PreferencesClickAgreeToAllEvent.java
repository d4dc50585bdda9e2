package io.didomi.sdk.events;

/** Stand-in: an event of the consent SDK, handed to EventListener. */
public class PreferencesClickAgreeToAllEvent {
}
