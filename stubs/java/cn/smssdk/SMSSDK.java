// Stand-in for SMSSDK: no SMS is sent; a requested code is kept as the last code sent to the number (lastCodeSentTo).
// A valid number gets a random 4-digit code and the handlers are told RESULT_COMPLETE; an invalid number, or no MobSDK.init,
// is answered RESULT_ERROR with the reason.
package cn.smssdk;

import com.mob.MobSDK;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> LAST_CODE = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    /**
     * Handlers are called at once, on the caller's thread, before this returns; SMSSDK answers
     * later on a thread of its own. No submitVerificationCode exists here, so
     * EVENT_SUBMIT_VERIFICATION_CODE is never sent.
     */
    public static void getVerificationCode(String country, String phone) {
        Object data;
        int result;
        if (MobSDK.getAppkey() == null) {
            result = RESULT_ERROR;
            data = new IllegalStateException("MobSDK.init was not called");
        } else if (phone == null || !("86".equals(country) ? phone.matches("1\\d{10}") : phone.matches("\\d{5,15}"))) {
            result = RESULT_ERROR;
            data = new IllegalArgumentException("invalid phone number: " + phone);
        } else {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (LAST_CODE) {
                LAST_CODE.put(phone, code);
            }
            result = RESULT_COMPLETE;
            data = Boolean.FALSE;
        }
        List<EventHandler> handlers;
        synchronized (SMSSDK.class) {
            handlers = new ArrayList<>(HANDLERS);
        }
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }

    /** The last code "sent" to this number, or null. */
    public static String lastCodeSentTo(String phone) {
        synchronized (LAST_CODE) {
            return LAST_CODE.get(phone);
        }
    }
}
