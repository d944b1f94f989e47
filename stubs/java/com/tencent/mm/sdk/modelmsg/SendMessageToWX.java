// Stand-in for the WeChat SDK's SendMessageToWX: a share request to a chat or the moments, and WeChat's answer to it.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }

        /** A share needs a text or a web page address. */
        public boolean checkArgs() {
            // Only text and web-page shares pass here. The WeChat SDK also accepts other media
            // objects, such as images, and limits title and description lengths.
            if (message == null) {
                return false;
            }
            if (message.mediaObject instanceof WXTextObject) {
                return notEmpty(((WXTextObject) message.mediaObject).text);
            }
            if (message.mediaObject instanceof WXWebpageObject) {
                return notEmpty(((WXWebpageObject) message.mediaObject).webpageUrl);
            }
            return false;
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return 2;
        }
    }
}
