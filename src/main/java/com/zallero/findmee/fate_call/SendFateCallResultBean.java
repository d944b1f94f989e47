package com.zallero.findmee.fate_call;

/** Answer to a fate call result: errno 0 the call may go out, 100 coins are short (quick_pay opens recharge). */
public class SendFateCallResultBean {
    private int errno;
    private String content;
    private Data data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String quick_pay;

        public String getQuick_pay() {
            return quick_pay;
        }
    }
}
