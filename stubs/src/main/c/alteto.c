/*
 * Stand-in for the alteto in-game ad engine, the native library "alteto" behind alteto.sdk.Alteto.
 * It serves no real ads: it keeps the settings it is given, gives each placement one plain ad on
 * the next update, calls back the private static handle* methods of alteto.sdk.Alteto through JNI
 * with the handler id registered for that event, and logs each call through android.util.Log
 * (tag "alteto"). Only the natives that the project calls are here.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define MAX_PLACEMENTS 64
#define RESOURCE_KIND_IMAGE 1
#define AD_CONTENT_LOADED 1
#define AD_CONTENT_VISIBLE 2
#define AD_CONTENT_CLICKED 4
#define LINE_ITEM_UNKNOWN 0
#define LINE_ITEM_SANDBOX 1
#define TEXTURE_BGRA8888 3
#define TEXTURE_ARGB8888 4
#define TEXTURE_ABGR8888 5

enum {
    ON_READY, ON_IMPRESSION, ON_UPDATE_PLACEMENT_DISPLAY, ON_CREATE_AD_CONTENT,
    ON_AD_CONTENT_PLACEMENTS, ON_AD_CONTENT_EVENT, ON_REMOVE_AD_CONTENT, ON_RESOURCE_RELEASE,
    ON_BITMAP_READY, ON_PAUSE, ON_RESOURCE_INIT, HANDLER_COUNT
};

typedef struct {
    int set;        /* set and not removed */
    int format;
    int pending;    /* gets its ad on the next update */
    int adContent;  /* 0 until it has an ad */
    int resource;
    int seen;       /* its impression was reported */
} Placement;

/* Width and height of each ad format, 1 to 11. */
static const int FORMAT_SIZES[12][2] = {
    {0, 0}, {640, 480}, {640, 360}, {300, 250}, {728, 90}, {160, 600}, {300, 600},
    {970, 250}, {320, 50}, {320, 320}, {300, 250}, {728, 90}
};

/* The placeholder art: one solid opaque colour, as R, G, B, A. */
static const unsigned char AD_COLOUR[4] = {0x1E, 0x88, 0xE5, 0xFF};

static struct {
    jint handlers[HANDLER_COUNT];
    int allowConsentDialog, logLevel, textureFormat, forceSandbox, coppa, userAge, userGender;
    int gdprApplies, gdprConsent;
    int mediaTypes[6];
    char gameId[128];
    double masterVolume;
    Placement placements[MAX_PLACEMENTS];
    int lastAdContent, lastResource;
} s;

static void logi(JNIEnv *env, const char *format, ...)
{
    char message[512];
    va_list args;
    if ((*env)->ExceptionCheck(env))
        return;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "alteto");
    jstring text = (*env)->NewStringUTF(env, message);
    (*env)->CallStaticIntMethod(env, log, i, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* Calls Alteto.name(handlerId, ...) when a handler is registered and no exception is pending. */
static void callback(JNIEnv *env, jclass cls, int handler, const char *name, const char *signature, ...)
{
    va_list args;
    if (s.handlers[handler] == 0 || (*env)->ExceptionCheck(env))
        return;
    jmethodID method = (*env)->GetStaticMethodID(env, cls, name, signature);
    if (method == NULL)
        return;
    va_start(args, signature);
    (*env)->CallStaticVoidMethodV(env, cls, method, args);
    va_end(args);
}

#define HANDLER(h) s.handlers[h]

static Placement *placement(int index)
{
    return index >= 0 && index < MAX_PLACEMENTS && s.placements[index].set ? &s.placements[index] : NULL;
}

/* Registering a handler: the engine keeps its id for that event and returns it. */
#define NATIVE_ON(name, h) \
    JNIEXPORT jint JNICALL Java_alteto_sdk_Alteto_##name(JNIEnv *env, jclass cls, jint id) \
    { logi(env, #name " %d", id); s.handlers[h] = id; return id; }

NATIVE_ON(nativeOnReady, ON_READY)
NATIVE_ON(nativeOnImpression, ON_IMPRESSION)
NATIVE_ON(nativeOnUpdatePlacementDisplay, ON_UPDATE_PLACEMENT_DISPLAY)
NATIVE_ON(nativeOnCreateAdContent, ON_CREATE_AD_CONTENT)
NATIVE_ON(nativeOnAdContentPlacements, ON_AD_CONTENT_PLACEMENTS)
NATIVE_ON(nativeOnAdContentEvent, ON_AD_CONTENT_EVENT)
NATIVE_ON(nativeOnRemoveAdContent, ON_REMOVE_AD_CONTENT)
NATIVE_ON(nativeOnResourceRelease, ON_RESOURCE_RELEASE)
NATIVE_ON(nativeOnBitmapReady, ON_BITMAP_READY)
NATIVE_ON(nativeOnPause, ON_PAUSE)
NATIVE_ON(nativeOnResourceInit, ON_RESOURCE_INIT)

/* Settings the engine keeps. */
#define SETTER(name, type, field) \
    JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_##name(JNIEnv *env, jclass cls, type value) \
    { logi(env, #name " %d", (int) value); s.field = value; }

SETTER(setAllowConsentDialog, jboolean, allowConsentDialog)
SETTER(setLogLevel, jint, logLevel)
SETTER(setTextureFormat, jint, textureFormat)
SETTER(setForceSandbox, jboolean, forceSandbox)
SETTER(setGdprApplies, jint, gdprApplies)
SETTER(setGdprConsent, jint, gdprConsent)
SETTER(setCoppa, jboolean, coppa)
SETTER(setUserAge, jint, userAge)
SETTER(setUserGender, jint, userGender)

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setGameId(JNIEnv *env, jclass cls, jstring gameId)
{
    const char *chars = gameId != NULL ? (*env)->GetStringUTFChars(env, gameId, NULL) : NULL;
    snprintf(s.gameId, sizeof s.gameId, "%s", chars != NULL ? chars : "");
    if (chars != NULL)
        (*env)->ReleaseStringUTFChars(env, gameId, chars);
    logi(env, "setGameId %s", s.gameId);
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setSupportedMediaType(JNIEnv *env, jclass cls, jint mediaType, jboolean hasSupport)
{
    logi(env, "setSupportedMediaType %d %d", mediaType, hasSupport);
    if (mediaType >= 0 && mediaType < 6)
        s.mediaTypes[mediaType] = hasSupport;
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setVideoVolume(JNIEnv *env, jclass cls, jint resourceId, jdouble value)
{
    logi(env, "setVideoVolume %d %.2f", resourceId, value);
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setVideoMasterVolume(JNIEnv *env, jclass cls, jdouble value)
{
    logi(env, "setVideoMasterVolume %.2f", value);
    s.masterVolume = value;
}

JNIEXPORT jboolean JNICALL Java_alteto_sdk_Alteto_adFormatIsVideo(JNIEnv *env, jclass cls, jint adFormat)
{
    return adFormat == 1 || adFormat == 2;
}

JNIEXPORT jint JNICALL Java_alteto_sdk_Alteto_init(JNIEnv *env, jclass cls)
{
    logi(env, "init gameId=%s sandbox=%d gdprApplies=%d gdprConsent=%d", s.gameId, s.forceSandbox,
            s.gdprApplies, s.gdprConsent);
    callback(env, cls, ON_READY, "handleReady", "(ILjava/lang/String;ILjava/lang/String;)V",
            HANDLER(ON_READY), NULL, s.gdprApplies, NULL);
    return 0;
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setPlacement(JNIEnv *env, jclass cls, jint index, jint format,
        jint channel, jboolean clickable, jint loadingMode, jstring placementId, jint fallbackTextureMode)
{
    logi(env, "setPlacement %d format=%d channel=%d clickable=%d", index, format, channel, clickable);
    if (index < 0 || index >= MAX_PLACEMENTS)
        return;
    Placement *p = &s.placements[index];
    p->set = 1;
    p->format = format;
    p->pending = p->adContent == 0;
}

/* Each placement set since the last update gets an ad and a resource for it. */
JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_update(JNIEnv *env, jclass cls, jdouble time)
{
    logi(env, "update %.3f", time);
    for (int index = 0; index < MAX_PLACEMENTS; index++) {
        Placement *p = placement(index);
        if (p == NULL || !p->pending)
            continue;
        p->pending = 0;
        p->adContent = ++s.lastAdContent;
        p->resource = ++s.lastResource;
        int width = p->format > 0 && p->format < 12 ? FORMAT_SIZES[p->format][0] : 0;
        int height = p->format > 0 && p->format < 12 ? FORMAT_SIZES[p->format][1] : 0;
        jintArray indexes = (*env)->NewIntArray(env, 1);
        (*env)->SetIntArrayRegion(env, indexes, 0, 1, &index);
        callback(env, cls, ON_CREATE_AD_CONTENT, "handleCreateAdContent", "(II)V",
                HANDLER(ON_CREATE_AD_CONTENT), p->adContent);
        callback(env, cls, ON_AD_CONTENT_PLACEMENTS, "handleAdContentPlacements", "(II[I)V",
                HANDLER(ON_AD_CONTENT_PLACEMENTS), p->adContent, indexes);
        callback(env, cls, ON_RESOURCE_INIT, "handleResourceInit", "(III)V",
                HANDLER(ON_RESOURCE_INIT), p->resource, RESOURCE_KIND_IMAGE);
        callback(env, cls, ON_BITMAP_READY, "handleBitmapReady", "(IIIIIII)V",
                HANDLER(ON_BITMAP_READY), p->resource, RESOURCE_KIND_IMAGE, s.textureFormat, width, height, 0);
        callback(env, cls, ON_UPDATE_PLACEMENT_DISPLAY, "handleUpdatePlacementDisplay", "(IIZI)V",
                HANDLER(ON_UPDATE_PLACEMENT_DISPLAY), index, JNI_FALSE, p->resource);
        callback(env, cls, ON_AD_CONTENT_EVENT, "handleAdContentEvent", "(III)V",
                HANDLER(ON_AD_CONTENT_EVENT), p->adContent, AD_CONTENT_LOADED);
        (*env)->DeleteLocalRef(env, indexes);
    }
}

/* Fills the buffer with the ad's placeholder art, in the texture format set. */
JNIEXPORT jboolean JNICALL Java_alteto_sdk_Alteto_fetchBitmapBuffer(JNIEnv *env, jclass cls, jint resourceId, jobject buffer)
{
    logi(env, "fetchBitmapBuffer %d", resourceId);
    int found = 0;
    for (int index = 0; index < MAX_PLACEMENTS; index++)
        found |= placement(index) != NULL && s.placements[index].resource == resourceId;
    unsigned char *bits = buffer != NULL ? (*env)->GetDirectBufferAddress(env, buffer) : NULL;
    if (!found || bits == NULL)
        return JNI_FALSE;
    const unsigned char r = AD_COLOUR[0], g = AD_COLOUR[1], b = AD_COLOUR[2], a = AD_COLOUR[3];
    unsigned char pixel[4] = {r, g, b, a};
    if (s.textureFormat == TEXTURE_BGRA8888) {
        pixel[0] = b; pixel[2] = r;
    } else if (s.textureFormat == TEXTURE_ARGB8888) {
        pixel[0] = a; pixel[1] = r; pixel[2] = g; pixel[3] = b;
    } else if (s.textureFormat == TEXTURE_ABGR8888) {
        pixel[0] = a; pixel[1] = b; pixel[2] = g; pixel[3] = r;
    }
    jlong capacity = (*env)->GetDirectBufferCapacity(env, buffer);
    for (jlong i = 0; i + 4 <= capacity; i += 4)
        memcpy(bits + i, pixel, 4);
    return JNI_TRUE;
}

/* The first time a placement's ad is visible: the Visible event and its impression. */
JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_setPlacementVisibility(JNIEnv *env, jclass cls, jint index,
        jdouble width, jdouble height, jdouble visibility)
{
    logi(env, "setPlacementVisibility %d %.1fx%.1f %.2f", index, width, height, visibility);
    Placement *p = placement(index);
    if (p == NULL || p->adContent == 0 || visibility <= 0 || p->seen)
        return;
    p->seen = 1;
    callback(env, cls, ON_AD_CONTENT_EVENT, "handleAdContentEvent", "(III)V",
            HANDLER(ON_AD_CONTENT_EVENT), p->adContent, AD_CONTENT_VISIBLE);
    jstring gameId = (*env)->NewStringUTF(env, s.gameId);
    jstring platform = (*env)->NewStringUTF(env, "android");
    callback(env, cls, ON_IMPRESSION, "handleImpression",
            "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DILjava/lang/String;I)V",
            HANDLER(ON_IMPRESSION), p->adContent, NULL, gameId, NULL, NULL, 0.0,
            s.forceSandbox ? LINE_ITEM_SANDBOX : LINE_ITEM_UNKNOWN, platform, p->format);
    (*env)->DeleteLocalRef(env, platform);
    (*env)->DeleteLocalRef(env, gameId);
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_emitPlacementInteract(JNIEnv *env, jclass cls, jint index,
        jdouble x, jdouble y)
{
    logi(env, "emitPlacementInteract %d %.1f,%.1f", index, x, y);
    Placement *p = placement(index);
    if (p != NULL && p->adContent != 0)
        callback(env, cls, ON_AD_CONTENT_EVENT, "handleAdContentEvent", "(III)V",
                HANDLER(ON_AD_CONTENT_EVENT), p->adContent, AD_CONTENT_CLICKED);
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_removePlacement(JNIEnv *env, jclass cls, jint index)
{
    logi(env, "removePlacement %d", index);
    Placement *p = placement(index);
    if (p == NULL)
        return;
    if (p->adContent != 0) {
        callback(env, cls, ON_REMOVE_AD_CONTENT, "handleRemoveAdContent", "(II)V",
                HANDLER(ON_REMOVE_AD_CONTENT), p->adContent);
        callback(env, cls, ON_RESOURCE_RELEASE, "handleResourceRelease", "(III)V",
                HANDLER(ON_RESOURCE_RELEASE), p->resource, RESOURCE_KIND_IMAGE);
    }
    memset(p, 0, sizeof *p);
}

JNIEXPORT void JNICALL Java_alteto_sdk_Alteto_nativeDispose(JNIEnv *env, jclass cls)
{
    logi(env, "dispose");
    memset(&s, 0, sizeof s);
}
