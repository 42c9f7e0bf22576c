package com.welsatec.pool;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int AppBackgroundColor = 0x7f040000;
		public static final int TextColorBlack = 0x7f040001;
		public static final int TextColorWhite = 0x7f040002;
		public static final int TextColorBlue = 0x7f040003;
		public static final int TextColorGray = 0x7f040004;
		public static final int TextColorRed = 0x7f040005;
		public static final int BgColor = 0x7f040006;

		// 系统颜色
		public static final int black = 0x7f040007;
		public static final int dkgray = 0x7f040008;
		public static final int gray = 0x7f040009;
		public static final int ltgray = 0x7f04000a;
		public static final int white = 0x7f04000b;
		public static final int red = 0x7f04000c;
		public static final int green = 0x7f04000d;
		public static final int blue = 0x7f04000e;
		public static final int yellow = 0x7f04000f;
		public static final int cyan = 0x7f040010;
		public static final int magenta = 0x7f040011;
		public static final int transparent = 0x7f040012;
		public static final int orange = 0x7f040013;
		public static final int blackground = 0x7f040014;
	}

	public static final class string {
		public static final int app_name = 0x7f050000;
		public static final int app_read_storage_fail = 0x7f050001;
		public static final int input_message = 0x7f050002;
		public static final int input_phone = 0x7f050003;
		public static final int gift = 0x7f050004;
		public static final int rename = 0x7f050005;
		public static final int confirm = 0x7f050006;
		public static final int cancel = 0x7f050007;
        public static final int iap_limit    =0x7f050008;
        public static final int errcode_success    =0x7f050009;
        public static final int errcode_cancel    =0x7f05000a;
        public static final int errcode_deny    =0x7f05000b;
        public static final int errcode_unsupported    =0x7f05000c;
        public static final int errcode_unknown    =0x7f05000d;
    }

	public static final class id {
		public static final int inputmessage = 0x7f070000;
		public static final int editText_prompt = 0x7f070001;
	}

	public static final class layout {
		public static final int input_view = 0x7f030000;
		public static final int main = 0x7f030001;
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;

	}

	public static final class style {
		public static final int MyDialogStyle = 0x7f060001;
		public static final int Theme_UPPay = 0x7f060000;
	}

}
