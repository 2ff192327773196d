package com.bellelio.marble.blast;

public final class R {
    private R() {
    }
    public static final class drawable{
        private drawable(){

        }
        public static int draw_holding_purchase_dialog_bg = 0x7f0700ce;
    }
    public static final class layout{
        private layout(){

        }
        public static int layout_holding_purchase_dialog_view = 0x7f0c0041;
    }
    public static final class id{
        private id(){

        }
        public static int id_holding_dialog_view = 0x7f0900e7;
        public static int id_holding_purchase_dialog_show_text = 0x7f0900e8;
        public static int id_waiting_cricle_animation = 0x7f0900e9;
    }
    public static final class color{
        private color(){

        }
        public static int custom_theme_color = 0x7f05006a;
    }
    public static final class dimen{
        private dimen(){

        }
        public static int banner_height = 0x7f060056;
    }
    public static final class style{
        private style(){

        }

        /**
         *  Activity theme
         */
        public static int AppTheme = 0x7f110006;
        public static int style_holding_purchase_dialog = 0x7f1101b9;
    }
    public static final class mipmap{
        private mipmap(){

        }
        public static int ic_launcher = 0x7f0e0000;
    }
    public static final class xml{
        private xml(){

        }

        public static int network_security_config = 0x7f130003;
    }
    public static final class string{
        private string(){

        }

        public static int app_name = 0x7f10001d;

        public static int default_web_client_id = 0x7f100063;

        public static int facebook_app_id = 0x7f100080;

        public static int facebook_client_token = 0x7f100081;

        public static int fb_login_protocol_scheme = 0x7f100085;
        public static int firebase_database_url = 0x7f100087;

        public static int gcm_defaultSenderId = 0x7f100088;
        public static int google_api_key = 0x7f1000b3;
        public static int google_app_id = 0x7f1000b4;

        public static int google_crash_reporting_api_key = 0x7f1000b5;
        public static int google_storage_bucket = 0x7f1000b6;
        public static int project_id = 0x7f10010a;
    }
}
