/*
 * Runs as a camera preview callback that finds an ID card, bank card, driver or vehicle licence in
 * live frames, saves a good frame as JPEG, uploads it for recognition and fills the SDK's result
 * objects. onPreviewFrame lets one frame at a time through to a worker handler, where
 * detectCardInFrame checks blur, corners and the size of the card against thresholds read from the
 * SDK. After two good frames in a row it picks the save-and-upload path by detectMode. Each upload
 * sends a fresh random key in encrypted form, then decrypts the reply with the same key. The reply
 * either fills a result and ends through the activity, or reopens frame processing for another
 * try, or ends with a failure.
 */
package com.webank.mbank.ocr.camera;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.net.GetBankCardResultEn;
import com.webank.mbank.ocr.net.GetDriverLicenseResultEn;
import com.webank.mbank.ocr.net.GetIDCardResultEn;
import com.webank.mbank.ocr.net.GetVehicleLicenseResultEn;
import com.webank.mbank.ocr.net.Param;
import com.webank.mbank.ocr.net.Result;
import com.webank.mbank.ocr.net.ResultOfBank;
import com.webank.mbank.ocr.net.ResultOfDriverLicense;
import com.webank.mbank.ocr.net.VehicleLicenseResult;
import com.webank.mbank.ocr.net.VehicleLicenseResultOriginal;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;
import com.webank.mbank.ocr.tools.CameraGlobalDataUtils;
import com.webank.mbank.ocr.tools.EnMsgDecryptor;
import com.webank.mbank.ocr.tools.RandomKeyGenerator;
import com.webank.mbank.ocr.tools.Utils;
import com.webank.mbank.ocr.ui.CaptureActivity;
import com.webank.mbank.ocr.ui.component.PreviewMaskView;
import com.webank.mbank.wehttp2.BaseCallback;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Implements Camera.PreviewCallback, so the camera thread calls onPreviewFrame for each frame; the
 * real work is posted to the handler given to setPreviewHandler.
 */
public class OcrPreviewProcessor implements Camera.PreviewCallback {

    /**
     * Tag used for every WLogger call in this class.
     */
    private static final String logTag = OcrPreviewProcessor.class.getSimpleName();
    /**
     * Real display size in pixels, read in initialize; divided by the swapped preview size to get
     * scaleX and scaleY.
     */
    private Point screenSize;
    /**
     * Time of the first preview frame; frames within 300 ms of it are dropped.
     */
    private long previewStartTime;
    /**
     * Set when an upload callback fires; only used to log how long the network took.
     */
    private long responseTime;

    // set from skd
    private float blurThreshold;
    /**
     * Smallest share of the capture rectangle the card must cover, compared with realPercent in
     * detectCardInFrame.
     */
    private float sizePercent;
    /**
     * Delay in milliseconds before tipResetTask allows another tip after one is shown.
     */
    private int timeLimit;
    /**
     * Number of consecutive frames with the same problem after which a tip is shown; the compare
     * is for equality, so a long streak shows the tip once.
     */
    private int frameCountLimit;

    /**
     * Camera preview resolution in landscape order (x is the long side), set by setPreviewHandler.
     */
    private Point previewSize;
    /**
     * True for bank cards; picks the bank capture rectangle and native detector, rotates the saved
     * frame, and skips creating the back image file.
     */
    private boolean bankCardMode;
    private PreviewMaskView maskView;
    /**
     * Owning activity taken from the weak reference once in the constructor; it supplies the mask
     * view, tip timing, side selection and the success and failure callbacks.
     */
    private CaptureActivity activity;
    /**
     * Start of the current upload; only used in timing logs.
     */
    private long uploadStartTime;
    private long detectStartTime;


    /**
     * Running count of frames examined, used in log messages.
     */
    private int frameCount;
    /**
     * Screen-to-preview ratio on the vertical screen axis; the preview's x is matched to the
     * screen's y because the preview is landscape and the screen portrait.
     */
    private float scaleY;
    private float scaleX;
    /**
     * Counts frames whose card was large enough; reset in initialize and read through
     * getDetectedFrameCount.
     */
    private long detectedFrameCount = 0;

    private Point[] detectedCorners;
    /**
     * Pixel area of the capture rectangle for the current frame, the denominator of realPercent.
     */
    double captureArea = 0;
    private Rect captureRect;

    //条件计数器
    private int blurFrameCount;
    /**
     * Consecutive frames where the detector found no corners; every other outcome resets it to
     * zero.
     */
    private int noBorderCount;
    private int smallSizeCount;
    /**
     * Consecutive good frames; an upload starts only when it reaches 2.
     */
    private int okCount;
    /**
     * Worker handler that runs detection and the tip reset; it must be set before the first frame
     * arrives, or handler.post will fail.
     */
    private Handler handler;
    private WbCloudOcrSDK ocrSdk;
    /**
     * Shared ID card result object from the SDK, filled in place when an ID card upload succeeds.
     */
    private EXIDCardResult idCardResult;
    /**
     * Reused JPEG file for the front side, also used for bank cards and driver licences; each save
     * overwrites it.
     */
    private File frontImageFile;
    private File backImageFile;
    private EXBankCardResult bankCardResult;
    private VehicleLicenseResultOriginal vehicleOriginalResult;
    private VehicleLicenseResultTranscript vehicleTranscriptResult;
    /**
     * Selects the upload path: 0 for ID card, 1 for bank card, 2 for driver licence, 3 for any
     * other SDK mode, which goes to the vehicle licence path.
     */
    private int detectMode;
    /**
     * Side sent with a vehicle licence upload, "1" for the front page and "2" for the other page.
     */
    private String vehicleLicenseSide;
    private CameraGlobalDataUtils cameraDataUtils;

    /**
     * Only a strong reference to the activity is kept, so the activity must still exist when this
     * runs; initialize then needs it for the file paths and the mask view.
     */
    public OcrPreviewProcessor(WeakReference<CaptureActivity> activity,boolean bankCardMode) {
        this.activity = activity.get();
        this.bankCardMode = bankCardMode;
        // Normal, front-side and back-side modes all take the ID card path; the side actually shot
        // is decided later by activity.isFrontSide.
        if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)||
                WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)||
                WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)){
            detectMode = 0;
        }else if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)){
            detectMode = 1;
        }else if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)){
            detectMode = 2;
        }else{
            detectMode = 3;
        }
        // Must run after bankCardMode and detectMode are set, because initialize reads both to
        // choose which result objects and files to prepare.
        initialize();

    }

    //控制是否做下一帧，一次只做一帧，其它的丢弃
    private volatile boolean canProcessFrame = true;
    /**
     * Lets the first callback record previewStartTime, so later frames can be measured against it.
     */
    private volatile boolean firstFrame = true;
    /**
     * Capture area in preview pixels for the current frame, recomputed on each detection.
     */
    private Rect previewCaptureRect = null;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        WLogger.d(logTag, "onPreviewFrame---------");
        // The first frame only starts the clock; it then falls under the 300 ms warm-up check
        // below and is dropped as well.
        if (firstFrame) {
            firstFrame = false;
            previewStartTime = System.currentTimeMillis();
            WLogger.d(logTag, "start preview time:" + previewStartTime);
        }

        // Drops all frames for 300 ms after the first one, for example frames at 0, 120 and 290
        // ms, while 310 ms is the first one that can be processed.
        if (System.currentTimeMillis() - previewStartTime < 300) {
            WLogger.d(logTag, "preview throw away first second data!");
            return;
        }

        try {
            // Only one frame is in flight at a time; frames that arrive while the flag is false
            // are dropped, not queued, until some branch calls allowNextFrame or
            // handleServerFailure with "1".
            if (canProcessFrame) {
                canProcessFrame = false;//标识当前正在处理中，本函数中任何分支需要显式调用allowNextFrame以恢复标志位
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == camera) {
                            return;
                        }
                        // Detection uses the width and height stored in the SDK, while scaling and
                        // JPEG saving use previewSize from CameraGlobalDataUtils, so both have to
                        // describe the same camera mode.
                        detectCardInFrame(data, WbCloudOcrSDK.getInstance().getPreviwWidth(), WbCloudOcrSDK.getInstance().getPreviewHeight());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the gate in onPreviewFrame; every detection branch that does not start an upload
     * must reach this, or no later frame is ever processed.
     */
    private void allowNextFrame() {
        canProcessFrame = true;
    }

    /**
     * Prepares the output directory and image files, binds the SDK result objects for the current
     * mode, and copies the blur, size, frame-count and time thresholds from the SDK.
     */
    private void initialize() {
        detectedFrameCount = 0;
        maskView = activity.getPreviewMaskView();
        ocrSdk = WbCloudOcrSDK.getInstance();
        // Images go to an "ocr" folder in app-private storage; mkdirs makes any missing parent
        // folders.
        String rootPath = activity.getFilesDir().getAbsolutePath() + "/ocr/";
        File rootF = new File(rootPath);
        if (!rootF.exists()) {
            rootF.mkdirs();
        }
        // Files are created empty up front so their paths exist for the result objects; a failed
        // createNewFile is only printed, and the later FileOutputStream still tries to open the
        // path.
        frontImageFile = new File(rootPath + "No_1.jpg");
        if (!frontImageFile.exists()) {
            try {
                frontImageFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cameraDataUtils=CameraGlobalDataUtils.getInstance(activity.getApplicationContext());
        screenSize =cameraDataUtils.getRealDisplaySize();
        // Only non-bank modes can shoot two sides, so only they get a second image file.
        if (!bankCardMode) {
            backImageFile = new File(rootPath + "No_2.jpg");
            if (!backImageFile.exists()) {
                try {
                    backImageFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            blurThreshold = ocrSdk.getIdCardBlur();
            // Mode 0 fills the ID card result; mode 3 fills both vehicle licence page results;
            // mode 2 passes its result to the SDK later, so it needs nothing here.
            if(detectMode==0){
                idCardResult = ocrSdk.getResultReturn();
            }else if(detectMode==3){
                vehicleOriginalResult = ocrSdk.getVehicleLicenseResultOriginal();
                vehicleTranscriptResult = ocrSdk.getVehicleLicenseResultTranscript();
            }
        } else {
            blurThreshold = ocrSdk.getBankCardBlur();
            // The threshold in effect for bank cards is 0.55, which replaces the value just read
            // from the SDK.
            blurThreshold=0.55f;
            bankCardResult = ocrSdk.getBankCardResult();
        }
        // These three thresholds apply to every mode and are read once, so SDK changes made after
        // construction are not seen.
        sizePercent = ocrSdk.getSizePercent();
        frameCountLimit = ocrSdk.getFrameCount();
        timeLimit = ocrSdk.getTimeLimit();
    }


    private int[] cornerCoords = new int[8];
    private double blurValue;

    /**
     * 本地检测是否有卡片
     *
     * @param data
     */
    private void detectCardInFrame(byte[] data, int width, int height) {
        // Runs on the handler thread for one admitted frame; every path below ends in
        // allowNextFrame, in one of the upload calls, or in a return that leaves the gate closed.
        frameCount++;

        // For example, a 1080x1920 screen and a 1280x720 preview give scaleX = 1080/720 = 1.5 and
        // scaleY = 1920/1280 = 1.5.
        scaleX = (float) screenSize.x / previewSize.y;
        scaleY = (float) screenSize.y / previewSize.x;

        // Until the preview rectangle on screen is known, the capture area can't be mapped, so the
        // frame is skipped and the gate is reopened.
        if(null== WbCloudOcrSDK.getInstance().getPreviewRectOnScreen()){
            allowNextFrame();
            return;
        }
        // The capture rectangle differs by card shape; it is given in preview pixels and bounds
        // both the native color conversion and the area used for the size check.
        if (bankCardMode) {
            previewCaptureRect = cameraDataUtils.getPreviewCaptureRectForBankCard(scaleX, scaleY);
        } else {
            previewCaptureRect = cameraDataUtils.getPreviewCaptureRectForIdCard(scaleX, scaleY);
        }
        WLogger.d(logTag, "nativeDetect screenSize:" + screenSize.toString() + "  预览width:" + width + " height:" + height);
        WLogger.d(logTag, "nativeDetect previewCaptureRect:" + previewCaptureRect.toString());


        // The native calls share state: nativeYUV2RGB loads the cropped region, and the blur and
        // corner detectors that follow work on that loaded image, so this order must be kept.
        detectStartTime = System.currentTimeMillis();
        ScanRecNative.nativeYUV2RGB(data, width, height, previewCaptureRect.left, previewCaptureRect.top, previewCaptureRect.right, previewCaptureRect.bottom);


        long timeYuvtoRgb = System.currentTimeMillis();
        WLogger.d(logTag, "【第" + frameCount + "帧】nativeYUV2RGB: " + (timeYuvtoRgb - detectStartTime));

        // Eight ints hold four corner points as x,y pairs in order around the card; they stay zero
        // if nothing is found.
        int[] corners = new int[8];

        long blurDetectStart = System.currentTimeMillis();
        // A higher value means a sharper image; a frame passes when the value is at least
        // blurThreshold, for example 0.6 passes the bank threshold of 0.55 and 0.5 does not.
        blurValue = ScanRecNative.nativeBlurDetect();

        long blurDetectFinish = System.currentTimeMillis();
        WLogger.d(logTag, "【第" + frameCount + "帧】nativeBlurDetect[" + blurValue + "]:" + (blurDetectFinish - blurDetectStart));
        // Corner detection only runs on sharp frames; a blurry frame resets the other counters and
        // counts toward the blur tip.
        if (blurValue >= blurThreshold) {
            //only do border detection when not blurry.
            long detectStart = System.currentTimeMillis();
            // The 1.5 and 2.0 values are passed unchanged to both native detectors.
            if (bankCardMode) {
                ScanRecNative.nativeBankCardDetect(corners, 1.5, 2.0);
            } else {
                ScanRecNative.nativeIDCardDetect(corners, 1.5, 2.0);
            }
            long detectFinish = System.currentTimeMillis();
            // A zero first x coordinate is taken to mean that no card was found, so a card whose
            // first corner sits at x = 0 would also count as not found.
            WLogger.d(logTag, "nativeIDCardDetect:" + (detectFinish - detectStart));
            //check corner
            if (corners[0] != 0) {
                //得到的角点坐标
                detectedCorners = new Point[]{new Point(corners[0], corners[1]), new Point(corners[2], corners[3]), new Point(corners[4], corners[5]), new Point(corners[6], corners[7])};
                //计算出边长
                double a = Utils.distanceOf2Points(detectedCorners[0], detectedCorners[1]);
                double b = Utils.distanceOf2Points(detectedCorners[1], detectedCorners[2]);
                double c = Utils.distanceOf2Points(detectedCorners[2], detectedCorners[3]);
                double d = Utils.distanceOf2Points(detectedCorners[3], detectedCorners[0]);
                // Side lengths go into the cyclic-quadrilateral area formula, which is exact for a
                // rectangle: sides 400, 250, 400, 250 give p = 650 and sqrt(250*400*250*400) =
                // 100000 = 400*250.
                double p = (a + b + c + d) / 2;
                double s = Math.sqrt((p - a) * (p - b) * (p - c) * (p - d));//海伦公式
                captureArea = previewCaptureRect.width() * previewCaptureRect.height();
                // Share of the capture rectangle the card covers; for example, 100000 over a
                // 500x300 rectangle (150000) gives about 0.67, which is then compared with
                // sizePercent.
                double realPercent = s / captureArea;
                long finishCheckAreaTime = System.currentTimeMillis();
                WLogger.d(logTag, "   realPercent is " + realPercent + "  耗时 " + (finishCheckAreaTime - detectFinish));
                // A card that is too small resets the other streaks; the "come closer" tip appears
                // only on the frame where smallSizeCount equals frameCountLimit and the activity
                // allows tips.
                if (realPercent < sizePercent) {
                    WLogger.d(logTag, frameCount + ",当前宽占比太小:" + realPercent);
                    blurFrameCount = 0;
                    noBorderCount = 0;
                    okCount = 0;
                    smallSizeCount++;
                    //太小了,直接丢弃该帧
                    if (activity.isTipTimeReached() && smallSizeCount == frameCountLimit) {
                        // need to show tip!
                        showTip("请靠近一点");
                    }
                    allowNextFrame();
                    return;
                } else {
                    // A frame that passes blur, corners and size adds to detectedFrameCount even
                    // if it never leads to an upload.
                    detectedFrameCount++;
                    // there is width good!
                    if (activity.isTipTimeReached()) {
                        WLogger.d(logTag, "2秒后可以改变了");
                        activity.setTipChangeable(true);
                    }
                    blurFrameCount = 0;
                    noBorderCount = 0;
                    smallSizeCount = 0;
                    ++okCount;
                    // Two good frames in a row are required; a bad frame between them resets
                    // okCount, so good, small, good is still only 1.
                    if (okCount >= 2) {
                        WLogger.d(logTag, "okCount>=2才能上传");
                        // The gate is not reopened here; it stays closed during the upload and is
                        // reopened only by a retry result or the bank card cache path.
                        WbCloudOcrSDK.getInstance().setHasFinishReturn(true);
                        long finishIdcardDetectTime = System.currentTimeMillis();
                        WLogger.d(logTag, "idcard离线检测成功耗时："+(finishIdcardDetectTime- activity.startTime));
                        // detectMode values from 0 to 3 each map to one save-and-upload method;
                        // each of them reopens the gate itself if saving the JPEG fails.
                        if(detectMode==0){
                            saveAndUploadIdCard(data);
                        }else if(detectMode==1){
                            saveAndUploadBankCard(data);
                        }else if(detectMode==2){
                            saveAndUploadDriverLicense(data);
                        }else if(detectMode==3){
                            saveAndUploadVehicleLicense(data);
                        }
                    } else {
                        // First good frame: the next frame is let through to confirm it.
                        allowNextFrame();
                    }
                    return;
                }
            } else {
                WLogger.d(logTag, "找不到边框");
                blurFrameCount = 0;
                ++noBorderCount;
                smallSizeCount = 0;
                okCount = 0;
                // no border is found
                if (activity.isTipTimeReached() && noBorderCount == frameCountLimit) {
                    // The no-border tip names the card or page expected, picked by bank mode, the
                    // side the activity is on, and whether the SDK is in ID card or vehicle mode;
                    // driver licence gets the same tip on both sides.
                    if (bankCardMode) {
                        showTip("请将银行卡对齐边框，避免反光");
                    } else {
                        if (activity.isFrontSide()) {
                            if(WbCloudOcrSDK.getInstance().isIDCard()){
                                showTip("请将人像面对齐边框，避免反光");
                            }else if(WbCloudOcrSDK.getInstance().isVehicle()){
                                showTip("请将行驶证正页对齐边框，避免反光");
                            }else{
                                showTip("请将驾驶证对齐边框，避免反光");
                            }

                        } else {
                            if(WbCloudOcrSDK.getInstance().isIDCard()) {
                                showTip("请将国徽面对齐边框，避免反光");
                            }else if(WbCloudOcrSDK.getInstance().isVehicle()){
                                showTip("请将行驶证副页对齐边框，避免反光");
                            }else{
                                showTip("请将驾驶证对齐边框，避免反光");
                            }
                        }
                    }
                }
                allowNextFrame();
                return;
            }
        } else {
            // image quality bad. This image will be discarded directly.
            WLogger.d(logTag, frameCount + "图片模糊   "+blurValue);
            ++blurFrameCount;
            noBorderCount = 0;
            smallSizeCount = 0;
            okCount = 0;
            // Same streak rule as the other tips: shown only on the frame where the blur count
            // equals frameCountLimit.
            if (activity.isTipTimeReached() && blurFrameCount == frameCountLimit) {
                showTip("请重新对准，避免模糊及反光");
            }
            allowNextFrame();
            return;
        }
    }

    /**
     * Puts a tip into the mask view at most once per timeLimit window and skips it if the same
     * text is already shown; called from both the worker thread and network callbacks.
     */
    private void showTip(final String tip) {
        // canShowTip is read here and set on the UI thread, so two tips queued close together can
        // both pass this check before either runs.
        if (maskView.getTipInfo().equals(tip) || (!canShowTip)) {
            return;
        }
        // View changes must run on the UI thread, so the tip text and the redraw are posted there.
        ThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                maskView.setTipInfo(tip);
                maskView.invalidate();

                // only one tip is allowed during given timeout!
                canShowTip = false;
                // The reset runs on the worker handler after timeLimit milliseconds, for example
                // 3000 would block new tips for three seconds; without a handler, tips stay
                // blocked.
                if (handler != null) {
                    handler.postDelayed(tipResetTask, timeLimit);
                }
            }
        });
    }

    // runnable used to reset tips.
    private boolean canShowTip = true;
    /**
     * Posted by showTip; sets canShowTip back to true so the next tip can be shown.
     */
    Runnable tipResetTask = new Runnable() {
        @Override
        public void run() {
            canShowTip = true;
        }
    };


    /**
     * Bank cards always use the front image file; if the JPEG can't be written, the gate reopens
     * so the next frame can try.
     */
    private void saveAndUploadBankCard(byte[] data) {
        //先保存图片
        if (compressYuvToJpeg(data, frontImageFile)) {
            uploadBankCard(frontImageFile);
        } else {
            allowNextFrame();
        }
    }

    /**
     * Driver licences are saved to the front image file, then uploaded; a failed save reopens the
     * gate.
     */
    private void saveAndUploadDriverLicense(byte[] data){
        //先保存图片
        if (compressYuvToJpeg(data, frontImageFile)) {
            uploadDriverLicense(frontImageFile);
        } else {
            allowNextFrame();
        }
    }

    /**
     * Set to "0" for the front side and "1" for the back side each time an ID card frame is saved.
     */
    private String idCardSideFlag;

    /**
     * Picks the image file by the side the activity is on, so the front and back results each keep
     * their own JPEG path.
     */
    private void saveAndUploadIdCard(byte[] data) {

        File imgFile;
        idCardSideFlag = activity.isFrontSide() ? "0" : "1";
        if (activity.isFrontSide()) {
            imgFile = frontImageFile;
        } else {
            imgFile = backImageFile;

        }
        //先保存图片，后上传 //这个调用就不需要再转向了
        if (compressYuvToJpeg(data, imgFile)) {
            uploadIdCard(imgFile);
        } else {
            allowNextFrame();
        }
    }

    /**
     * Also records the page side for uploadVehicleLicense to send, "1" for the front page and "2"
     * for the other one.
     */
    private void saveAndUploadVehicleLicense(byte[] data){
        File imgFile;
        vehicleLicenseSide = activity.isFrontSide() ? "1" : "2";
        if (activity.isFrontSide()) {
            imgFile = frontImageFile;
        } else {
            imgFile = backImageFile;

        }
        //先保存图片，后上传 //这个调用就不需要再转向了
        if (compressYuvToJpeg(data, imgFile)) {
            uploadVehicleLicense(imgFile);
        } else {
            allowNextFrame();
        }
    }


    /**
     * 保存为jpg图像
     */
    private boolean compressYuvToJpeg(byte[] data, File id_photo) {
        // Returns true only when the file was opened, written and closed; an open or close failure
        // returns false so callers reopen the gate.
        int w = previewSize.x;
        int h = previewSize.y;
        long start = System.currentTimeMillis();
        if (bankCardMode) {
            long rotateStart = System.currentTimeMillis();
            // Bank card frames are turned 90 degrees clockwise before saving, so the width and
            // height are swapped to match the rotated buffer, for example 1280x720 becomes
            // 720x1280.
            data = rotateNv21(data, w, h);
            WLogger.d("vvi", "rotate YUV" + (System.currentTimeMillis() - rotateStart));
            w = previewSize.y;
            h = previewSize.x;
        }

        // This local rectangle shadows the field and covers the whole frame, so the full image is
        // saved, not only the detection area.
        Rect previewCaptureRect = new Rect(0, 0, w, h);
        YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
        FileOutputStream outputSteam = null;
        try {
            outputSteam = new FileOutputStream(id_photo);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // JPEG quality is 40 out of 100, which keeps uploads small.
        image.compressToJpeg(previewCaptureRect, 40, outputSteam);
        try {
            outputSteam.flush();
            outputSteam.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        long end = System.currentTimeMillis();
        WLogger.d(logTag, " getBitMapFile[" + id_photo.length() / 1024 + "KB]:" + (end - start));
        return true;

    }

    /**
     * Rotates an NV21 frame 90 degrees clockwise into a new array of width*height*3/2 bytes; width
     * and height must be even for the chroma loop to line up.
     */
    private byte[] rotateNv21(byte[] yuv, int width, int height) {
        byte[] output = new byte[width * height * 3 / 2];
        int pos = 0;
        //旋转Y
        int i;
        int j;
        // Each output row is one source column read from bottom to top; for a 4x2 luma plane,
        // output row 0 is source bytes 4 then 0, row 1 is 5 then 1.
        for (i = 0; i < width; i++) {
            for (j = height - 1; j >= 0; j--) {
                output[pos++] = yuv[j * width + i];
            }
        }

        //旋转uv
        pos = width * height * 3 / 2 - 1;
        // The chroma plane is filled from its end backwards, taking one interleaved pair from each
        // pair of columns, so the V then U order within each pair is kept.
        for (i = width - 1; i > 0; i -= 2) {
            for (j = 0; j < height / 2; j++) {
                int location = j * width + width * height;
                output[pos--] = yuv[location + i];
                output[pos--] = yuv[location + i - 1];
            }
        }
        return output;
    }

    /**
     * Must be called before preview frames arrive, since it supplies both the handler that
     * onPreviewFrame posts to and previewSize, which detectCardInFrame and JPEG saving read.
     */
    public void setPreviewHandler(Handler previewHandler) {
        this.handler = previewHandler;
        previewSize=cameraDataUtils.getCameraResolution();
    }

    public long getDetectedFrameCount() {
        return detectedFrameCount;
    }

    /**
     * Sends the saved ID card image with the side flag; the reply carries an encrypted enMsg that
     * only the random key made here can open.
     */
    private void uploadIdCard(File image) {
        uploadStartTime = System.currentTimeMillis();
        // A second try is made if the first key is empty; the second result is used as it is.
        String deduceKey = RandomKeyGenerator.generateKey();
        if (TextUtils.isEmpty(deduceKey)) {
            deduceKey = RandomKeyGenerator.generateKey();
        }

        String enAESKey = null;
        try {
            // The random key is encrypted with Utils before being sent; if that fails, enAESKey
            // stays null and the request is still sent.
            enAESKey = Utils.encryptClientRandomKey(deduceKey.getBytes("utf8"));
            WLogger.d(logTag, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(logTag, "enAESKey failed:" + e.getLocalizedMessage());
        }

        final String finalDeduceKey = deduceKey;
        // The request tag joins the app id and order number straight after one another, with no
        // separator.
        GetIDCardResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "api/ocrapp/uploadEn?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(),
                deduceKey, enAESKey, activity.isFrontSide(), image.getAbsolutePath(), new BaseCallback<GetIDCardResultEn.GetIDCardResultEnResponse>() {
                    @Override
                    public void onSuccess(WeReq request, GetIDCardResultEn.GetIDCardResultEnResponse result) {
                        responseTime = System.currentTimeMillis();
                        WLogger.d(logTag, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                        if (result == null) {
                            WLogger.i(logTag, "baseResponse is null！");
                            ocrSdk.setErrorCode("-30000");
                            ocrSdk.setErrorMsg("idcard response null");
                            handleServerFailure("0");
                            return;
                        }


                        // A reply without enMsg, or one whose decrypt throws, ends at the final
                        // handleServerFailure("0") with a fixed error code, which ends the
                        // session.
                        if (!TextUtils.isEmpty(result.enMsg)) {
                            WLogger.d(logTag, "GetIDCardResultEn Result begin");
                            String enMsg = result.enMsg;

                            try {
                                Result resultId = EnMsgDecryptor.getInstance().decrypt(enMsg, Result.class, finalDeduceKey);
                                if (resultId != null) {

                                    // A code other than "0" is a server-side failure; its retry
                                    // field decides whether to try again, and a missing retry
                                    // counts as "1", which means try the next frame.
                                    if (!"0".equals(resultId.code)) {
                                        WLogger.d(logTag, "GetIDCardResultEnResult.code is " + resultId.code);
                                        WLogger.d(logTag, "GetIDCardResultEn result is null");
                                        String errorCode = resultId.code;
                                        if (TextUtils.isEmpty(errorCode)) {
                                            ocrSdk.setErrorCode("-30000");
                                            ocrSdk.setErrorMsg("idcard enMsg code null");
                                        } else {
                                            ocrSdk.setErrorCode(errorCode);
                                            ocrSdk.setErrorMsg(resultId.msg);
                                        }

                                        if (resultId != null && !TextUtils.isEmpty(resultId.retry)) {
                                            handleServerFailure(resultId.retry);
                                        } else {
                                            handleServerFailure("1");
                                        }
                                        return;
                                    }
                                    ocrSdk.setErrorCode(resultId.code);
                                    ocrSdk.setErrorMsg(resultId.msg);
                                    // The result type is 0 in normal mode, 1 in front-side mode
                                    // and 2 otherwise; only normal mode stores the ocrId in Param.
                                    if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal)){
                                        Param.setOcrId(resultId.ocrId);
                                        idCardResult.type=0;
                                    }else if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)){
                                        idCardResult.type=1;
                                    }else{
                                        idCardResult.type=2;
                                    }
                                    // Each side fills only its own fields in the shared result, so
                                    // in normal mode the front and back calls add up to one full
                                    // record.
                                    if (activity.isFrontSide()) {
                                        idCardResult.frontFullImageSrc=frontImageFile.getAbsolutePath();
                                        idCardResult.name = resultId.name;
                                        idCardResult.sex = resultId.sex;
                                        idCardResult.nation = resultId.nation;
                                        idCardResult.birth = resultId.birth;
                                        idCardResult.address = resultId.address;
                                        idCardResult.cardNum = resultId.idcard;
                                        idCardResult.frontWarning = resultId.warning;
                                        idCardResult.frontMultiWarning = resultId.multiWarning;
                                        idCardResult.frontClarity = resultId.clarity;
                                        idCardResult.frontCrop = resultId.frontCrop;
                                    } else {
                                        idCardResult.backFullImageSrc =backImageFile.getAbsolutePath();
                                        idCardResult.office = resultId.authority;
                                        idCardResult.validDate = resultId.validDate;
                                        idCardResult.backWarning = resultId.warning;
                                        idCardResult.backMultiWarning = resultId.multiWarning;
                                        idCardResult.backClarity = resultId.clarity;
                                        idCardResult.backCrop = resultId.backCrop;
                                    }
                                    // These fields are replaced on each success, so they hold the
                                    // values from the last side uploaded.
                                    idCardResult.sign = resultId.sign;
                                    idCardResult.orderNo = resultId.orderNo;
                                    idCardResult.ocrId = resultId.ocrId;
                                    // Success is reported to the activity; the gate stays closed,
                                    // so no further frames are processed here.
                                    activity.onRecognitionSuccess();
                                    WLogger.d(logTag, "总共耗时:"+(System.currentTimeMillis()-activity.startTime));
                                    return;
                                } else {
                                    WLogger.d(logTag, "GetIDCardResultEn result is null");
                                    ocrSdk.setErrorCode("300101");
                                    ocrSdk.setErrorMsg("不合法请求(300102)");
                                    handleServerFailure("0");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ocrSdk.setErrorCode("300101");
                                ocrSdk.setErrorMsg("不合法请求(300102)");
                            }
                        } else {
                            WLogger.d(logTag, "GetIDCardResultEn.enMsg is null");
                            ocrSdk.setErrorCode("300101");
                            ocrSdk.setErrorMsg("不合法请求(" + result.code + ")");
                        }
                        handleServerFailure("0");
                    }

                    @Override
                    public void onFailed(WeReq request, WeReq.ErrType errType, int httpCode, String msg, IOException e) {
                        WLogger.d(logTag, "GetIDCardResultEn onFailed=" + msg);
                        responseTime = System.currentTimeMillis();
                        WLogger.d(logTag, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                        // Any transport failure ends the session with retry "0" and does not
                        // reopen the gate.
                        ocrSdk.setErrorCode("100101");
                        ocrSdk.setErrorMsg("网络出小差啦");
                        handleServerFailure("0");
                    }
                }
        );
    }

    /**
     * Same key and encryption steps as the ID card upload, sent to the bank card endpoint with
     * only the image path.
     */
    private void uploadBankCard(File image) {
        uploadStartTime = System.currentTimeMillis();

        String deduceKey = RandomKeyGenerator.generateKey();
        if (TextUtils.isEmpty(deduceKey)) {
            deduceKey = RandomKeyGenerator.generateKey();
        }

        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(deduceKey.getBytes("utf8"));
            WLogger.d(logTag, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(logTag, "enAESKey failed:" + e.getLocalizedMessage());
        }

        final String finalDeduceKey = deduceKey;
        GetBankCardResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "api/bankcardocrapp/uploadEn?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(),
                deduceKey, enAESKey, image.getAbsolutePath(), new WeReq.Callback<GetBankCardResultEn.GetBankCardResultEnResponse>() {

                    @Override
                    public void onFailed(WeReq request, WeReq.ErrType errType, int httpCode, String msg, IOException e) {
                        WLogger.d(logTag, "onFinish onFailed");
                        responseTime = System.currentTimeMillis();
                        ocrSdk.setErrorCode("100101");
                        ocrSdk.setErrorMsg("网络出小差啦");
                        WLogger.i(logTag, "user no net！" + msg);
                        handleServerFailure("0");
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onStart(WeReq request) {
                    }

                    @Override
                    public void onSuccess(WeReq request, GetBankCardResultEn.GetBankCardResultEnResponse result) {
                        responseTime = System.currentTimeMillis();
                        WLogger.d(logTag, "GetBankCardResultEn onSuccess");
                        if (result == null) {
                            ocrSdk.setErrorCode("-30000");
                            ocrSdk.setErrorMsg("bankcard response null");
                            WLogger.i(logTag, "GetBankCardResultEn is null！");
                            handleServerFailure("0");
                            return;
                        }

                        if (!TextUtils.isEmpty(result.enMsg)) {
                            WLogger.d(logTag, "GetBankCardResultEn Result begin");
                            String enMsg = result.enMsg;

                            ResultOfBank resultId = null;
                            try {
                                // The decrypted result is logged before its null check, so a null
                                // result throws here and ends in the catch block.
                                resultId = EnMsgDecryptor.getInstance().decrypt(enMsg, ResultOfBank.class, finalDeduceKey);
                                WLogger.d(logTag, "GetBankCardResultEn result=" + resultId.bankcardNo);
                                if (resultId != null) {
                                    // A non-zero code follows the same retry rules as the ID card
                                    // path: the server's retry value, or "1" when none is given.
                                    if (!"0".equals(resultId.code)) {
                                        WLogger.d(logTag, "GetBankCardResultEn.code is " + resultId.code);
                                        WLogger.d(logTag, "GetBankCardResultEn result is null");

                                        String errorCode = resultId.code;
                                        if (TextUtils.isEmpty(errorCode)) {
                                            ocrSdk.setErrorCode("-30000");
                                            ocrSdk.setErrorMsg("bankcard enMsg code null");
                                        } else {
                                            ocrSdk.setErrorCode(errorCode);
                                            ocrSdk.setErrorMsg(resultId.msg);
                                        }
                                        // this will let iterating continue.
                                        if (resultId != null && !TextUtils.isEmpty(resultId.retry)) {
                                            handleServerFailure(resultId.retry);
                                        } else {
                                            WLogger.d(logTag, "onFinish result.retry ----");
                                            handleServerFailure("1");
                                        }
                                        return;
                                    }
                                    WLogger.d(logTag, "卡号 is " + resultId.bankcardNo);
                                    // A number that is empty or not 16 or 19 digits long is not
                                    // accepted at once: the first one is cached and another frame
                                    // is tried; a later reply with the same number is accepted.
                                    if (TextUtils.isEmpty(resultId.bankcardNo) || (resultId.bankcardNo.length() != 16 && resultId.bankcardNo.length() != 19) ) {
                                        // For example, a 17-digit reply is cached and the gate
                                        // reopens; if the next reply has the same 17 digits it is
                                        // accepted, and if it differs it replaces the cache and
                                        // another frame is tried.
                                        if(bankCardCache==null){
                                            bankCardCache=new EXBankCardResult();
                                            bankCardCache.bankcardNo = resultId.bankcardNo;
                                            allowNextFrame();
                                            return;
                                        }else{
                                            if(!bankCardCache.bankcardNo.equals(resultId.bankcardNo)){
                                                bankCardCache.bankcardNo = resultId.bankcardNo;
                                                allowNextFrame();
                                                return;
                                            }
                                        }
                                        // Numbers of valid length and confirmed odd lengths both
                                        // pass the server's code and message to the SDK before the
                                        // result is filled.
                                        ocrSdk.setErrorCode(resultId.code);
                                        ocrSdk.setErrorMsg(resultId.msg);
                                    } else {
                                        ocrSdk.setErrorCode(resultId.code);
                                        ocrSdk.setErrorMsg(resultId.msg);
                                    }
                                    handleBankResult(resultId);
                                    return;
                                } else {
                                    WLogger.d(logTag, "GetBankCardResultEn result is null");
                                    ocrSdk.setErrorCode("300101");
                                    ocrSdk.setErrorMsg("不合法请求(300102)");
                                    handleServerFailure("0");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ocrSdk.setErrorCode("300101");
                                ocrSdk.setErrorMsg("不合法请求(300102)");
                            }
                        } else {
                            WLogger.d(logTag, "GetBankCardResultEn.enMsg is null");
                            ocrSdk.setErrorCode("300101");
                            ocrSdk.setErrorMsg("不合法请求(" + result.code + ")");
                        }
                        handleServerFailure("0");
                    }
                }
        );
    }


    /**
     * Holds the last bank number of odd length, so two matching replies in a row can be accepted;
     * it is not cleared after use.
     */
    private EXBankCardResult bankCardCache;

    /**
     * Retry "1" reopens frame processing and shows the error text as a tip; any other value,
     * including "0" and values sent by the server, ends recognition with the stored error message.
     */
    private void handleServerFailure(final String retry) {
        if ("1".equals(retry)) {
            canProcessFrame = true;
            showTip(ocrSdk.getErrorMsg());
        } else {
            WLogger.d(logTag, "serverFailCallback onFinish not 1");
            activity.onRecognitionFailed(ocrSdk.getErrorMsg());
        }
    }

    /**
     * Same key and encryption steps as the other uploads; a success with code "0" hands the result
     * to handleDriverLicenseResult.
     */
    private void uploadDriverLicense(File image) {

        uploadStartTime = System.currentTimeMillis();
        String deduceKey = RandomKeyGenerator.generateKey();
        if (TextUtils.isEmpty(deduceKey)) {
            deduceKey = RandomKeyGenerator.generateKey();
        }

        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(deduceKey.getBytes("utf8"));
            WLogger.d(logTag, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(logTag, "enAESKey failed:" + e.getLocalizedMessage());
        }

        final String finalDeduceKey = deduceKey;

        // The reply is checked for null, then for enMsg, then decrypted; every failure that does
        // not return falls through to the final handleServerFailure("0").
        GetDriverLicenseResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "api/driverlicenseocrapp/uploadEn?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(),
                deduceKey, enAESKey, image.getAbsolutePath(), new WeReq.Callback<GetDriverLicenseResultEn.GetDriverLicenseResultResponseEn>() {
            @Override
            public void onFailed(WeReq request, WeReq.ErrType errType, int httpCode, String msg, IOException e) {
                responseTime = System.currentTimeMillis();
                ocrSdk.setErrorCode("100101");
                ocrSdk.setErrorMsg("网络出小差啦");
                WLogger.i(logTag, "user no net！" + msg);
                handleServerFailure("0");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart(WeReq request) {

            }

            @Override
            public void onSuccess(WeReq request, GetDriverLicenseResultEn.GetDriverLicenseResultResponseEn result) {
                responseTime = System.currentTimeMillis();
                if (result != null) {
                    responseTime = System.currentTimeMillis();
                    WLogger.d(logTag, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                    if (!TextUtils.isEmpty(result.enMsg)) {
                        WLogger.d(logTag, "getDriverLicenseInfoEn Result begin");
                        String enMsg = result.enMsg;
                        ResultOfDriverLicense resultId = null;
                        try {
                            resultId = EnMsgDecryptor.getInstance().decrypt(enMsg, ResultOfDriverLicense.class, finalDeduceKey);
                            WLogger.d(logTag, "getDriverLicenseInfoEn result=" + resultId.address);
                            if (resultId != null) {
                                // Success is checked first here; other codes use the server's
                                // retry value, or "1" when none is given.
                                if ("0".equals(resultId.code)) {
                                    handleDriverLicenseResult(resultId);
                                    return;
                                }else{
                                    WLogger.d(logTag, "getDriverLicenseInfoEn.code is " + resultId.code);
                                    WLogger.d(logTag, "getDriverLicenseInfoEn result is null");
                                    String errorCode = resultId.code;
                                    if (TextUtils.isEmpty(errorCode)) {
                                        ocrSdk.setErrorCode("-30000");
                                        ocrSdk.setErrorMsg("driver enMsg code null");
                                    } else {
                                        ocrSdk.setErrorCode(errorCode);
                                        ocrSdk.setErrorMsg(resultId.msg);
                                    }
                                    if (resultId != null && !TextUtils.isEmpty(resultId.retry)) {
                                        handleServerFailure(resultId.retry);
                                    } else {
                                        handleServerFailure("1");
                                    }
                                    return;
                                }


                            } else {
                                WLogger.d(logTag, "getDriverLicenseInfoEn result is null");
                                ocrSdk.setErrorCode("300101");
                                ocrSdk.setErrorMsg("不合法请求(300102)");
                                handleServerFailure("0");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ocrSdk.setErrorCode("300101");
                            ocrSdk.setErrorMsg("不合法请求(300102)");
                        }
                    } else {
                        WLogger.d(logTag, "getDriverLicenseInfoEn.enMsg is null");
                        ocrSdk.setErrorCode("300101");
                        ocrSdk.setErrorMsg("不合法请求(" + result.code + ")");
                    }
                } else {
                    ocrSdk.setErrorCode("-30000");
                    ocrSdk.setErrorMsg("driver response null");
                    WLogger.i(logTag, "内部服务异常");
                }
                // Reached for a null reply, an empty enMsg or a decrypt error, each with the error
                // code set just above, and ends the session.
                handleServerFailure("0");
            }
        }
        );

    }

    /**
     * Works like the other uploads, but first stores the page side in Param for the request to
     * send.
     */
    private void uploadVehicleLicense(File image) {

        uploadStartTime = System.currentTimeMillis();
        String deduceKey = RandomKeyGenerator.generateKey();
        if (TextUtils.isEmpty(deduceKey)) {
            deduceKey = RandomKeyGenerator.generateKey();
        }

        String enAESKey = null;
        try {
            enAESKey = Utils.encryptClientRandomKey(deduceKey.getBytes("utf8"));
            WLogger.d(logTag, "get enAESKey:" + enAESKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(logTag, "enAESKey failed:" + e.getLocalizedMessage());
        }

        final String finalDeduceKey = deduceKey;
        // vehicleLicenseSide was set in saveAndUploadVehicleLicense just before this call.
        Param.setVehicleLicenseSide(vehicleLicenseSide);
        GetVehicleLicenseResultEn.requestExec(WbCloudOcrSDK.getInstance().getWeOkHttp(),
                "api/vehiclelicenseocrapp/uploadEn?Tag_orderNo=" + Param.getAppId() + Param.getOrderNo(),
                deduceKey, enAESKey, image.getAbsolutePath(), new WeReq.Callback<GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn>() {

            @Override
            public void onFailed(WeReq request, WeReq.ErrType errType, int httpCode, String msg, IOException e) {
                responseTime = System.currentTimeMillis();
                WLogger.d(logTag, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                ocrSdk.setErrorCode("100101");
                ocrSdk.setErrorMsg("网络出小差啦");
                handleServerFailure("0");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart(WeReq request) {

            }

            @Override
            public void onSuccess(WeReq request, GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn result) {
                responseTime = System.currentTimeMillis();
                WLogger.d(logTag, "网络返回数据时刻耗时：" + (responseTime - uploadStartTime));
                if (result != null) {
                    if (!TextUtils.isEmpty(result.enMsg)) {
                        WLogger.d(logTag, "getVehicleLicenseInfoEn Result begin");
                        String enMsg = result.enMsg;
                        VehicleLicenseResult resultId = null;
                        try {
                            resultId = EnMsgDecryptor.getInstance().decrypt(enMsg, VehicleLicenseResult.class, finalDeduceKey);
                            WLogger.d(logTag, "getVehicleLicenseInfoEn result=" + resultId.toString());
                            if (resultId != null) {
                                // A code of "0" passes both the raw reply and the decrypted result
                                // on; other codes follow the same retry rules as the other
                                // uploads.
                                if ("0".equals(resultId.code)) {
                                    handleVehicleLicenseResult(result,resultId);
                                    return;
                                }else{
                                    WLogger.d(logTag, "getVehicleLicenseInfoEn.code is " + resultId.code);
                                    WLogger.d(logTag, "getVehicleLicenseInfoEn result is null");
                                    String errorCode = resultId.code;
                                    if (TextUtils.isEmpty(errorCode)) {
                                        ocrSdk.setErrorCode("-30000");
                                        ocrSdk.setErrorMsg("vehicle enMsg code null");
                                    } else {
                                        ocrSdk.setErrorCode(errorCode);
                                        ocrSdk.setErrorMsg(resultId.msg);
                                    }
                                    if (resultId != null && !TextUtils.isEmpty(resultId.retry)) {
                                        handleServerFailure(resultId.retry);
                                    } else {
                                        handleServerFailure("1");
                                    }
                                    return;
                                }
                            } else {
                                WLogger.d(logTag, "getVehicleLicenseInfoEn result is null");
                                ocrSdk.setErrorCode("300101");
                                ocrSdk.setErrorMsg("不合法请求(300102)");
                                handleServerFailure("0");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ocrSdk.setErrorCode("300101");
                            ocrSdk.setErrorMsg("不合法请求(300102)");
                        }
                    } else {
                        WLogger.d(logTag, "getVehicleLicenseInfoEn.enMsg is null");
                        ocrSdk.setErrorCode("300101");
                        ocrSdk.setErrorMsg("不合法请求(code=" + result.code + ")");
                    }
                } else {
                    ocrSdk.setErrorCode("-30000");
                    ocrSdk.setErrorMsg("vehicle response null");
                    WLogger.i(logTag, "getVehicleLicenseInfoEn baseResponse is null！");
                }
                handleServerFailure("0");
            }

        }
        );

    }


    /**
     * 处理银行卡的OCR结果
     *
     * @param result
     */
    private void handleBankResult(ResultOfBank result) {
        // Copies the decrypted bank fields into the shared SDK result object, so the caller reads
        // them from the SDK after onRecognitionSuccess.
        bankCardResult.ocrId = result.ocrId;
        bankCardResult.bankcardNo = result.bankcardNo;
        bankCardResult.orderNo = result.orderNo;
        bankCardResult.bankcardValidDate = result.bankcardValidDate;
        bankCardResult.warningCode = result.warningCode;
        bankCardResult.warningMsg = result.warningMsg;
        // The card-number crop comes back as a Base64 string and is turned into a Bitmap.
        byte[] decode = Base64.decode(result.bankcardNoPhoto, android.util.Base64.DEFAULT);
        bankCardResult.bankcardNoPhoto = BitmapFactory.decodeByteArray(decode,0,decode.length);
        // The full photo is given as the path of the JPEG saved before the upload.
        bankCardResult.bankcardFullPhoto = frontImageFile.getAbsolutePath();
        bankCardResult.multiWarningCode = result.multiWarningCode;
        bankCardResult.multiWarningMsg = result.multiWarningMsg;
        bankCardResult.clarity = result.clarity;
        bankCardResult.sign = result.sign;
        activity.onRecognitionSuccess();


    }



    /**
     * Fills the front or other page result according to the side the server returns, not the side
     * that was sent.
     */
    private void handleVehicleLicenseResult(GetVehicleLicenseResultEn.GetVehicleLicenseResultResponseEn response,VehicleLicenseResult result) {
        ocrSdk.setErrorCode(result.code);
        ocrSdk.setErrorMsg(result.msg);
        // The ocrId is stored in Param only in vehicle normal mode, while the order number is
        // replaced for every result.
        if(WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeVehicleLicenseNormal)) {
            Param.setOcrId(result.ocrId);
        }
        Param.setOrderNo(result.orderNo);
        // "1" selects the front page; any other side value fills the other page's result along
        // with the back image path.
        if(result.vehicleLicenseSide.equals("1")){
            WLogger.d(logTag, "驾驶证结果正页:"+result.toString());
            vehicleOriginalResult.orderNo=result.orderNo;
            vehicleOriginalResult.ocrId=result.ocrId;
            vehicleOriginalResult.sign=result.sign;
            vehicleOriginalResult.imageSrc=frontImageFile.getAbsolutePath();
            vehicleOriginalResult.plateNo=result.plateNo;
            vehicleOriginalResult.vehicleType=result.vehicleType;
            vehicleOriginalResult.owner=result.owner;
            vehicleOriginalResult.address=result.address;
            vehicleOriginalResult.useCharacter=result.useCharacter;
            vehicleOriginalResult.model=result.model;
            vehicleOriginalResult.vin=result.vin;
            vehicleOriginalResult.engineNo=result.engineNo;
            vehicleOriginalResult.registeDate=result.registeDate;
            vehicleOriginalResult.issueDate=result.issueDate;
            vehicleOriginalResult.licenseStamp=result.licenseStamp;

        }else{
            WLogger.d(logTag, "驾驶证结果副页:"+result.toString());
            vehicleTranscriptResult.orderNo=result.orderNo;
            vehicleTranscriptResult.ocrId=result.ocrId;
            vehicleTranscriptResult.sign=result.sign;
            vehicleTranscriptResult.imageSrc=backImageFile.getAbsolutePath();
            vehicleTranscriptResult.authorizedCarryCapacity=result.authorizedCarryCapacity;
            vehicleTranscriptResult.authorizedLoadQuality=result.authorizedLoadQuality;
            vehicleTranscriptResult.fileNumber=result.fileNumber;
            vehicleTranscriptResult.total=result.total;
            vehicleTranscriptResult.inspectionRecord=result.inspectionRecord;
            vehicleTranscriptResult.externalDimensions=result.externalDimensions;
            vehicleTranscriptResult.totalQuasiTractionMass= result.totalQuasiTractionMass;
            vehicleTranscriptResult.curbWeright=result.curbWeright;
            vehicleTranscriptResult.licensePlateNum=result.licensePlateNum;
        }
        activity.onRecognitionSuccess();
        WLogger.d(logTag, "总共耗时:"+(System.currentTimeMillis()-activity.startTime));

    }

    /**
     * 处理驾驶证的OCR结果
     *
     * @param result
     */
    private void handleDriverLicenseResult(ResultOfDriverLicense result) {
        // The driver licence result is handed to the SDK whole, after its image path is set to the
        // saved front JPEG.
        WLogger.d(logTag, "驾驶证 is " + result.toString());
        result.imageSrc=frontImageFile.getAbsolutePath();
        ocrSdk.setDriverLicenseResult(result);
        ocrSdk.setErrorCode(result.code);
        ocrSdk.setErrorMsg(result.msg);
        activity.onRecognitionSuccess();
    }

}
