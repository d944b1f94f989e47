// Stand-in for the backend scripts of the other-version topic, love-story and love-process screens:
// /topic (topics from the seed: PK votes and comments, or posts = trends carrying the topic_id, with
// their comments and comment likes), /love_story (a story told by the caller about a pair, its likes
// and comments), /user/get_love_process (the gifts two users gave each other as a timeline) and
// /gift/gift_say_hello (a greeting: the cheapest gift, once a day to a person, paid in coins), and
// the women's short-video hub: /short_video/girl_video_list (her videos, likes and greetings) and
// /short_video/accosted_list (who greeted her); the person picker of a trend's visibility:
// /trends/get_user (the caller's friends, follows or fans) and /trends/get_who (the people a trend names);
// a woman's speed-call show video as a list (/speed/show_list, /speed/del_show; the show SpeedSeek keeps).
package com.bramemex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.bramemex.backend.Handlers.AUTH;
import static com.bramemex.backend.Store.err;
import static com.bramemex.backend.Store.str;

class TopicsLove {
    static Store owner;
    static final List<JsonObject> topics = new ArrayList<>();
    static final List<JsonObject> topicComments = new ArrayList<>();  // PK comments (topic_id) and post comments (blog_id)
    static final List<JsonObject> stories = new ArrayList<>();
    static final List<JsonObject> storyComments = new ArrayList<>();

    static synchronized void load(Store s) {
        if (owner == s) return;
        owner = s;
        topics.clear();
        topicComments.clear();
        stories.clear();
        storyComments.clear();
        if (s.seed.has("topics"))
            for (JsonElement e : s.seed.getAsJsonArray("topics")) topics.add(e.getAsJsonObject().deepCopy());
    }

    /** A list answer: errno 0 and the rows in data, with the given extra fields. */
    static JsonObject rows(JsonArray a) {
        JsonObject o = err(0, "");
        o.add("data", a);
        return o;
    }

    static JsonObject person(Store s, String userid, JsonObject o) {
        JsonObject u = s.user(userid);
        o.addProperty("userid", userid);
        o.addProperty("nickname", str(u, "nickname"));
        o.addProperty("headpho", str(u, "headpho"));
        o.addProperty("gender", str(u, "sex"));
        o.addProperty("age", Store.age(str(u, "birthday")));
        return o;
    }

    static List<JsonObject> of(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (value.equals(str(o, key))) out.add(o);
        return out;
    }

    static String supportOf(Store s, JsonObject topic, String userid) {
        return s.likes.contains(userid + ">support1:" + str(topic, "id")) ? "1"
                : s.likes.contains(userid + ">support2:" + str(topic, "id")) ? "2" : "0";
    }

    static int supports(Store s, JsonObject topic, String side) {
        int n = 0;
        for (String k : s.likes) if (k.endsWith(">support" + side + ":" + str(topic, "id"))) n++;
        return n;
    }

    static JsonObject storyRow(Store s, JsonObject st) {
        JsonObject o = st.deepCopy();
        JsonObject l = s.user(str(st, "l_userid")), r = s.user(str(st, "r_userid"));
        o.addProperty("l_nickname", str(l, "nickname"));
        o.addProperty("l_headpho", str(l, "headpho"));
        o.addProperty("r_nickname", str(r, "nickname"));
        o.addProperty("r_headpho", str(r, "headpho"));
        o.addProperty("comments", String.valueOf(of(storyComments, "story", str(st, "id")).size()));
        return o;
    }

    static void register() {
        // ---------------- /topic ----------------
        AUTH.put("/topic/topic_list.php", (s, r, me) -> {
            load(s);
            JsonArray a = new JsonArray();
            for (JsonObject t : Store.page(topics, r.num("page", 1), r.num("limit", 10))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "icon", "cover"}) o.addProperty(k, str(t, k));
                o.addProperty("sham", (supports(s, t, "1") + supports(s, t, "2") + of(s.trends, "topic_id", str(t, "id")).size()) + "人参与");
                o.addProperty("is_new", "0");
                a.add(o);
            }
            return rows(a);
        });
        AUTH.put("/topic/topic_info.php", (s, r, me) -> {
            load(s);
            JsonObject t = Content.find(topics, "id", r.get("topic_id"));
            if (t == null) return err(3, "话题不存在");
            String mid = str(me, "userid");
            JsonObject h = t.deepCopy();
            int one = supports(s, t, "1"), two = supports(s, t, "2");
            h.addProperty("support_1_total", one);
            h.addProperty("support_2_total", two);
            h.addProperty("total_join", one + two);
            h.addProperty("is_support", Integer.parseInt(supportOf(s, t, mid)));
            h.addProperty("sham", h.get("total_join").getAsInt() + "人参与");
            JsonObject o = err(0, "");
            o.addProperty("type", str(t, "type"));
            o.add("header", h);
            JsonArray posts = new JsonArray(), comments = new JsonArray();
            int page = r.num("page", 1), limit = r.num("limit", 10);
            for (JsonObject p : Store.page(of(s.trends, "topic_id", str(t, "id")), page, limit)) {
                JsonObject row = person(s, str(p, "userid"), Content.trend(s, p, me));
                row.addProperty("id", str(p, "trendid"));
                row.addProperty("content", str(p, "title"));
                row.addProperty("tag", "#" + str(t, "title"));
                row.addProperty("like", row.get("is_up").getAsString());
                row.addProperty("disagree", row.get("is_down").getAsString());
                row.addProperty("praise", Integer.parseInt(row.get("evaluationok").getAsString()));
                row.addProperty("egg", Integer.parseInt(row.get("evaluationno").getAsString()));
                row.addProperty("comments", String.valueOf(of(topicComments, "blog_id", str(p, "trendid")).size()));
                row.addProperty("is_follow", s.follows(mid, str(p, "userid")) ? 1 : 0);
                row.addProperty("is_say_hello_gift", saidHello(s, mid, str(p, "userid")) ? 1 : 0);
                row.addProperty("status", "");
                row.addProperty("type", str(p, "isvideo"));
                posts.add(row);
            }
            for (JsonObject c : Store.page(of(topicComments, "topic_id", str(t, "id")), page, limit)) comments.add(c);
            o.add("data", posts);
            o.add("info", comments);
            return o;
        });
        AUTH.put("/topic/topic_support.php", (s, r, me) -> {
            load(s);
            JsonObject t = Content.find(topics, "id", r.get("topic_id"));
            if (t == null) return err(3, "话题不存在");
            String side = r.get("support_id");
            if (!side.equals("1") && !side.equals("2")) return err(3, "请选择观点");
            if (!supportOf(s, t, str(me, "userid")).equals("0")) return err(4, "你已经投过票了");
            s.likes.add(str(me, "userid") + ">support" + side + ":" + str(t, "id"));
            return err(0, "投票成功");
        });
        AUTH.put("/topic/add_topic_comment.php", (s, r, me) -> {
            load(s);
            if (Content.find(topics, "id", r.get("topic_id")) == null) return err(3, "话题不存在");
            if (r.get("content").trim().isEmpty()) return err(3, "评论不能为空");
            JsonObject c = person(s, str(me, "userid"), new JsonObject());
            c.addProperty("id", s.nextId());
            c.addProperty("topic_id", r.get("topic_id"));
            c.addProperty("content", r.get("content"));
            c.addProperty("create_time", Store.now());
            c.addProperty("status", "");
            topicComments.add(0, c);
            return err(0, "评论成功");
        });
        AUTH.put("/topic/get_blog_comment.php", (s, r, me) -> {
            load(s);
            List<JsonObject> all = of(topicComments, "blog_id", r.get("id"));
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(all, r.num("page", 1), r.num("limit", 10))) {
                JsonObject o = c.deepCopy();
                o.addProperty("is_like", s.likes.contains(str(me, "userid") + ">comment:" + str(c, "id")) ? "1" : "0");
                a.add(o);
            }
            JsonObject o = rows(a);
            o.addProperty("count", all.size());
            return o;
        });
        AUTH.put("/topic/add_blog_comment.php", (s, r, me) -> {
            load(s);
            if (Content.find(s.trends, "trendid", r.get("blog_id")) == null) return err(3, "动态不存在");
            if (r.get("content").trim().isEmpty()) return err(3, "评论不能为空");
            JsonObject c = person(s, str(me, "userid"), new JsonObject());
            c.addProperty("id", s.nextId());
            c.addProperty("blog_id", r.get("blog_id"));
            c.addProperty("content", r.get("content"));
            c.addProperty("dateline", Store.now());
            c.addProperty("like_count", 0);
            c.addProperty("status", "");
            topicComments.add(0, c);
            JsonObject o = err(0, "评论成功");
            o.addProperty("cid", str(c, "id"));
            return o;
        });
        AUTH.put("/topic/comment_like.php", (s, r, me) -> {
            load(s);
            JsonObject c = Content.find(of(topicComments, "blog_id", r.get("blog_id")), "id", r.get("id"));
            if (c == null) return err(3, "评论不存在");
            if (!s.likes.add(str(me, "userid") + ">comment:" + str(c, "id"))) return err(4, "已经点过赞了");
            c.addProperty("like_count", c.get("like_count").getAsInt() + 1);
            return err(0, "点赞成功");
        });

        // ---------------- /love_story ----------------
        AUTH.put("/love_story/add_love_story.php", (s, r, me) -> {
            load(s);
            if (s.user(r.get("userid")) == null) return err(3, "请选择另一半");
            if (r.get("content").trim().isEmpty()) return err(3, "请写下你们的故事");
            JsonObject st = new JsonObject();
            st.addProperty("id", s.nextId());
            st.addProperty("l_userid", str(me, "userid"));
            st.addProperty("r_userid", r.get("userid"));
            st.addProperty("fromid", str(me, "userid"));
            st.addProperty("toid", r.get("userid"));
            st.addProperty("step", r.get("step"));
            st.addProperty("content", r.get("content"));
            JsonArray photos = new JsonArray();
            for (String p : r.get("imgs").split(",")) if (!p.isEmpty()) photos.add(p);
            if (photos.size() == 0) return err(3, "请上传你们的合照");
            st.add("photos", photos);
            st.addProperty("cover", photos.size() > 0 ? photos.get(0).getAsString() : "");
            st.addProperty("create_time", Store.now());
            st.addProperty("is_use", "0");
            stories.add(0, st);
            return err(0, "提交成功，等待审核");
        });
        AUTH.put("/love_story/love_story_list.php", (s, r, me) -> {
            // the adopted stories
            load(s);
            JsonArray a = new JsonArray();
            for (JsonObject st : Store.page(of(stories, "is_use", "1"), r.num("page", 1), r.num("limit", 10))) {
                JsonObject o = storyRow(s, st);
                o.addProperty("like", s.likes.contains(str(me, "userid") + ">story:" + str(st, "id")) ? 1 : 0);
                a.add(o);
            }
            return rows(a);
        });
        AUTH.put("/love_story/my_love_story.php", (s, r, me) -> {
            load(s);
            JsonArray a = new JsonArray();
            for (JsonObject st : Store.page(of(stories, "l_userid", str(me, "userid")), r.num("page", 1), r.num("limit", 10)))
                a.add(storyRow(s, st));
            return rows(a);
        });
        AUTH.put("/love_story/love_story_info.php", (s, r, me) -> {
            load(s);
            JsonObject st = Content.find(stories, "id", r.get("id"));
            if (st == null) return err(3, "故事不存在");
            JsonObject o = err(0, "");
            o.add("data", storyRow(s, st));
            o.addProperty("like", s.likes.contains(str(me, "userid") + ">story:" + str(st, "id")) ? 1 : 0);
            o.addProperty("count", likes(s, st));
            return o;
        });
        AUTH.put("/love_story/love_story_like.php", (s, r, me) -> {
            // a second tap takes the like back
            load(s);
            JsonObject st = Content.find(stories, "id", r.get("dynamic_id"));
            if (st == null) return err(3, "故事不存在");
            String key = str(me, "userid") + ">story:" + str(st, "id");
            if (!s.likes.remove(key)) s.likes.add(key);
            JsonObject o = err(0, "");
            o.addProperty("count", likes(s, st));
            return o;
        });
        AUTH.put("/love_story/add_comment.php", (s, r, me) -> {
            load(s);
            if (Content.find(stories, "id", r.get("id")) == null) return err(3, "故事不存在");
            if (r.get("content").trim().isEmpty()) return err(3, "评论不能为空");
            JsonObject c = person(s, str(me, "userid"), new JsonObject());
            c.addProperty("id", s.nextId());
            c.addProperty("story", r.get("id"));
            c.addProperty("fromid", str(me, "userid"));
            c.addProperty("content", r.get("content"));
            c.addProperty("create_time", Store.now());
            c.addProperty("status", "");
            storyComments.add(0, c);
            return err(0, "评论成功");
        });
        AUTH.put("/love_story/get_comment.php", (s, r, me) -> {
            load(s);
            List<JsonObject> all = of(storyComments, "story", r.get("id"));
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.page(all, r.num("page", 1), r.num("limit", 10))) a.add(c);
            JsonObject o = rows(a);
            o.addProperty("count", String.valueOf(all.size()));
            return o;
        });

        AUTH.put("/gift/gift_say_hello.php", (s, r, me) -> {
            JsonObject to = s.user(r.get("userid"));
            if (to == null) return err(3, "用户不存在");
            if (saidHello(s, str(me, "userid"), str(to, "userid"))) return err(4, "今天已经搭讪过了");
            JsonObject gift = null;
            for (java.util.Map.Entry<String, JsonElement> t : s.seed.getAsJsonObject("gifts").entrySet())
                for (JsonElement g : t.getValue().getAsJsonArray())
                    if (gift == null || Handlers.num(str(g.getAsJsonObject(), "price")) < Handlers.num(str(gift, "price"))) gift = g.getAsJsonObject();
            int cost = Handlers.num(str(gift, "price"));
            if (!s.pay(me, cost, to)) return s.noCoins(cost, me);
            JsonObject g = new JsonObject();
            g.addProperty("from", str(me, "userid"));
            g.addProperty("to", str(to, "userid"));
            g.addProperty("giftid", str(gift, "id"));
            g.addProperty("count", 1);
            g.addProperty("coins", cost);
            g.addProperty("time", System.currentTimeMillis());
            g.addProperty("hello", r.get("from"));
            s.giftLog.add(g);
            return err(0, "搭讪成功");
        });

        AUTH.put("/short_video/girl_video_list.php", (s, r, me) -> {
            String mid = str(me, "userid");
            List<JsonObject> hellos = hellosTo(s, mid);
            JsonArray list = new JsonArray();
            for (JsonObject v : Store.page(of(s.videos, "userid", mid), r.num("page", 1), 20)) {
                JsonObject o = person(s, mid, new JsonObject());
                o.addProperty("user_id", mid);
                o.addProperty("content", str(v, "content"));
                o.addProperty("img_url", str(v, "img_url"));
                o.addProperty("time", str(v, "time"));
                o.addProperty("video_status", str(v, "status"));
                o.addProperty("gift_img", "");
                o.addProperty("hello_text", String.valueOf(hellos.size()));
                o.addProperty("hello_gift", str(v, "praise"));
                JsonArray hl = new JsonArray();
                for (JsonObject h : hellos) hl.add(h);
                o.add("hello_list", hl);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("new_hello", hellos.size());
            d.add("list", list);
            d.add("banner", new JsonArray());
            return Store.ok(d);
        });
        AUTH.put("/short_video/accosted_list.php", (s, r, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : hellosTo(s, str(me, "userid"))) list.add(h);
            JsonObject d = new JsonObject();
            d.add("list", list);
            return Store.ok(d);
        });

        AUTH.put("/trends/get_user.php", (s, r, me) -> {
            String mid = str(me, "userid");
            JsonArray a = new JsonArray();
            for (JsonObject u : s.users.values()) {
                String id = str(u, "userid");
                boolean i = s.follows(mid, id), they = s.follows(id, mid);
                String type = r.get("type");
                if (type.equals("friend") ? i && they : type.equals("follow") ? i : type.equals("fans") && they)
                    a.add(person(s, id, new JsonObject()));
            }
            return rows(a);
        });
        AUTH.put("/trends/get_who.php", (s, r, me) -> {
            JsonArray a = new JsonArray();
            for (String id : r.get("content").split(",")) if (s.user(id.trim()) != null) a.add(person(s, id.trim(), new JsonObject()));
            return rows(a);
        });

        AUTH.put("/speed/show_list.php", (s, r, me) -> {
            JsonObject show = SpeedSeek.shows.get(str(me, "userid"));
            JsonArray a = new JsonArray();
            if (show != null && "1".equals(str(show, "type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("viewType", 0);
                o.addProperty("id", str(me, "userid"));
                o.addProperty("status", str(show, "status"));
                o.add("data", show.getAsJsonObject("list").deepCopy());
                a.add(o);
            }
            return rows(a);
        });
        AUTH.put("/speed/del_show.php", (s, r, me) -> {
            if (!r.get("id").equals(str(me, "userid")) || SpeedSeek.shows.remove(str(me, "userid")) == null) return err(3, "视频不存在");
            return err(0, "删除成功");
        });

        // ---------------- love process ----------------
        AUTH.put("/user/get_love_process.php", (s, r, me) -> {
            // every gift between the two, oldest first: the intimacy it brought and the title reached
            String a = str(me, "userid"), b = r.get("userid");
            if (s.user(b) == null) return err(3, "用户不存在");
            List<JsonObject> steps = new ArrayList<>();
            int value = 0;
            for (JsonObject g : s.giftLog) {
                boolean ab = a.equals(str(g, "from")) && b.equals(str(g, "to")), ba = b.equals(str(g, "from")) && a.equals(str(g, "to"));
                if (!ab && !ba) continue;
                int add = g.get("coins").getAsInt();
                value += add;
                JsonObject gift = Content.gift(s, str(g, "giftid"));
                JsonObject o = new JsonObject();
                o.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(g.get("time").getAsLong())));
                o.addProperty("head_casing", "");
                o.addProperty("relation", s.friendTitle(value));
                o.addProperty("decline", "");
                o.addProperty("after", "亲密度+" + add + "，当前" + value);
                o.addProperty("status", steps.isEmpty() ? "0" : "1");
                o.addProperty("text", str(s.user(str(g, "from")), "nickname") + "送给" + str(s.user(str(g, "to")), "nickname")
                        + (gift == null ? "礼物" : str(gift, "name")) + "×" + str(g, "count"));
                steps.add(o);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject o : Store.page(steps, r.num("pagenum", 1), r.num("pagesize", 10))) rows.add(o);
            JsonObject o = rows(rows);
            o.addProperty("count", steps.size());
            return o;
        });
    }

    /** The greetings sent to a user, newest first. */
    static List<JsonObject> hellosTo(Store s, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.giftLog) {
            if (!g.has("hello") || !to.equals(str(g, "to"))) continue;
            JsonObject h = person(s, str(g, "from"), new JsonObject());
            h.addProperty("user_id", str(g, "from"));
            h.addProperty("content", "向你搭讪");
            h.addProperty("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(g.get("time").getAsLong())));
            JsonObject gift = Content.gift(s, str(g, "giftid"));
            h.addProperty("gift_img", gift == null ? "" : str(gift, "url"));
            h.addProperty("img_url", "");
            h.addProperty("isGift", true);
            out.add(0, h);
        }
        return out;
    }

    static boolean saidHello(Store s, String from, String to) {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (JsonObject g : s.giftLog)
            if (g.has("hello") && from.equals(str(g, "from")) && to.equals(str(g, "to")) && g.get("time").getAsLong() >= today) return true;
        return false;
    }

    static int likes(Store s, JsonObject story) {
        int n = 0;
        for (String k : s.likes) if (k.endsWith(">story:" + str(story, "id"))) n++;
        return n;
    }
}
