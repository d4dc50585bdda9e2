package air.com.midedor.games.SongPop2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.midedor.games.SongPop2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 226000006;
  public static final String VERSION_NAME = "2.26.0";
}
