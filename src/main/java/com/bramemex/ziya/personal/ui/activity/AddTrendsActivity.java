/*
 * Lets the user build and post a trend. The medias list is the state every part shares: picker
 * results in onActivityResult add to it, the grid shows it and removes from it, and publish reads
 * it. publish asks QiniuService for a token, uploads every file with batchUpload, and then calls
 * addTrend with what came back; with no media it goes straight to addTrend. Any failure lands in
 * publishFailed, which closes the progress dialog and lets the user post again.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.common.utils.PictureSelectorUtil;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.login.entity.UserSession;
import com.bramemex.ziya.personal.UserIntentManager;
import com.bramemex.ziya.personal.entity.AddTrendCallbackBean;
import com.bramemex.ziya.personal.entity.AddTrendsGridBean;
import com.bramemex.ziya.personal.event.TrendEvent;
import com.bramemex.ziya.personal.model.QiniuFileBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MD5Utils;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.StringUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.SuperTextView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Posting a trend: a text, up to nine photos or one video (from the album or shot now), who may
 * see it and, for a paid trend, its price. The files go to Qiniu first, then the trend is added
 * with the uploaded files; the trend lists refresh on TrendEvent.addTrendEvent.
 */
public class AddTrendsActivity extends MichatBaseActivity {

    /**
     * Cap on photos per trend. The picker is asked only for the room left, and results past the
     * cap are dropped.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * The request codes tell onActivityResult which picker answered; the two video codes clear
     * earlier choices first.
     */
    private static final int REQUEST_PHOTO = 201;
    private static final int REQUEST_VIDEO = 202;
    private static final int REQUEST_SHOOT = 203;
    /**
     * viewmode sent with the trend: "0" everyone sees it, "1" it is seen for its price.
     */
    private static final String VIEWMODE_FREE = "0";
    private static final String VIEWMODE_PAID = "1";

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_videomode)
    SuperTextView tvVideomode;
    @BindView(R.id.tv_price)
    SuperTextView tvPrice;
    @BindView(R.id.add_trends_verification)
    TextView mVerificationBtn;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.add_trends_real_layout)
    LinearLayout mRealLayout;

    /**
     * Holds photos or one video, never both: a video result clears the list, and the video choices
     * are offered only while the list is empty.
     */
    private List<AddTrendsGridBean> medias = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * Stays free until the user picks paid; price stays "0" while the trend is free.
     */
    private String viewmode = VIEWMODE_FREE;
    private String price = "0";
    private UserService userService = new UserService();
    private QiniuService qiniuService = QiniuService.getInstance();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addtrends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        tvCentertitle.setText("发布动态");
        tvRight.setText("发布");
        tvVideomode.setRightString("免费查看");
        tvPrice.setVisibility(View.GONE);
        // Verified users ("1") need no reminder to verify.
        mRealLayout.setVisibility("1".equals(UserSession.getPersonalInfo().verify) ? View.GONE : View.VISIBLE);
        gridAdapter = new GridAdapter();
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position medias.size() is the add cell that getCount appends; for example, with
                // 3 photos, cells 0 to 2 are photos and cell 3 is the add cell.
                if (position == medias.size()) {
                    chooseMedia();
                } else {
                    // Any other tap removes that item at once, with no confirmation.
                    medias.remove(position);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The add cell offers photos while no video is chosen, and a video while nothing is chosen.
     */
    private void chooseMedia() {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The cases follow the order in which the items are added below; items 2 and 3
                // exist only while medias is empty.
                switch (which) {
                    case 1:
                        // Asks for at most the room left; for example, 4 chosen allows 5 more.
                        PictureSelectorUtil.selectPictureForTrends(AddTrendsActivity.this, MAX_PHOTOS - medias.size(), REQUEST_PHOTO);
                        break;
                    case 2:
                        PictureSelectorUtil.selectVideoForTrends(AddTrendsActivity.this, REQUEST_VIDEO);
                        break;
                    case 3:
                        PictureSelectorUtil.selectVideoShootingForTrends(AddTrendsActivity.this, REQUEST_SHOOT);
                        break;
                }
            }
        };
        // Back does not close the sheet, but a touch outside it does.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .setCancelText(getResourceString(R.string.cancel))
                .addSheetItem("相册图片", ActionSheetDialog.SheetItemColor.Blue, listener);
        // Once a photo is chosen, only photos can be added, so the video items are left out.
        if (medias.isEmpty()) {
            dialog.addSheetItem("选择视频", ActionSheetDialog.SheetItemColor.Blue, listener)
                    .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue, listener);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selected = PictureSelector.obtainMultipleResult(data);
        if (selected == null) {
            return;
        }
        // The request code, not the media, decides whether the result counts as a video.
        boolean isVideo = requestCode == REQUEST_VIDEO || requestCode == REQUEST_SHOOT;
        if (isVideo) {
            // A video replaces whatever was chosen before.
            medias.clear();
        }
        for (LocalMedia media : selected) {
            // Only photos are capped; for example, with 7 chosen and 4 picked, the last 2 picked
            // are dropped.
            if (!isVideo && medias.size() >= MAX_PHOTOS) {
                break;
            }
            AddTrendsGridBean bean = new AddTrendsGridBean();
            // Uses the compressed copy when the picker made one, and the original path otherwise.
            bean.url = media.isCompressed() ? media.getCompressPath() : media.getPath();
            // The grid cell shows coverUrl, which is the file path itself, for videos too.
            bean.coverUrl = bean.url;
            bean.isVideo = isVideo;
            medias.add(bean);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_videomode, R.id.tv_price, R.id.add_trends_verification, R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_videomode:
                chooseViewMode();
                break;
            case R.id.tv_price:
                inputPrice();
                break;
            case R.id.add_trends_verification:
                // Opens face verification from the reminder shown to unverified users.
                UserIntentManager.navToFaceAuthActivity(this, AppConstants.SELF_HEAD_URL);
                break;
            case R.id.tv_right:
                publish();
                break;
        }
    }

    private void chooseViewMode() {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Choosing free resets price to "0" and hides the price row; choosing paid keeps
                // any earlier price and asks for one straight away.
                if (which == 1) {
                    viewmode = VIEWMODE_FREE;
                    price = "0";
                    tvVideomode.setRightString("免费查看");
                    tvPrice.setVisibility(View.GONE);
                } else {
                    viewmode = VIEWMODE_PAID;
                    tvVideomode.setRightString("付费查看");
                    tvPrice.setVisibility(View.VISIBLE);
                    inputPrice();
                }
            }
        };
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .setCancelText(getResourceString(R.string.cancel))
                .addSheetItem("免费查看", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("付费查看", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
    }

    /**
     * Shown from the price row, whenever paid is picked, and when a paid trend is published
     * without a price.
     */
    private void inputPrice() {
        final EditText input = new EditText(this);
        // Opens a number keyboard for the price.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("查看价格")
                .setView(input)
                .setPositiveButton(getResourceString(R.string.ok), (dialog, which) -> {
                    String value = input.getText().toString().trim();
                    // An empty entry leaves the earlier price unchanged, and so does Cancel.
                    if (!StringUtil.isEmpty(value)) {
                        price = value;
                        tvPrice.setRightString(value);
                    }
                })
                .setNegativeButton(getResourceString(R.string.cancel), null)
                .show();
    }

    private void publish() {
        final String title = etTitle.getText().toString().trim();
        // A trend needs text or at least one file; text alone is enough.
        if (StringUtil.isEmpty(title) && medias.isEmpty()) {
            ToastUtil.showShortToastCenter("请输入内容或添加图片");
            return;
        }
        // A paid trend with a price of "0" or empty is not sent; the price dialog opens instead.
        if (VIEWMODE_PAID.equals(viewmode) && ("0".equals(price) || StringUtil.isEmpty(price))) {
            inputPrice();
            return;
        }
        // Stays disabled until success closes the screen or publishFailed turns it back on, so a
        // second tap cannot post twice.
        tvRight.setEnabled(false);
        ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
        // The first item decides the type, which holds because photos and a video never mix.
        final boolean isVideo = !medias.isEmpty() && medias.get(0).isVideo;
        final String type = isVideo ? "video" : "image";
        // Text only: nothing is uploaded, and the trend is posted as a picture trend with an empty
        // upload list.
        if (medias.isEmpty()) {
            addTrend(title, false, new ArrayList<QiniuUploadParams>());
            return;
        }
        qiniuService.getQiNiuToken("upload", type, "", new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                // The token and upload callbacks run their UI work through runOnUiThread before
                // touching any views.
                runOnUiThread(() -> publishFailed(getResourceString(R.string.net_error)));
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                List<QiniuFileBean> files = new ArrayList<>();
                for (AddTrendsGridBean media : medias) {
                    File file = FileUtil.getFileByPath(media.url);
                    QiniuFileBean fileBean = new QiniuFileBean();
                    fileBean.setFile(file);
                    // The key is the token's save path followed by MD5Utils.encrypt16 of the
                    // current milliseconds joined to the file name; for example, time 12345 and
                    // a.jpg hash the text 12345a.jpg.
                    fileBean.setFileName(qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName()));
                    files.add(fileBean);
                }
                // Starts at index 0; the list passed to onSuccess is what addTrend sends as the
                // uploads.
                qiniuService.batchUpload(files, 0, qiniuToken, type, new QiniuService.IQiniuBatchUpload() {
                    @Override
                    public void onFailure(ResponseInfo respInfo) {
                        runOnUiThread(() -> publishFailed(getResourceString(R.string.net_error)));
                    }

                    @Override
                    public void onSuccess(final List<QiniuUploadParams> qiniuUploadParamsList) {
                        runOnUiThread(() -> addTrend(title, isVideo, qiniuUploadParamsList));
                    }
                });
            }
        });
    }

    /**
     * Posts the trend through the video call or the picture call, both with the current viewmode
     * and price.
     */
    private void addTrend(String title, boolean isVideo, List<QiniuUploadParams> uploads) {
        ReqCallback<AddTrendCallbackBean> callback = new ReqCallback<AddTrendCallbackBean>() {
            @Override
            public void onSuccess(AddTrendCallbackBean data) {
                ProgressDialogUtils.closeProgressDialog();
                if (data != null && !StringUtil.isEmpty(data.statusstr)) {
                    ToastUtil.showShortToastCenter(data.statusstr);
                }
                // Tells the trend lists to reload, then returns RESULT_OK to the caller and
                // closes.
                EventBus.getDefault().post(new TrendEvent.addTrendEvent(true));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int error, String message) {
                // A failure shows the message from the callback and keeps the screen open.
                publishFailed(message);
            }
        };
        if (isVideo) {
            userService.addTrendVideo(title, viewmode, price, uploads, callback);
        } else {
            userService.addTrendPicture(title, viewmode, price, uploads, callback);
        }
    }

    /**
     * Failure path shared by the token, upload and post steps; the chosen medias stay, so the user
     * can try again.
     */
    private void publishFailed(String message) {
        ProgressDialogUtils.closeProgressDialog();
        tvRight.setEnabled(true);
        ToastUtil.showShortToastCenter(message);
    }

    /**
     * The chosen photos or video, then an add cell while more may be added; a tap on a chosen
     * one removes it.
     */
    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The add cell is hidden once 9 photos or any video is chosen; for example, 3 photos
            // give 4 cells, 9 photos give 9, one video gives 1, and none gives 1.
            boolean full = medias.size() >= MAX_PHOTOS || (!medias.isEmpty() && medias.get(0).isVideo);
            return full ? medias.size() : medias.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so null is returned there.
            return position < medias.size() ? medias.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, so each cell must set its image every time, as
            // both branches do.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(AddTrendsActivity.this).inflate(R.layout.item_addtrends_grid, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.iv_addtrends_pic);
            if (position < medias.size()) {
                Glide.with(AddTrendsActivity.this).load(medias.get(position).coverUrl).into(image);
            } else {
                image.setImageResource(R.drawable.bg_addphoto);
            }
            return view;
        }
    }
}
