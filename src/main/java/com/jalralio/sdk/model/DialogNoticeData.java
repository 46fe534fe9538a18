package com.jalralio.sdk.model;

import java.util.List;

/**
 * The notice bar's text and the float button's centre icons, as /api/noticeAndDialog sends them.
 */
public class DialogNoticeData {
    public NoticeData notice_data;
    public DialogData dialog_data;

    public static class NoticeData {
        /**
         * isShow and iconshow are strings, not booleans, so compare them as text.
         */
        public String isShow;
        public String data;
        public String url;
        public String time;
    }

    public static class DialogData {
        public String iconshow;
        public List<Iconinfo> iconinfo;

        public static class Iconinfo {
            public String pic;
            public String link;
            public String type;
        }
    }
}
