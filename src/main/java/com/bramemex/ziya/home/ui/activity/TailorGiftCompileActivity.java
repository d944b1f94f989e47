/*
 * Lets the user build a custom gift from a name, a price and a picture, then submits it through
 * GiftsService. Starting values come from the launching intent in getIntentData and are shown by
 * initView. The picture is replaced through an action sheet that opens either the album picker or
 * ChooseGiftPicActivity, and onActivityResult writes each result back into the same fields. Price
 * options are two static parallel lists, filled by PaseGiftPriceJson and read by index in the
 * option picker. After a successful submit a RefreshTailorGiftEvent is posted on EventBus and the
 * page closes.
 */
package com.bramemex.ziya.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.event.RefreshTailorGiftEvent;
import com.bramemex.ziya.home.service.GiftsService;
import com.bramemex.ziya.personal.constants.UserConstants;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.NoDoubleClickUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// 定制编辑礼物页
public class TailorGiftCompileActivity extends MichatBaseActivity {
    /**
     * Picker choices as parallel lists: giftPriceKey holds the numeric price and giftPriceValue
     * the label at the same index. Both are static, so every instance of this activity shares them
     * and refills them.
     */
    static List<Integer> giftPriceKey = new ArrayList<>();
    static List<String> giftPriceValue = new ArrayList<>();
    LinkedHashMap<String, String> priceMap = new LinkedHashMap<>();
    @BindView(R.id.iv_giftpic)
    ImageView ivGiftpic;
    @BindView(R.id.addgiftpic)
    ImageView addgiftpic;
    @BindView(R.id.et_giftname)
    EditText etGiftname;
    @BindView(R.id.iv_cleangiftname)
    ImageView ivCleangiftname;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R.id.ll_giftprice)
    LinearLayout llGiftprice;
    @BindView(R.id.ll_giftbackgroud)
    LinearLayout llGiftbackgroud;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    GiftsService giftService = new GiftsService();
    /**
     * Current gift state: seeded by getIntentData, changed by onActivityResult and the price
     * picker, and sent as-is when tv_right is tapped.
     */
    String giftName;
    String giftUrl;
    int giftPrice;
    int giftid;
    String giftmode;
    /**
     * Set only for an album pick (type 10010) and cleared when an existing gift is chosen; whether
     * it is null decides which addCustomGift overload tv_right calls.
     */
    File giftPicFile;
    //记录是定制相册图片还是已有礼物图片  10010是定制照片  10011是已有礼物图片
    int tailorGiftType;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // Missing extras fall back to 0 for type and price, -1 for id and null for the strings.
        // Type 0 later loads only the placeholder picture, and price 0 leaves the price label
        // untouched.
        tailorGiftType = getIntent().getIntExtra("tailorGift", 0);
        giftPrice = getIntent().getIntExtra("giftPrice", 0);
        giftid = getIntent().getIntExtra("giftId", -1);
        giftName = getIntent().getStringExtra("giftName");
        giftUrl = getIntent().getStringExtra("giftUrl");
        giftmode = getIntent().getStringExtra("giftmode");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        // The byte filter must be installed before setGiftName puts text in the field, so that the
        // starting name is checked by it too.
        setGiftNameParame();

        // Filtering runs before setGiftPrice, so the label shows the first kept option rather than
        // the intent price. With intent price 20 and options 10 and 50, giftPrice becomes 50 and
        // 50 is shown.
        PaseGiftPriceJson();
        setGiftPic();
        setGiftPrice();
        setGiftName();
    }

    private void setGiftName() {
        if (!StringUtil.isEmpty(giftName)) {
            etGiftname.setText(giftName);
            // setText runs the name through the byte filter, which can leave the field shorter
            // than giftName or empty, so the cursor position is capped at the field's real length
            // to stay in range.
            etGiftname.setSelection(Math.min(giftName.trim().length(), etGiftname.getText().length()));
        } else {
            etGiftname.setText("");
        }
    }

    private void setGiftPrice() {
        // A price of 0 keeps whatever text the layout gives the label.
        if (giftPrice != 0) {
            tvGiftprice.setText(giftPrice + "");
        }
    }

    private void setGiftPic() {

        if (tailorGiftType == 10010) {//相册选中的
            giftPicFile = FileUtil.getFileByPath(giftUrl);
            // The memory cache is skipped here, and a failed load falls back to the empty-gift
            // image.
            Glide.with(this).load(giftPicFile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGiftpic);
        } else if (tailorGiftType == 10011) {//系统已有礼物
            Glide.with(this).load(giftUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGiftpic);
        } else {//未更改
            Glide.with(this).load(R.mipmap.recycleview_giftsenpty).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(ivGiftpic);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @OnClick({R.id.addgiftpic, R.id.iv_cleangiftname, R.id.tv_giftprice, R.id.ll_giftprice, R.id.ll_giftbackgroud, R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        // A click that NoDoubleClickUtils reports as a repeat for this view id is ignored before
        // any action runs.
        if (NoDoubleClickUtils.isDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right://添加定制礼物
                // The name is read again from the field at submit time, so edits made after
                // setGiftName count. A blank or all-space name stops here with a toast.
                giftName = etGiftname.getText().toString().trim();
                if (StringUtil.isEmpty(giftName)) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.edit_gift_name));
                    return;
                }
                // An album picture exists as a local file and goes with the file overload. An
                // existing-gift picture leaves giftPicFile null, so it is sent without a file but
                // with the same mode, name, price and id.
                if (giftPicFile != null) {
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, giftPicFile, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // Subscribers to RefreshTailorGiftEvent are notified before the page
                            // closes, and the returned string is shown as the toast.
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(data);
                            finish();
                        }

                        @Override
                        public void onFail(int error, String message) {
                            // On failure the page stays open with its current values, so the user
                            // can submit again.
                            ToastUtil.showShortToastCenter(message);
                        }
                    });
                } else {
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(data);
                            finish();
                        }

                        @Override
                        public void onFail(int error, String message) {
                            ToastUtil.showShortToastCenter(message);
                        }
                    });

                }
                break;
            case R.id.iv_cleangiftname:
                etGiftname.setText("");
                break;
            case R.id.tv_giftprice:
            case R.id.ll_giftprice:
                // With no options left after filtering, the picker is not opened.
                if (giftPriceValue.size() == 0) {
                    ToastUtil.showShortToastCenter("");
                    return;
                }
                OptionPicker optionPicker = new OptionPicker(this, giftPriceValue);

                OptionPicker picker = (OptionPicker) AppConstants.setPickerConfig(optionPicker);
                picker.setCycleDisable(true);
                // Index 0 is preselected, and that is the entry PaseGiftPriceJson copied into
                // giftPrice, even if an earlier pick chose another.
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked index is looked up in giftPriceKey, so the label list and the
                        // key list must stay the same length and order.
                        tvGiftprice.setText("" + String.valueOf(giftPriceKey.get(index)));
                        giftPrice = giftPriceKey.get(index);
                    }
                });
                picker.show();

                break;
            case R.id.ll_giftbackgroud:
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                break;
            case R.id.addgiftpic:
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Item numbers follow the addSheetItem order below: 1 is the album picture
                        // and 2 the existing-gift chooser. Each request code matches a case in
                        // onActivityResult.
                        switch (which) {
                            case 1:// 自定义图片
                                PictureSelectorUtil.TakePictureForTailorGift(TailorGiftCompileActivity.this, 10010);
                                break;
                            case 2://自定义已有图片
                                Intent intent = new Intent(TailorGiftCompileActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(intent, 10011);

                                break;
                            default:
                                break;
                        }
                    }
                };
                new ActionSheetDialog(TailorGiftCompileActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel)).addSheetItem(getResourceString(R.string.customize_picture), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResourceString(R.string.customize_existing_gift), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, leaving the current picture, name and price as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10010://相册选择图片返回
                    tailorGiftType = 10010;
                    giftmode = "custom";
                    // If no media comes back, giftUrl keeps its previous value and setGiftPic
                    // reloads that value.
                    List<LocalMedia> selectheadphoList = PictureSelector.obtainMultipleResult(data);
                    if (selectheadphoList.size() != 0) {
                        // The compressed copy is used when there is one; otherwise the cropped
                        // path is used.
                        if (selectheadphoList.get(0).isCompressed()) {
                            giftUrl = (selectheadphoList.get(0).getCompressPath());
                        } else {
                            giftUrl = selectheadphoList.get(0).getCutPath();
                        }
                    }
                    setGiftPic();
                    break;
                case 10011://定制已有图片返回
                    giftName = data.getStringExtra("giftBeanName");
                    // The price can only rise here. A gift costing more than the current price
                    // raises it and filters the options again: with current price 20 and gift
                    // price 50, every option under 50 is dropped and giftPrice becomes the first
                    // one kept. A cheaper gift leaves the price and the options alone.
                    int newGiftPrice = Integer.valueOf(data.getStringExtra("giftBeanPrice"));
                    if (newGiftPrice > giftPrice) {
                        giftPrice = newGiftPrice;
                        PaseGiftPriceJson();
                    }
                    giftUrl = data.getStringExtra("giftBeanUrl");
                    giftmode = "system";
                    tailorGiftType = 10011;
                    // Clearing the file makes tv_right use the overload without a picture file.
                    giftPicFile = null;
                    setGiftPic();
                    setGiftPrice();
                    // This replaces any name the user typed with the chosen gift's name.
                    setGiftName();
                    break;
            }

        }
    }

    /**
     * Fills giftPriceKey and giftPriceValue from the "giftprice" JSON in settings, keeping only
     * keys at or above giftPrice in the order they are iterated, then sets giftPrice to the first
     * one kept. For example, {"10":"a","50":"b"} with giftPrice 20 keeps only 50. If the setting
     * is empty or fails to parse, the UserConstants tables are filtered the same way.
     */
    public void PaseGiftPriceJson() {
        //如果后台没有数据返回 就本地解析数据
        String giftPriceStr = new SPUtil("michat_systemsetting").getString("giftprice");
        // An empty or missing setting goes straight to the UserConstants tables in the else
        // branch.
        if (!StringUtil.isEmpty(giftPriceStr)) {
            try {
                // Both lists are cleared first, so filtering again after a price rise never
                // appends to the old options.
                giftPriceKey.clear();
                giftPriceValue.clear();
                JSONObject giftPricesObject = new JSONObject(giftPriceStr);
                Iterator<String> keys = giftPricesObject.keys();
                //本地解析礼物款项 进行筛选大于当前所选地所有款数
                ArrayList<String> list = new ArrayList<String>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A non-numeric key throws here and sends the whole parse to the catch, which
                    // clears any entries already added.
                    if (Integer.valueOf(key) >= giftPrice) {
                        list.add(key);
                        giftPriceKey.add(Integer.valueOf(key));
                    }
                }
                //解析StringKEY
                for (int i = 0; i < list.size(); i++) {
                    String key = list.get(i);
                    String value = giftPricesObject.optString(key);
                    giftPriceValue.add(value);
                }

                // When no key reaches giftPrice, the lists stay empty and giftPrice is left
                // unchanged.
                if (giftPriceKey.size() != 0) {
                    giftPrice = giftPriceKey.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                giftPriceKey.clear();
                giftPriceValue.clear();
                // The UserConstants tables are read as parallel arrays, pairing GIFTPRICE_KEY[i]
                // with GIFTPRICE_VALUE[i].
                for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                    if (Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]) >= giftPrice) {
                        giftPriceKey.add(Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]));
                        giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
                    }
                }
                if (giftPriceKey.size() != 0) {
                    giftPrice = giftPriceKey.get(0);
                }
            }
        } else {
            giftPriceKey.clear();
            giftPriceValue.clear();
            for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                if (Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]) >= giftPrice) {
                    giftPriceKey.add(Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]));
                    giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
                }
            }
            if (giftPriceKey.size() != 0) {
                giftPrice = giftPriceKey.get(0);
            }
        }


    }

    /**
     * Limits the name to 12 bytes in GB18030, where an ASCII letter takes 1 byte and a Chinese
     * character 2. With 5 Chinese characters (10 bytes) already typed, a sixth fits at 12 bytes,
     * but a seventh would make 14 and is refused.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                //按GB18030编码字节数限制礼物名称长度
                int destLen = dest.toString().getBytes("GB18030").length;
                // destLen measures the whole current text, including any range that is being
                // replaced.
                int sourceLen = source.toString().getBytes("GB18030").length;
                if (destLen + sourceLen > 12) {
                    // Returning an empty string throws away the whole insertion, not just the part
                    // that goes over the limit.
                    source = "";
                } else if (source.length() < 1 && dend - dstart >= 1) {
                    // A deletion returns nothing, so the whole range goes.
                    source = "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset cannot be used, all input is refused.
                source = "";
            }
            return source;
        }
    };

    private void setGiftNameParame() {
        etGiftname.setFilters(new InputFilter[]{inputFilter});
        etGiftname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//输入文本之前的状态

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入文本中的状态

                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(etGiftname.getText())) {
                    ivCleangiftname.setVisibility(View.GONE);
                } else {
                    ivCleangiftname.setVisibility(View.VISIBLE);
                }

                etGiftname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {//输入文本后的状态

            }
        });
    }


}
