/*
 * Wraps the matching and the story/topic HTTP endpoints in asynchronous calls that report back
 * through a ReqCallback. Each public method builds a POST with MichatOkHttpUtils and passes it
 * through the inherited addCommonParams. It then adds its own form fields and executes the request
 * with a StringCallback. A transport error reaches the caller as onFail with code -1 and the
 * exception text. A received body goes through the inherited parseResponseResult, and its success
 * flag chooses between onSuccess and onFail with the server's errno and content. The class
 * declares no fields of its own, so the methods keep no shared state between calls and need no
 * particular call order.
 */
package com.zallero.findmee.home.service;

import com.google.gson.reflect.TypeToken;
import com.bramemex.ziya.app.MiChatApplication;
import com.bramemex.ziya.common.api.MatchApi;
import com.zallero.findmee.common.api.NewTopicApi;
import com.bramemex.ziya.common.base.BaseHttpService;
import com.bramemex.ziya.common.base.ResponseResult;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.http.MichatOkHttpUtils;
import com.bramemex.ziya.common.http.callback.StringCallback;
import com.bramemex.ziya.home.entity.MatchUserInfo;
import com.bramemex.ziya.login.entity.UserSession;
import com.zallero.findmee.personal.entity.LoveStoryCommentBean;
import com.zallero.findmee.personal.entity.LoveStoryDetailBean;
import com.zallero.findmee.personal.entity.LoveStoryLikeBean;
import com.zallero.findmee.personal.entity.LoveStoryListBean;
import com.zallero.findmee.personal.entity.LoveStoryMyBean;
import com.zallero.findmee.personal.entity.NormalCommentBean;
import com.zallero.findmee.personal.entity.TopicCommentBean;
import com.zallero.findmee.personal.entity.TopicInfoBean;
import com.zallero.findmee.personal.entity.TopicListBean;
import com.mm.framework.klog.KLog;

import java.util.List;

import okhttp3.Call;

/**
 * Declares no fields. Every method reads the host from MiChatApplication.HOST each time it runs,
 * and relies on BaseHttpService for addCommonParams, parseResponseResult and the gson instance
 * used for decoding.
 */
public class HallService extends BaseHttpService
{


    /**
     * Builds a POST to the GET_MATCH_USER address from MatchApi with the common parameters. The
     * caller gets the decoded user list on success.
     */
    public void getMatchUserList(boolean audioenabled,boolean videoenabled,final ReqCallback<List<MatchUserInfo>> callback) {
        // Endpoint-specific fields must be chained after addCommonParams(...) and before build(),
        // because build() ends the request description that execute() sends.
        addCommonParams(
                MichatOkHttpUtils.post(),
                MatchApi.getInstance().GET_MATCH_USER(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    // Called by the HTTP layer when no usable response arrives. This code does not
                    // retry, so the caller decides what to do next.
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        // onError has no server errno, so -1 is used as the code. The message is
                        // the exception's toString(), which is the exception class name followed
                        // by its message, e.g. "java.net.SocketTimeoutException: timeout".
                        callback.onFail(-1, e.toString());
                    }

                    // Reaching onResponse only means a body arrived. Success or failure is decided
                    // below by the parsed flag, not by which callback ran.
                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        // parseResponseResult turns the raw string into a ResponseResult. The
                        // branches that follow use only its isSuccess, getErrno, getContent and
                        // JSON accessors.
                        ResponseResult result = parseResponseResult(response);
                        // A successful answer without JSON data counts as a failure. If
                        // isSuccess() is true but getJsonData() is null, the caller still gets
                        // onFail with whatever errno and content the server sent.
                        if (result.isSuccess() && result.getJsonData() != null) {
                            // The anonymous TypeToken subclass captures the full generic type
                            // List<MatchUserInfo>. With a plain List.class, Gson would fill the
                            // list with generic map objects instead of MatchUserInfo, and the
                            // caller would hit a ClassCastException when reading elements.
                            List<MatchUserInfo> list = gson.fromJson(result.getJsonData(),
                                    new TypeToken<List<MatchUserInfo>>(){}.getType());

                            callback.onSuccess(list);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 开始匹配
     */
    public void startMatch(boolean cansound,boolean canvideo,final ReqCallback<String> callback)
    {
        // Starts matching. Both capability flags go into the form body, and on success the caller
        // receives the response's content string rather than a parsed object.
        addCommonParams(
                MichatOkHttpUtils.post(),
                MatchApi.getInstance().START_MATCH(MiChatApplication.HOST))
                .addParams("cansound",cansound?"Y":"N")
                .addParams("canvideo",canvideo?"Y":"N")
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        // Same -1 convention as the other methods, so callers can tell a local
                        // transport failure apart from an errno returned by the server.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        // Unlike getMatchUserList, no JSON payload is required here. Any answer
                        // whose success flag is set is passed on as getContent().
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getContent());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 停止匹配
     */
    public void stopMatch(final ReqCallback<String> callback)
    {
        // Sends only the common parameters to STOP_MATCH, with the same error and success handling
        // as startMatch.
        addCommonParams(
                MichatOkHttpUtils.post(),
                MatchApi.getInstance().STOP_MATCH(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        // Only the success flag is checked, and the caller receives the answer's
                        // content.
                        if (result.isSuccess()) {
                            callback.onSuccess(result.getContent());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 添加动态
     * @param callback
     */
    public void addLoveStory(String userid,String step,String content,String imgs,final ReqCallback<String> callback)
    {
        // Posts a new story with four string form fields taken exactly as given. Any list such as
        // several images must already be packed into the single imgs string before calling.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_ADD(MiChatApplication.HOST))
                .addParams("userid",userid)
                .addParams("step",step)
                .addParams("content",content)
                .addParams("imgs",imgs)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // On success the caller receives the whole raw response text, not
                            // getContent(), and must parse any returned data itself.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取动态列表
     * @param callback
     */
    public void loveStoryList(int page,int limit,final ReqCallback<LoveStoryListBean> callback)
    {
        // Requests one page of the story list. Page and limit are sent as decimal strings, so page
        // 2 with limit 20 sends page=2 and limit=20.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_LIST(MiChatApplication.HOST))
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Decodes getJsonResp rather than getJsonData. The TypeToken wraps a
                            // non-generic class, so it acts the same as passing
                            // LoveStoryListBean.class. If the JSON cannot be mapped, Gson throws
                            // inside onResponse, and this code then calls neither onSuccess nor
                            // onFail.
                            LoveStoryListBean commentBean = gson.fromJson(result.getJsonResp(),
                                    new TypeToken<LoveStoryListBean>(){}.getType());
                            callback.onSuccess(commentBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 动态点赞
     * @param callback
     */
    public void loveStoryLike(String dynamic_id,final ReqCallback<LoveStoryLikeBean> callback)
    {
        // Likes the story named by dynamic_id and hands back the decoded LoveStoryLikeBean on
        // success.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_LIKE(MiChatApplication.HOST))
                .addParams("dynamic_id",dynamic_id)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // A plain class token is enough because LoveStoryLikeBean is not
                            // generic.
                            LoveStoryLikeBean commentBean = gson.fromJson(result.getJsonResp(),
                                    LoveStoryLikeBean.class);
                            callback.onSuccess(commentBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 添加评论
     * @param id
     * @param callback
     */
    public void loveStoryAddComment(String id,String content,final ReqCallback<String> callback)
    {
        // Adds a comment to the story named by id. Reply handling mirrors addLoveStory, so the raw
        // response string is returned on success.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_ADD_COMMENT(MiChatApplication.HOST))
                .addParams("id",id)
                .addParams("content",content)
                .build()
                .execute(new StringCallback()
                {
                    // Inside this callback, id is the long request id from the HTTP layer. It
                    // hides the outer String id, so the story id cannot be reached by that name
                    // here.
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取评论列表
     * @param id
     * @param callback
     */
    public void loveStoryGetComment(String id,int page,int limit,final ReqCallback<LoveStoryCommentBean> callback)
    {
        // Fetches one page of comments for story id, with page and limit sent as decimal strings.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_GET_COMMENT(MiChatApplication.HOST))
                .addParams("id",id)
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    // Here too the long id parameter hides the story id argument of the enclosing
                    // method.
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Decoded from getJsonResp into LoveStoryCommentBean, so the caller
                            // receives a typed page object instead of text.
                            LoveStoryCommentBean commentBean = gson.fromJson(result.getJsonResp(),
                                    LoveStoryCommentBean.class);
                            callback.onSuccess(commentBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 根据ID获取动态
     * @param id
     */
    public void loveStoryInfo(String id,final ReqCallback<LoveStoryDetailBean> callback)
    {
        // Loads one story's details by its id, using the same request pattern as the other
        // single-id calls.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_INFO(MiChatApplication.HOST))
                .addParams("id",id)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        // The body is parsed into a detail bean only when the call succeeded;
                        // otherwise the caller gets the server's errno and content.
                        if (result.isSuccess()) {
                            LoveStoryDetailBean detailBean = gson.fromJson(result.getJsonResp(),
                                    LoveStoryDetailBean.class);
                            callback.onSuccess(detailBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取自己的动态
     * @param callback
     */
    public void loveStorySelf(int page,int limit,final ReqCallback<LoveStoryMyBean> callback)
    {
        // Fetches pages of the caller's own stories. Beside the common parameters it sends only
        // page and limit.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().LOVE_STORY_SELF(MiChatApplication.HOST))
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        // On success the page is decoded from getJsonResp into LoveStoryMyBean. On
                        // failure the server's errno and content are passed through unchanged.
                        if (result.isSuccess()) {
                            LoveStoryMyBean commentBean = gson.fromJson(result.getJsonResp(),
                                    LoveStoryMyBean.class);
                            callback.onSuccess(commentBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取话题列表（分页）
     * @param page
     * @param limit
     * @param callback
     */
    public void topicList(int page,int limit,final ReqCallback<TopicListBean> callback)
    {
        // Requests a page of topics and, on success, delivers a TopicListBean decoded from
        // getJsonResp.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_LIST(MiChatApplication.HOST))
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            TopicListBean listBean = gson.fromJson(result.getJsonResp(),
                                    TopicListBean.class);
                            callback.onSuccess(listBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 根据话题 ID 获取话题详情
     * @param topic_id
     * @param page
     * @param limit
     * @param callback
     */
    public void topicInfo(String topic_id,int page,int limit,final ReqCallback<TopicInfoBean> callback)
    {
        // Loads the topic named by topic_id, sending page and limit alongside it as decimal
        // strings.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_INFO(MiChatApplication.HOST))
                .addParams("topic_id",topic_id)
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            TopicInfoBean listBean = gson.fromJson(result.getJsonResp(),
                                    TopicInfoBean.class);
                            callback.onSuccess(listBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取当前页评论列表
     * @param id
     * @param page
     * @param limit
     * @param callback
     */
    public void topicGetComment(String id,int page,int limit,final ReqCallback<TopicCommentBean> callback)
    {
        // Requests one page of comments for the given id, decoded into TopicCommentBean on
        // success.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_GET_COMMENT(MiChatApplication.HOST))
                .addParams("id",id)
                .addParams("page",String.valueOf(page))
                .addParams("limit",String.valueOf(limit))
                .build()
                .execute(new StringCallback()
                {
                    // The long id parameter of this callback hides the comment target id of the
                    // enclosing method.
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            TopicCommentBean listBean = gson.fromJson(result.getJsonResp(),
                                    TopicCommentBean.class);
                            callback.onSuccess(listBean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 添加话题动态评论
     * @param topic_id
     * @param content
     * @param callback
     */
    public void topicAddComment(String topic_id,String content,final ReqCallback<String> callback)
    {
        // Adds a comment to topic_id. As with loveStoryAddComment, the raw response string is
        // returned on success.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_ADD_COMMENT(MiChatApplication.HOST))
                .addParams("topic_id",topic_id)
                .addParams("content",content)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**Blog评论
     * @param blog_id
     * @param content
     * @param callback
     */
    public void topicAddComment2(String blog_id,String content,final ReqCallback<NormalCommentBean> callback)
    {
        // The only method in this class that sends an action field and an explicit user_id. It
        // also expects a decoded NormalCommentBean back rather than raw text.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_ADD_COMMENT2(MiChatApplication.HOST))
                .addParams("action","add_comment")
                .addParams("user_id",UserSession.getUserid())
                .addParams("blog_id",blog_id)
                .addParams("content",content)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Decoded from getJsonResp with a plain class token, because
                            // NormalCommentBean is not generic.
                            NormalCommentBean bean = gson.fromJson(result.getJsonResp(),
                                    NormalCommentBean.class);
                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 评论点赞
     * @param id
     * @param callback
     */
    public void topicCommentLike(String id,String blog_id,final ReqCallback<ResponseResult> callback)
    {
        // Likes comment id within blog_id. On success the whole ResponseResult is handed over, so
        // the caller can read errno, content or the JSON accessors itself.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_COMMENT_LIKE(MiChatApplication.HOST))
                .addParams("id",id)
                .addParams("blog_id",blog_id)
                .build()
                .execute(new StringCallback()
                {
                    // The long id parameter here hides the comment id argument of the enclosing
                    // method.
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // No further decoding happens in this branch, so the result is passed
                            // on exactly as parseResponseResult produced it.
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 话题点赞
     * @param topic_id
     * @param support_id
     * @param callback
     */
    public void topicSupport(String topic_id,String support_id,final ReqCallback<String> callback)
    {
        // Sends topic_id and support_id as given, with no conversion, and returns the raw response
        // string on success.
        addCommonParams(
                MichatOkHttpUtils.post(),
                NewTopicApi.getInstance().TOPIC_SUPPORT(MiChatApplication.HOST))
                .addParams("topic_id",topic_id)
                .addParams("support_id",support_id)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, long id)
                    {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id)
                    {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Like addLoveStory and topicAddComment, the full response text is
                            // returned, not getContent(), so the caller parses it as needed.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

}
