package air.com.midedor.games.SongPop2;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int opaque_blue             = 0x7f0603b4;
    }
    public static final class drawable {
        private drawable() {}

        public static int air_72px_mobile_eula            = 0x7f08008c;
        public static int app_icon                        = 0x7f08008d;
        public static int banner                          = 0x7f0800c4;
        public static int home                            = 0x7f080180;
        public static int ic_adobe_logo                   = 0x7f08019f;
        public static int ic_adobe_tm_logo                = 0x7f0801a0;
        public static int ic_harman_logo                  = 0x7f0801ab;
        public static int icon                            = 0x7f0801ba;
        public static int mp_star_icon                    = 0x7f080281;
        public static int mp_warning_32x32_n              = 0x7f080282;
        public static int ouya_icon                       = 0x7f0802b8;
        public static int sp2_daily_bonus_cash            = 0x7f0802ba;
        public static int sp2_daily_bonus_gold_rush       = 0x7f0802bb;
        public static int sp2_daily_bonus_mastery_badge   = 0x7f0802bc;
        public static int sp2_daily_bonus_missed_day      = 0x7f0802bd;
        public static int sp2_daily_bonus_party_time      = 0x7f0802be;
        public static int sp2_daily_bonus_powerups        = 0x7f0802bf;
        public static int sp2_daily_bonus_streak1         = 0x7f0802c0;
        public static int sp2_daily_bonus_streak2         = 0x7f0802c1;
        public static int sp2_daily_bonus_streak3         = 0x7f0802c2;
        public static int sp2_daily_bonus_streak4         = 0x7f0802c3;
        public static int sp2_daily_bonus_streak5         = 0x7f0802c4;
        public static int sp2_daily_bonus_streak6         = 0x7f0802c5;
        public static int sp2_daily_bonus_thank_you_badge = 0x7f0802c6;
        public static int sp2_daily_bonus_tickets         = 0x7f0802c7;
        public static int sp2_daily_bonus_vip             = 0x7f0802c8;
        public static int sp2_daily_bonus_vip_minutes     = 0x7f0802c9;
        public static int sp2_party_2000s                 = 0x7f0802ca;
        public static int sp2_party_2010s                 = 0x7f0802cb;
        public static int sp2_party_2020s                 = 0x7f0802cc;
        public static int sp2_party_50s                   = 0x7f0802cd;
        public static int sp2_party_60s                   = 0x7f0802ce;
        public static int sp2_party_70s                   = 0x7f0802cf;
        public static int sp2_party_80s                   = 0x7f0802d0;
        public static int sp2_party_90s                   = 0x7f0802d1;
        public static int sp2_party_artists               = 0x7f0802d2;
        public static int sp2_party_blues                 = 0x7f0802d3;
        public static int sp2_party_classical             = 0x7f0802d4;
        public static int sp2_party_country               = 0x7f0802d5;
        public static int sp2_party_dance                 = 0x7f0802d6;
        public static int sp2_party_flash                 = 0x7f0802d7;
        public static int sp2_party_jazz                  = 0x7f0802d8;
        public static int sp2_party_latin                 = 0x7f0802d9;
        public static int sp2_party_love                  = 0x7f0802da;
        public static int sp2_party_mix                   = 0x7f0802db;
        public static int sp2_party_newage                = 0x7f0802dc;
        public static int sp2_party_pop                   = 0x7f0802dd;
        public static int sp2_party_praise                = 0x7f0802de;
        public static int sp2_party_pre50                 = 0x7f0802df;
        public static int sp2_party_rap                   = 0x7f0802e0;
        public static int sp2_party_reggae                = 0x7f0802e1;
        public static int sp2_party_rnb                   = 0x7f0802e2;
        public static int sp2_party_rock                  = 0x7f0802e3;
        public static int sp2_party_soundtrack            = 0x7f0802e4;
        public static int sp2_party_top_hits              = 0x7f0802e5;
        public static int sp2_party_world                 = 0x7f0802e6;
        public static int splash_landscape                = 0x7f0802e7;
        public static int splash_portrait                 = 0x7f0802e8;
        public static int status_icon                     = 0x7f0802e9;
    }
    public static final class id {
        private id() {}

        public static int CertDetailsScrollView           = 0x7f0a0004;
        public static int CertificateDetails              = 0x7f0a0005;
        public static int Footer                          = 0x7f0a0007;
        public static int Header                          = 0x7f0a0008;
        public static int Line1                           = 0x7f0a0009;
        public static int Line2                           = 0x7f0a000a;
        public static int NegativeButton                  = 0x7f0a000d;
        public static int NeutralButton                   = 0x7f0a000e;
        public static int PositiveButton                  = 0x7f0a000f;
        public static int ROW1                            = 0x7f0a0010;
        public static int ROW2                            = 0x7f0a0011;
        public static int ServerName                      = 0x7f0a0017;
        public static int TrustQuestion                   = 0x7f0a001a;
        public static int WarningImage                    = 0x7f0a001b;
        public static int adview                          = 0x7f0a0066;
        public static int button_cancel                   = 0x7f0a00b2;
        public static int button_ok                       = 0x7f0a00c8;
        public static int contentviewimage                = 0x7f0a010b;
        public static int empty                           = 0x7f0a015b;
        public static int file_save_button                = 0x7f0a0199;
        public static int file_save_label                 = 0x7f0a019a;
        public static int file_save_name                  = 0x7f0a019b;
        public static int file_save_panel                 = 0x7f0a019c;
        public static int filecheck                       = 0x7f0a019d;
        public static int filename                        = 0x7f0a019e;
        public static int filepath                        = 0x7f0a019f;
        public static int list                            = 0x7f0a0249;
    }
    public static final class layout {
        private layout() {}

        public static int activity_static_page            = 0x7f0d001c;
        public static int bannernotificationcontentview   = 0x7f0d0024;
        public static int expandable_chooser_row          = 0x7f0d00b9;
        public static int expandable_multiple_chooser_row = 0x7f0d00ba;
        public static int main                            = 0x7f0d00d1;
        public static int multiple_file_selection_panel   = 0x7f0d0149;
        public static int splash_screen_layout            = 0x7f0d016d;
        public static int ssl_certificate_warning         = 0x7f0d016e;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int icon_background = 0x7f100001;
        public static int icon_foreground = 0x7f100002;
        public static int icon_round      = 0x7f100003;
    }
    public static final class plurals {
        private plurals() {}

        public static int PvP_yourTurn    = 0x7f110000;
        public static int chat            = 0x7f110001;
        public static int dailyBonus      = 0x7f110002;
        public static int party           = 0x7f110006;
        public static int playlist        = 0x7f110007;
        public static int signup          = 0x7f110008;
        public static int specialEvent    = 0x7f110009;
    }
    public static final class raw {
        private raw() {}

        public static int adobelogo   = 0x7f120000;
        public static int debugger    = 0x7f120002;
        public static int debuginfo   = 0x7f120003;
        public static int mms_cfg     = 0x7f120007;
        public static int rgba8888    = 0x7f120009;
        public static int ss_cfg      = 0x7f12000a;
        public static int ss_sgn      = 0x7f12000b;
        public static int startga     = 0x7f12000c;
    }
    public static final class string {
        private string() {}

        public static int IDA_CERTIFICATE_DETAILS         = 0x7f130001;
        public static int IDA_CURL_INTERFACE_ALLSESS      = 0x7f130002;
        public static int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 0x7f130003;
        public static int IDA_CURL_INTERFACE_CNAME_MSG    = 0x7f130004;
        public static int IDA_CURL_INTERFACE_NOSESS       = 0x7f130005;
        public static int IDA_CURL_INTERFACE_OK           = 0x7f130006;
        public static int IDA_CURL_INTERFACE_SERVER       = 0x7f130007;
        public static int IDA_CURL_INTERFACE_THISSESS     = 0x7f130008;
        public static int IDA_CURL_INTERFACE_TRUSTSER     = 0x7f130009;
        public static int IDA_CURL_INTERFACE_UNVERSER_2   = 0x7f13000a;
        public static int IDA_CURL_INTERFACE_VIEW_CERT    = 0x7f13000b;
        public static int IDA_CURL_SSL_SECURITY_WARNING   = 0x7f13000c;
        public static int app_name                        = 0x7f13002a;
        public static int app_version                     = 0x7f13002b;
        public static int audio_files                     = 0x7f130038;
        public static int button_exit                     = 0x7f130040;
        public static int button_install                  = 0x7f130041;
        public static int button_install_air_from_playstore = 0x7f130042;
        public static int default_web_client_id           = 0x7f130084;
        public static int empty_file_list                 = 0x7f130156;
        public static int file_download                   = 0x7f130196;
        public static int file_save_as                    = 0x7f130197;
        public static int file_upload                     = 0x7f130198;
        public static int firebase_database_url           = 0x7f130199;
        public static int gcm_defaultSenderId             = 0x7f13019a;
        public static int google_api_key                  = 0x7f13019b;
        public static int google_app_id                   = 0x7f13019c;
        public static int google_crash_reporting_api_key  = 0x7f13019d;
        public static int google_storage_bucket           = 0x7f13019e;
        public static int image_files                     = 0x7f1301ac;
        public static int notification_channel_id_default = 0x7f13024d;
        public static int notification_channel_name_PvP_yourTurn = 0x7f13024e;
        public static int notification_channel_name_chat  = 0x7f13024f;
        public static int notification_channel_name_dailyBonus = 0x7f130250;
        public static int notification_channel_name_party = 0x7f130251;
        public static int notification_channel_name_playlist = 0x7f130252;
        public static int notification_channel_name_signup = 0x7f130253;
        public static int notification_channel_name_specialEvent = 0x7f130254;
        public static int project_id                      = 0x7f130268;
        public static int text_air_missing_header         = 0x7f13027d;
        public static int text_air_missing_text           = 0x7f13027e;
        public static int text_dont_show_again            = 0x7f13027f;
        public static int text_gamepreview_loading        = 0x7f130280;
        public static int text_gamepreview_loading_error  = 0x7f130281;
        public static int text_install_gamepreview_app    = 0x7f130282;
        public static int text_install_runtime            = 0x7f130283;
        public static int text_runtime_on_external_storage = 0x7f130284;
        public static int text_runtime_required           = 0x7f130285;
        public static int title_adobe_air                 = 0x7f130286;
        public static int video_files                     = 0x7f13030c;
    }
    public static final class style {
        private style() {}

        public static int Theme_NoShadow                  = 0x7f1402fe;
    }
    public static final class xml {
        private xml() {}

        public static int provider_paths                  = 0x7f160004;
    }
}
