/*
 * Builds the topic and love-story page addresses. Every method returns BASE_URL_HEAD, then the
 * caller's headHost, then the section prefix TOPIC or LOVE_STORY, then one php file name. Nothing
 * is cached, so each call builds a new string and a changed host takes effect at once. For host h,
 * TOPIC_LIST gives BASE_URL_HEAD followed by h/topic/topic_list.php.
 */
package com.zallero.findmee.common.api;

import com.bramemex.ziya.common.api.HttpApi;

/**
 * Description: 话题、恋爱故事
 */
public class NewTopicApi {

    private static NewTopicApi newTopicApi = new NewTopicApi();

    public static NewTopicApi getInstance() {
        if (newTopicApi == null) {
            newTopicApi = new NewTopicApi();
        }
        return newTopicApi;
    }

    /**
     * The section prefixes start with a slash and have none at the end, and every file name also
     * starts with one. A headHost ending in a slash would therefore put a double slash into the
     * address.
     */
    private String TOPIC = "/topic";
    private String LOVE_STORY = "/love_story";

    public String TOPIC_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/topic_list.php";
    }

    public String TOPIC_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/topic_info.php";
    }

    public String TOPIC_SUPPORT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/topic_support.php";
    }

    public String TOPIC_ADD_COMMENT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/add_topic_comment.php";
    }

    /**
     * The blog-comment files also sit under the topic prefix: this method points at
     * get_blog_comment.php and TOPIC_ADD_COMMENT2 at add_blog_comment.php, apart from
     * add_topic_comment.php.
     */
    public String TOPIC_GET_COMMENT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/get_blog_comment.php";
    }

    public String TOPIC_ADD_COMMENT2(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/add_blog_comment.php";
    }

    public String TOPIC_COMMENT_LIKE(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + TOPIC + "/comment_like.php";
    }

    public String LOVE_STORY_ADD(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/add_love_story.php";
    }

    public String LOVE_STORY_LIST(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/love_story_list.php";
    }

    public String LOVE_STORY_SELF(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/my_love_story.php";
    }

    public String LOVE_STORY_INFO(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/love_story_info.php";
    }

    public String LOVE_STORY_LIKE(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/love_story_like.php";
    }

    public String LOVE_STORY_ADD_COMMENT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/add_comment.php";
    }

    public String LOVE_STORY_GET_COMMENT(String headHost) {
        return HttpApi.BASE_URL_HEAD + headHost + LOVE_STORY + "/get_comment.php";
    }
}
