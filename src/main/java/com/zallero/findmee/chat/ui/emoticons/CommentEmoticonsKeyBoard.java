/*
 * Inflates the bar into itself and registers the emoticon panel in the FuncLayout under
 * FUNC_TYPE_EMOTICON. It then wires three views together: the panel reports page-set changes and
 * page moves, which select a toolbar button and move the indicator, and a toolbar click turns the
 * panel to that set. Keyboard height reports resize the panel. Back while the panel is shown, or a
 * keyboard close while isOnlyShowSoftKeyboard holds, calls reset.
 */
package com.zallero.findmee.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.bramemex.ziya.chat.ui.keyboard.adpater.PageSetAdapter;
import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.chat.ui.keyboard.widget.AutoHeightLayout;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsEditText;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.bramemex.ziya.chat.ui.keyboard.widget.FuncLayout;

/**
 * Comment input bar of the topic and love-story pages: an emoticon button, the text field and the
 * send button, with the emoticon panel below.
 */
public class CommentEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener {
    /**
     * Key under which the emoticon panel is registered and toggled; panels added through
     * addFuncView are told apart by their own type values.
     */
    public static final int FUNC_TYPE_EMOTICON = 0x06;

    private final EmoticonsEditText etChat;
    private final Button btnSend;
    private final FuncLayout lyKvml;
    private final EmoticonsFuncView mEmoticonsFuncView;
    private final EmoticonsIndicatorView mEmoticonsIndicatorView;
    private final QqEmoticonsToolBarView mEmoticonsToolBarView;

    public CommentEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_keyboard_comment, this);
        etChat = findViewById(R.id.et_chat);
        btnSend = findViewById(R.id.btn_send);
        lyKvml = findViewById(R.id.ly_kvml);
        etChat.setOnBackKeyClickListener(this);
        // The emoticon layout is handed to the FuncLayout before the view_epv, view_eiv and
        // view_etv lookups below, and those lookups find its views only because it is by then part
        // of this view tree.
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, inflater.inflate(R.layout.view_func_emoticon_qq, null));
        mEmoticonsFuncView = findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = findViewById(R.id.view_etv);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        // At click time the toggle is told whether the keyboard is up, and which text field it
        // belongs to.
        findViewById(R.id.btn_emoticon).setOnClickListener(v -> lyKvml.toggleFuncView(FUNC_TYPE_EMOTICON, isSoftKeyboardPop(), etChat));
        etChat.setOnClickListener(v -> EmoticonsKeyboardUtils.openSoftKeyboard(etChat));
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public void setHint(String hint) {
        etChat.setHint(hint);
    }

    /**
     * Adds one toolbar button per page set, in list order. A null adapter or a null list adds no
     * buttons, yet the adapter is still handed to the panel.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null && pageSetAdapter.getPageSetEntityList() != null) {
            for (PageSetEntity pageSetEntity : pageSetAdapter.getPageSetEntityList()) {
                mEmoticonsToolBarView.addToolItemView(pageSetEntity);
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    public void addFuncView(int type, View bodyView) {
        lyKvml.addFuncView(type, bodyView);
    }

    /**
     * Closes the keyboard first, then hides every panel registered in the FuncLayout.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        lyKvml.hideAllFuncView();
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // AutoHeightLayout reports the keyboard height here, and the FuncLayout takes it so the
        // panel area can match that height.
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // Only in that case does a keyboard close reset; otherwise the panels stay as they are.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        }
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        if (lyKvml.isShown()) {
            reset();
        }
    }
}
