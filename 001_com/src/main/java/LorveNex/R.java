package LorveNex;

public final class R {
    private R() {}

    public static final class string {
        public static int com_crashlytics_android_build_id=0x7f130054;

        private string() {}
    }
}
