/*
 * Settings screen that keeps four local notification switches (message sound and vibration, call
 * sound and vibration) in SPUtil as 1 or 0, and lists server-side config entries whose switches
 * are saved through UserService.setUserConfig. initView sets the local switches without firing
 * events and only then attaches the shared onCheckedChanged listener, so just user taps are
 * written back. initData first fills the list from a cached config JSON, then replaces it with the
 * result of getUserConfig. The do-not-disturb switch is visible when AppConstants.SELF_SEX is "1"
 * and is also sent to the server, with getUserConfigOK deciding whether its success toast appears.
 * List rows whose viplevle is non-zero undo the tap and show a VIP dialog instead of saving.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.api.HttpApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.UserConfigInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own OnCheckedChangeListener for the five top-level switches and tells them apart
 * by view id in onCheckedChanged.
 */
public class SystemSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * One UserService handles the config fetch and every setUserConfig call, including those made
	 * from list rows.
	 */
	UserService service = new UserService();


	@BindView(R.id.stv_denial)
	SuperTextView stvDenial;

	@BindView(R.id.easyrectclerview)
	EasyRecyclerView easyrectclerview;


	@BindView(R.id.sb_newmsgvoice)
	SwitchButton sbNewmsgvoice;

	@BindView(R.id.sb_newmsgshake)
	SwitchButton sbNewmsgshake;


	@BindView(R.id.sb_newcallvoice)
	SwitchButton sbNewcallvoice;

	@BindView(R.id.sb_newcallshake)
	SwitchButton sbNewcallshake;


	private RecyclerArrayAdapter<UserConfigInfo.ListparamBean> settingAdapter;
	UserConfigInfo userConfigInfo=new UserConfigInfo();
	/**
	 * Replaced by reference whenever a config arrives; rows read the key to save through
	 * listparamBeen.get(getPosition()), so this list must match the adapter's contents in order.
	 */
	List<UserConfigInfo.ListparamBean> listparamBeen=new ArrayList<>();


	@BindView(R.id.disturbenable)
	SwitchButton sbdisturbenable;

	@BindView(R.id.ll_disturbenable)
	LinearLayout llDisturbenable;

	/**
	 * Set true once a config with a non-null listparam is applied; the do-not-disturb success
	 * callback toasts only while this is false and then resets it, so the first successful save
	 * after a load shows no toast.
	 */
	boolean getUserConfigOK=false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_systemsetting;
	}

	@Override
	protected String getBarTitle() {
		return getResourceString(R.string.settings);
	}

	@Override
	protected void initView() {
		setImmersive(getResources().getColor(R.color.title_bg), true);
		titleBar.setCenterText(getResourceString(R.string.settings), R.color.TextColorPrimary, false);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarBackColor(R.color.title_bg);
		titleBar.setTitleBarCall(this);

		// Only a stored value of exactly 1 counts as on; setCheckedNoEvent means restoring state
		// never writes back to SPUtil or shows a toast.
		if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE)==1){
			sbNewmsgvoice.setCheckedNoEvent(true);
		}else {
			sbNewmsgvoice.setCheckedNoEvent(false);
		}

		if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR)==1){
			sbNewmsgshake.setCheckedNoEvent(true);
		}else {
			sbNewmsgshake.setCheckedNoEvent(false);
		}



		if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VOICE)==1){
			sbNewcallvoice.setCheckedNoEvent(true);
		}else {
			sbNewcallvoice.setCheckedNoEvent(false);
		}

		if (SPUtil.readSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR)==1){
			sbNewcallshake.setCheckedNoEvent(true);
		}else {
			sbNewcallshake.setCheckedNoEvent(false);
		}


		sbNewmsgvoice.setOnCheckedChangeListener(this);
		sbNewmsgshake.setOnCheckedChangeListener(this);
		sbNewcallvoice.setOnCheckedChangeListener(this);
		sbNewcallshake.setOnCheckedChangeListener(this);
		sbdisturbenable.setOnCheckedChangeListener(this);




		// Only this value makes the do-not-disturb row visible; otherwise it keeps the visibility
		// set in the layout.
		if ("1".equals(AppConstants.SELF_SEX)){
			llDisturbenable.setVisibility(View.VISIBLE);
		}


		settingAdapter = new RecyclerArrayAdapter<UserConfigInfo.ListparamBean>(this, listparamBeen) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				return new SettingViewHolder(parent);
			}
		};


		easyrectclerview.setAdapter(settingAdapter);
		// Nested scrolling is turned off only on API 21 and later; older devices keep the default.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			easyrectclerview.setNestedScrollingEnabled(false);
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		easyrectclerview.setLayoutManager(linearLayoutManager);
		// 0.5dp light grey dividers with two 12dp values as the remaining arguments;
		// setDrawLastItem(false) leaves the final row without one.
		DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"),
				DimenUtil.dp2px(this, 0.5f), DimenUtil.dp2px(this, 12), DimenUtil.dp2px(this, 12));
		itemDecoration.setDrawLastItem(false);
		easyrectclerview.addItemDecoration(itemDecoration);


		stvDenial.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				UserIntentManager.navToDenialList(SystemSettingActivity.this);
			}
		});
	}
	@Override
	public void left_1_click(boolean fast_double)
	{
		super.left_1_click(fast_double);

	}

	@Override
	protected void initData() {

		// The cached reply, stored in the michat_systemsetting preferences under the
		// GET_USER_CONFIG key, lets the list show before the network answers; an empty result
		// skips this step.
		String findMeJson = new SPUtil("michat_systemsetting").getString(HttpApi.UserConfig.GET_USER_CONFIG,"");
		if (!StringUtil.isEmpty(findMeJson)){
			// The return value is not used; the rows come from PaseJsonData below.
			BaseHttpService.parseResponseResult(findMeJson);
			userConfigInfo = UserConfigInfo.PaseJsonData(findMeJson);
			if (userConfigInfo!=null){
				// Clearing before addAll stops a reload from stacking a second copy of the
				// entries.
				settingAdapter.clear();
				if (userConfigInfo.listparam!=null){
					listparamBeen=userConfigInfo.listparam;
					settingAdapter.addAll(listparamBeen);
					settingAdapter.setNotifyOnChange(true);

					if (userConfigInfo.not_disturb_enable.equals("1")){
						// Restored without an event so loading the config does not send a
						// setUserConfig request.
						sbdisturbenable.setCheckedNoEvent(true);
					}else {
						sbdisturbenable.setCheckedNoEvent(false);
					}
					getUserConfigOK=true;
				}
			}
		}


		// Requested even when the cache filled the list; success clears the rows (even when
		// listparam is null) and refills them, while failure only logs, leaving the cached rows in
		// place.
		service.getUserConfig(new ReqCallback<UserConfigInfo>()
		{
			@Override
			public void onSuccess(UserConfigInfo onGetUserConfig)
			{

				settingAdapter.clear();
				if (onGetUserConfig.listparam!=null){
					listparamBeen=onGetUserConfig.listparam;
					settingAdapter.addAll(listparamBeen);
					settingAdapter.setNotifyOnChange(true);

					if (onGetUserConfig.not_disturb_enable.equals("1")){
						sbdisturbenable.setCheckedNoEvent(true);
					}else {
						sbdisturbenable.setCheckedNoEvent(false);
					}
					getUserConfigOK=true;
				}
			}

			@Override
			public void onFail(int code, String message)
			{
				KLog.d(message);
			}
		});

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields of this activity to its views.
		ButterKnife.bind(this);
	}



	/**
	 * Local switches write 1 or 0 to SPUtil and toast the new state; the do-not-disturb case sends
	 * "1" or "0" to the server instead.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()){

			case R.id.sb_newmsgvoice:
				if (isChecked){
					SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE,1);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_sound));
				}else {
					SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE,0);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_sound));
				}
				break;
			case R.id.sb_newmsgshake:
				if (isChecked){
					SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR,1);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_vibrate));
				}else {
					SPUtil.writeSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR,0);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_vibrate));
				}
				break;
			case R.id.sb_newcallvoice:
				if (isChecked){
					SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE,1);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_sound));
				}else {
					SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VOICE,0);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_sound));
				}
				break;
			case R.id.sb_newcallshake:
				if (isChecked){
					SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR,1);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.enable_vibrate));
				}else {
					SPUtil.writeSystemSettingSP(SPUtil.NEW_CALL_VIRBRATOR,0);
					ToastUtil.showShortToastCenter(this,getResourceString(R.string.disable_vibrate));
				}
				break;



			case R.id.disturbenable:

				// Turning the switch on sends not_disturb_enable = "1"; final so the callback can
				// compare it.
				final String value= (isChecked ? "1" : "0");

				service.setUserConfig("not_disturb_enable",value, new ReqCallback<String>()
				{
					@Override
					public void onSuccess(String onSetContent)
					{
						// The toast appends the server's reply text to the localized message.
						if (!getUserConfigOK){
							if (value.equals("1")){
								ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.enable_not_disturb)+onSetContent);
							}else {
								ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.disable_not_disturb)+onSetContent);
							}
						}
						KLog.d(onSetContent);
						getUserConfigOK=false;
					}

					@Override
					public void onFail(int code, String message) {
						// The switch goes back to its previous state without firing this listener
						// again, so a failure does not cause another request.
						sbdisturbenable.setCheckedNoEvent(!isChecked);
						getUserConfigOK=false;
					}
				});


				break;
		}
	}


	/**
	 * Shows one ListparamBean row (name, description and a switch) and saves switch changes under
	 * that entry's key.
	 */
	public class SettingViewHolder extends BaseViewHolder<UserConfigInfo.ListparamBean> {

		TextView tvName;
		TextView tvDesc;
		SwitchButton sbSwitchbutton;


		public SettingViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_systemsetting);
			tvName = $(R.id.tv_name);
			tvDesc = $(R.id.tv_desc);
			sbSwitchbutton = $(R.id.sb_switchbutton);
		}

		@Override
		public void setData(final UserConfigInfo.ListparamBean userConfigBean) {
			super.setData(userConfigBean);
			tvName.setText(userConfigBean.name);
			tvDesc.setText(userConfigBean.desc);

			// Only the exact string "1" shows as on; setting the state before the listener is
			// attached keeps binding silent.
			if (userConfigBean.value.equals("1")){
				sbSwitchbutton.setCheckedNoEvent(true);
			}else {
				sbSwitchbutton.setCheckedNoEvent(false);
			}


			sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Saving is allowed when viplevle is empty or parses to 0; a value such as "2"
					// takes the VIP branch instead.
					if (StringUtil.isEmpty(userConfigBean.viplevle) || (!StringUtil.isEmpty(userConfigBean.viplevle) && Integer.valueOf(userConfigBean.viplevle) ==0)){
						final String value= (isChecked ? "1" : "0");

						// The key is read from listparamBeen at the holder's current position, not
						// from the captured bean.
						service.setUserConfig(listparamBeen.get(getPosition()).key,value, new ReqCallback<String>()
						{
							@Override
							public void onSuccess(String onSetContent)
							{
								// The switch is set again from the sent value, without an event,
								// once the server accepts it.
								if (value.equals("1")){
									sbSwitchbutton.setCheckedNoEvent(true);
									ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.enable));

								}else {
									sbSwitchbutton.setCheckedNoEvent(false);
									ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.disable));
								}

								KLog.d(onSetContent);
							}

							@Override
							public void onFail(int code, String message)
							{
								KLog.d(message);
								// On failure the switch is set to the opposite of what was sent,
								// e.g. a failed "1" leaves it off, and a network error toast is
								// shown.
								if (value.equals("1")){
									sbSwitchbutton.setCheckedNoEvent(false);
									ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.net_error));
								}else {
									sbSwitchbutton.setCheckedNoEvent(true);
									ToastUtil.showShortToastCenter(SystemSettingActivity.this,getResourceString(R.string.net_error));
								}
							}
						});

					}else {
						// The tap is not saved: the switch returns to the bean's stored value
						// before the dialog opens.
						if (userConfigBean.value.equals("1")){
							sbSwitchbutton.setCheckedNoEvent(true);
						}else {
							sbSwitchbutton.setCheckedNoEvent(false);
						}

						AlertDialog dialog = new AlertDialog(getContext()).builder();
						dialog.setMsg(getResourceString(R.string.open_vip_title));
						dialog.setPositiveButton(getResourceString(R.string.get_vip), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								UserIntentManager.navToVipActivity(getContext());
							}
						});

						dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});

						// The dialog cannot be cancelled; the cancel button's listener does
						// nothing of its own.
						dialog.setCancelable(false);
						dialog.show();
					}
				}
			});


		}
	}



}
