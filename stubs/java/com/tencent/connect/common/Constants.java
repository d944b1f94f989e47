// Stand-in for the QQ SDK's Constants: the request code of the QQ login result.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
