/*
 * Builds outgoing text messages from a typed string, from a string plus a custom extra, or from a
 * saved draft, and wraps received ones. Drawing puts one text view, filled with the summary, into
 * the holder's bubble after clearing it, then shows the send status.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

/**
 * 文本消息。The summary is the text of all text elements in order.
 */
public class TextMessage extends ChatMessage {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造函数，用于发送
     *
     * @param s 消息内容
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * 构造函数，用于发送，带extra字符串
     *
     * @param s         消息内容
     * @param customStr extra字符串
     */
    public TextMessage(String s, String customStr) {
        this(s);
        // The custom string travels on the message beside the text element and is not part of the
        // summary.
        message.setCustomStr(customStr);
    }

    /**
     * 草稿
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        // Every draft element is copied in, text or not; only the text ones show up later in the
        // summary.
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        TextView tv = new TextView(MiChatApplication.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // White text on the user's own bubbles, black on the other side's.
        tv.setTextColor(MiChatApplication.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        tv.setText(getSummary());
        clearView(viewHolder);
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            // Other element types are skipped, so text "hi", then an image, then text "!" gives
            // the summary "hi!".
            if (elem.getType() == TIMElemType.Text) {
                result.append(((TIMTextElem) elem).getText());
            }
        }
        return result.toString();
    }

    @Override
    public void save() {
    }
}
