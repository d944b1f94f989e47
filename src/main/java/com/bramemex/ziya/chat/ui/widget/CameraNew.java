/*
 * Wraps the android.hardware.Camera API around one TextureView. open has to run first: it takes
 * the camera and starts the preview at once, or later when the texture becomes available. A
 * recording borrows the camera, which is unlocked for a MediaRecorder and locked again in
 * releaseRecorder. Photos and videos are written to app-specific storage under names stamped with
 * the time, and the optional listener hears of each result. release finishes any recording and
 * then frees the camera; it also runs when the texture is destroyed.
 */
package com.bramemex.ziya.chat.ui.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.TextureView;

import com.bramemex.ziya.chat.ui.widget.listener.OnCameraCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera on a TextureView: preview, photos and video recording into the app's files. The
 * listener is told of each photo and recording.
 */
public class CameraNew {

    private static final String TAG = "CameraNew";

    private final Context mContext;
    private final TextureView mTextureView;
    /**
     * Null while closed; open does nothing while it is set, and takePicture and
     * startRecordingVideo do nothing while it is null.
     */
    private Camera mCamera;
    /**
     * Set only while a recording is being set up or running; while it is set, a second
     * startRecordingVideo does nothing.
     */
    private MediaRecorder mMediaRecorder;
    private String mVideoPath;
    private int mCameraId;
    /**
     * Requested size from open, used as the video size when the camera has no 720p profile.
     */
    private int mWidth;
    private int mHeight;
    private OnCameraCallbackListener mListener;

    public CameraNew(Context context, TextureView textureView) {
        mContext = context;
        mTextureView = textureView;
    }

    public void setCameraCallbackListener(OnCameraCallbackListener listener) {
        mListener = listener;
    }

    /**
     * Opens the camera (0 back, 1 front) with the preview size nearest to width x height, and
     * starts the preview once the texture is there.
     */
    public void open(int cameraId, int width, int height, boolean flashOn) {
        if (mCamera != null) {
            return;
        }
        mCameraId = cameraId;
        mWidth = width;
        mHeight = height;
        try {
            // Camera.open throws when the camera is missing or in use elsewhere; this object then
            // stays closed.
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera " + cameraId + " failed", e);
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // Example: for 1080 x 1920 (2,073,600 px) with 1280x720 and 1920x1080 on offer, 1920x1080
        // differs by 0 and wins; orientation is not compared.
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes(), width, height);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Torch is set only when it was asked for and the camera lists it; otherwise the flash
        // mode is left as it was.
        if (flashOn && flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        mCamera.setParameters(parameters);
        // If the texture is not ready yet, the preview starts from the texture listener, which
        // also releases the camera when the texture goes away.
        if (mTextureView.isAvailable()) {
            startPreview(mTextureView.getSurfaceTexture());
        } else {
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
                    startPreview(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    release();
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    private void startPreview(SurfaceTexture surface) {
        // The camera may have been released before the texture arrived.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    /**
     * Size of the list nearest in area to width x height (either orientation).
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        // The areas are computed as long, so width times height cannot overflow.
        long want = (long) width * height;
        for (Camera.Size s : sizes) {
            // On a tie the earlier size stays, since only a strictly smaller difference replaces
            // it.
            if (best == null || Math.abs((long) s.width * s.height - want) < Math.abs((long) best.width * best.height - want)) {
                best = s;
            }
        }
        return best;
    }

    private File newFile(String prefix, String suffix) {
        // App-specific external storage when there is any, else internal files; the name carries
        // the current time in ms, as in VID_<ms>.mp4.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    public void startRecordingVideo() {
        if (mCamera == null || mMediaRecorder != null) {
            return;
        }
        mVideoPath = newFile("VID_", ".mp4").getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        try {
            // The camera has to be unlocked before MediaRecorder.setCamera; releaseRecorder locks
            // it again.
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder needs this order: sources first, then the profile or the output format
            // and encoders, then the output file, prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            if (CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_720P)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_720P));
            } else {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // Larger side first, so 1080 x 1920 gives 1920 x 1080.
                mMediaRecorder.setVideoSize(Math.max(mWidth, mHeight), Math.min(mWidth, mHeight));
            }
            // The front camera's picture is turned the other way.
            mMediaRecorder.setOrientationHint(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            mMediaRecorder.setOutputFile(mVideoPath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            if (mListener != null) {
                mListener.onStartVideoRecord();
            }
        } catch (Exception e) {
            Log.e(TAG, "recording failed", e);
            // On failure the recorder is freed and the camera locked again, and any partial file
            // is removed before a cancel is reported.
            releaseRecorder();
            new File(mVideoPath).delete();
            if (mListener != null) {
                mListener.onCancelVideoRecord();
            }
        }
    }

    /**
     * Stops the recording; a recording too short to hold a frame is deleted and told as
     * cancelled.
     */
    public void finishRecordingVideo() {
        if (mMediaRecorder == null) {
            return;
        }
        boolean saved = true;
        try {
            // stop throws when no valid data was recorded, for example when it is called right
            // after start.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            saved = false;
            new File(mVideoPath).delete();
        }
        // The recorder is freed whether or not stop worked, so a new recording can start.
        releaseRecorder();
        if (mListener != null) {
            if (saved) {
                mListener.onFinishVideoRecord(mVideoPath);
            } else {
                mListener.onCancelVideoRecord();
            }
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // The recorder is reset and then released, and the field is cleared so the other
            // methods see no recording.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                // Takes the camera back for this object after MediaRecorder held it.
                mCamera.lock();
            }
        }
    }

    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Runs once the JPEG is ready; its bytes are written as they are to a new IMG_
                // file.
                File file = newFile("IMG_", ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                    if (mListener != null) {
                        mListener.onTakePictureCompleted(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "saving picture failed", e);
                }
                // The preview stops when a picture is taken, so it is restarted here even when
                // saving failed.
                camera.startPreview();
            }
        });
    }

    public void release() {
        if (mMediaRecorder != null) {
            // Any recording is finished first, which also locks the camera again before it is
            // released.
            finishRecordingVideo();
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
