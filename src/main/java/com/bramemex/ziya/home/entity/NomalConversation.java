/*
 * Adapts a Tencent IM TIMConversation to the app's Conversation type, copying its type and peer id
 * at construction. A caller-supplied last ChatMessage is compared with the conversation's draft by
 * timestamp. That same choice drives the summary text, the rich description and the returned time.
 * Names come from the group or friend caches and fall back to the peer id.
 */
package com.bramemex.ziya.home.entity;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.FriendProfile;
import com.bramemex.ziya.chat.entity.FriendshipInfo;
import com.bramemex.ziya.chat.entity.GroupInfo;
import com.bramemex.ziya.chat.entity.TextMessage;
import com.bramemex.ziya.chat.ui.activity.ChatActivity;
import com.bramemex.ziya.utils.JsonParse;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class NomalConversation extends Conversation {

	private TIMConversation conversation;

	/**
	 * Set from outside through setLastMessage and null until then; while it is null, only a draft
	 * or nothing is shown.
	 */
	private ChatMessage lastMessage;

	/**
	 * 会话构造函数
	 * @param conversation
	 */
	public NomalConversation(TIMConversation conversation){
		this.conversation = conversation;
		this.type = conversation.getType();
		this.identify = conversation.getPeer();
	}

	/**
	 * 更新最后一条消息
	 * @param message
	 */
	public void setLastMessage(ChatMessage message){
		lastMessage = message;
	}

	@Override
	public int getAvatar() {
		// Only C2C conversations get the default head drawable; every other type returns 0.
		int avatar = 0;
		switch (type){
			case C2C:
				avatar = R.drawable.head_default;
				break;
		}
		return avatar;
	}

	public String getFaceUrl() {
		return "";
	}

	@Override
	public void navToDetail(Context context) {
		ChatActivity.navToChat(context, identify, type);
	}

	@Override
	public String getLastMessageSummary() {
		String lastMsg = "";
        if (conversation.hasDraft()){
        	TextMessage msg = new TextMessage(conversation.getDraft());
            // The draft wins when there is no last message or the message's timestamp is strictly
            // older. On equal timestamps the last message is shown. For example, a message at 100
            // and a draft at 120 give the draft prefix plus the draft text.
            if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()){
				lastMsg =  MiChatApplication.getContext().getString(R.string.conversation_draft) + msg.getSummary();
            }else{
				lastMsg = lastMessage.getSummary();
            }

        }else{
        	if (lastMessage != null) {
				lastMsg= lastMessage.getSummary();
			}
        }
        return lastMsg;
	}

	public Spanned getLastMessageDesc() {
		
		String spanned = "";
		if (conversation.hasDraft()){
        	TextMessage msg = new TextMessage(conversation.getDraft());
            if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()){
            	spanned = MiChatApplication.getContext().getString(R.string.conversation_draft) + msg.getSummary();
            }else{
            	spanned = lastMessage.getDesc();
            }

        }else{
        	if (lastMessage != null) {
        		spanned= lastMessage.getDesc();
			}
        }
		// The chosen text passes through JsonParse.jsonParseActionText and then Html.fromHtml, so
		// any HTML tags in it come out as styled text.
		spanned = JsonParse.jsonParseActionText(spanned).toString();
        return Html.fromHtml(spanned);
	}

	@Override
	public String getName() {
		// The resolved name is also stored in the inherited name field. An empty group name or a
		// missing friend profile falls back to the peer id.
		if (type == TIMConversationType.Group){
			name = GroupInfo.getInstance().getGroupName(identify);
			if (name.equals("")){
				name = identify;
			}
		}else {
			FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
			name = profile == null ? identify : profile.getName();
		}
		return name;
	}

	@Override
	public long getUnreadNum() {
		return conversation == null ? 0 : conversation.getUnreadMessageNum();
	}

	@Override
	public void readAllMessage() {
		if (conversation != null) {
			conversation.setReadMessage();
		}
	}

	@Override
	public long getLastMessageTime() {
		// Makes the same choice as getLastMessageSummary: a message at 100 and a draft at 120
		// return 120. With neither a draft nor a last message, it returns 0.
		if (conversation.hasDraft()){
			if (lastMessage == null || lastMessage.getMessage().timestamp() < conversation.getDraft().getTimestamp()){
				return conversation.getDraft().getTimestamp();
			}else{
				return lastMessage.getMessage().timestamp();
			}
		}else{
			return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
		}
	}

	/**
	 * Reads the type from the wrapped conversation rather than the copy made in the constructor.
	 */
	public TIMConversationType getType() {
		return conversation.getType();
	}

}
