/*
 * Shows an app update prompt built from an Upgrade and, on acceptance, starts DownloadService2
 * with the download url. bindView fills one Intent, and both the direct start and the confirmation
 * path reuse it. Before starting, free space in the data directory is checked against 10 MB. Off
 * Wi-Fi, a non-cancelable confirmation comes first. When forces is "1" the wait button is hidden.
 */
package com.bramemex.ziya.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.service.DownloadService2;
import com.bramemex.ziya.common.widget.BaseCenterDialog;
import com.bramemex.ziya.personal.entity.Upgrade;
import com.bramemex.ziya.utils.NetworkUtil;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;

import java.io.File;

/**
 * 版本升级提示
 */
@SuppressLint("ValidFragment")
public class UpGradeDialog extends BaseCenterDialog {
    @BindView(R.id.rb_wait)
    RoundButton rbWait;
    @BindView(R.id.rb_up)
    RoundButton rbUp;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;
    @BindView(R.id.tv_upmessage)
    TextView tvUpmessage;
    @BindView(R.id.tv_upgradetitle)
    TextView tvUpgradetitle;
    Unbinder unbinder;

    /**
     * Filled in bindView. It stays without url or target class when upgrade is null, and that case
     * is why the up button then only dismisses.
     */
    Intent intent = new Intent();
    /**
     * Set only by the one-argument constructor; the no-argument one leaves it null, as when the
     * system recreates the fragment.
     */
    Upgrade upgrade;


    public UpGradeDialog() {
        //默认构造函数.
    }

    //带参数的构造函数.
    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    //判断内存空间
    private boolean isEnoughMem() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // Free bytes are available blocks times block size. Example: 2,000 blocks of 4,096 bytes
        // is 8,192,000 bytes, which is under the 10,485,760-byte threshold, so the download is
        // refused.
        return availableBlocks * blockSize >= 10 * 1024 * 1024;//10MB
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_upgrade;
    }

    @Override
    public void bindView(View v) {
         // The unbinder stored here is released in onDestroyView, so bindView has to run before
         // the view is destroyed.
         unbinder = ButterKnife.bind(this, v);
        //下载地址
        if (upgrade != null) {
            intent.putExtra("url", upgrade.url);

            //是否强制
            if ("1".equals(upgrade.forces)) {
                rbWait.setVisibility(View.GONE);
            }
            intent.setClass(getContext(), DownloadService2.class);
            //更新说明
            if (!StringUtil.isEmpty(upgrade.title)) {
                tvUpgradetitle.setText(upgrade.title);
            }
            if (!StringUtil.isEmpty(upgrade.message)) {
                tvUpmessage.setText(upgrade.message);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_wait, R.id.rb_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_wait:
                dismiss();
                break;
            case R.id.rb_up:
                // With no upgrade info there is nothing to download, so the dialog just closes.
                if (upgrade == null) {
                    dismiss();
                    break;
                }
                //检查内存空间
                if (!isEnoughMem()) {
                    ToastUtil.showShortToastCenter("手机内存空间不足，无法下载最新的安装包！");
                    // Returning without dismissing keeps the prompt open, so the user can free
                    // space and tap again.
                    return;
                }
                if (NetworkUtil.isWifiConnected()) {
                    // The service is started from the application context, so it does not depend
                    // on this dialog once it is dismissed.
                    MiChatApplication.getContext().startService(intent);
                    dismiss();
                } else {
                    AlertDialog dialog = new AlertDialog(getContext()).builder();
                    dialog.setMsg("您当前未处于wifi状态下，是否确认下载更新?");
                    dialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MiChatApplication.getContext().startService(intent);
                            dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    // Not cancelable, so the user has to pick confirm or cancel; either choice
                    // also dismisses this dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                }

                break;
        }
    }
}
