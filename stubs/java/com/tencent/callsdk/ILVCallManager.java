// Stand-in for Tencent CallSDK: one-to-one calls whose invite, answer and hang-up travel as IM signals (TIMManager).
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.av.sdk.AVView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.imsdk.stub.ImSignalListener;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ILVCallManager implements ImSignalListener {
    /** End results given to onCallEnd. */
    public static final int END_SPONSOR_CANCEL = 1;
    public static final int END_SPONSOR_TIMEOUT = 2;
    public static final int END_RESPONDER_REFUSE = 3;
    public static final int END_HANGUP = 4;
    public static final int END_RESPONDER_LINEBUSY = 5;
    public static final int END_ERROR = 6;
    public static final int ERR_NO_SUCH_CALL = 8001;
    public static final int ERR_PARAM = 8002;

    private static final ILVCallManager INSTANCE = new ILVCallManager();
    private static final SecureRandom RANDOM = new SecureRandom();
    private ILVCallConfig config = new ILVCallConfig();
    private final List<ILVCallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private AVRootView rootView;
    private boolean micOn = true;
    private boolean cameraOn;
    private int cameraId;

    private static class Call {
        final int id;
        final String peer;
        final int type;
        final boolean outgoing;
        ILVCallOption option;
        boolean established;

        Call(int id, String peer, int type, boolean outgoing, ILVCallOption option) {
            this.id = id;
            this.peer = peer;
            this.type = type;
            this.outgoing = outgoing;
            this.option = option;
        }
    }

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public int init(ILVCallConfig config) {
        calls.clear();
        if (config != null) {
            this.config = config;
        }
        TIMManager.getInstance().addSignalListener(this);
        return 0;
    }

    public void addCallListener(ILVCallListener l) {
        if (!callListeners.contains(l)) {
            callListeners.add(l);
        }
    }

    public void removeCallListener(ILVCallListener l) {
        callListeners.remove(l);
    }

    public void addIncomingListener(ILVIncomingListener l) {
        if (!incomingListeners.contains(l)) {
            incomingListeners.add(l);
        }
    }

    public void removeIncomingListener(ILVIncomingListener l) {
        incomingListeners.remove(l);
    }

    /** Invites to; returns the call id, or -1 when nobody is logged in or to is empty. */
    public int makeCall(String to, ILVCallOption option, final ILiveCallBack cb) {
        if (to == null || to.isEmpty() || TIMManager.getInstance().getLoginUser().isEmpty()) {
            if (cb != null) {
                cb.onError("CallSDK", ERR_PARAM, "no callee or not logged in");
            }
            return -1;
        }
        final int id = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        final Call call = new Call(id, to, option == null ? ILVCallOption.CALL_TYPE_VIDEO : option.getCallType(), true, option);
        calls.put(id, call);
        JSONObject body = body("invite", id);
        try {
            body.put("type", call.type).put("tips", option == null ? "" : option.getCallTips())
                    .put("info", option == null ? "" : option.getCustomParam());
        } catch (JSONException ignored) {
        }
        TIMManager.getInstance().sendSignal(to, body, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onError("IMSDK", code, desc);
                }
                if (calls.remove(id) != null) {
                    ended(id, END_ERROR, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (cb != null) {
                    cb.onSuccess(id);
                }
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (calls.get(id) == call && !call.established) {
                    calls.remove(id);
                    signal(call.peer, "cancel", id);
                    missedRecord(call);
                    ended(id, END_SPONSOR_TIMEOUT, "no answer");
                }
            }
        }, config.getTimeOut() * 1000L);
        return id;
    }

    /** Answers an incoming call; 0 when it connects. */
    public int acceptCall(int callId, ILVCallOption option) {
        Call call = calls.get(callId);
        if (call == null || call.outgoing || call.established) {
            return ERR_NO_SUCH_CALL;
        }
        if (option != null) {
            call.option = option;
        }
        signal(call.peer, "accept", callId);
        establish(call);
        return 0;
    }

    public int rejectCall(int callId) {
        Call call = calls.get(callId);
        if (call == null || call.outgoing || call.established) {
            return ERR_NO_SUCH_CALL;
        }
        calls.remove(callId);
        signal(call.peer, "reject", callId);
        ended(callId, END_RESPONDER_REFUSE, "rejected");
        return 0;
    }

    /** Hangs up a connected call, cancels an unanswered outgoing one, refuses an unanswered incoming one. */
    public int endCall(int callId) {
        Call call = calls.remove(callId);
        if (call == null) {
            return ERR_NO_SUCH_CALL;
        }
        if (call.established) {
            signal(call.peer, "hangup", callId);
            ended(callId, END_HANGUP, "hung up");
        } else if (call.outgoing) {
            signal(call.peer, "cancel", callId);
            missedRecord(call);
            ended(callId, END_SPONSOR_CANCEL, "cancelled");
        } else {
            signal(call.peer, "reject", callId);
            ended(callId, END_RESPONDER_REFUSE, "rejected");
        }
        return 0;
    }

    public int responseLineBusy(int callId) {
        Call call = calls.remove(callId);
        if (call == null) {
            return ERR_NO_SUCH_CALL;
        }
        signal(call.peer, "busy", callId);
        return 0;
    }

    /** The view that shows the call's members; filled when a call connects. */
    public int initAvView(AVRootView view) {
        rootView = view;
        for (Call c : calls.values()) {
            if (c.established) {
                showMembers(c);
            }
        }
        return 0;
    }

    /**
     * Only records the flag, tells the peers of connected calls and calls the member listener; no
     * microphone is opened or closed, unlike the real CallSDK, which switches the device's audio
     * capture.
     */
    public int enableMic(boolean on) {
        micOn = on;
        memberEvent("mic", on);
        return 0;
    }

    /**
     * Only stores the id and flag and sends the event; no camera is started or stopped here,
     * unlike the real CallSDK, which opens or closes the device camera.
     */
    public int enableCamera(int cameraId, boolean on) {
        this.cameraId = cameraId;
        cameraOn = on;
        memberEvent("camera", on);
        return 0;
    }

    /**
     * Only stores the id; no camera is switched, unlike the real CallSDK, which changes the
     * capturing camera.
     */
    public int switchCamera(int cameraId) {
        this.cameraId = cameraId;
        return 0;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public int getCameraId() {
        return cameraId;
    }

    /** Lets go of the view; listeners stay. */
    public void onDestory() {
        rootView = null;
    }

    @Override
    public void onSignal(String from, JSONObject body) {
        String op = body.optString("op");
        int id = body.optInt("id");
        Call call = calls.get(id);
        if (op.equals("invite")) {
            if (config.isAutoBusy() && !calls.isEmpty()) {
                signal(from, "busy", id);
                return;
            }
            int type = body.optInt("type", ILVCallOption.CALL_TYPE_VIDEO);
            calls.put(id, new Call(id, from, type, false, null));
            ILVIncomingNotification n = new ILVIncomingNotification(from, body.optString("tips"), body.optString("info"));
            for (ILVIncomingListener l : incomingListeners) {
                l.onNewIncomingCall(id, type, n);
            }
            return;
        }
        if (call == null || !call.peer.equals(from)) {
            return;
        }
        if (op.equals("accept") && call.outgoing && !call.established) {
            establish(call);
        } else if (op.equals("mic") || op.equals("camera")) {
            ILVBCallMemberListener l = call.option == null ? null : call.option.getMemberListener();
            if (l != null && op.equals("mic")) {
                l.onMicEvent(from, body.optBoolean("on"));
            } else if (l != null) {
                l.onCameraEvent(from, body.optBoolean("on"));
            }
        } else {
            int result = op.equals("reject") ? END_RESPONDER_REFUSE : op.equals("busy") ? END_RESPONDER_LINEBUSY
                    : op.equals("cancel") ? END_SPONSOR_CANCEL : op.equals("hangup") ? END_HANGUP : 0;
            if (result != 0) {
                calls.remove(id);
                ended(id, result, "peer: " + op);
            }
        }
    }

    private void establish(Call call) {
        call.established = true;
        // Joining only records the call id as the room id in this stub; no audio or video is sent
        // or received, unlike a real iLive room.
        ILiveRoomManager.getInstance().joinRoom(call.id);
        showMembers(call);
        ILiveRoomOption.onRequestViewListener rv = call.option == null ? null : call.option.getRequestViewLisenter();
        if (rv != null && call.type == ILVCallOption.CALL_TYPE_VIDEO) {
            rv.onComplete(new String[]{call.peer}, new AVView[]{new AVView(call.peer, AVView.VIDEO_SRC_TYPE_CAMERA)}, 1, 0, "");
        }
        for (ILVCallListener l : callListeners) {
            l.onCallEstablish(call.id);
        }
    }

    private void showMembers(Call call) {
        if (rootView != null) {
            rootView.setUsers(TIMManager.getInstance().getLoginUser(), call.peer);
        }
    }

    private void ended(int id, int result, String info) {
        if (rootView != null) {
            rootView.setUsers();
        }
        if (ILiveRoomManager.getInstance().getRoomId() == id) {
            ILiveRoomManager.getInstance().quitRoom(null);
        }
        for (ILVCallListener l : callListeners) {
            l.onCallEnd(id, result, info);
        }
    }

    private void memberEvent(String op, boolean on) {
        String me = TIMManager.getInstance().getLoginUser();
        for (Call c : calls.values()) {
            if (!c.established) {
                continue;
            }
            JSONObject body = body(op, c.id);
            try {
                body.put("on", on);
            } catch (JSONException ignored) {
            }
            TIMManager.getInstance().sendSignal(c.peer, body, null);
            ILVBCallMemberListener l = c.option == null ? null : c.option.getMemberListener();
            if (l != null) {
                if (op.equals("mic")) {
                    l.onMicEvent(me, on);
                } else {
                    l.onCameraEvent(me, on);
                }
            }
        }
    }

    /** The call record the service leaves in the callee's conversation when the caller gives up (UserAction 131: missed). */
    private void missedRecord(Call call) {
        String me = TIMManager.getInstance().getLoginUser();
        try {
            JSONObject r = new JSONObject().put("UserAction", 131).put("AVRoomID", call.id).put("CallType", call.type)
                    .put("Sender", me).put("CallSponsor", me);
            TIMCustomElem e = new TIMCustomElem();
            e.setData(r.toString().getBytes(StandardCharsets.UTF_8));
            TIMMessage m = new TIMMessage();
            m.addElement(e);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, call.peer).sendMessage(m, null);
        } catch (JSONException ignored) {
        }
    }

    private static JSONObject body(String op, int id) {
        JSONObject o = new JSONObject();
        try {
            o.put("op", op).put("id", id);
        } catch (JSONException ignored) {
        }
        return o;
    }

    private void signal(String to, String op, int id) {
        TIMManager.getInstance().sendSignal(to, body(op, id), null);
    }
}
