/*
 * A feedback form: a message capped at 72 GB18030 bytes and an optional contact capped at 20
 * bytes, submitted through UserService.UserReturn. Two InputFilters enforce the caps, and the
 * message filter also updates the "n/72" counter. Below the form, a list shows contact strings
 * from the cached system parameters, or a fixed entry when IS_MI is set; tapping an entry copies
 * it to the clipboard. Going back with unsent text asks for confirmation. On success, IS_MI builds
 * open a chat with an official account after 600 ms, and other builds just finish.
 */
package com.quatetia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramemex.ziya.R;

import com.bramemex.ziya.chat.ChatIntentManager;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.share.ThreadManager;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.LifeCycleUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends MichatBaseActivity {

	@BindView(R.id.hint_text)
	TextView hint_text;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.tv_confirm)
	TextView tv_confirm;
	@BindView(R.id.et_contact)
	EditText etContact;
	@BindView(R.id.tv_max_length)
	TextView tvMaxLength;
	@BindView(R.id.clear_number)
	ImageView clearNumberImageView;

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	/**
	 * Both are refreshed from the fields on each back or submit action.
	 */
	String link = "";
	String memo = "";

	@Override
	protected int getLayoutResId() {
		// IS_MI selects an alternate layout. hint_text is also changed in initView under the same
		// flag.
		return AppConstants.IS_MI ? R.layout.activity_feedback_debug : R.layout.activity_feedback;
	}

	@Override
	protected String getBarTitle() {
		return getResourceString(R.string.feedback);
	}

	@Override
	protected void initView() {
		this.setImmersive(getResources().getColor(R.color.title_bg), true);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarBackColor(R.color.title_bg);
		titleBar.setTitleBarCall(this);
		if (AppConstants.IS_MI) {
			hint_text.setText("我们如何联系您");
		}
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				right_1_click();
			}
		});
		// The counter starts from the current byte length in GB18030, where a common CJK character
		// takes 2 bytes and ASCII takes 1. Example: "你好a" gives "5/72". If the charset is
		// unsupported, the counter shows 0.
		int length = 0;
		try {
			length = etContent.getText().toString().getBytes("GB18030").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tvMaxLength.setText(length + "/72");
		etContent.setFilters(new InputFilter[]{memotxInputFilter});
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				etContent.setTextColor(Color.BLACK);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// On a deletion the filter adds the old text and the new text, which still counts
				// the removed characters, so it cannot bring the counter to 0. This resets the
				// counter once the field is empty.
				if (StringUtil.isEmpty(etContent.getText().toString())) {
					tvMaxLength.setText("0/72");
				}
			}
		});

		etContact.setFilters(new InputFilter[]{inputFilter});
		clearNumberImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				etContact.setText("");
			}
		});
		etContact.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button is visible only while the contact field has text.
				if (TextUtils.isEmpty(etContact.getText())) {
					clearNumberImageView.setVisibility(View.GONE);
				} else {
					clearNumberImageView.setVisibility(View.VISIBLE);
				}
				etContact.setTextColor(Color.BLACK);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// System parameters come from the cached "michat_systemsetting" preferences. If parsing
		// yields null, initView stops here: the listeners above stay set, but the list gets no
		// adapter.
		SysParamBean sysParamBean = SysParamBean.paseSysPamData((new SPUtil("michat_systemsetting")).getString(HttpApi.Setting.GET_SYS_PARAM, ""));
		if (sysParamBean == null) {
			return;
		}

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		AboutAdapter mAdapter;
		// IS_MI shows the single fixed entry "support_contact_01". Other builds show the
		// customer_service_wx list from the config.
		if (AppConstants.IS_MI) {
			List<String> tmp=new ArrayList<>();
			tmp.add("support_contact_01");
			mAdapter = new AboutAdapter(tmp);
		} else {
			mAdapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
		}
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// The tapped row's own string is copied as plain text under the label "text".
				ClipData data = ClipData.newPlainText("text", (String) adapter.getData().get(position));
				cmb.setPrimaryClip(data);
				ToastUtil.showToast(FeedbackActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Renders one item_wx row per string, with the string placed in item_wx_text.
	 */
	public class AboutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		public AboutAdapter(List<String> data) {
			super(R.layout.item_wx, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			helper.setText(R.id.item_wx_text, item);
		}
	}

	@Override
	public void left_1_click(boolean isFastClick) {
		memo = etContent.getText().toString();
		link = etContact.getText().toString();
		if (!StringUtil.isEmpty(memo)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResourceString(R.string.quit_edit));
			builder.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
					finish();
				}
			});
			builder.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		} else {
			EmoticonsKeyboardUtils.closeSoftKeyboard(this);
			finish();
		}
	}

	@Override
	public void right_1_click() {
		memo = etContent.getText().toString();
		link = etContact.getText().toString();
		if (!StringUtil.isEmpty(memo)) {
			showLoading("正在提交...");
			UserService userService = new UserService();
			userService.UserReturn(link, memo, new ReqCallback<String>() {
				@Override
				public void onSuccess(String data) {
					// The callback can arrive after the activity has started finishing. Returning
					// early avoids touching its dialogs and views.
					if (LifeCycleUtil.isFinishing(FeedbackActivity.this)) {
						return;
					}
					dismissLoading();
					// On success the server's own response string is shown as the toast.
					ToastUtil.showShortToastCenter(data);
					EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
					if (AppConstants.IS_MI) {
						// After 600 ms the official account at index 1 of the cached list is
						// opened. Any exception from that lookup is printed, and finish is then
						// skipped, so the activity stays open.
						ThreadManager.postDelayed(() -> {
							try {
								SysParamBean sysParamBean = SysParamBean.paseSysPamData((new SPUtil("michat_systemsetting"))
										.getString(HttpApi.Setting.GET_SYS_PARAM, ""));

								OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
								infoReqparam.userid = sysParamBean.official_account.get(1).getUserId();

								ChatIntentManager.navToMiChatActivity(FeedbackActivity.this, infoReqparam);
								finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}, 600);
					} else {
						finish();
					}
				}

				@Override
				public void onFail(int errCode, String errMsg) {
					if (LifeCycleUtil.isFinishing(FeedbackActivity.this)) {
						return;
					}
					dismissLoading();
					// Codes 505 through 507 show the server's errMsg. Every other code shows the
					// generic submit_failed string.
					if (errCode >= 505 && errCode <= 507) {
						ToastUtil.showShortToastCenter(errMsg);
					} else {
						ToastUtil.showShortToastCenter(getResourceString(R.string.submit_failed));
					}
				}
			});
		} else {
			ToastUtil.showShortToastCenter(this, getResourceString(R.string.edit_feedback));
		}
	}

	/**
	 * Adds the byte length of the existing text to that of the inserted text, ignoring the range
	 * being replaced. Over 72, the whole insertion is rejected rather than cut short. Example: at
	 * 70 bytes, typing "好" (2 bytes) gives 72, which is accepted and shown as "72/72". A following
	 * "a" makes 73 and is dropped.
	 */
	InputFilter memotxInputFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
			try {
				int len = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
				if (len > 72) {
					return "";
				} else {
					tvMaxLength.setText(len + "/72");
				}
				// Empty source with a non-empty replaced range is a deletion; returning an empty
				// string removes the whole range.
				if (source.length() < 1 && dend - dstart >= 1) {
					return "";
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}
			return source;
		};
	};

	/**
	 * The same byte rule as the message filter, capped at 20 with no counter. Example: pasting 25
	 * ASCII characters into an empty field inserts nothing.
	 */
	InputFilter inputFilter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
			try {

				int len = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
				if (len > 20) {
					return "";
				}
				if (source.length() < 1 && dend - dstart >= 1) {
					return "";
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}

			return source;
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields of this class after super.onCreate has run.
		ButterKnife.bind(this);
	}
}
