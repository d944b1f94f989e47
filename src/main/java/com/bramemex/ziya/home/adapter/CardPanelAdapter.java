/*
 * Binds a list of MatchUserInfo records to card_panel_item views for a RecyclerView and wires up
 * each card's buttons. onBindViewHolder fills the avatar through Glide and the text fields, then
 * attaches click handlers. The voice button plays the card's intro clip from a local cache file,
 * downloading it first when missing. The call and video buttons hand a SendCallCustomParam to
 * MiChatActivity, and the follow button calls FriendshipService and toasts the reply. The voice
 * path and the playing state live in adapter fields, so all cards share one current clip and one
 * isPlaying flag, which the player listener updates.
 */
package com.bramemex.ziya.home.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.call.entity.SendCallCustomParam;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.chat.ui.activity.MiChatActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.MediaPlayerUtile;
import com.bramemex.ziya.home.entity.MatchUserInfo;
import com.bramemex.ziya.home.ui.widget.DrawableCenterButton;
import com.bramemex.ziya.utils.FileDownloader;
import com.bramemex.ziya.utils.FileUtil;
import com.bramemex.ziya.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardPanelAdapter extends RecyclerView.Adapter {
    Context mContext;
    FragmentManager fragmentManager;

    /**
     * Each voice tap sets this to the cache file of the tapped card. The field is shared by all
     * cards, so it refers to the most recently tapped card's clip.
     */
    private File VoiceLocalFile;
    private String voiceLocalUrl;
    /**
     * Player wrapper that receives the start/stop listener; the clips themselves are opened
     * through MediaPlayerUtile.getInstance().
     */
    MediaPlayerUtile mediaPlayerUtile=new MediaPlayerUtile();
    /**
     * Never set: a failed download only shows the failure toast, so the next tap downloads again.
     */
    private boolean tryDownloadedVoiceFail=false;
    /**
     * Set true by the listener's startPlayer and false by stopPlayer. A voice tap while it is true
     * stops playback instead of starting it, and one flag serves every card.
     */
    boolean isPlaying=false;

    /**
     * The constructor replaces this with the caller's list, kept by reference and not copied. It
     * must be non-null, because getItemCount reads its size.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    FriendshipService friendshipService=new FriendshipService();
    public CardPanelAdapter(Context mContext, List<MatchUserInfo> dataList, FragmentManager fragmentManager) {
        this.mContext=mContext;
        this.fragmentManager=fragmentManager;
        this.dataList=dataList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_panel_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click handlers below act on this position's record.
        final MatchUserInfo matchUserInfo=dataList.get(position);
        // The avatar skips the memory cache and is cached on disk in its source form. default_img
        // shows until the load finishes, and dontAnimate drops the fade-in.
        Glide.with(mContext).load(matchUserInfo.headpho).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_img).into(((MyViewHolder) holder).ivAvatar);
        // Empty fields clear the text, since views are recycled and a card could otherwise keep
        // another user's age, height, wc, memotext or duration.
        ((MyViewHolder) holder).tvNickname.setText(matchUserInfo.nickname);
        // Example: age "25" shows as "25age", height "170" as "170cm", and wc "60" as "60cm".
        if(!StringUtil.isEmpty(matchUserInfo.age)){
            ((MyViewHolder) holder).tvAge.setText(matchUserInfo.age+"age");
        } else {
            ((MyViewHolder) holder).tvAge.setText("");
        }
        if(!StringUtil.isEmpty(matchUserInfo.height)){
            ((MyViewHolder) holder).tvHeight.setText(matchUserInfo.height+"cm");
        } else {
            ((MyViewHolder) holder).tvHeight.setText("");
        }
        if(!StringUtil.isEmpty(matchUserInfo.wc)){
            ((MyViewHolder) holder).tvWc.setText(matchUserInfo.wc+"cm");
        } else {
            ((MyViewHolder) holder).tvWc.setText("");
        }
        if(!StringUtil.isEmpty(matchUserInfo.memotext)){
            ((MyViewHolder) holder).tvMemotext.setText(matchUserInfo.memotext);
        } else {
            ((MyViewHolder) holder).tvMemotext.setText("");
        }
        // The duration gets a " 秒" suffix, e.g. "8" becomes "8 秒".
        if(!StringUtil.isEmpty(matchUserInfo.memomemotime)) {
            ((MyViewHolder) holder).dcbMemosound.setText(matchUserInfo.memomemotime + " 秒");
        } else {
            ((MyViewHolder) holder).dcbMemosound.setText("");
        }
        //  自我介绍声音控制
        final MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
            @Override
            public void startPlayer() {
                ((MyViewHolder) holder).dcbMemosound.setText(matchUserInfo.memomemotime + " 秒");
                isPlaying = true;
            }

            @Override
            public void stopPlayer() {
                isPlaying = false;
            }

            @Override
            public void onException() {

            }
        };
        // At the end of a clip it calls mediaPlayerUtile.stopPlayer(), the same call a second tap
        // makes.
        final MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayerUtile.stopPlayer();
            }
        };
        // Returning false tells MediaPlayer the error is not handled, so the completion listener
        // above runs next and stops the player.
        MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return false;
            }
        };


        // Cards without a voice clip get a disabled button. A recycled card may keep an old
        // handler, but a disabled view receives no clicks.
        if(!StringUtil.isEmpty(matchUserInfo.memosound)) {
            ((MyViewHolder) holder).dcbMemosound.setEnabled(true);
            ((MyViewHolder) holder).dcbMemosound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtil.isEmpty(matchUserInfo.memosound)) {
                        // The cache name is the URL's last path segment: "a/b/x.amr" gives
                        // "x.amr", stored as FileUtil.VOICE_PATH + "x.amr". With no "/", the index
                        // is -1, so +1 gives 0 and the whole string is used. Clips whose URLs end
                        // in the same name share one cache file.
                        String localname = matchUserInfo.memosound.substring(matchUserInfo.memosound.lastIndexOf("/") + 1, matchUserInfo.memosound.length());
                        voiceLocalUrl = FileUtil.VOICE_PATH + localname;
                        VoiceLocalFile = new File(voiceLocalUrl);
                    }
                    if (VoiceLocalFile != null) {
                        mediaPlayerUtile.setPlayerListener(onUserinfoPlayerListener);
                        // Toggle: a tap while anything plays stops it, even when the clip playing
                        // belongs to another card.
                        if (isPlaying) {
                            mediaPlayerUtile.stopPlayer();
                        } else {
                            try {
                                // A cached file plays straight away; otherwise the clip is
                                // downloaded to voiceLocalUrl and played when the download
                                // completes.
                                if (VoiceLocalFile.exists()) {
                                    MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                } else {
                                    if (!tryDownloadedVoiceFail) {
                                        FileDownloader fd = new FileDownloader(matchUserInfo.memosound, new FileDownloader.DownloaderCallback() {
                                            @Override
                                            public void downloading(int progress) {

                                            }

                                            @Override
                                            public void downloadComplete(String filePath) {
                                                MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                            }

                                            @Override
                                            public void downloadFailed(int errorCode) {
                                                // Removes any partial file, so a later exists()
                                                // check does not treat it as a cached clip.
                                                if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                                    VoiceLocalFile.delete();
                                                }
                                                Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                                            }
                                        }, true);
                                        // The save path must be set before downFile() starts, so
                                        // the file lands where the exists() check looks.
                                        fd.setSavePath(voiceLocalUrl);
                                        fd.downFile();
                                    } else {
                                        Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Any playback or download setup error deletes the local file, so
                                // the next tap downloads it again.
                                if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                    VoiceLocalFile.delete();
                                }
                                Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        } else {
            ((MyViewHolder) holder).dcbMemosound.setEnabled(false);
        }

        ((MyViewHolder) holder).ibCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Her card's name and picture go with the call to the calling screen. 1001 here
                // and 1000 in the video button pick the call type.
                SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = matchUserInfo.userid;
                sendAudioCustomParam.sex = matchUserInfo.sex;
                sendAudioCustomParam.plutevalue = matchUserInfo.plutevalue;
                sendAudioCustomParam.charmvalue = matchUserInfo.charmvalue;
                sendAudioCustomParam.headpho = matchUserInfo.headpho;
                sendAudioCustomParam.nickname=matchUserInfo.nickname;

                // The "fast" tag and the param travel with the call request; the userid goes both
                // inside the param and as its own argument.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(mContext,1001,matchUserInfo.userid,"fast",sendAudioCustomParam);
            }
        });

        ((MyViewHolder) holder).ibVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendCallCustomParam sendAudioCustomParam = new SendCallCustomParam();
                sendAudioCustomParam.userid = matchUserInfo.userid;
                sendAudioCustomParam.sex = matchUserInfo.sex;
                sendAudioCustomParam.plutevalue = matchUserInfo.plutevalue;
                sendAudioCustomParam.charmvalue = matchUserInfo.charmvalue;
                sendAudioCustomParam.nickname=matchUserInfo.nickname;
                sendAudioCustomParam.headpho = matchUserInfo.headpho;

                // Fills the same fields as the audio button; only the call type differs.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(mContext,1000,matchUserInfo.userid,"fast",sendAudioCustomParam);
            }
        });

        ((MyViewHolder) holder).ibSayhello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ((MyViewHolder) holder).ibFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the toast shows the returned string, and on failure it shows the
                // reply's message, so the text comes wholly from the reply.
                friendshipService.followUser(matchUserInfo.userid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(mContext,data,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each card view once per inflation; onBindViewHolder reuses these references for
     * every record the holder shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        ImageView ivAvatar;
        ImageView ivAge;
        TextView tvAge;
        ImageView ivHeight;
        TextView tvHeight;
        ImageView ivWc;
        TextView tvWc;
        public DrawableCenterButton dcbMemosound;
        public ImageView ivDislike;
        public ImageView ivLike;
        ImageButton ibSayhello;
        ImageButton ibCall;
        ImageButton ibVideo;
        ImageButton ibFollow;
        LinearLayout layoutCaozuo;
        TextView tvMemotext;
        TextView tvNickname;

        MyViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            ivAge=(ImageView) itemView.findViewById(R.id.iv_age);
            tvAge=(TextView) itemView.findViewById(R.id.tv_age);
            ivHeight = (ImageView) itemView.findViewById(R.id.iv_height);
            tvHeight = (TextView) itemView.findViewById(R.id.tv_height);
            ivWc = (ImageView) itemView.findViewById(R.id.iv_wc);
            tvWc = (TextView) itemView.findViewById(R.id.tv_wc);
            dcbMemosound=(DrawableCenterButton) itemView.findViewById(R.id.dcb_memosound);
            ivDislike=(ImageView) itemView.findViewById(R.id.iv_dislike);
            ivLike=(ImageView) itemView.findViewById(R.id.iv_like);
            ibSayhello=(ImageButton)itemView.findViewById(R.id.ib_sayhello);
            ibCall=(ImageButton)itemView.findViewById(R.id.ib_call);
            ibVideo=(ImageButton)itemView.findViewById(R.id.ib_video);
            ibFollow=(ImageButton)itemView.findViewById(R.id.ib_follow);
            layoutCaozuo=(LinearLayout)itemView.findViewById(R.id.layout_caozuo);
            tvMemotext=(TextView)itemView.findViewById(R.id.tv_memotext);
            tvNickname=(TextView)itemView.findViewById(R.id.tv_nickname);
        }

    }

}
