/*
 * Wraps a TIM sound message as a chat item. It is built either from an existing TIMMessage or from
 * a fresh recording that is moved into a cache path, and it is drawn as a tappable bubble that
 * plays the audio. Outgoing messages hold the TIMSoundElem at index 0 and a custom JSON element
 * with the recognized text at index 1. showMessage, getDuration and playAudio all cast element 0
 * to TIMSoundElem, so that order must be kept.
 */
package com.bramemex.ziya.chat.entity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramemex.ziya.R;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.chat.adapter.ChatAdapter;
import com.bramemex.ziya.chat.adapter.VoiceViewHolder;
import com.bramemex.ziya.new_message_db.MessageDBUtils;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.MediaUtil;
import com.bramemex.ziya.utils.ToastUtil;
import com.bramemex.ziya.utils.WriteLogFileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceMessage extends ChatMessage{
    
    private final static String TAG = "VoiceMessage";
    
    /**
     * Stores the message without copying or checking it, so element 0 must already be a
     * TIMSoundElem for the readers below.
     */
    public VoiceMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * Serializes recog_txt under the key voice_recog_txt, next to Ext set to voice_recog. A null
     * recog_txt makes put drop that key, leaving only Ext. If building the JSON throws, data stays
     * the empty string and an empty byte array is attached.
     */
    private TIMCustomElem voiceExData(String recog_txt) {
        TIMCustomElem elem = new TIMCustomElem();
        String data = "";
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("Ext", "voice_recog");
            jsonData.put("voice_recog_txt", recog_txt);
            data = jsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        elem.setData(data.getBytes());
        return elem;
    }

    /**
     * Copies the temp recording to a cache path derived from the new message, and deletes the temp
     * file only after the copy succeeds. It then adds the sound element and the recognition
     * element in that order. A null filePath returns before message is assigned.
     */
    public VoiceMessage(long duration, String filePath, String recog_txt) {
        if (filePath == null) {
            return;
        }
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        String newFilePath = MessageDBUtils.getSendVoiceCachePath(message);
        boolean cop_file = FileUtil.copyTempVoiceToNewPath(filePath, newFilePath);
        if (cop_file) {
            FileUtil.deleteFile(filePath);
            elem.setPath(newFilePath);
            elem.setDuration(duration);
            message.addElement(elem);
            message.addElement(voiceExData(recog_txt));

        }else{
            // On copy failure the message is kept with no elements and the source file stays in
            // place. Both paths are logged to a file and a short centered toast is shown.
            String tips = "原来文件路径：" + filePath + "新文件路径：" + newFilePath;
            WriteLogFileUtil.writeFileToSD(TAG,tips);
            ToastUtil.showShortToastCenter("录音异常，请重新录制");
        }
    }

    /**
     * Same steps as the three-argument constructor, except the cache path also depends on
     * record_id.
     */
    public VoiceMessage(long duration, String filePath, String recog_txt,String record_id) {
        if (filePath == null) {
            return;
        }
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        String newFilePath = MessageDBUtils.getSendVoiceCachePath(message,record_id);
        boolean cop_file = FileUtil.copyTempVoiceToNewPath(filePath, newFilePath);
        if (cop_file) {
            FileUtil.deleteFile(filePath);
            elem.setPath(newFilePath);
            elem.setDuration(duration);
            message.addElement(elem);
            message.addElement(voiceExData(recog_txt));
        }else{
            String tips = "原来文件路径：" + filePath + "新文件路径：" + newFilePath;
            WriteLogFileUtil.writeFileToSD(TAG,tips);
            ToastUtil.showShortToastCenter("录音异常，请重新录制");
        }
    }

    @Override
    public void save() {
    }

    public void showMessage(VoiceViewHolder viewHolder,Context context){

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder,final Context context) {
        LinearLayout linearLayout = new LinearLayout(MiChatApplication.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        final ImageView voiceIcon = new ImageView(MiChatApplication.getContext());
        // The drawable must be an AnimationDrawable for the cast on the next line to succeed.
        voiceIcon.setBackgroundResource(message.isSelf()?R.drawable.right_voice:R.drawable.left_voice);
        final AnimationDrawable frameAnimatio = (AnimationDrawable) voiceIcon.getBackground();
        TextView tv = new TextView(MiChatApplication.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        tv.setTextColor(MiChatApplication.getContext().getResources().getColor(isSelf()?R.color.white:R.color.black));
        // Shows the element 0 duration followed by a prime mark, e.g. duration 5 shows 5’.
        tv.setText(String.valueOf(((TIMSoundElem)message.getElement(0)).getDuration())+"’");
        // 18dp high by 14dp wide converted to pixels and truncated; at density 2.0 that is 36 by
        // 28 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,18,context.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14,context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(width,height);
        // Self bubbles place the duration before the icon, others the icon first. Either way the
        // 10 px left margin goes on the second view to space the two.
        if(message.isSelf()) {
            linearLayout.addView(tv);
            imageLp.setMargins(10,0,0,0);
            voiceIcon.setLayoutParams(imageLp);
            linearLayout.addView(voiceIcon);
        }else{
            voiceIcon.setLayoutParams(imageLp);
            linearLayout.addView(voiceIcon);
            lp.setMargins(10,0,0,0);
            tv.setLayoutParams(lp);
            linearLayout.addView(tv);
        }
        clearView(viewHolder);
        getBubbleView(viewHolder).addView(linearLayout);
        // setOnClickListener replaces any earlier listener, so a rebound holder plays this
        // message's audio.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(voiceIcon,frameAnimatio);
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public long getDuration() {
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        return elem.getDuration();
    }

    @Override
    public String getSummary() {
        return MiChatApplication.getContext().getString(R.string.summary_voice);
    }

    /**
     * Downloads the sound into a new temp audio file; on success it plays the file through the
     * MediaUtil singleton and animates the icon. A download error does nothing, and any exception
     * during playback setup is caught without action.
     */
    public void playAudio(final View view, final AnimationDrawable frameAnimatio){
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        final File tempAudio = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        elem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int errCode, String errMsg) {
            }

            @Override
            public void onSuccess() {
                try {
                    FileInputStream fis = new FileInputStream(tempAudio);
                    MediaUtil.getInstance().play(fis);
                    // view.post runs the start on the UI thread, where view drawables are
                    // animated.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            frameAnimatio.start();
                        }
                    });

                    // Set after play is called. On stop the animation halts and the frame at index
                    // 2 stays as the resting image.
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            frameAnimatio.stop();
                            frameAnimatio.selectDrawable(2);
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }
}
