/*
 * Puts a user's head image into an ImageView, either as an avatar or as a blurred, darkened chat
 * background. For a user id, both user-based methods first look up the locally stored record,
 * parse its JSON into PersonalInfo with Gson and load headpho from it. Only when no record is
 * stored do they request the user's info from UserService and load the returned headpho in the
 * callback. getPrivateHeadIcon loads a given URL directly. Images load through Glide, directly or
 * through GlideLoadUtil, with default drawables for an empty user id and as error images.
 */
package com.bramemex.ziya.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.model.OtherUserModel;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.db.OtherUserInfoDB;
import com.bramemex.ziya.home.params.OtherUserInfoReqParam;
import com.bramemex.ziya.personal.model.PersonalInfo;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.rom.GlideLoadUtil;
import com.google.gson.Gson;
import com.mm.framework.klog.KLog;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

public class ChatPersonHead {

    static String TAG = ChatPersonHead.class.getSimpleName();

    /**
     * An empty user_id shows head_default and does nothing more. A stored record whose JSON parses
     * to null leaves the view unchanged and sends no request, because the fetch depends on the
     * record being absent, not on the parse.
     */
    public static void getPersonHeadIcon(String user_id, final ImageView view) {
        if (StringUtil.isEmpty(user_id)) {
            view.setImageResource(R.drawable.head_default);
        } else {
            OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(user_id);
            if (null != otherUserModel) {
                Gson gson = new Gson();
                PersonalInfo m_PersonalInfo = gson.fromJson(otherUserModel.json, PersonalInfo.class);
                if (m_PersonalInfo != null) {
                    GlideLoadUtil.getInstance().glideLoadHead(view.getContext(), m_PersonalInfo.headpho, view);

                }
            }
            if (otherUserModel == null) {
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = user_id;
                // All four header flags are "N"; only headpho is read from the reply.
                infoReqparam.getphotoheader = "N";
                infoReqparam.gettrendheader = "N";
                infoReqparam.gethonorheader = "N";
                infoReqparam.getgiftheader = "N";
                UserService userService = new UserService();
                userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                        // Glide.with throws IllegalArgumentException for a destroyed activity, so
                        // a reply that arrives after the screen closed is swallowed here, along
                        // with any other exception.
                        try {
                            // If the reply arrives off the main thread, the load is skipped rather
                            // than posted, and the view keeps its current image.
                            if (Util.isOnMainThread()) {
                                // The memory cache is skipped and only the decoded result is
                                // cached on disk, so a changed head image is not served from
                                // memory.
                                Glide.with(view.getContext())
                                        .load(otherUserInfoReqParam.headpho)
                                        .error(R.drawable.head_default)
                                        .priority(Priority.HIGH)
                                        .dontAnimate()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(view);
                            }
                        } catch (IllegalArgumentException e) {

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure only the message and user id are logged; no default image is
                        // set.
                        KLog.d(msg + " userId = " + user_id);

                    }
                });
            }
        }
    }


    /**
     * No lookup here: headUrl is loaded as given, with head_default only as the placeholder shown
     * while loading.
     */
    public static void getPrivateHeadIcon(String headUrl, final ImageView view) {
        try {
            Glide.with(view.getContext())
                    .load(headUrl)
                    .placeholder(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the user's head image as the chat background. When AppConstants.IS_MI is set, a fixed
     * drawable is shown whatever the user id. Otherwise it follows the same
     * stored-record-then-request path as getPersonHeadIcon, with chat_default_bg as the fallback.
     */
    public static void setChatBackground(final String user_id, final ImageView imageView) {
        if (AppConstants.IS_MI) {
            imageView.setImageResource(R.drawable.debug_michat_bg);
        } else if (StringUtil.isEmpty(user_id)) {
            imageView.setImageResource(R.drawable.chat_default_bg);
        } else {
            OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(user_id);
            if (otherUserModel != null) {
                Gson gson = new Gson();
                PersonalInfo m_PersonalInfo = gson.fromJson(otherUserModel.json, PersonalInfo.class);
                if (m_PersonalInfo != null) {

                    try {
                        // BlurTransformation(context, 4, 3) blurs with radius 4 after downsampling
                        // by 3, and BrightnessFilterTransformation(-0.2f) darkens the result. With
                        // the memory cache on and DiskCacheStrategy.ALL, reopening the same chat
                        // reuses the transformed bitmap.
                        Glide.with(imageView.getContext())
                                .load(m_PersonalInfo.headpho)
                                .priority(Priority.HIGH)
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.chat_default_bg)
                                .bitmapTransform(new BlurTransformation(imageView.getContext(), 4, 3), new BrightnessFilterTransformation(imageView.getContext(), -0.2f))
                                .into(imageView);
                    } catch (IllegalArgumentException e) {

                    } catch (Exception e) {

                    }
                }
            }
            if (otherUserModel == null) {
                OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
                infoReqparam.userid = user_id;
                infoReqparam.getphotoheader = "N";
                infoReqparam.gettrendheader = "N";
                infoReqparam.gethonorheader = "N";
                infoReqparam.getgiftheader = "N";
                UserService userService = new UserService();
                userService.getUserinfo(infoReqparam, new ReqCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                        try {
                            if (Util.isOnMainThread()) {
                                // This path skips the memory cache and keeps only SOURCE data on
                                // disk, so the blur and brightness filters are recomputed on every
                                // load.
                                Glide.with(imageView.getContext())
                                        .load(otherUserInfoReqParam.headpho)
                                        .priority(Priority.HIGH)
                                        .dontAnimate()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .error(R.drawable.chat_default_bg)
                                        .bitmapTransform(new BlurTransformation(imageView.getContext(), 4, 3), new BrightnessFilterTransformation(imageView.getContext(), -0.2f))
                                        .into(imageView);
                            }
                        } catch (IllegalArgumentException e) {

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d(msg + " userId = " + user_id);

                    }
                });
            }
        }
    }
}
