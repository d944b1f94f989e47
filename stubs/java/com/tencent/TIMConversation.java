// Stand-in for Tencent IM SDK (old API): a conversation handle; its messages, draft and unread count live in the logged-in user's store.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TIMConversation {
    private final TIMManager mgr;
    private final TIMConversationType type;
    private final String peer;

    static class Data {
        final List<TIMMessage> msgs = new ArrayList<>();
        TIMMessageDraft draft;
        long unread;

        long lastTime() {
            long t = draft == null ? 0 : draft.getTimestamp();
            return msgs.isEmpty() ? t : Math.max(t, msgs.get(msgs.size() - 1).timestamp());
        }
    }

    TIMConversation(TIMManager mgr, TIMConversationType type, String peer) {
        this.mgr = mgr;
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, false);
    }

    /** Reaches the peer only as it happens: neither side stores it. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        send(msg, cb, true);
    }

    private void send(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb, boolean online) {
        msg.bindSent(this, mgr.getLoginUser());
        if (!online) {
            synchronized (TIMManager.LOCK) {
                List<TIMMessage> msgs = mgr.data(type, peer).msgs;
                if (!msgs.contains(msg)) {
                    msgs.add(msg);
                }
            }
        }
        TIMCallBack done = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                msg.status = TIMMessageStatus.SendFail;
                if (cb != null) {
                    cb.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                msg.status = TIMMessageStatus.SendSucc;
                if (cb != null) {
                    cb.onSuccess(msg);
                }
            }
        };
        // The Tencent IM SDK also sends to Group conversations, but this stub fails every type but
        // C2C with ERR_PARAM, as it does a C2C conversation with an empty peer.
        if (type != TIMConversationType.C2C || peer.isEmpty()) {
            mgr.fail(done, TIMManager.ERR_PARAM, "only one-to-one conversations with a peer can send");
            return;
        }
        try {
            mgr.deliver(peer, new JSONObject().put("kind", online ? "online" : "msg").put("msg", msg.toJson()), done);
        } catch (JSONException e) {
            mgr.fail(done, TIMManager.ERR_PARAM, e.toString());
        }
    }

    /** Up to count stored messages older than last (or the newest ones), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out;
        synchronized (TIMManager.LOCK) {
            List<TIMMessage> msgs = mgr.data(type, peer).msgs;
            int end = msgs.size();
            for (int i = 0; last != null && i < msgs.size(); i++) {
                if (msgs.get(i).getMsgId().equals(last.getMsgId())) {
                    end = i;
                }
            }
            out = new ArrayList<>(msgs.subList(Math.max(0, end - count), end));
        }
        Collections.reverse(out);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    public List<TIMMessage> getLastMsgs(long count) {
        List<TIMMessage> out;
        synchronized (TIMManager.LOCK) {
            List<TIMMessage> msgs = mgr.data(type, peer).msgs;
            out = new ArrayList<>(msgs.subList((int) Math.max(0, msgs.size() - count), msgs.size()));
        }
        Collections.reverse(out);
        return out;
    }

    public void findMessages(List<TIMMessageLocator> locators, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (TIMManager.LOCK) {
            for (TIMMessage m : mgr.data(type, peer).msgs) {
                for (TIMMessageLocator l : locators) {
                    if (l.matches(m)) {
                        out.add(m);
                        break;
                    }
                }
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    public void deleteLocalMessage(final TIMCallBack cb) {
        synchronized (TIMManager.LOCK) {
            Data d = mgr.data(type, peer);
            d.msgs.clear();
            d.unread = 0;
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess();
                }
            }
        });
    }

    /** Marks every received message read and, with read receipts on, tells the peer. */
    public void setReadMessage() {
        boolean changed = false;
        synchronized (TIMManager.LOCK) {
            Data d = mgr.data(type, peer);
            for (TIMMessage m : d.msgs) {
                if (!m.isRead()) {
                    m.read = true;
                    changed = true;
                }
            }
            d.unread = 0;
        }
        if (changed && mgr.readReceipt && type == TIMConversationType.C2C) {
            try {
                mgr.deliver(peer, new JSONObject().put("kind", "receipt").put("time", System.currentTimeMillis() / 1000), null);
            } catch (JSONException ignored) {
            }
        }
    }

    /** Marks the conversation read up to the given message. */
    public void setReadMessage(TIMMessage message, TIMCallBack cb) {
        // The Tencent IM SDK marks the conversation read up to message, but this stub ignores
        // message, marks every stored message read, and calls cb at once on the calling thread.
        setReadMessage();
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.LOCK) {
            return mgr.data(type, peer).unread;
        }
    }

    public void setDraft(TIMMessageDraft draft) {
        if (draft != null) {
            draft.setTimestamp(System.currentTimeMillis() / 1000);
        }
        synchronized (TIMManager.LOCK) {
            mgr.data(type, peer).draft = draft;
        }
    }

    public TIMMessageDraft getDraft() {
        synchronized (TIMManager.LOCK) {
            return mgr.data(type, peer).draft;
        }
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    boolean removeMessage(TIMMessage m) {
        synchronized (TIMManager.LOCK) {
            return mgr.data(type, peer).msgs.remove(m);
        }
    }
}
