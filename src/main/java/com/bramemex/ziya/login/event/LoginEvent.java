/*
 * Event payloads for the login flow: CloseEvent carries a close flag, and ChoosesexEvent carries
 * the chosen sex with a third-party login type. Each value is set in the constructor and read back
 * through getters.
 */
package com.bramemex.ziya.login.event;

public class LoginEvent {
    public static class CloseEvent {
        boolean isClose;

        public CloseEvent(boolean close) {
            isClose = close;
        }

        public boolean getIsClose() {
            return isClose;
        }
    }

    public static class ChoosesexEvent {
        String sex;
        String thirdlogintype;

        public ChoosesexEvent(String sex, String thirdlogintype) {
            this.sex = sex;
            this.thirdlogintype = thirdlogintype;
        }

        public String getSex() {
            return sex;
        }

        public String getThirdlogintype() {
            return thirdlogintype;
        }
    }
}
