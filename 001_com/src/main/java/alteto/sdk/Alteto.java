/*
 * Connects Java to the native library loaded as "alteto". Static native methods send configuration
 * and per-frame values down to it. Groups of int constants, paired with stringFrom* lookups, give
 * names to the codes those calls and events carry. Events come back through a callback registry:
 * each onX call stores the Java handler in sNativeCallbacks under a fresh id from
 * sNextNativeCallbackId and passes that id to the matching nativeOnX; the private handleX method
 * later finds the handler by id, builds an event object with final fields and invokes it. bind has
 * to run first, and dispose calls nativeDispose and then drops the handlers registered before it
 * started.
 */
package alteto.sdk;

import android.content.Context;

import alteto.bind.Support;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every member is static, and no code here creates an Alteto, so the class serves as a namespace
 * for the bridge.
 */
public class Alteto {

    /**
     * Loads the library first, because calling any native method of this class before
     * System.loadLibrary succeeds throws UnsatisfiedLinkError. The Support calls then run in a
     * fixed order: the runnable-stack flag and the context are set before Support.init runs. The
     * native init() declared further down is a separate method that bind does not call.
     */
    public static void bind(Context appContext) {
        System.loadLibrary("alteto");
        Support.setUseNativeRunnableStack(true);
        Support.setContext(appContext);
        Support.init();
    }

    /**
     * These holder classes contain only static final ints, so they are read as
     * Alteto.TextureFormat.Rgb565 without any instance. The values are compile-time constants and
     * get inlined into callers, so changing one means recompiling every user. The matching
     * stringFrom* method must be kept in step.
     */
    public class TextureFormat {
        /**
         * Unknown is 0, the default value of an int, so an unset int field or a fresh array slot
         * reads as Unknown.
         */
        public final static int Unknown = 0;
        public final static int Rgb565 = 1;
        public final static int Rgba8888 = 2;
        public final static int Bgra8888 = 3;
        public final static int Argb8888 = 4;
        public final static int Abgr8888 = 5;
    }
    public class Gender {
        /**
         * Undefined is 0, so a zero-initialised int reads as Undefined rather than as Male or
         * Female.
         */
        public final static int Undefined = 0;
        public final static int Male = 1;
        public final static int Female = 2;
    }
    public class OptionalBool {
        /**
         * Undefined is -1, not 0, so No and Yes take 0 and 1, and a zero-initialised int reads as
         * No, not as Undefined.
         */
        public final static int Undefined = -1;
        public final static int Yes = 1;
        public final static int No = 0;
    }
    public class LogLevel {
        /**
         * The levels are numbered 0 to 6 in declaration order, with no gaps.
         */
        public final static int None = 0;
        public final static int Error = 1;
        public final static int Warning = 2;
        public final static int Success = 3;
        public final static int Info = 4;
        public final static int Debug = 5;
        public final static int Verbose = 6;
    }
    public class MediaType {
        public final static int Unknown = 0;
        public final static int Image = 1;
        public final static int Video = 2;
        public final static int Html = 3;
        public final static int Vast = 4;
        public final static int Audio = 5;
    }
    public class SceneAxis {
        /**
         * Axis codes start at 1; no axis uses 0, so stringFromSceneAxis(0) returns null.
         */
        public final static int X = 1;
        public final static int Y = 2;
        public final static int Z = 3;
    }
    public class AdFormat {
        /**
         * The codes run from 1 to 11 with no entry for 0. No Java code here reads the sizes
         * written into the names; adFormatWidth and adFormatHeight get them from the native side.
         */
        public final static int Video4x3 = 1;
        public final static int Video16x9 = 2;
        public final static int Banner300x250 = 3;
        public final static int Banner728x90 = 4;
        public final static int Banner160x600 = 5;
        public final static int Banner300x600 = 6;
        public final static int Banner970x250 = 7;
        public final static int Banner320x50 = 8;
        public final static int Banner320x320 = 9;
        public final static int Audio300x250 = 10;
        public final static int Audio728x90 = 11;
    }
    public class PlacementLoadingMode {
        /**
         * Only 1 and 2 are defined; 0 and any other value map to null in
         * stringFromPlacementLoadingMode.
         */
        public final static int Pool = 1;
        public final static int Standalone = 2;
    }
    public class FallbackTextureMode {
        /**
         * None is 0, so a zero-initialised int reads as None.
         */
        public final static int None = 0;
        public final static int AfterNoAd = 1;
        public final static int RightAway = 2;
    }
    public class AudioVolumeControl {
        public final static int None = 0;
        public final static int PositionDependant = 1;
    }
    public class LineItemType {
        /**
         * Unknown is 0 and the named types follow from 1 to 4.
         */
        public final static int Unknown = 0;
        public final static int Sandbox = 1;
        public final static int Backfill = 2;
        public final static int Direct = 3;
        public final static int Network = 4;
    }
    public class AdContentEvent {
        /**
         * Failed is the only negative code; the others count up from 1 to 5.
         */
        public final static int Failed = -1;
        public final static int Loaded = 1;
        public final static int Visible = 2;
        public final static int Viewable = 3;
        public final static int Clicked = 4;
        public final static int NoAd = 5;
    }
    public class AudioAdStatus {
        /**
         * The codes fall into two ranges, 0 to 4 and -1 to -10, so a test of status < 0 tells the
         * negative group apart from the rest.
         */
        public final static int None = 0;
        public final static int Loading = 1;
        public final static int ReadyToPlay = 2;
        public final static int Playing = 3;
        public final static int FinishedComplete = 4;
        public final static int UnknownError = -1;
        public final static int NetworkError = -2;
        public final static int InvalidData = -3;
        public final static int VolumeTooLowOrMuted = -4;
        public final static int PlayingWithVolumeTooLowOrMuted = -5;
        public final static int AnotherAudioAdActive = -6;
        public final static int MissingAudioPlacement = -7;
        public final static int NoAd = -8;
        public final static int FinishedIncomplete = -9;
        public final static int VolumeUnresolved = -10;
    }

    public class ResourceKind {
        /**
         * Kinds start at 1; 0 has no name and gives null in stringFromResourceKind.
         */
        public final static int Image = 1;
        public final static int Webview = 2;
        public final static int Video = 3;
        public final static int Audio = 4;
    }

    /**
     * The native methods from here down have no Java body. Each call goes into the library that
     * bind loads, so none of them may run before bind.
     */
    public static native boolean adFormatIsAudio(int adFormat);

    public static native boolean adFormatIsBanner(int adFormat);

    public static native boolean adFormatIsValid(int adFormat);

    public static native boolean adFormatIsVideo(int adFormat);

    public static native int adFormatHeight(int adFormat);

    public static native int adFormatWidth(int adFormat);

    public static native void createThread();

    public static native void emitPlacementInteract(int placementIndex, double pointX, double pointY);

    public static native boolean fetchBitmapBuffer(int resourceId, ByteBuffer buffer);

    public static native int init();

    public static native int nextRequestId();

    public static native int nextResourceId();

    public static native void removePlacement(int placementIndex);

    public static native void requestAudioAd(int placementIndex, boolean shouldMute, boolean autoClose, boolean shouldResumePreviousAudioSession);

    public static native void setAdsLoadingEnabled(boolean enabled);

    public static native void setAllowConsentDialog(boolean allow);

    public static native void setAudioMute(int audioMute, boolean preventPlaying);

    public static native void setCameraPosition(double x, double y, double z, double xDeg, double yDeg, double zDeg);

    public static native void setCoordinateSystem(int xAxis, int yAxis, int zAxis, boolean xInverse, boolean yInverse, boolean zInverse);

    public static native void setCoppa(boolean enabled);

    public static native void setEngineName(String name);

    public static native void setEngineVersion(String version);

    public static native void setForceSandbox(boolean enabled);

    public static native void setGameId(String gameId);

    /**
     * Takes an OptionalBool code, where -1 is Undefined, rather than a Java boolean.
     */
    public static native void setGdprApplies(int optionalBool);

    /**
     * Also takes an OptionalBool code: -1, 0 or 1.
     */
    public static native void setGdprConsent(int optionalBool);

    public static native void setGdprConsentString(String consentString);

    public static native void setLogColorsEnabled(boolean enable);

    public static native void setLogLevel(int level);

    public static native void setMaxActiveAdContents(int maxCount);

    public static native void setMaxConcurrentAdRequests(int maxCount);

    public static native void setPlacement(int placementIndex, int placementFormat, int channelNumber, boolean clickable, int loadingMode, String placementId, int fallbackTextureMode);

    public static native void setPlacementAudioVolumeControl(int placementIndex, int control);

    public static native void setPlacementPosition(int placementIndex, double x, double y, double z);

    public static native void setPlacementVisibility(int placementIndex, double x, double y, double z);

    public static native void setPositionDependantAudioVolumeDistance(double from, double to);

    public static native void setSupportedMediaType(int mediaType, boolean hasSupport);

    public static native void setTextureFormat(int format);

    public static native void setUserAge(int age);

    /**
     * Takes a Gender code: 0, 1 or 2.
     */
    public static native void setUserGender(int gender);

    public static native void setVideoMasterVolume(double value);

    public static native void setVideoVolume(int resourceId, double value);

    public static native void update(double deltaTime);

    // The handle* methods below are invoked from native code with the registered handler index.

    private static native int nativeOnReady(int handlerIndex);
    public interface OnReadyHandler {
        void onReady(ReadyEvent event);
    }
    /**
     * The fields are final and the constructor is private, so only handleReady builds instances
     * and a handler cannot change the values it receives.
     */
    public static class ReadyEvent {
        public final String countryCode;
        public final int gdprApplies;
        public final String ip;

        private ReadyEvent(String $countryCode, int $gdprApplies, String $ip) {
            countryCode = $countryCode;
            gdprApplies = $gdprApplies;
            ip = $ip;
        }
    }
    /**
     * Stores the handler under a new id before the native call, so the handler is already in the
     * map when the id reaches native code. A null handler makes ConcurrentHashMap.put throw
     * NullPointerException after an id has been used up. Registering the same handler twice
     * creates two ids and two entries. The value returned is whatever nativeOnReady returns for
     * that id.
     */
    public static int onReady(OnReadyHandler handler) {
        return nativeOnReady(wrapToNativeCallback(handler));
    }
    /**
     * Casts the stored Object back to OnReadyHandler. An id registered through a different onX
     * method fails here with ClassCastException, and an id no longer in the map gives null and a
     * NullPointerException on the call. No Java code calls this private method, so the compiler
     * will not catch a rename or a change to its parameters.
     */
    private static void handleReady(int handlerIndex, String $countryCode, int $gdprApplies, String $ip) {
        ((OnReadyHandler) unwrapFromNativeCallback(handlerIndex)).onReady(new ReadyEvent($countryCode, $gdprApplies, $ip));
    }

    private static native int nativeOnImpression(int handlerIndex);
    public interface OnImpressionHandler {
        void onImpression(ImpressionEvent event);
    }
    /**
     * The constructor is private, like every event class here, so instances come only from the
     * matching handle method.
     */
    public static class ImpressionEvent {
        public final int adContentIndex;
        public final String remoteId;
        public final String gameId;
        public final String countryCode;
        public final String currency;
        public final double netRevenue;
        public final int lineItemType;
        public final String platform;
        public final int adFormat;

        private ImpressionEvent(int $adContentIndex, String $remoteId, String $gameId, String $countryCode, String $currency, double $netRevenue, int $lineItemType, String $platform, int $adFormat) {
            adContentIndex = $adContentIndex;
            remoteId = $remoteId;
            gameId = $gameId;
            countryCode = $countryCode;
            currency = $currency;
            netRevenue = $netRevenue;
            lineItemType = $lineItemType;
            platform = $platform;
            adFormat = $adFormat;
        }
    }
    /**
     * Registers in the same way as onReady: the handler goes into the map under a new id, then the
     * id goes to the native method.
     */
    public static int onImpression(OnImpressionHandler handler) {
        return nativeOnImpression(wrapToNativeCallback(handler));
    }
    /**
     * Passes the nine values in the order the constructor lists them. Several are Strings and
     * several are ints, so swapping two arguments of the same type still compiles and puts values
     * in the wrong fields.
     */
    private static void handleImpression(int handlerIndex, int $adContentIndex, String $remoteId, String $gameId, String $countryCode, String $currency, double $netRevenue, int $lineItemType, String $platform, int $adFormat) {
        ((OnImpressionHandler) unwrapFromNativeCallback(handlerIndex)).onImpression(new ImpressionEvent($adContentIndex, $remoteId, $gameId, $countryCode, $currency, $netRevenue, $lineItemType, $platform, $adFormat));
    }

    private static native int nativeOnSetPlacement(int handlerIndex);
    public interface OnSetPlacementHandler {
        void onSetPlacement(SetPlacementEvent event);
    }
    /**
     * Mirrors the parameters of setPlacement, except that placementFormat arrives as adFormat and
     * placementId arrives as remoteId.
     */
    public static class SetPlacementEvent {
        public final int placementIndex;
        public final int adFormat;
        public final int channelNumber;
        public final boolean clickable;
        public final int loadingMode;
        public final String remoteId;
        public final int fallbackTextureMode;

        private SetPlacementEvent(int $placementIndex, int $adFormat, int $channelNumber, boolean $clickable, int $loadingMode, String $remoteId, int $fallbackTextureMode) {
            placementIndex = $placementIndex;
            adFormat = $adFormat;
            channelNumber = $channelNumber;
            clickable = $clickable;
            loadingMode = $loadingMode;
            remoteId = $remoteId;
            fallbackTextureMode = $fallbackTextureMode;
        }
    }
    public static int onSetPlacement(OnSetPlacementHandler handler) {
        return nativeOnSetPlacement(wrapToNativeCallback(handler));
    }
    /**
     * The seven arguments keep the constructor's order; the int and String positions have to stay
     * aligned with it.
     */
    private static void handleSetPlacement(int handlerIndex, int $placementIndex, int $adFormat, int $channelNumber, boolean $clickable, int $loadingMode, String $remoteId, int $fallbackTextureMode) {
        ((OnSetPlacementHandler) unwrapFromNativeCallback(handlerIndex)).onSetPlacement(new SetPlacementEvent($placementIndex, $adFormat, $channelNumber, $clickable, $loadingMode, $remoteId, $fallbackTextureMode));
    }

    private static native int nativeOnRemovePlacement(int handlerIndex);
    public interface OnRemovePlacementHandler {
        void onRemovePlacement(RemovePlacementEvent event);
    }
    /**
     * Carries only the index, the same int that removePlacement takes.
     */
    public static class RemovePlacementEvent {
        public final int placementIndex;

        private RemovePlacementEvent(int $placementIndex) {
            placementIndex = $placementIndex;
        }
    }
    public static int onRemovePlacement(OnRemovePlacementHandler handler) {
        return nativeOnRemovePlacement(wrapToNativeCallback(handler));
    }
    /**
     * Like the other handle methods, this fails with NullPointerException if the id has already
     * been removed by dispose.
     */
    private static void handleRemovePlacement(int handlerIndex, int $placementIndex) {
        ((OnRemovePlacementHandler) unwrapFromNativeCallback(handlerIndex)).onRemovePlacement(new RemovePlacementEvent($placementIndex));
    }

    private static native int nativeOnUpdatePlacementDisplay(int handlerIndex);
    public interface OnUpdatePlacementDisplayHandler {
        void onUpdatePlacementDisplay(UpdatePlacementDisplayEvent event);
    }
    /**
     * A handler receives the placement index, the fallback flag and a resource id together in one
     * event.
     */
    public static class UpdatePlacementDisplayEvent {
        public final int placementIndex;
        public final boolean showFallbackTexture;
        public final int resourceId;

        private UpdatePlacementDisplayEvent(int $placementIndex, boolean $showFallbackTexture, int $resourceId) {
            placementIndex = $placementIndex;
            showFallbackTexture = $showFallbackTexture;
            resourceId = $resourceId;
        }
    }
    public static int onUpdatePlacementDisplay(OnUpdatePlacementDisplayHandler handler) {
        return nativeOnUpdatePlacementDisplay(wrapToNativeCallback(handler));
    }
    private static void handleUpdatePlacementDisplay(int handlerIndex, int $placementIndex, boolean $showFallbackTexture, int $resourceId) {
        ((OnUpdatePlacementDisplayHandler) unwrapFromNativeCallback(handlerIndex)).onUpdatePlacementDisplay(new UpdatePlacementDisplayEvent($placementIndex, $showFallbackTexture, $resourceId));
    }

    private static native int nativeOnCreateAdContent(int handlerIndex);
    public interface OnCreateAdContentHandler {
        void onCreateAdContent(CreateAdContentEvent event);
    }
    public static class CreateAdContentEvent {
        public final int adContentIndex;

        private CreateAdContentEvent(int $adContentIndex) {
            adContentIndex = $adContentIndex;
        }
    }
    /**
     * Each registration gets its own id, so registering a second handler for this event leaves the
     * first one in the map as well.
     */
    public static int onCreateAdContent(OnCreateAdContentHandler handler) {
        return nativeOnCreateAdContent(wrapToNativeCallback(handler));
    }
    private static void handleCreateAdContent(int handlerIndex, int $adContentIndex) {
        ((OnCreateAdContentHandler) unwrapFromNativeCallback(handlerIndex)).onCreateAdContent(new CreateAdContentEvent($adContentIndex));
    }

    private static native int nativeOnAdContentPlacements(int handlerIndex);
    public interface OnAdContentPlacementsHandler {
        void onAdContentPlacements(AdContentPlacementsEvent event);
    }
    /**
     * placementIndexes keeps the array reference exactly as handleAdContentPlacements received it,
     * with no copy. A handler that writes into the array changes that same array, and a null array
     * is stored as null.
     */
    public static class AdContentPlacementsEvent {
        public final int adContentIndex;
        public final int[] placementIndexes;

        private AdContentPlacementsEvent(int $adContentIndex, int[] $placementIndexes) {
            adContentIndex = $adContentIndex;
            placementIndexes = $placementIndexes;
        }
    }
    public static int onAdContentPlacements(OnAdContentPlacementsHandler handler) {
        return nativeOnAdContentPlacements(wrapToNativeCallback(handler));
    }
    /**
     * The int[] is passed straight through to the event constructor.
     */
    private static void handleAdContentPlacements(int handlerIndex, int $adContentIndex, int[] $placementIndexes) {
        ((OnAdContentPlacementsHandler) unwrapFromNativeCallback(handlerIndex)).onAdContentPlacements(new AdContentPlacementsEvent($adContentIndex, $placementIndexes));
    }

    private static native int nativeOnAdContentEvent(int handlerIndex);
    public interface OnAdContentEventHandler {
        void onAdContentEvent(AdContentEventEvent event);
    }
    /**
     * event is a raw int; stringFromAdContentEvent turns it into a name, for example 4 into
     * Clicked, or returns null for a code not in AdContentEvent.
     */
    public static class AdContentEventEvent {
        public final int adContentIndex;
        public final int event;

        private AdContentEventEvent(int $adContentIndex, int $event) {
            adContentIndex = $adContentIndex;
            event = $event;
        }
    }
    public static int onAdContentEvent(OnAdContentEventHandler handler) {
        return nativeOnAdContentEvent(wrapToNativeCallback(handler));
    }
    private static void handleAdContentEvent(int handlerIndex, int $adContentIndex, int $event) {
        ((OnAdContentEventHandler) unwrapFromNativeCallback(handlerIndex)).onAdContentEvent(new AdContentEventEvent($adContentIndex, $event));
    }

    private static native int nativeOnRemoveAdContent(int handlerIndex);
    public interface OnRemoveAdContentHandler {
        void onRemoveAdContent(RemoveAdContentEvent event);
    }
    public static class RemoveAdContentEvent {
        public final int adContentIndex;

        private RemoveAdContentEvent(int $adContentIndex) {
            adContentIndex = $adContentIndex;
        }
    }
    public static int onRemoveAdContent(OnRemoveAdContentHandler handler) {
        return nativeOnRemoveAdContent(wrapToNativeCallback(handler));
    }
    private static void handleRemoveAdContent(int handlerIndex, int $adContentIndex) {
        ((OnRemoveAdContentHandler) unwrapFromNativeCallback(handlerIndex)).onRemoveAdContent(new RemoveAdContentEvent($adContentIndex));
    }

    private static native int nativeOnPause(int handlerIndex);
    public interface OnPauseHandler {
        void onPause(PauseEvent event);
    }
    /**
     * The single boolean covers both directions; one handler receives both true and false values.
     */
    public static class PauseEvent {
        public final boolean pause;

        private PauseEvent(boolean $pause) {
            pause = $pause;
        }
    }
    public static int onPause(OnPauseHandler handler) {
        return nativeOnPause(wrapToNativeCallback(handler));
    }
    private static void handlePause(int handlerIndex, boolean $pause) {
        ((OnPauseHandler) unwrapFromNativeCallback(handlerIndex)).onPause(new PauseEvent($pause));
    }

    private static native int nativeOnAudioAdStatus(int handlerIndex);
    public interface OnAudioAdStatusHandler {
        void onAudioAdStatus(AudioAdStatusEvent event);
    }
    /**
     * status is a raw int; for example, stringFromAudioAdStatus(-6) returns AnotherAudioAdActive.
     */
    public static class AudioAdStatusEvent {
        public final int requestId;
        public final int status;

        private AudioAdStatusEvent(int $requestId, int $status) {
            requestId = $requestId;
            status = $status;
        }
    }
    public static int onAudioAdStatus(OnAudioAdStatusHandler handler) {
        return nativeOnAudioAdStatus(wrapToNativeCallback(handler));
    }
    private static void handleAudioAdStatus(int handlerIndex, int $requestId, int $status) {
        ((OnAudioAdStatusHandler) unwrapFromNativeCallback(handlerIndex)).onAudioAdStatus(new AudioAdStatusEvent($requestId, $status));
    }

    private static native int nativeOnAudioAdProgress(int handlerIndex);
    public interface OnAudioAdProgressHandler {
        void onAudioAdProgress(AudioAdProgressEvent event);
    }
    /**
     * Holds two resource ids, plus a double and a boolean read straight from the native call.
     */
    public static class AudioAdProgressEvent {
        public final int resourceId;
        public final int companionResourceId;
        public final double progress;
        public final boolean skippable;

        private AudioAdProgressEvent(int $resourceId, int $companionResourceId, double $progress, boolean $skippable) {
            resourceId = $resourceId;
            companionResourceId = $companionResourceId;
            progress = $progress;
            skippable = $skippable;
        }
    }
    public static int onAudioAdProgress(OnAudioAdProgressHandler handler) {
        return nativeOnAudioAdProgress(wrapToNativeCallback(handler));
    }
    /**
     * resourceId and companionResourceId are both ints, so their order here must match the
     * constructor's.
     */
    private static void handleAudioAdProgress(int handlerIndex, int $resourceId, int $companionResourceId, double $progress, boolean $skippable) {
        ((OnAudioAdProgressHandler) unwrapFromNativeCallback(handlerIndex)).onAudioAdProgress(new AudioAdProgressEvent($resourceId, $companionResourceId, $progress, $skippable));
    }

    private static native int nativeOnResourceInit(int handlerIndex);
    public interface OnResourceInitHandler {
        void onResourceInit(ResourceInitEvent event);
    }
    /**
     * kind is a raw int; stringFromResourceKind(3) returns Video.
     */
    public static class ResourceInitEvent {
        public final int resourceId;
        public final int kind;

        private ResourceInitEvent(int $resourceId, int $kind) {
            resourceId = $resourceId;
            kind = $kind;
        }
    }
    public static int onResourceInit(OnResourceInitHandler handler) {
        return nativeOnResourceInit(wrapToNativeCallback(handler));
    }
    private static void handleResourceInit(int handlerIndex, int $resourceId, int $kind) {
        ((OnResourceInitHandler) unwrapFromNativeCallback(handlerIndex)).onResourceInit(new ResourceInitEvent($resourceId, $kind));
    }

    private static native int nativeOnResourceRelease(int handlerIndex);
    public interface OnResourceReleaseHandler {
        void onResourceRelease(ResourceReleaseEvent event);
    }
    /**
     * Has the same shape as ResourceInitEvent: a resource id and a kind code.
     */
    public static class ResourceReleaseEvent {
        public final int resourceId;
        public final int kind;

        private ResourceReleaseEvent(int $resourceId, int $kind) {
            resourceId = $resourceId;
            kind = $kind;
        }
    }
    public static int onResourceRelease(OnResourceReleaseHandler handler) {
        return nativeOnResourceRelease(wrapToNativeCallback(handler));
    }
    private static void handleResourceRelease(int handlerIndex, int $resourceId, int $kind) {
        ((OnResourceReleaseHandler) unwrapFromNativeCallback(handlerIndex)).onResourceRelease(new ResourceReleaseEvent($resourceId, $kind));
    }

    private static native int nativeOnBitmapReady(int handlerIndex);
    public interface OnBitmapReadyHandler {
        void onBitmapReady(BitmapReadyEvent event);
    }
    /**
     * format is a raw int; for example, stringFromTextureFormat(2) returns Rgba8888.
     */
    public static class BitmapReadyEvent {
        public final int resourceId;
        public final int kind;
        public final int format;
        public final int width;
        public final int height;
        public final int fps;

        private BitmapReadyEvent(int $resourceId, int $kind, int $format, int $width, int $height, int $fps) {
            resourceId = $resourceId;
            kind = $kind;
            format = $format;
            width = $width;
            height = $height;
            fps = $fps;
        }
    }
    public static int onBitmapReady(OnBitmapReadyHandler handler) {
        return nativeOnBitmapReady(wrapToNativeCallback(handler));
    }
    /**
     * Passes six ints by position, so their order must match the constructor exactly, or width,
     * height and fps end up in the wrong fields without any compile error.
     */
    private static void handleBitmapReady(int handlerIndex, int $resourceId, int $kind, int $format, int $width, int $height, int $fps) {
        ((OnBitmapReadyHandler) unwrapFromNativeCallback(handlerIndex)).onBitmapReady(new BitmapReadyEvent($resourceId, $kind, $format, $width, $height, $fps));
    }

    /**
     * Maps each callback id to its handler object. wrapToNativeCallback and handlePostDispose
     * write to it, and every handle method reads it. ConcurrentHashMap lets these run on different
     * threads without extra locking, and it rejects null keys and null values.
     */
    static ConcurrentHashMap<Integer, Object> sNativeCallbacks = new ConcurrentHashMap<>();
    /**
     * Starts at 1, so the first id issued is 1. getAndIncrement gives each caller a distinct id
     * even when calls run at the same time. dispose does not reset the counter, so ids keep rising
     * after a dispose. Past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE.
     */
    static AtomicInteger sNextNativeCallbackId = new AtomicInteger(1);

    /**
     * Returns null for an id that was never issued or that dispose has removed.
     */
    static Object unwrapFromNativeCallback(int callbackId) {
        return sNativeCallbacks.get(callbackId);
    }

    /**
     * The id is taken before the put, so two threads never receive the same id. Example: on a
     * fresh class the first call returns 1 and leaves the counter at 2. Nothing but dispose
     * removes entries, so each registration stays in the map until then.
     */
    static int wrapToNativeCallback(Object callback) {
        int callbackId = sNextNativeCallbackId.getAndIncrement();
        sNativeCallbacks.put(callbackId, callback);
        return callbackId;
    }

    /**
     * run hands the thread to nativeThreadLoop, and the thread ends when that call returns. No
     * code in this class creates or starts one.
     */
    protected static class AltetoThread extends Thread {
        public AltetoThread() {
            super();
        }
        @Override
        public void run() {
            nativeThreadLoop();
        }
        private static native void nativeThreadLoop();
    }

    static private native void nativeDispose();
    /**
     * Reads the last issued id before nativeDispose runs, so only handlers registered up to that
     * point are dropped. A handler registered while nativeDispose runs gets a higher id and stays.
     * Example: after three onX calls the counter holds 4, lastCallbackId is 3 and entries 1 to 3
     * are removed. With no registrations, lastCallbackId is 0 and nothing is removed.
     */
    public static void dispose() {
        int lastCallbackId = sNextNativeCallbackId.get() - 1;
        // Native teardown runs before the map is pruned, so if a handle method is invoked during
        // nativeDispose it can still find its handler.
        nativeDispose();
        handlePostDispose(lastCallbackId);
    }

    /**
     * Removes entries through the iterator, which ConcurrentHashMap allows while other threads
     * update the map. The iterator does not throw ConcurrentModificationException.
     */
    private static void handlePostDispose(int lastCallbackId) {
        if (sNativeCallbacks == null)
            return;
        Iterator<ConcurrentHashMap.Entry<Integer, Object>> callbackIterator = sNativeCallbacks.entrySet().iterator();
        while (callbackIterator.hasNext()) {
            ConcurrentHashMap.Entry<Integer, Object> callbackEntry = callbackIterator.next();
            // The Integer key unboxes for the comparison, so removal goes by numeric value, not by
            // insertion order; with lastCallbackId 3, key 3 is removed and key 4 stays.
            if (callbackEntry.getKey() <= lastCallbackId)
                callbackIterator.remove();
        }
    }

    /**
     * Checks each constant in turn and returns the name of the first match. Any other code, such
     * as 6 or -1, gives null, so callers that print the result must handle null.
     */
    public static String stringFromTextureFormat(int value) {
        if (value == TextureFormat.Unknown)
            return "Unknown";
        if (value == TextureFormat.Rgb565)
            return "Rgb565";
        if (value == TextureFormat.Rgba8888)
            return "Rgba8888";
        if (value == TextureFormat.Bgra8888)
            return "Bgra8888";
        if (value == TextureFormat.Argb8888)
            return "Argb8888";
        if (value == TextureFormat.Abgr8888)
            return "Abgr8888";
        return null;
    }
    /**
     * An int outside 0 to 2, such as 3, returns null.
     */
    public static String stringFromGender(int value) {
        if (value == Gender.Undefined)
            return "Undefined";
        if (value == Gender.Male)
            return "Male";
        if (value == Gender.Female)
            return "Female";
        return null;
    }
    /**
     * Example: -1 returns Undefined, 0 returns No and 2 returns null.
     */
    public static String stringFromOptionalBool(int value) {
        if (value == OptionalBool.Undefined)
            return "Undefined";
        if (value == OptionalBool.Yes)
            return "Yes";
        if (value == OptionalBool.No)
            return "No";
        return null;
    }
    /**
     * Codes 0 to 6 each map to their own name; 7 or -1 returns null.
     */
    public static String stringFromLogLevel(int value) {
        if (value == LogLevel.None)
            return "None";
        if (value == LogLevel.Error)
            return "Error";
        if (value == LogLevel.Warning)
            return "Warning";
        if (value == LogLevel.Success)
            return "Success";
        if (value == LogLevel.Info)
            return "Info";
        if (value == LogLevel.Debug)
            return "Debug";
        if (value == LogLevel.Verbose)
            return "Verbose";
        return null;
    }
    /**
     * Codes 0 to 5 have names; anything else returns null.
     */
    public static String stringFromMediaType(int value) {
        if (value == MediaType.Unknown)
            return "Unknown";
        if (value == MediaType.Image)
            return "Image";
        if (value == MediaType.Video)
            return "Video";
        if (value == MediaType.Html)
            return "Html";
        if (value == MediaType.Vast)
            return "Vast";
        if (value == MediaType.Audio)
            return "Audio";
        return null;
    }
    /**
     * 0 returns null because no axis uses it.
     */
    public static String stringFromSceneAxis(int value) {
        if (value == SceneAxis.X)
            return "X";
        if (value == SceneAxis.Y)
            return "Y";
        if (value == SceneAxis.Z)
            return "Z";
        return null;
    }
    /**
     * Example: 8 returns Banner320x50, while 0 and 12 return null.
     */
    public static String stringFromAdFormat(int value) {
        if (value == AdFormat.Video4x3)
            return "Video4x3";
        if (value == AdFormat.Video16x9)
            return "Video16x9";
        if (value == AdFormat.Banner300x250)
            return "Banner300x250";
        if (value == AdFormat.Banner728x90)
            return "Banner728x90";
        if (value == AdFormat.Banner160x600)
            return "Banner160x600";
        if (value == AdFormat.Banner300x600)
            return "Banner300x600";
        if (value == AdFormat.Banner970x250)
            return "Banner970x250";
        if (value == AdFormat.Banner320x50)
            return "Banner320x50";
        if (value == AdFormat.Banner320x320)
            return "Banner320x320";
        if (value == AdFormat.Audio300x250)
            return "Audio300x250";
        if (value == AdFormat.Audio728x90)
            return "Audio728x90";
        return null;
    }
    /**
     * Only 1 and 2 have names; 0 returns null.
     */
    public static String stringFromPlacementLoadingMode(int value) {
        if (value == PlacementLoadingMode.Pool)
            return "Pool";
        if (value == PlacementLoadingMode.Standalone)
            return "Standalone";
        return null;
    }
    /**
     * Example: 1 returns AfterNoAd and 3 returns null.
     */
    public static String stringFromFallbackTextureMode(int value) {
        if (value == FallbackTextureMode.None)
            return "None";
        if (value == FallbackTextureMode.AfterNoAd)
            return "AfterNoAd";
        if (value == FallbackTextureMode.RightAway)
            return "RightAway";
        return null;
    }
    /**
     * Only 0 and 1 have names.
     */
    public static String stringFromAudioVolumeControl(int value) {
        if (value == AudioVolumeControl.None)
            return "None";
        if (value == AudioVolumeControl.PositionDependant)
            return "PositionDependant";
        return null;
    }
    /**
     * Example: 3 returns Direct and 5 returns null.
     */
    public static String stringFromLineItemType(int value) {
        if (value == LineItemType.Unknown)
            return "Unknown";
        if (value == LineItemType.Sandbox)
            return "Sandbox";
        if (value == LineItemType.Backfill)
            return "Backfill";
        if (value == LineItemType.Direct)
            return "Direct";
        if (value == LineItemType.Network)
            return "Network";
        return null;
    }
    /**
     * Tests Loaded before Failed, which differs from the declaration order. Every code is
     * distinct, so the order of the tests does not change any result.
     */
    public static String stringFromAdContentEvent(int value) {
        if (value == AdContentEvent.Loaded)
            return "Loaded";
        if (value == AdContentEvent.Failed)
            return "Failed";
        if (value == AdContentEvent.Visible)
            return "Visible";
        if (value == AdContentEvent.Viewable)
            return "Viewable";
        if (value == AdContentEvent.Clicked)
            return "Clicked";
        if (value == AdContentEvent.NoAd)
            return "NoAd";
        return null;
    }
    /**
     * Example: -4 returns VolumeTooLowOrMuted, 4 returns FinishedComplete and -11 returns null.
     */
    public static String stringFromAudioAdStatus(int value) {
        if (value == AudioAdStatus.None)
            return "None";
        if (value == AudioAdStatus.Loading)
            return "Loading";
        if (value == AudioAdStatus.ReadyToPlay)
            return "ReadyToPlay";
        if (value == AudioAdStatus.Playing)
            return "Playing";
        if (value == AudioAdStatus.FinishedComplete)
            return "FinishedComplete";
        if (value == AudioAdStatus.UnknownError)
            return "UnknownError";
        if (value == AudioAdStatus.NetworkError)
            return "NetworkError";
        if (value == AudioAdStatus.InvalidData)
            return "InvalidData";
        if (value == AudioAdStatus.VolumeTooLowOrMuted)
            return "VolumeTooLowOrMuted";
        if (value == AudioAdStatus.PlayingWithVolumeTooLowOrMuted)
            return "PlayingWithVolumeTooLowOrMuted";
        if (value == AudioAdStatus.AnotherAudioAdActive)
            return "AnotherAudioAdActive";
        if (value == AudioAdStatus.MissingAudioPlacement)
            return "MissingAudioPlacement";
        if (value == AudioAdStatus.NoAd)
            return "NoAd";
        if (value == AudioAdStatus.FinishedIncomplete)
            return "FinishedIncomplete";
        if (value == AudioAdStatus.VolumeUnresolved)
            return "VolumeUnresolved";
        return null;
    }
    /**
     * Example: 2 returns Webview, and 0 or 5 returns null.
     */
    public static String stringFromResourceKind(int value) {
        if (value == ResourceKind.Image)
            return "Image";
        if (value == ResourceKind.Webview)
            return "Webview";
        if (value == ResourceKind.Video)
            return "Video";
        if (value == ResourceKind.Audio)
            return "Audio";
        return null;
    }

}
