/*
 * Lets the user pick one frame of a chosen video as its cover, then uploads that frame and the
 * video and saves both as the user's video avatar. initView asks TXVideoInfoReader for sample
 * frames, sampleProcess collects them into bitmapList for the DiscreteScrollView, and onScrollEnd
 * shows the settled frame in the large cover view and records its index in currBitmap. The commit
 * button saves that bitmap to a file off the UI thread and then runs a fixed chain: image upload
 * to Qiniu, image registration, video upload, video registration, and finally setUserVideoHeadpho.
 * The URL fields are filled along that chain and read at its last step, so the steps must run in
 * this order.
 */
package com.bramemex.ziya.personal.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramemex.ziya.R;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.home.entity.QiniuToken;
import com.bramemex.ziya.home.service.QiniuService;
import com.bramemex.ziya.personal.adapter.ForecastAdapter;
import com.bramemex.ziya.personal.entity.UpLoadBean;
import com.bramemex.ziya.personal.model.QiniuUploadParams;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.personal.widget.discretescrollview.DiscreteScrollView;
import com.bramemex.ziya.personal.widget.discretescrollview.transform.ScaleTransformer;
import com.bramemex.ziya.upload.UploadFileService;
import com.bramemex.ziya.utils.DimenUtil;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.ProgressDialogUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.luck.picture.lib.ugc.shortvideo.choose.TCVideoFileInfo;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.qiniu.android.http.ResponseInfo;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class VideoHeadChoosePicActivity extends MichatBaseActivity implements TXVideoInfoReader.OnSampleProgrocess, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_top_controller)
    RelativeLayout rlTopController;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.rl_videview)
    RelativeLayout rlVideview;
    @BindView(R.id.coverpic)
    DiscreteScrollView coverpic;
    @BindView(R.id.rl_bottom_controller)
    RelativeLayout rlBottomController;
    @BindView(R.id.iv_commit)
    TextView ivCommit;
    /**
     * Log tag for the upload callbacks, taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    private TXVideoInfoReader mTXVideoInfoReader;

    private TCVideoFileInfo mTCVideoFileInfo;
    private int mVideoSource;
    /**
     * Intent extra key that is read into mVideoSource; a missing extra yields 0.
     */
    public static final String VIDEO_SOURCE = "video_source";
    public static final int VIDEO_SOURCE_RECORD = 1;

    /**
     * Index into bitmapList of the frame shown in cover. It starts at 0, so committing without
     * scrolling uses the first sample.
     */
    private int currBitmap=0;

    /**
     * Sample frames in the order they arrive, shared by reference with headAdapter, which is
     * notified after each insert.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();

    private ForecastAdapter headAdapter;

    private UploadFileService uploadFileService;


    /**
     * The three image URLs are stored when the image registration succeeds, and videoUrl when the
     * video registration succeeds. setUserVideoHeadpho then sends all four together.
     */
    private String videoHead="";
    private String videoMidleHead="";
    private String videoSmallHead="";
    private String videoUrl="";
    private QiniuService qiniuService = QiniuService.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The fullscreen flags and the no-title request are set here because requestWindowFeature
        // has to be called before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_headvideochoosepic;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView reads the file path from this object, so the "single_video" extra must be
        // present.
        mTCVideoFileInfo = (TCVideoFileInfo) getIntent().getSerializableExtra("single_video");
        mVideoSource = getIntent().getIntExtra(VIDEO_SOURCE, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        uploadFileService = new UploadFileService();
    }

    @Override
    protected void initView() {
        super.initView();

        // The reader is fetched once and then reused.
        if (mTXVideoInfoReader == null)
            mTXVideoInfoReader = TXVideoInfoReader.getInstance();
        // Both sides of the cover get the screen width, which makes it a square as wide as the
        // screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtil.getScreenWidth(this), DimenUtil.getScreenWidth(this));
        cover.setLayoutParams(layoutParams);
        // Asks for 10 sample frames from the video; each frame is delivered to sampleProcess
        // together with its index.
        mTXVideoInfoReader.getSampleImages(10, mTCVideoFileInfo.getFilePath(), this);

        // The adapter holds bitmapList itself, so frames added later show up after
        // notifyDataSetChanged.
        headAdapter = new ForecastAdapter(
                bitmapList, this);
        coverpic.setSlideOnFling(true);
        coverpic.setAdapter(headAdapter);
        coverpic.addOnItemChangedListener(this);
        coverpic.addScrollStateChangeListener(this);
        coverpic.scrollToPosition(0);
        coverpic.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());


    }


    /**
     * Frame 0 clears any older samples and becomes the first cover. Inserting at index number
     * means frames must arrive in order 0, 1, 2 and so on; a frame with index 3 going into a list
     * of size 2 would throw IndexOutOfBoundsException.
     */
    @Override
    public void sampleProcess(int number, Bitmap bitmap) {
        if (number == 0) {
            bitmapList.clear();
            cover.setImageBitmap(bitmap);
        }
        bitmapList.add(number, bitmap);
        headAdapter.notifyDataSetChanged();

    }




    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Guards against a scroll that ends before any frame has arrived. Otherwise the settled
        // position picks both the displayed cover and the frame to upload.
        if(bitmapList.size()!=0){
            cover.setImageBitmap(bitmapList.get(adapterPosition));
            currBitmap=adapterPosition;
        }

    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                         @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

    }

    /**
     * Close simply finishes the screen. Commit shows a progress dialog and starts the
     * save-and-upload chain; several later callbacks close that dialog with closeProgressDialog.
     */
    @OnClick({R.id.iv_close, R.id.iv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_commit:


                ProgressDialogUtils.showProgressDialog(this, "上传中");

                // Writing the bitmap to disk runs on Bolts' background executor. The file name is
                // the current time in whole seconds: for example, 12345678 ms gives "12345".
                Task.call(new Callable<String>() {
                    public String call() throws Exception {
                        // If no frame has been sampled yet, get throws, the task ends faulted, and
                        // the continuation shows the failure toast.
                        String picLocal = FileUtil.createFile(bitmapList.get(currBitmap), String.valueOf(System.currentTimeMillis() / 1000));

                        // A null path becomes an empty string, so the task result is never null.
                        if (picLocal == null) {
                            picLocal = "";
                        }
                        return picLocal;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<String, Void>() {
                    public Void then(Task<String> task) throws Exception {
                        // Runs on the UI thread after the save either succeeded or failed.
                        if (!task.isFaulted()) {
                            //转换头像
                            File file = FileUtil.getFileByPath(task.getResult());
                            uploadAvatar(file);

                        } else if (task.isFaulted()) {
                            // show can't get ycPicture photo error.
                            ProgressDialogUtils.closeProgressDialog();
                            ToastUtil.showShortToastCenter("图片获取失败");

                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);


                break;
        }
    }

    /**
     * Uploads the saved frame to Qiniu with the upload, image and head arguments. On failure, a
     * null ResponseInfo is logged as a token failure; every failure hides the loading view and
     * shows a toast. On success, the upload params are passed on to uploadAvatarSuccess.
     */
    private void uploadAvatar(File file) {
        showLoading(getResourceString(R.string.uploading_picture));
        qiniuService.qiniuUpload(file,"upload" ,"image","head",new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissLoading();
                showShortToast("头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo responseInfo, JSONObject jsonObject, List<QiniuUploadParams> paramsList) {
                uploadAvatarSuccess(qiniuToken, jsonObject, paramsList);
            }
        });
    }


    /**
     * Registers the uploaded image through uploadFileService, and update_status decides the next
     * step. An empty string or "1" stores the three image URLs and starts the video upload. "0"
     * closes the progress dialog and shows an alert dialog, which ends the chain. Any other value
     * takes neither branch.
     */
    private void uploadAvatarSuccess(QiniuToken qiniuToken, JSONObject jsonObject, List<QiniuUploadParams> paramsList) {
        dismissLoading();
        showShortToast("头像上传成功");
        uploadFileService.uploadFile("image", "Y", paramsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean ycPicture) {
                if (ycPicture.update_status.equals("")||ycPicture.update_status.equals("1")) {
                    videoHead = ycPicture.url;
                    videoMidleHead = ycPicture.midleurl;
                    videoSmallHead = ycPicture.smallurl;
                    upLoadVideoHead();
                }else if(ycPicture.update_status.equals("0")){
                    ProgressDialogUtils.closeProgressDialog();
                    AlertDialog dialog = new AlertDialog(VideoHeadChoosePicActivity.this).builder();
                    dialog.setTitle("请选择本人头像作为封面");
                    dialog.setMsg("请选择本人头像作为封面?");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // A registration failure closes the dialog and shows the server message; the
                // stored URLs stay unchanged.
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(s);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Uploads the original video file, the same one whose frames were sampled, through the same
     * Qiniu flow with the video type. Success continues in uploadVideoAvatarSuccess.
     */
    private void upLoadVideoHead() {
        File file = FileUtil.getFileByPath(mTCVideoFileInfo.getFilePath());
        showLoading(getResourceString(R.string.uploading_video));
        qiniuService.qiniuUpload(file, "upload","video","head", new QiniuService.IQiniuUploadRes() {
            @Override
            public void onFailure(ResponseInfo responseInfo) {
                if (responseInfo == null) {
                    Log.e(TAG, "onFailure: get token failure");
                } else {
                    Log.e(TAG, responseInfo.toString());
                }
                dismissLoading();
                showShortToast("视频头像上传失败");
            }

            @Override
            public void onSuccess(QiniuToken qiniuToken, ResponseInfo responseInfo, JSONObject jsonObject, List<QiniuUploadParams> paramsList) {
                uploadVideoAvatarSuccess(qiniuToken, jsonObject, paramsList);
            }
        });
    }

    /**
     * Registers the uploaded video, then sends the stored image URLs with the new video URL to
     * setUserVideoHeadpho. The screen returns RESULT_OK and finishes only if that last call
     * succeeds, so the caller sees success only after every step has worked. Any failure closes
     * the dialog and leaves the screen open.
     */
    private void uploadVideoAvatarSuccess(QiniuToken qiniuToken, JSONObject jsonObject, List<QiniuUploadParams> paramsList) {
        dismissLoading();
        showShortToast("视频头像上传成功");
        uploadFileService.uploadFile("video","N", paramsList, new ReqCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean ycPicture) {
                videoUrl = ycPicture.url;
                UserService userService = new UserService();
                // videoHead, videoMidleHead and videoSmallHead were set in uploadAvatarSuccess
                // before the video upload started.
                userService.setUserVideoHeadpho(videoHead,videoMidleHead,videoSmallHead,videoUrl, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // The returned string is both logged and shown as the toast text.
                        KLog.d(TAG, url);
                        ToastUtil.showShortToastCenter(url);
                        ProgressDialogUtils.closeProgressDialog();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        KLog.d(TAG, s);
                        ToastUtil.showShortToastCenter(s);
                        ProgressDialogUtils.closeProgressDialog();
                    }
                });
            }

            @Override
            public void onFail(int i, String s) {
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(s);
            }
        });
    }
}
