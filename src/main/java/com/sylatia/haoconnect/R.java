package com.sylatia.haoconnect;

public final class R {
    public static final class string {
        public static final int app_name = 2131820589;

        private string() {
        }
    }
}
