/*
 * Records voice clips through a shared speech recognizer, collects each finished clip with its
 * recognized text, converts it from PCM to MP3 and sends it as a chat voice message. startVoice
 * opens a BaiduRecordBean for the recording, and the listener callbacks fill in its text, report
 * its end and queue it in baiduRecordBeanList when the recognizer exits. A worker thread drains
 * that queue through dispose_voice__message, which converts each file and posts a Bundle to
 * mHandler. The handler then runs startSendVoiceMsg to validate and send the file.
 * initVoiceRecognizer must run before startVoice so that the static recognizer exists.
 */
package com.bramemex.ziya.recognizer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bramemex.ziya.chat.bean.BaiduRecordBean;
import com.bramemex.ziya.chat.entity.ChatMessage;
import com.bramemex.ziya.chat.entity.VoiceMessage;
import com.bramemex.ziya.message.SendMessage;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.Pcm2Mp3Utils;
import com.bramemex.ziya.utils.RecongnizerParseUtils;
import com.bramemex.ziya.utils.SPUtil;
import com.bramemex.ziya.utils.SoundPlayUtils;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecogUtils {

    String TAG = RecogUtils.class.getSimpleName();
    Context context;

    /**
     * Lazily created by getInstance; every caller shares this one instance and its queue.
     */
    public static RecogUtils recogUtils;
    /**
     * Static, so it outlives any one caller; created once in initVoiceRecognizer and set back to
     * null by releaseVoice, so the next init builds a new one.
     */
    public static MyRecognizer myRecognizer = null;

    public static boolean baiduRecordIsCan = true;
    /**
     * Set true by startVoice and false in onAsrExit, so it reads true while a recording session is
     * open.
     */
    public static boolean baidu_record_is_userd = false;
    public static boolean system_record_is_userd = false;

    /**
     * Kept in step with the current bean by setRecordDuration.
     */
    public long record_duration = 0;
    /**
     * Cleared by startVoice and overwritten by each final recognition result.
     */
    String recog_text = "";
    boolean enableOffline = true;

    /**
     * Last cancel choice passed to stopVoice; read by dispose_cancel_send.
     */
    boolean isCancelSend = false;

    public static RecogUtils getInstance() {

        if (recogUtils == null) {
            recogUtils = new RecogUtils();
        }
        return recogUtils;

    }

    @SuppressWarnings("deprecation")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    startSendVoiceMsg(msg);
                    WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                            "sendVoiceMessage");
                    KLog.d(RecogUtils.class.getSimpleName(), "sendVoiceMessage");
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    void startSendVoiceMsg(Message msg) {
        try {
            // The Bundle carries the PCM path, so ".mp3" is appended to reach the file that
            // pcmToMp3 wrote in dispose_voice__message.
            String filePath = msg.getData().getString("filepath") + ".mp3";
            long record_duration = msg.getData().getLong("record_duration");
            String recog_txt = msg.getData().getString("recog_txt");
            boolean is_cancel_send = msg.getData().getBoolean("is_cancel_send");
            String record_id = msg.getData().getString("record_id");
            String target_userid = msg.getData().getString("target_userid");

            Log.i(TAG, "filePath = " + filePath + " record_duration = "
                    + record_duration + " recog_txt =  " + recog_txt + " is_cancel_send =" + is_cancel_send);
            // A cancelled recording is still converted and queued, but it stops here and nothing
            // is sent.
            if (is_cancel_send) return;

            // There are three outcomes: a missing file shows a toast, a duration below 1 or an MP3
            // under 1024 bytes is dropped with only a log line (for example an 800-byte file), and
            // anything else is wrapped in a VoiceMessage and sent.
            if (!FileUtil.fileIsExists(filePath)) {
                ToastUtil.showShortToastCenter("文件不存在！");
            } else if (record_duration < 1
                    || FileUtil.getFileLen(new File(filePath)) < 1024) {
                Log.i(TAG, "startSendVoiceMsg baidu record is limit");
            } else {
                // The record_id is the one given to the simulated message in onAsrEnd, so both
                // messages refer to the same recording.
                ChatMessage chatMessage = new VoiceMessage(record_duration, filePath, recog_txt, record_id);
                SendMessage.getInstance().sendMsgCheckEx(chatMessage, target_userid);
            }

        } catch (Exception e) {
            // Uses the application context stored by initVoiceRecognizer; before that call it is
            // null.
            MobclickAgent.reportError(context,
                    "startSendVoiceMsg" + "语音失败" + ":"
                            + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A CopyOnWriteArrayList lets dispose_voice__message remove items while it iterates a
     * snapshot, and lets onAsrExit add new clips at the same time; clips added during a pass are
     * picked up by the next pass of the drain loop.
     */
    public static List<BaiduRecordBean> baiduRecordBeanList = new CopyOnWriteArrayList<>();
    /**
     * The recording in progress; each startVoice replaces it, while earlier beans live on only in
     * the queue.
     */
    BaiduRecordBean baiduRecordBean = null;

    /*设置录制时长*/
    public void setRecordDuration(long record_duration) {
        // onAsrEnd and the send path read the duration from the bean, not from the field, so a
        // value below 1 here makes onAsrEnd skip the simulated message and startSendVoiceMsg drop
        // the clip.
        if (baiduRecordBean != null) {
            baiduRecordBean.setRecord_duration(record_duration);
        }
        this.record_duration = record_duration;
    }


    /**
     * Wires the recognizer callbacks to the current bean and the queue; later calls only refresh
     * the stored context, because the recognizer is built just once.
     */
    public void initVoiceRecognizer(final Context mcontext) {

        try {
            // Keeps the application context for error reports, while the recognizer itself
            // receives mcontext.
            this.context = mcontext.getApplicationContext();

            if (myRecognizer == null) {

                myRecognizer = new MyRecognizer(mcontext, new IRecogListener() {
                    @Override
                    public void onAsrReady() {
                        Log.i(TAG, "onAsrReady");
                    }

                    @Override
                    public void onAsrBegin() {
                        Log.i(TAG, "onAsrBegin");
                        WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                                "onAsrBegin");
                        KLog.d(RecogUtils.class.getSimpleName(), "onAsrBegin");
                    }

                    @Override
                    public void onAsrEnd() {
                        WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                                "onAsrEnd");
                        Log.i(TAG, "onAsrEnd");
                        try {
                            // Skips the simulated message when there is no bean, no duration, no
                            // PCM file at the bean's path, or the user cancelled.
                            if (baiduRecordBean == null || baiduRecordBean.getRecord_duration() < 1
                                    || !FileUtil.fileIsExists(baiduRecordBean.getRecordFilePath())
                                    || baiduRecordBean.isCancelSend())
                                return;

                            // The sound plays only when the new-message-voice setting reads 1.
                            if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                                SoundPlayUtils.getInstance().playSound(1, 0);
                            }

                            // Sends a simulated voice message from the bean's duration, id and
                            // target before any conversion has run; the real file follows after
                            // onAsrExit.
                            SendMessage.getInstance().sendSimulatorVoicemessage(baiduRecordBean.getRecord_duration(),
                                    baiduRecordBean.getRecord_id(), baiduRecordBean.getTarget_user_id());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
                        Log.i(TAG, "onAsrPartialResult = " + results[0]);


                    }


                    @Override
                    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
                        Log.i(TAG, "onAsrFinalResult = " + results[0]);

                        // Only the first candidate is kept, both in recog_text and on the bean
                        // that the send path later reads.
                        recog_text = results[0];

                        if (baiduRecordBean != null) {
                            baiduRecordBean.setRecog_result(recog_text);
                        }

                        WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                                "onAsrFinalResult = " + results[0]);
                        KLog.d(RecogUtils.class.getSimpleName(), "onAsrFinalResult = " + results[0]);
                    }

                    @Override
                    public void onAsrFinish(RecogResult recogResult) {

                        Log.i(TAG, "onAsrEnd");
                    }

                    @Override
                    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage,
                                                 String descMessage) {

                        String message = "识别错误, 错误码：" + errorCode + "," + subErrorCode;

                        Log.i(TAG, "onAsrFinishError = " + message);
                        WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                                "onAsrFinishError = " + message);
                        MobclickAgent.reportError(mcontext,
                                "onAsrFinishError" + "语音识别失败: 错误码"
                                        + "errorCode:" + errorCode + "---" + "subErrorCode" + subErrorCode + "---"
                                        + "错误提示errorMessage" + errorMessage + "----" + "descMessage" + descMessage);
                        KLog.d(RecogUtils.class.getSimpleName(), "onAsrFinishError = " + message);
                    }

                    @Override
                    public void onAsrLongFinish() {
                        Log.i(TAG, "onAsrLongFinish = ");
                    }

                    @Override
                    public void onAsrVolume(int volumePercent, int volume) {

                    }

                    @Override
                    public void onAsrAudio(byte[] data, int offset, int length) {
                        // Passes the whole buffer and half its byte length; the offset and length
                        // arguments are not used.
                        RecongnizerParseUtils.getInstance().calculateRealVolume(data, data.length / 2);
                    }

                    @Override
                    public void onAsrExit() {

                        WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName(),
                                "onAsrExit");
                        KLog.d(RecogUtils.class.getSimpleName(), "onAsrExit");

                        // Marks the session closed before the bean is queued and the drain is
                        // started.
                        baidu_record_is_userd = false;

                        // Adds the current bean, unless startVoice never ran and it is null.
                        if (baiduRecordBean != null) {
                            baiduRecordBeanList.add(baiduRecordBean);
                        }


                        // Starts a drain thread only if none is running (see threadFlag).
                        dispose_voice_queue_message();
                    }

                    @Override
                    public void onAsrOnlineNluResult(String nluResult) {
                        Log.i(TAG, "onAsrOnlineNluResult = " + nluResult);
                    }

                    @Override
                    public void onOfflineLoaded() {
                        Log.i(TAG, "onAsrOnlineNluResult  ");
                    }

                    @Override
                    public void onOfflineUnLoaded() {
                        Log.i(TAG, "onOfflineUnLoaded ");
                    }
                });
            }
            boolean enableOffline = this.enableOffline;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the fixed temporary PCM file to the fixed MP3 path on a new thread, then posts what
     * 1 with no data attached.
     */
    void dipose_data_and_send() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Pcm2Mp3Utils.getInstance().pcmToMp3(FileUtil.BAIDU_VOICE_PCM_PATH,
                            FileUtil.BAIDU_VOICE_MP3_PATH);

                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        } catch (Exception e) {
            KLog.d(RecogUtils.class.getSimpleName() + "  dipose_data_and_send ", e.getMessage());
            WriteLogFileUtil.writeFileToSD(RecogUtils.class.getSimpleName() + "  dipose_data_and_send ",
                    e.getMessage());
        }
    }

    /**
     * Each call opens a new recording; the previous bean is not touched here, since onAsrExit has
     * already queued it.
     */
    public void startVoice(String target_user_id) {
        try {
            baidu_record_is_userd = true;
            baiduRecordBean = new BaiduRecordBean();
            long time = System.currentTimeMillis();
            // The same timestamp names the file and the id; for time 12345 the PCM goes to
            // BAIDU_VOICE_DIR + "12345", the id is "12345" and the MP3 becomes that path plus
            // ".mp3".
            String outPcmPath = FileUtil.BAIDU_VOICE_DIR + time;
            baiduRecordBean.setRecordFilePath(outPcmPath);
            baiduRecordBean.setRecord_id("" + time);
            baiduRecordBean.setTarget_user_id(target_user_id);

            Map<String, Object> params = new HashMap<String, Object>();
            // 设置识别参数
            params.put("accept-audio-data", true);
            // The recognizer writes the raw audio to this path, and dispose_voice__message reads
            // it back from the bean.
            params.put("outfile", outPcmPath);
            params.put("decoder", 2);
            params.put("vad", "touch");
            params.put("accept-audio-volume", false);//录音声音大小返回

            // If initVoiceRecognizer has not run, myRecognizer is null and this throws a
            // NullPointerException that the catch below only logs, leaving a bean with no
            // recording.
            myRecognizer.start(params);
            recog_text = "";

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "startVoice Exception ");
        }
    }

    /**
     * The cancel flag is stored on the bean before stop, so the onAsrEnd and startSendVoiceMsg
     * checks that run after stopping already see it.
     */
    public void stopVoice(boolean isCancelSend) {


        try {
            if (baiduRecordBean != null) {
                baiduRecordBean.setCancelSend(isCancelSend);
            }
            this.isCancelSend = isCancelSend;
            if (myRecognizer != null)
                myRecognizer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the recognizer without marking the bean as cancelled.
     */
    public void voiceCancel() {

        try {
            if (myRecognizer != null) {
                myRecognizer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseVoice() {

        try {
            if (myRecognizer != null) {
                myRecognizer.release();
                myRecognizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the two fixed temporary files used by dipose_data_and_send, not the
     * per-recording files.
     */
    private void deleteTempData() {
        try {
            FileUtil.deleteFile(FileUtil.BAIDU_VOICE_MP3_PATH);
            FileUtil.deleteFile(FileUtil.BAIDU_VOICE_PCM_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when sending was cancelled or initVoiceRecognizer has never stored a context.
     */
    boolean dispose_cancel_send() {
        if (isCancelSend || context == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False while a drain pass runs, so dispose_voice_queue_message does not start a second
     * thread; each finished pass sets it back to true.
     */
    public boolean threadFlag = true;

    /**
     * A single pass over a snapshot of the queue; synchronized with dispose_voice_queue_message,
     * so a new drain cannot start in the middle of a pass.
     */
    synchronized boolean dispose_voice__message() {
        try {

            threadFlag = false;

            for (Iterator<BaiduRecordBean> iter1 = baiduRecordBeanList
                    .iterator(); iter1.hasNext(); ) {
                BaiduRecordBean beaiduRecordBean = iter1.next();

                // Writes the MP3 next to the PCM file, giving startSendVoiceMsg its path + ".mp3"
                // name.
                boolean result = Pcm2Mp3Utils.getInstance().pcmToMp3(beaiduRecordBean.getRecordFilePath(),
                        beaiduRecordBean.getRecordFilePath() + ".mp3");

                try {
                    // The PCM is deleted whether or not conversion succeeded, so a failed clip is
                    // lost rather than retried.
                    FileUtil.deleteFile(beaiduRecordBean.getRecordFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The Bundle keys must match those read in startSendVoiceMsg; a failed conversion
                // posts nothing.
                if (result) {

                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putLong("record_duration", beaiduRecordBean.getRecord_duration());/*传递录音时长*/
                    bundle.putString("filepath", beaiduRecordBean.getRecordFilePath());/*传递录音文件 的绝对路径*/
                    bundle.putString("recog_txt", beaiduRecordBean.getRecog_result());/*传递语音转文字结果*/
                    bundle.putBoolean("is_cancel_send", beaiduRecordBean.isCancelSend());/*是否取消发送*/
                    bundle.putString("record_id", beaiduRecordBean.getRecord_id());/*录音ID*/
                    bundle.putString("target_userid", beaiduRecordBean.getTarget_user_id());/*目标用户ID*/
                    message.setData(bundle);
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
                // Removes the bean by reference even on failure, so the outer while loop can end.
                baiduRecordBeanList.remove(beaiduRecordBean);
            }

        } catch (Exception e) {
            MobclickAgent.reportError(context,
                    "dispose_voice__message" + "语音识别"
                            + ": " + "错误:" + e.getMessage());

            e.printStackTrace();
        }

        // Always true, so the drain loop resets threadFlag to true after each pass, even when the
        // pass threw.
        return true;
    }


    synchronized void dispose_voice_queue_message() {
        // The check and the thread start happen under the instance lock, so at most one drain
        // thread starts per false-to-true cycle of threadFlag.
        if (threadFlag)
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Repeats passes until the list is empty, which covers clips queued while a
                    // pass was running.
                    while (baiduRecordBeanList.size() > 0) {
                        try {
                            threadFlag = dispose_voice__message();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }).start();
    }
}
