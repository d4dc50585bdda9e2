package io.didomi.sdk;

/**
 * Stand-in: the consent SDK's start parameters, by position. The stand-in reads the API key, the
 * notice id and the language; the other slots are kept for the callers' positions only.
 */
public class DidomiInitializeParameters {
    public final String apiKey;
    public final String noticeId;
    public final String languageCode;

    public DidomiInitializeParameters(String apiKey, String slot2, String slot3, String slot4,
            boolean slot5, String slot6, String noticeId, String slot8, boolean slot9,
            String languageCode, String slot11) {
        this.apiKey = apiKey;
        this.noticeId = noticeId;
        this.languageCode = languageCode;
    }
}
