/*
 * Supplies the emoji set to the keyboard and marks every emoji occurrence in a text with a size
 * span. A text view gets its spans once through spannableEmoticonFilter; an edit text is
 * re-spanned after each change by the watcher initEmoticonsEditText installs. Deletion sends real
 * delete key events, so the edit text's own key handling decides how much goes.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bramemex.ziya.chat.ui.keyboard.adpater.PageSetAdapter;
import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's emoticons: the emoji of the emoticon pages, and their display, larger than the
 * text around them, in messages and in the input.
 */
public class QqEmoticonsUtil {

    /**
     * The order here is the order of the page items and of SimpleQqGridView's cells; the first
     * entry also titles the page set.
     */
    public static final String[] EMOJIS = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊",
            "😋", "😎", "😍", "😘", "😗", "😙", "😚", "🙂", "🤗", "🤔",
            "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐", "😯",
            "😪", "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓",
            "😔", "😕", "🙃", "🤑", "😲", "🙁", "😖", "😞", "😟", "😤",
            "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱", "😳",
            "😵", "😡", "😠", "😇", "🤠", "🤡", "🤥", "😷", "🤒", "🤕",
            "👍", "👎", "👏", "🙏", "💪", "👌", "✌", "🌹", "💔", "❤"};

    /** Size of an emoticon against the text around it. */
    private static final float EMOTICON_SCALE = 1.4f;

    /**
     * Its own subclass so spanEmoticons can find and remove just these spans and leave any other
     * RelativeSizeSpan in the text alone.
     */
    private static class EmoticonSpan extends RelativeSizeSpan {
        EmoticonSpan() {
            super(EMOTICON_SCALE);
        }
    }

    /**
     * A new list on each call, one bean per entry of EMOJIS in the same order.
     */
    public static List<EmojiBean> getEmojiList() {
        List<EmojiBean> list = new ArrayList<>();
        for (String emoji : EMOJIS) {
            list.add(new EmojiBean(emoji));
        }
        return list;
    }

    /**
     * The adapter of the keyboard's emoticon pages: one set of the emoji.
     */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter(context, emoticonClickListener);
        // A single page set, titled by the first emoji and cut into pages of
        // PageSetAdapter.PAGE_SIZE items.
        pageSetAdapter.add(new PageSetEntity<>(EMOJIS[0], getEmojiList(), PageSetAdapter.PAGE_SIZE));
        return pageSetAdapter;
    }

    /**
     * Makes the edit text show the emoticons of what is typed or inserted.
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting spans changes no characters, so doing it here does not fire this watcher
                // again.
                spanEmoticons(s);
            }
        });
    }

    /**
     * Deletes what stands before the cursor, a whole emoticon at a time, as the delete key does.
     */
    public static void delClick(EmoticonsEditText editText) {
        // A down and an up event together make one full key press.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Shows the content in the text view with its emoticons.
     */
    public static void spannableEmoticonFilter(TextView tv, String content) {
        // A null content shows as empty text instead of failing.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content == null ? "" : content);
        spanEmoticons(spannable);
        tv.setText(spannable);
    }

    static void spanEmoticons(Spannable text) {
        // Old spans go first, so running again after an edit leaves none on text that no longer
        // holds an emoji and none doubled.
        for (EmoticonSpan old : text.getSpans(0, text.length(), EmoticonSpan.class)) {
            text.removeSpan(old);
        }
        String s = text.toString();
        for (String emoji : EMOJIS) {
            int index = s.indexOf(emoji);
            while (index >= 0) {
                text.setSpan(new EmoticonSpan(), index, index + emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so spans never overlap; for two "😀" in a
                // row, each two chars long, spans cover 0 to 2 and 2 to 4.
                index = s.indexOf(emoji, index + emoji.length());
            }
        }
    }
}
