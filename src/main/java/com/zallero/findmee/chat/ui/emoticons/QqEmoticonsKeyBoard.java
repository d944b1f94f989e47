/*
 * Chat input bar that switches between a text field, a hold-to-talk button and bottom panels
 * (emoticons, gifts, red packets, useful expressions, more) held in a FuncLayout and keyed by the
 * FUNC_TYPE constants. Two parallel control rows exist: reset picks the visible one from
 * UserLoginHelper.IS_MI, while toggleFuncView and the soft-keyboard callbacks always force
 * showLayout. Several button handlers gate on login and a BindPhoneHelper dialog, then toggle a
 * panel through lyKvml, size it with setFuncViewHeight and return to text mode. Keyboard pop and
 * close callbacks from AutoHeightLayout, back presses from the edit texts and dispatchKeyEvent all
 * collapse panels through reset, and mDispatchKeyEventPreImeLock stops one back press from being
 * handled twice. Emoticon paging events are relayed between the func view, the indicator and the
 * toolbar.
 */
package com.zallero.findmee.chat.ui.emoticons;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zallero.findmee.R;
import com.zallero.findmee.app.MiChatApplication;
import com.zallero.findmee.chat.adapter.ChatUsefulExpressionsAdapter;
import com.zallero.findmee.chat.ui.activity.MiChatActivity;
import com.zallero.findmee.chat.ui.keyboard.adpater.PageSetAdapter;
import com.zallero.findmee.chat.ui.keyboard.data.PageSetEntity;
import com.zallero.findmee.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.zallero.findmee.chat.ui.keyboard.widget.AutoHeightLayout;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsEditText;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.zallero.findmee.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.zallero.findmee.chat.ui.keyboard.widget.FuncLayout;
import com.zallero.findmee.common.constants.AppConstants;
import com.zallero.findmee.home.params.OtherUserInfoReqParam;
import com.zallero.findmee.new_login.UserLoginHelper;
import com.zallero.findmee.newcall.CallManager;
import com.zallero.findmee.newcall.service.FloatingSpeedDisplayService;
import com.zallero.findmee.newcall.service.FloatingSpeedVideoDisplayService;
import com.zallero.findmee.personal.model.SysParamBean;
import com.zallero.findmee.utils.BindPhoneHelper;
import com.zallero.findmee.utils.DimenUtil;
import com.zallero.findmee.utils.PermissionUtil;
import com.zallero.findmee.utils.SPUtil;
import com.zallero.findmee.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情键盘
 */
public class QqEmoticonsKeyBoard extends AutoHeightLayout implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener, EmoticonsEditText.OnBackKeyClickListener,
        FuncLayout.OnFuncChangeListener {
    /**
     * Keys under which panels are registered in lyKvml and passed to toggleFuncView; each panel
     * handler toggles the panel for its own key.
     */
    public static final int FUNC_TYPE_PTT = 1;
    public static final int FUNC_TYPE_SENDGIFTS = 2;
    public static final int FUNC_TYPE_RED_PACKET = 3;
    public static final int FUNC_TYPE_EMOTICON = 6;
    public static final int FUNC_TYPE_PLUS = 7;
    public static final int FUNC_TYPE_USEFUL_EXPRESSIONS = 9;
    /**
     * Panel heights in dp, converted with EmoticonsKeyboardUtils.dip2px before setFuncViewHeight:
     * 256 for the emoticon and useful-expression panels, 240 for the more panel.
     */
    public final int APPS_HEIGHT = 256;
    public final int APPS_MORE_HEIGHT = 240;

    Button btnEmoticon;
    EmoticonsEditText etChat;
    Button btnVoice;
    Button btnTalk;
    FuncLayout lyKvml;
    Button btnSend;
    Button btnPlus;


    //不显示的布局
    public EmoticonsEditText mEditTextNoShow;
    public Button mVoiceBtnNoShow;
    public Button mTalkBtnNoShow;
    Button mSendBtnNoShow;
    Button mPlusBtnNoShow;
    public Button mEmoticonBtnNoShow;
    public ImageView mGiftBtnNoShow;
    public ImageView mRedBtnNoShow;

    /**
     * reset and isMiShow always make one of these rows VISIBLE and the other GONE.
     */
    public LinearLayout noShowLayout,showLayout;
    /**
     * Useful-expressions row, shown whenever the soft keyboard is opened from an edit field or an
     * expression is picked, and hidden by reset.
     */
    public LinearLayout llCWords;
    public LinearLayout mBottomLayout;
    public LinearLayout mNoShowBottomLayout;
    public ConstraintLayout cl_layout;
    protected LayoutInflater mInflater;
    /**
     * 表情布局
     */
    protected EmoticonsFuncView mEmoticonsFuncView;
    /**
     * 表情指示器
     */
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;

    /**
     * 表情bar布局，用于加载表情分类Icon
     */
    protected QqEmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * 返回键已由输入框处理时，吞掉随后分发到这里的返回事件
     */
    protected boolean mDispatchKeyEventPreImeLock = false;

    public ImageView btn_sendgifts;
    public ImageView btn_call_audio;
    public ImageView btn_red_packet;

    //不显示的布局 使用到的变量
    public ImageView btnCallVideo,btnCallVideoNoShow;
    public ImageView btnCallAudioNoShow;

    private ChatUsefulExpressionsAdapter chatUsefulExpressionsAdapter;
    private RecyclerView usefulExpressionsRecycleView;
    /**
     * Repeated calls to initUsefulExpressionsView happen on every touch of etChat, so this flag
     * keeps spacing decorations from stacking on the same RecyclerView.
     */
    private boolean hasItemDecoration = false;
    /**
     * Assigned from getContext by the call handlers just before applyPermissions reads it, so the
     * context must be a MiChatActivity.
     */
    private MiChatActivity mMiChatActivity;


    /**
     * The layout is inflated with this view as its root so that findViewById in the init methods
     * can reach its children; initView and initFuncView must run after inflation and binding
     * because they dereference the view fields.
     */
    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=mInflater.inflate(R.layout.view_keyboard_qq, this);
        ButterKnife.bind(this,view);
        initView();
        initFuncView();
    }

    protected void initView() {
        // Both edit fields report back presses to onBackKeyClick, so a back press while a panel is
        // open collapses it whichever field has focus.
        etChat.setOnBackKeyClickListener(this);
        mEditTextNoShow.setOnBackKeyClickListener(this);

    }

    public void setVisibleBottom(MiChatActivity activity){
        // Reads the isDisplay flag from the sys_setting preferences. The bottom rows change only
        // when chatting with an official account: both are hidden if the flag is set, otherwise
        // mBottomLayout is shown; for other friends nothing changes.
        SPUtil shieldeSP=new SPUtil("sys_setting");
        boolean isDisplay=shieldeSP.getBoolean("isDisplay");
        boolean flag=judgeIsOffical(activity);
        if (flag){
            if (isDisplay){
                mBottomLayout.setVisibility(GONE);
                mNoShowBottomLayout.setVisibility(GONE);
            }else{
                mBottomLayout.setVisibility(VISIBLE);
            }
        }
    }

    //判断是否为官方账号
    private boolean judgeIsOffical(MiChatActivity activity){
        // Any missing system params, official list or friend info yields false instead of a
        // lookup.
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null || sysParamBean.official_account == null) {
            return false;
        }else {
            OtherUserInfoReqParam friendPersonalInfo=activity.getFriendPersonalInfo();
            if (friendPersonalInfo==null){
                return false;
            }
            List<SysParamBean.Offical> offical_account=sysParamBean.official_account;
            if (offical_account==null){
                return false;
            }
            int officalSize=offical_account.size();
            String userId=friendPersonalInfo.userid;
            // Linear scan that returns on the first official entry whose userId equals the
            // friend's userid.
            for (int i=0;i<officalSize;i++) {
                String curUserId=offical_account.get(i).getUserId();
                if (userId.equals(curUserId)){
                    return true;
                }
            }
        }
        return false;
    }

    protected void initFuncView() {
        // The emoticon panel is set up first because it also registers this view as lyKvml's
        // func-change listener.
        initEmoticonFuncView();
        initEditView();
        initUsefulExpressionsView();
    }

    protected void initSendGiftsFuncView() {
        // Registers a gifts panel under FUNC_TYPE_SENDGIFTS, built from the same layout resource
        // that inflateFunc uses.
        View view = inflateSendGiftsView();
        lyKvml.addFuncView(FUNC_TYPE_SENDGIFTS, view);
    }

    protected View inflateSendGiftsView() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    protected void initEmoticonFuncView() {
        // The panel is inflated without a parent and attached through lyKvml; the findViewById
        // lookups that follow search this view's hierarchy, so they depend on that attachment.
        View view = inflateFunc();
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, view);
        mEmoticonsFuncView = (EmoticonsFuncView) findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) findViewById(R.id.view_etv);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        lyKvml.setOnFuncChangeListener(this);
    }

    //常用语列表
    protected void initUsefulExpressionsView() {
        // Every call builds a new layout manager and adapter and reloads the list, so the list is
        // refreshed each time the keyboard is opened from the edit fields.
        usefulExpressionsRecycleView=(RecyclerView)findViewById(R.id.rc);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(usefulExpressionsRecycleView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        usefulExpressionsRecycleView.setLayoutManager(linearLayoutManager);
        chatUsefulExpressionsAdapter=new ChatUsefulExpressionsAdapter(usefulExpressionsRecycleView.getContext());

        // The decoration reads the chatUsefulExpressionsAdapter field when it lays out, so it
        // always measures against the most recently created adapter.
        if (!hasItemDecoration) {
            usefulExpressionsRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = DimenUtil.dp2px(MiChatApplication.getContext(),15);
                    outRect.right = DimenUtil.dp2px(MiChatApplication.getContext(),15);
                    int position = parent.getChildAdapterPosition(view);
                    outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(),1);
                    // Only the last item gets a bottom offset; with 5 items, position 4 gets 1 dp
                    // and positions 0 to 3 get 0.
                    if (position == chatUsefulExpressionsAdapter.getItemCount() - 1) {
                        outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(),1);
                    }else {
                        outRect.bottom = 0;
                    }
                }
            });
            hasItemDecoration = true;
        }

        chatUsefulExpressionsAdapter.setOnItemClickListener(new ChatUsefulExpressionsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String str) {
                // The text is written to both edit fields so they stay in step, and the cursor is
                // placed after it before the keyboard opens on etChat.
                etChat.setText(str);
                mEditTextNoShow.setText(str);
                etChat.setSelection(etChat.length());
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                llCWords.setVisibility(VISIBLE);
            }
        });
        usefulExpressionsRecycleView.setAdapter(chatUsefulExpressionsAdapter);
        // Loads the list only after the adapter is attached.
        chatUsefulExpressionsAdapter.setList();
    }

    protected View inflateFunc() {
        return mInflater.inflate(R.layout.view_func_emoticon_qq, null);
    }

    protected View inflateUseful() {
        return mInflater.inflate(R.layout.view_func_useful_expressions, null);
    }


    protected void initEditView() {

        // The touch opens the keyboard, shows the useful-expressions row and rebuilds its list.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                llCWords.setVisibility(VISIBLE);
                initUsefulExpressionsView();
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement.
                return false;
            }
        });
        mEditTextNoShow.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Not consuming the long click lets the field's default long-press behavior run.
                return false;
            }
        });

        mEditTextNoShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the field in the hidden row opens the keyboard on etChat, not on
                // itself.
                EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                llCWords.setVisibility(VISIBLE);
                initUsefulExpressionsView();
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
            public void afterTextChanged(Editable editable) {
                // A non-empty field shows Send in place of Plus; clearing the text swaps them
                // back.
                if (!TextUtils.isEmpty(editable)) {
                    btnSend.setVisibility(VISIBLE);
                    btnPlus.setVisibility(GONE);
                } else {
                    btnSend.setVisibility(GONE);
                    btnPlus.setVisibility(VISIBLE);
                }
            }
        });
    }


    public void setAdapter(PageSetAdapter pageSetAdapter) {
        // One toolbar item is added per page set before the func view gets the adapter; a null
        // adapter adds no items but is still passed to the func view.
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


    /**
     * The key passed here becomes usable with toggleFuncView.
     */
    public void addFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
    }


    public void reset() {

        // The control row is chosen by IS_MI, then the keyboard, the useful-expressions row and
        // all panels are closed, leaving the bar in its idle state.
        if (UserLoginHelper.IS_MI()){
            showLayout.setVisibility(VISIBLE);
            noShowLayout.setVisibility(GONE);
        }else {
            showLayout.setVisibility(GONE);
            noShowLayout.setVisibility(VISIBLE);
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        llCWords.setVisibility(GONE);
        lyKvml.hideAllFuncView();
        resetIcon();
    }

    public void resetIcon() {
    }

    protected void toggleFuncView(int key) {
        // showLayout is forced visible before toggling, so panels always open under that row
        // whatever reset chose.
        isMiShow();
        // The current soft-keyboard state and etChat are passed so FuncLayout can decide whether
        // to close the keyboard or refocus the field.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        resetIcon();
    }

    protected void setFuncViewHeight(int height) {
        // The cast requires lyKvml to sit inside a LinearLayout; the new height applies on the
        // next layout pass.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyKvml.getLayoutParams();
        params.height = height;
        lyKvml.setLayoutParams(params);
        // Calls the superclass version directly, so this class's OnSoftPop override does not run:
        // lyKvml is not made visible here and onFuncChange is not fired.
        super.OnSoftPop(height);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Keeps lyKvml's height in step with the measured soft keyboard so switching to a panel
        // does not make the layout jump.
        lyKvml.updateHeight(height);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // While the keyboard is up, lyKvml stays visible as the space the keyboard occupies.
        lyKvml.setVisibility(true);
        isMiShow();
        // Integer.MIN_VALUE is passed as a key no panel uses, signalling that the keyboard rather
        // than a panel is active.
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // Copies typed text into the hidden-row field so it shows the same draft after the
        // keyboard closes.
        mEditTextNoShow.setText(etChat.getText().toString());
        // If only the keyboard was open, closing it collapses the bar; if a panel took its place,
        // showLayout stays and the listener hears the panel's key.
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            isMiShow();
            onFuncChange(lyKvml.getCurrentFuncKey());
        }
    }

    private void isMiShow() {
        // Same visibility as reset's IS_MI branch, applied whatever IS_MI returns.
        showLayout.setVisibility(VISIBLE);
        noShowLayout.setVisibility(GONE);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        lyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar highlight in step when paging moves into another emoticon set, matched
        // by uuid.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Jumps the page indicator to a position within the given set.
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // Animates the indicator from the old page to the new page within the set.
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // Tapping a toolbar icon scrolls the func view to that set's pages.
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // The lock is set only when a panel is shown, so the same back event reaching
        // dispatchKeyEvent is swallowed instead of running reset a second time.
        if (lyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 4 is KeyEvent.KEYCODE_BACK; every other key passes straight through.
        if (event.getKeyCode() != 4)
        {
            return super.dispatchKeyEvent(event);
        }

        // 返回键已由输入框处理过，直接消费本次事件
        if (mDispatchKeyEventPreImeLock) {
            // Clearing the flag here means only the one event after onBackKeyClick is swallowed.
            mDispatchKeyEventPreImeLock = false;
            return true;
        }

        // 当点击返回按钮时如果表情布局已经弹出，需要先隐藏表情布局
        if (lyKvml.isShown()) {
            // The back press is consumed, so with a panel open it closes the panel instead of
            // leaving the screen.
            reset();
            return true;
        }

        return super.dispatchKeyEvent(event);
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

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        // The same touch listener goes on both talk buttons, so recording works from either row.
        btnTalk.setOnTouchListener(listener);
        mTalkBtnNoShow.setOnTouchListener(listener);
    }

    public Button getBtnTalk() {
        return btnTalk;
    }

    private void showChatText() {
        // The hidden-row voice button switches to the voice icon because pressing it next would
        // switch to voice.
        mVoiceBtnNoShow.setBackgroundResource(R.drawable.chat_voice_icon);
        etChat.setVisibility(VISIBLE);
        btnTalk.setVisibility(GONE);
        mTalkBtnNoShow.setVisibility(GONE);
        // Send or Plus is chosen from the current text, matching the TextWatcher rule, because
        // text may already be in the field.
        if (!TextUtils.isEmpty(etChat.getText())) {
            btnSend.setVisibility(VISIBLE);
            btnPlus.setVisibility(GONE);
        } else {
            btnSend.setVisibility(GONE);
            btnPlus.setVisibility(VISIBLE);
        }
    }

    private void showChatVoice() {
        // In voice mode the edit field is hidden and Send is always hidden, since there is no text
        // to send.
        mVoiceBtnNoShow.setBackgroundResource(R.drawable.chat_keyboard_icon);
        btnTalk.setVisibility(VISIBLE);
        mTalkBtnNoShow.setVisibility(VISIBLE);
        etChat.setVisibility(GONE);
        btnSend.setVisibility(GONE);
        btnPlus.setVisibility(VISIBLE);
    }

    /**
     * 切换语音/文字输入
     */
    void btn_voice() {
        // Logged-out users are stopped before the dialog; the toggle runs only when the
        // BindPhoneHelper callback reports false.
        if (!UserLoginHelper.isLogin(mContext)) {
            return;
        }
        BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.TEXT_CHAT, aBoolean -> {
            if (!aBoolean) {
                // The visibility of etChat decides the direction: a visible field switches to
                // voice after collapsing panels, a hidden one reopens the keyboard in text mode.
                if (etChat.getVisibility() == VISIBLE) {
                    reset();
                    showChatVoice();
                } else {
                    EmoticonsKeyboardUtils.openSoftKeyboard(etChat);
                    llCWords.setVisibility(VISIBLE);
                    initUsefulExpressionsView();
                    showChatText();
                }
            }
        });
    }

    /**
     * 打赏
     */
    void btn_sendgifts() {
        btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon_p);
        btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon_n);

        toggleFuncView(FUNC_TYPE_SENDGIFTS);
        // Height is three quarters of the panel width plus 80 dp and 11 dp. Integer division
        // truncates first: a 970 px width gives 970/4 = 242, times 3 = 726 px before the dp terms
        // are added.
        int width = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 36));
        int height = (width / 4) * 3 + DimenUtil.dp2px(mContext, 80) + DimenUtil.dp2px(mContext, 11);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), DimenUtil.px2dp(mContext, height )));
        showChatText();
    }

    /**
     * 红包
     */
    void btn_red_packet() {
        // Like the gifts panel but with a single 70 dp extra term; the icons are swapped after the
        // toggle.
        toggleFuncView(FUNC_TYPE_RED_PACKET);

        btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon_n);
        btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon_p);

        int width = (DimenUtil.getScreenWidth(mContext) - DimenUtil.dp2px(mContext, 36));
        int height = (width / 4) * 3 + DimenUtil.dp2px(mContext, 70);

        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), DimenUtil.px2dp(mContext, height )));
        showChatText();
    }

    /**
     * 表情
     */
    void btn_emoticon() {
        // The panel opens only when the bind-phone callback reports false.
        BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.TEXT_CHAT, aBoolean -> {
            if (!aBoolean) {
                toggleFuncView(FUNC_TYPE_EMOTICON);
                setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
                showChatText();
            }
        });

    }

    /**
     * 常用语
     */
    void btn_msg() {
        // Opens the useful-expressions panel with no login or bind-phone check.
        toggleFuncView(FUNC_TYPE_USEFUL_EXPRESSIONS);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_HEIGHT));
        showChatText();
    }

    /**
     * 加号
     */
    void btn_plug() {
        BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.TEXT_CHAT, aBoolean -> {
            if (!aBoolean) {
                showMoreView();
            }
        });
    }

    public void showMoreView(){
        // Public so callers can open the more panel directly, skipping the bind-phone dialog that
        // btn_plug shows.
        toggleFuncView(FUNC_TYPE_PLUS);
        setFuncViewHeight(EmoticonsKeyboardUtils.dip2px(getContext(), APPS_MORE_HEIGHT));
        showChatText();
    }

    /**
     * 视频通话
     */
    void btn_camera() {
        if (!UserLoginHelper.isLogin(mContext)) {
            return;
        }

        BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.AUDIO_VIDEO, aBoolean -> {
            if (!aBoolean) {
                // Cached for applyPermissions, which runs after this assignment.
                mMiChatActivity = (MiChatActivity) getContext();
                //已打开速拨显示悬浮窗
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    // true selects the video branch in applyPermissions.
                    applyPermissions(true);
                }
            }
        });
    }

    private void applyPermissions(boolean isVideo) {
        //通话中检查
        if (CallManager.isCallingAndShowToast()) return;
        // Stops if a call is already in progress or there is no friend info to dial.
        OtherUserInfoReqParam otherUserInfoReqParam = mMiChatActivity.getFriendPersonalInfo();
        if (otherUserInfoReqParam == null) {
            return;
        }
        // Microphone and camera are requested for both call types; dialing happens only in OnOpen,
        // and cancel or close do nothing.
        PermissionUtil.requestPermission(mMiChatActivity, "同意使用麦克风及相机权限后，才能正常使用音视频通话", "需要同意使用麦克风及相机权限，才能正常使用语音/视频通话等功能！\n\n请前往设置-应用-权限里面开启对应权限", new PermissionUtil.OnResultListener() {
            @Override
            public void OnOpen() {
                //拨打视频
                if (isVideo) {
                    // The video and voice branches differ only in the two numeric arguments passed
                    // to callAudioOrVideo.
                    mMiChatActivity.callAudioOrVideo(mMiChatActivity, getContext(), 1000, otherUserInfoReqParam.userid, "message", 2);
                } else {
                    //拨打语音
                    mMiChatActivity.callAudioOrVideo(mMiChatActivity, getContext(), 1001, otherUserInfoReqParam.userid, "message", 1);

                }
            }

            @Override
            public void OnCancel() {

            }

            @Override
            public void OnClose() {

            }
        }, Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA);
    }

    /**
     * 语音通话
     */
    void btn_call_audio() {
        if (!UserLoginHelper.isLogin(mContext)) {
            return;
        }
        BindPhoneHelper.getInstance((FragmentActivity) mContext).showBindPhoneDialog(BindPhoneHelper.AUDIO_VIDEO, aBoolean -> {
            if (!aBoolean) {
                mMiChatActivity = (MiChatActivity) getContext();
                //已打开速拨显示悬浮窗
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    // false selects the voice branch in applyPermissions, which still requests the
                    // camera permission.
                    applyPermissions(false);
                }
            }
        });
    }

    /**
     * 获取发送按钮Btn
     **/
    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * 获取加号Btn
     **/
    public Button getBtnPlus() {
        return mPlusBtnNoShow;
    }

}
