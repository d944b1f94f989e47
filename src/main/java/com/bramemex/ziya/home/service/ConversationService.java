/*
 * Reads the Tencent IM SDK's conversation list from TIMManager and turns it into NomalConversation
 * objects, and deletes a conversation together with its local messages. getConversionList reads
 * the list on a Bolts background task and passes the result to the ReqCallback on the UI thread
 * through continueWith. getConversionMsgList walks the same list on the calling thread and asks
 * each conversation for its latest message. The only state the class holds is the log tag.
 */
package com.bramemex.ziya.home.service;

import bolts.Continuation;
import bolts.Task;

import com.bramemex.ziya.chat.entity.MessageFactory;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.NomalConversation;
import com.mm.framework.klog.KLog;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ConversationService {
    private final static String TAG = ConversationService.class.getSimpleName();

    /**
     * 获取最近会话消息列表
     * @param callback
     */
    public void getConversionMsgList(final ReqCallback<List<NomalConversation>> callback){
        // The SDK list is read synchronously. Each non-System conversation then gets a request for
        // one message, and the SDK answers through the anonymous callback rather than with a
        // return value.
        List<TIMConversation> timConversationList = TIMManager.getInstance().getConversionList();
        List<TIMConversation> conversationList = new ArrayList<>();
        for(TIMConversation conversation : timConversationList) {
            if (conversation.getType() != TIMConversationType.System) {
                conversationList.add(conversation);
                conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int i, String s) {
                        // A failed fetch is only logged with the SDK's error text, and the loop
                        // goes on with the other conversations.
                        KLog.e(TAG, "get message error" + s);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        if (timMessages.size() > 0) {}
                    }
                });
            }
        }
    }

    public void getConversionList(final ReqCallback<List<NomalConversation>> callback){
        // Reading the SDK list and converting messages run off the UI thread. Bolts marks the task
        // as faulted if call() throws, and the continuation below handles that case.
        Task.callInBackground(new Callable<List<NomalConversation>>() {
            @Override
            public List<NomalConversation> call() throws Exception {
                List<TIMConversation> timConversationList = TIMManager.getInstance().getConversionList();
                List<NomalConversation> conversationList = new ArrayList<>();
                for(TIMConversation conversation : timConversationList){
                    // Only conversations that are neither System nor Group are kept. For example,
                    // a list with one group and two one-to-one chats yields two entries.
                    if (conversation.getType() == TIMConversationType.System || conversation.getType() == TIMConversationType.Group) {
                        continue;
                    }
                    NomalConversation nomalConversation = new NomalConversation(conversation);
                    // getLastMsgs(1) gives at most one message. A null or empty result leaves
                    // lastMessage unset, but the conversation is still added.
                    List<TIMMessage> lastMessageList = conversation.getLastMsgs(1);
                    if (lastMessageList != null && lastMessageList.size() > 0)
                    nomalConversation.setLastMessage(MessageFactory.getChatMessage(lastMessageList.get(0),0));
                    conversationList.add(nomalConversation);
                }
                return conversationList;
            }
        }).continueWith(new Continuation<List<NomalConversation>, Void>() {

            @Override
            public Void then(Task<List<NomalConversation>> task) throws Exception {
                // The continuation runs on Task.UI_THREAD_EXECUTOR, so the callback fires on the
                // main thread. A faulted or cancelled task is reported as code -1 with a fixed
                // text, and the exception itself is not passed on.
                if (!task.isFaulted() && !task.isCancelled()) {
                    callback.onSuccess(task.getResult());
                } else {
                    callback.onFail(-1,"获取会话失败");
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 删除会话
     * @return
     */
    public boolean delConversation(TIMConversationType type, String id){
        // The SDK's boolean is returned unchanged. The call removes both the conversation entry
        // and the messages stored locally for that type and id.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, id);
    }




}
