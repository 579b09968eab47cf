package eu.branebex.labs.android.camview;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int camview_scanner_frame = 2131230828;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cameraHud = 2131361966;
        public static final int camview_camera = 2131361969;
        public static final int camview_core_msg_livedataprocess_ok = 2131361970;
        public static final int camview_core_msg_livedataprocess_quit = 2131361971;
        public static final int camview_core_msg_livedataprocess_request = 2131361972;

        private id() {
        }
    }

    public static final class layout {
        public static final int camview_view_scanner = 2131558458;

        private layout() {
        }
    }

    public static final class raw {
        public static final int camview_beep = 2131820544;

        private raw() {
        }
    }

    public static final class string {
        public static final int camview_string_camerainfragment_error = 2131886172;

        private string() {
        }
    }
}
