package com.devs.acr;

public final class R {
	public static final class drawable {
        public static final int ic_warning_black_36dp=0x7f0700ac;
        public static final int ic_warning_black_48dp=0x7f0700ad;
    }
public static final class id {
    public static final int ll_layout = 0x7f0800b2;
    public static final int tv_cancel = 0x7f08014a;
    public static final int tv_message = 0x7f08014d;
    public static final int tv_title = 0x7f08014f;
    public static final int tv_report = 0x7f08014e;
}

    public static final class string {
    public static final int app_name = 0x7f0e0058;
}
public static final class layout {
    public static final int activity_erroe_reporter = 0x7f0a0020;
}
}
