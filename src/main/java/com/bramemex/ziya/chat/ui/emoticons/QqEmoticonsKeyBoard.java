/*
 * A chat input bar view that combines a text field, a hold-to-talk button, an emoticon pager and
 * other function panels hosted in lyKvml. The constructor inflates the layout, binds views with
 * ButterKnife and then wires the back-key, emoticon and edit-text listeners. Toolbar buttons
 * toggle a panel by its FUNC_TYPE key, size it, and switch the bar to text mode. Two parallel
 * control sets, showLayout and noShowLayout, are swapped by reset and isMiShow. AutoHeightLayout
 * reports the soft keyboard opening and closing through OnSoftPop and OnSoftClose. A back press
 * seen by an edit text sets a lock flag that dispatchKeyEvent clears.
 */
package com.bramemex.ziya.chat.ui.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.chat.ui.keyboard.adpater.PageSetAdapter;
import com.bramemex.ziya.chat.ui.keyboard.data.PageSetEntity;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.chat.ui.keyboard.widget.AutoHeightLayout;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsEditText;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.bramemex.ziya.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.bramemex.ziya.chat.ui.keyboard.widget.FuncLayout;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class QqEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
                                                                                     EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener,
                                                                                     FuncLayout.OnFuncChangeListener {

    /**
     * Both heights are in dp and pass through EmoticonsKeyboardUtils.dip2px before
     * setFuncViewHeight; 256 sizes the emoticon panel and 240 the plus panel.
     */
    public final int APPS_HEIGHT = 256;
    public final int APPS_MORE_HEIGHT = 240;
    /**
     * These constants are the keys lyKvml uses for its panels, so a toggle only shows something
     * once a view has been registered under the same key through addFuncView.
     */
    public static final int FUNC_TYPE_PTT = 0x01;
    public static final int FUNC_TYPE_SENDGIFTS = 0x02;
    public static final int FUNC_TYPE_RED_PACKET = 0x03;
    public static final int FUNC_TYPE_EMOTICON = 0x06;//表情功能
    public static final int FUNC_TYPE_PLUS = 0x07;//更多功能

    @BindView(R.id.et_chat)
    EmoticonsEditText etChat;
    @BindView(R.id.btn_voice)
    Button btnVoice;
    @BindView(R.id.btn_talk)
    Button btnTalk;
    @BindView(R.id.btn_emoticon)
    Button btnEmoticon;
    @BindView(R.id.btn_plus)
    Button btnPlus;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ly_kvml)
    FuncLayout lyKvml;

    @BindView(R.id.btn_send_red_packet)
    public ImageView btn_red_packet;
    @BindView(R.id.btn_sendgifts)
    public ImageView btn_sendgifts;
    @BindView(R.id.btn_call_audio)
    public ImageView btn_call_audio;
    @BindView(R.id.btn_call_video)
    public ImageView btnCallVideo;
    /**
     * showLayout and noShowLayout hold alternative copies of the controls, and reset and isMiShow
     * always set them to opposite visibilities.
     */
    @BindView(R.id.michat_no_show_layout)
    public LinearLayout noShowLayout;
    @BindView(R.id.michat_show_layout)
    public LinearLayout showLayout;
    @BindView(R.id.et_chat_no_show)
    public EmoticonsEditText mEditTextNoShow;
    @BindView(R.id.btn_send_red_packet_no_show)
    public ImageView mRedBtnNoShow;
    @BindView(R.id.btn_sendgifts_no_show)
    public ImageView mGiftBtnNoShow;
    @BindView(R.id.btn_call_audio_no_show)
    public ImageView btnCallAudioNoShow;
    @BindView(R.id.btn_call_video_no_show)
    public ImageView btnCallVideoNoShow;
    @BindView(R.id.chat_bottom_layout_no_show)
    public LinearLayout mNoShowBottomLayout;
    @BindView(R.id.chat_bottom_layout)
    public LinearLayout mBottomLayout;
    @BindView(R.id.btn_talk_no_show)
    public Button mTalkBtnNoShow;
    @BindView(R.id.btn_plus_no_show)
    Button mPlusBtnNoShow;
    @BindView(R.id.btn_voice_no_show)
    public Button mVoiceBtnNoShow;
    @BindView(R.id.btn_emoticon_no_show)
    public Button mEmoticonBtnNoShow;
    @BindView(R.id.btn_send_no_show)
    Button mSendBtnNoShow;

    /**
     * This is assigned by casting getContext() in the call handlers, so the keyboard must be
     * hosted directly in a MiChatActivity for those buttons to work.
     */
    private MiChatActivity mMiChatActivity;
    protected LayoutInflater mInflater;

    /**
     * onBackKeyClick sets this when an edit text reports back while a panel is shown, so the
     * matching KEYCODE_BACK in dispatchKeyEvent is swallowed instead of running reset a second
     * time.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view, and binding must come before initView and
        // initFuncView because both use the bound fields.
        View view = mInflater.inflate(R.layout.view_keyboard_qq, this);
        ButterKnife.bind(this, view);

        initView();
        initFuncView();
    }

    protected void initView() {
        // Both text fields report their back key here, so either control set can close an open
        // panel.
        etChat.setOnBackKeyClickListener(this);
        mEditTextNoShow.setOnBackKeyClickListener(this);
    }

    /**
     * This reads the isDisplay flag from the "sys_setting" preferences and acts only when the chat
     * partner is an official account. A true flag hides both bottom layouts and a false one shows
     * mBottomLayout, while other chats are left unchanged.
     */
    public void setVisibleBottom(MiChatActivity miChatActivity){
        SPUtil mShowBottom = new SPUtil("sys_setting");
        boolean isDisplay = mShowBottom.getBoolean("isDisplay");
        if (judgeIsOffical(miChatActivity)){
            if (isDisplay){
                mBottomLayout.setVisibility(GONE);
                mNoShowBottomLayout.setVisibility(GONE);
            }else {
                mBottomLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Scans AppConstants.sysParamBean.official_account in a linear pass for the partner's userid
     * and returns false when the bean or list is null or nothing matches; with three entries and a
     * match at index 1, it returns true after two comparisons.
     */
    private boolean judgeIsOffical(MiChatActivity miChatActivity){
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean!=null){
            if (sysParamBean.official_account!=null){
                List<SysParamBean.Offical> official_account = sysParamBean.official_account;
                if (official_account!=null){
                    int size = official_account.size();
                    String account = miChatActivity.getFriendPersonalInfo().userid;
                    for (int i = 0; i < size; i++) {
                        if (account.equals(official_account.get(i).getUserId())){
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    protected void initFuncView() {
        // The emoticon panel is built first because it registers lyKvml's change listener and
        // finds the pager views that setAdapter uses later.
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * 初始化发送礼物的界面
     */
    protected void initSendGiftsFuncView() {
        View SendGiftVIew = inflateSendGiftsView();
        // Registering under FUNC_TYPE_SENDGIFTS is what lets the gift button's toggleFuncView call
        // find a panel.
        lyKvml.addFuncView(FUNC_TYPE_SENDGIFTS, SendGiftVIew);
    }

    /**
     * 通过代码方式实例化发送礼物view
     */
    protected View inflateSendGiftsView() {
        // With a null parent the root's layout_ attributes are not applied; lyKvml attaches the
        // view itself.
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    /**
     * 表情内容界面：显示表情
     */
    protected void initEmoticonFuncView() {
        View keyboardView = inflateFunc();
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, keyboardView);

        // The lookups work only after addFuncView, because the inflated panel must already sit
        // inside this view's hierarchy, and view_etv must really be a QqEmoticonsToolBarView for
        // the cast to succeed.
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);

        // 初始化表情工具栏
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        lyKvml.setOnFuncChangeListener(this);
    }

    /**
     * 通过代码方式实例化表情的view
     */
    protected View inflateFunc() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    protected void initEditView() {
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after opening the keyboard lets the EditText still handle the
                // touch for focus and cursor placement.
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                return false;
            }
        });
        mEditTextNoShow.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the default long-press behaviour in place.
                return false;
            }
        });
        //隐藏的 输入框被点击时 展开键盘
        mEditTextNoShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard opens on etChat rather than on this field, so typing lands in
                // etChat and OnSoftClose copies it back here.
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This swaps the send and plus buttons of the visible set only; typing "a" shows
                // btnSend and hides btnPlus, and deleting back to empty reverses that.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setVisibility(View.VISIBLE);
                    btnPlus.setVisibility(GONE);
                } else {
                    btnSend.setVisibility(GONE);
                    btnPlus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * These are set in initEmoticonFuncView and stay null until the constructor has run it.
     */
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * This adds one toolbar item per PageSetEntity in list order, then hands the adapter to the
     * pager, even a null one.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {

        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /****
     * 添加功能面板
     *
     * @param type
     * @param bodyView
     */
    public void addFuncView(int type, View bodyView) {
        lyKvml.addFuncView(type, bodyView);
    }

    /**
     * 重置状态
     */
    public void reset() {
        // AppConstants.IS_MI picks which control set stays visible after a reset.
        if (AppConstants.IS_MI) {
            showLayout.setVisibility(VISIBLE);
            noShowLayout.setVisibility(GONE);
        } else {
            showLayout.setVisibility(GONE);
            noShowLayout.setVisibility(VISIBLE);
        }
        // Closing the keyboard and hiding every panel returns the bar to its collapsed state.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    /**
     * This does nothing here, and a subclass can override it since both reset and onFuncChange
     * call it.
     */
    public void resetIcon() {
    }

    protected void toggleFuncView(int key) {
        // The bar switches to the visible control set before lyKvml decides, from the current
        // keyboard state, whether to open the panel or the keyboard on etChat.
        isMiShow();
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        resetIcon();
        // The switch has no cases, so the only effect is resetIcon.
        switch (key) {
            default:
                break;
        }
    }

    protected void setFuncViewHeight(int height) {
        // This cast requires lyKvml's parent to be a LinearLayout. The super.OnSoftPop call skips
        // this class's override, so resizing does not trigger the layout swap or onFuncChange.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        super.OnSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // The measured keyboard height is forwarded so the panel area can match it.
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        lyKvml.setVisibility(true);
        isMiShow();
        // Integer.MIN_VALUE matches no FUNC_TYPE constant, so the change is reported as no panel
        // selected.
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // Copying etChat's text keeps the hidden layout's field in step with the draft.
        mEditTextNoShow.setText(etChat.getText().toString());
        // If only the keyboard was up, the bar collapses; otherwise the open panel stays and its
        // key is reported.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            isMiShow();
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    /**
     * Unlike reset, this forces showLayout regardless of AppConstants.IS_MI.
     */
    private void isMiShow() {
        showLayout.setVisibility(VISIBLE);
        noShowLayout.setVisibility(GONE);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Pager page-set changes highlight the matching toolbar item by uuid, and the two playTo
        // and playBy methods below move the indicator.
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
        // Toolbar clicks drive the pager, closing the loop with emoticonSetChanged above.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }


    @Override
    public void onBackKeyClick() {
        // This resets only while the panel area is shown, and it arms the lock so dispatchKeyEvent
        // ignores the same back press.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean superResult = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // When the lock is armed, the event is consumed with true and the lock cleared; a
                // back press with a panel shown resets and also returns true; other keys go to the
                // superclass.
                if (mDispatchKeyEventPreImeLock) {
                    mDispatchKeyEventPreImeLock = false;
                    break;
                }
                if (lyKvml.isShown()) {
                    reset();
                } else {
                    superResult = super.dispatchKeyEvent(event);
                }
                break;
            default:
                superResult = super.dispatchKeyEvent(event);
                break;
        }
        return superResult;
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return mEmoticonsIndicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return mEmoticonsToolBarView;
    }

    public void setBtnTalkOnTouchListener(OnTouchListener onTouchListener) {
        // The same listener drives both talk buttons, so voice recording behaves alike in either
        // control set.
        btnTalk.setOnTouchListener(onTouchListener);
        mTalkBtnNoShow.setOnTouchListener(onTouchListener);
    }

    public Button getBtnTalk() {
        return btnTalk;
    }

    private void showChatText() {
        mVoiceBtnNoShow.setBackgroundResource(R.drawable.chat_voice_icon);
        etChat.setVisibility(View.VISIBLE);
        btnTalk.setVisibility(GONE);
        mTalkBtnNoShow.setVisibility(GONE);
        // This applies the same send-or-plus rule as the text watcher, because switching back from
        // voice mode does not change the text.
        if (!TextUtils.isEmpty(etChat.getText())) {
            btnSend.setVisibility(View.VISIBLE);
            btnPlus.setVisibility(GONE);
        } else {
            btnSend.setVisibility(GONE);
            btnPlus.setVisibility(View.VISIBLE);
        }
    }

    private void showChatVoice() {
        // In voice mode etChat is hidden and plus is always shown, since no text can be sent.
        mVoiceBtnNoShow.setBackgroundResource(R.drawable.chat_keyboard_icon);
        btnTalk.setVisibility(View.VISIBLE);
        mTalkBtnNoShow.setVisibility(View.VISIBLE);
        etChat.setVisibility(GONE);
        btnSend.setVisibility(GONE);
        btnPlus.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_voice, R.id.btn_voice_no_show})
    void btn_voice() {
        // etChat's visibility acts as the mode flag. Going to voice first resets, closing the
        // keyboard and panels, while going to text reopens the keyboard.
        if (etChat.getVisibility() == View.VISIBLE) {
            reset();
            showChatVoice();
        } else {
            EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
            showChatText();
        }
    }

    @OnClick({R.id.btn_sendgifts, R.id.btn_sendgifts_no_show})
    void btn_sendgifts() {
        btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon_p);
        btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon_n);
        toggleFuncView(FUNC_TYPE_SENDGIFTS);
        // With a screen 1080 px wide at density 3: (1080 − 108) / 4 × 3 = 729, plus 240 gives 969
        // px. Integer division happens before the multiply, and the px-to-dp-to-px round trip may
        // shift this slightly.
        int measure = (DimenUtil.getScreenWidth(mContext)- DimenUtil.dp2px(mContext, 36))/4*3 + DimenUtil.dp2px(mContext, 80);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), DimenUtil.px2dp(mContext, measure)));
        showChatText();
    }

    @OnClick({R.id.btn_send_red_packet, R.id.btn_send_red_packet_no_show})
    void btn_red_packet() {
        // Here the toggle comes before the icon swap, and the extra is 70 dp, so the example above
        // gives 729 + 210 = 939 px.
        toggleFuncView(FUNC_TYPE_RED_PACKET);
        btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon_n);
        btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon_p);
        int measure = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 36))/4*3 + DimenUtil.dp2px(mContext, 70);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), DimenUtil.px2dp(mContext, measure)));
        showChatText();
    }

    @OnClick({R.id.btn_emoticon, R.id.btn_emoticon_no_show})
    void btn_emoticon() {
        toggleFuncView(FUNC_TYPE_EMOTICON);
        // A fixed APPS_HEIGHT is used because the emoticon grid does not scale with screen width
        // here.
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        showChatText();
    }

    @OnClick({R.id.btn_plus, R.id.btn_plus_no_show})
    void btn_plug() {
        showMoreView();
    }

    public void showMoreView() {
        // This is public so the host can open the plus panel in code, the same way the plus button
        // does.
        toggleFuncView(FUNC_TYPE_PLUS);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_MORE_HEIGHT));
        showChatText();
    }

    @OnClick({R.id.btn_call_video, R.id.btn_call_video_no_show})
    void btn_camera() {
        mMiChatActivity = (MiChatActivity) getContext();
        OtherUserInfoReqParam reqParam = mMiChatActivity.getFriendPersonalInfo();
        // 1000 here and 1001 in the audio handler are the only arguments that differ between the
        // two call buttons, and both pass the partner's userid.
        mMiChatActivity.callAudioOrVideo(mMiChatActivity,getContext(), 1000, reqParam.userid,"message");
    }

    @OnClick({R.id.btn_call_audio, R.id.btn_call_audio_no_show})
    void btn_call_audio() {
        mMiChatActivity = (MiChatActivity) getContext();
        OtherUserInfoReqParam reqParam = mMiChatActivity.getFriendPersonalInfo();
        mMiChatActivity.callAudioOrVideo(mMiChatActivity,getContext(), 1001, reqParam.userid,"message");
    }

    public Button getBtnSend() {
        return btnSend;
    }

    public Button getBtnPlus() {
        // This returns the hidden layout's plus button, not btnPlus.
        return mPlusBtnNoShow;
    }
}
