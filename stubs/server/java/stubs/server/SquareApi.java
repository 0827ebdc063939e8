// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app:
// the square (tabs, posts, questions and answers, likes, comments, follows, collections, shielding)
// and a user's square home page. Tables: "plaza_types" (seed: the tabs, type_id 0 推荐, 1 话题, 2 二手,
// 3 租房, 4 问答), "hot_tags" (seed: names), "posts" (uid, type_id, content, imgurl [..], label [..],
// address, longitude, latitude, setting 1 全部可见 / 2 广场可见 / 3 主页可见 / 4 自己可见, share_sum,
// createtime, question: 0, or for an answer the id of its question; a question is a post of type_id 4
// with question 0), "likes" {uid, plaza_id}, "comments" {plaza_id, uid, content, parent: the comment
// replied to or 0, pid: its author}, "comment_likes" {uid, discuss_id}, "follows" {uid, pid: the
// followed user}, "collects" {uid, plaza_id}, "notices" {uid, content, service_name, service_avatar}
// (a collection tells the post's author), "shields" {uid, plaza_id} and "blocks" {uid, pid}: what a
// user no longer sees in the square.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubs.server.Store.*;

class SquareApi {

    static final int SIZE = 10;

    /** One list row made from one stored row. */
    interface Row {
        JSONObject of(JSONObject row) throws JSONException;
    }

    static void install(ShopServer server) {
        Store store = server.store;
        browse(server, store);
        actions(server, store);
        home(server, store);
    }

    /** The tabs, their lists, the questions and their answers. */
    private static void browse(ShopServer server, Store store) {
        // 广场分类: SquareFragment reads the body as a bare array
        server.route("index/Plazatypes/setType", req -> array(store.table("plaza_types")));

        // 分类列表: typeid 0 is every post and question, 1-3 one tab's posts
        server.route("index/Plazas/plazaList", req -> {
            int uid = req.num("uid");
            return ok("list", rows(feed(store, uid, req.num("typeid")), req.num("page"), post -> {
                int status = post.optInt("type_id") == 4 ? 3 : images(post).length() > 0 ? 2 : 1;
                return row(store, post, uid).put("status", status);
            }));
        });

        // 问答首页: the most answered question, a marquee of the newest, one asked at a place, the list
        server.route("index/Plazas/plazaanswers", req -> {
            int uid = req.num("uid");
            List<JSONObject> questions = feed(store, uid, 4);
            if (questions.isEmpty()) {
                return fail("暂无问答");
            }
            JSONObject hot = questions.get(0);
            JSONObject placed = null;
            JSONArray carousel = new JSONArray();
            for (JSONObject q : questions) {
                if (answers(store, q, uid).size() > answers(store, hot, uid).size()) {
                    hot = q;
                }
                if (!q.optString("address").isEmpty() && (placed == null
                        || answers(store, q, uid).size() > answers(store, placed, uid).size())) {
                    placed = q;
                }
                if (carousel.length() < 5) {
                    carousel.put(new JSONObject().put("content", q.optString("content")));
                }
            }
            return ok("info", new JSONArray().put(question(store, hot, uid)))
                    .put("carousel", carousel)
                    .put("address", placed == null ? new JSONArray() : new JSONArray().put(question(store, placed, uid)))
                    .put("list", rows(questions, req.num("page"), q -> question(store, q, uid)));
        });

        server.route("index/plazas/plazaanswersList", req -> {
            int uid = req.num("uid");
            return ok("list", rows(feed(store, uid, 4), req.num("page"), q -> question(store, q, uid)));
        });

        // 问题详情: the asker, whether the reader follows them, the avatars of up to three answerers
        server.route("index/Plazas/questionsDetails", req -> {
            int uid = req.num("uid");
            JSONObject q = store.get("posts", req.num("id"));
            if (q == null || q.optInt("type_id") != 4 || q.optInt("question") != 0) {
                return fail("问题不存在");
            }
            JSONArray avatars = new JSONArray();
            for (JSONObject answer : answers(store, q, uid)) {
                if (avatars.length() < 3) {
                    avatars.put(user(store, answer.optInt("uid")).optString("avatar"));
                }
            }
            JSONObject info = row(store, q, uid).put("list", avatars)
                    .put("attention", pair(store, "follows", "uid", uid, "pid", q.optInt("uid")) == null ? 0 : 1);
            return ok("info", new JSONArray().put(info));
        });

        // 回答列表: type 0 newest first, 1 most liked first; status 1 with pictures, 2 text
        server.route("index/Plazas/answerList", req -> {
            int uid = req.num("uid");
            JSONObject q = store.get("posts", req.num("id"));
            if (q == null) {
                return fail("问题不存在");
            }
            List<JSONObject> answers = answers(store, q, uid);
            if (req.num("type") == 1) {
                answers.sort((a, b) -> likes(store, b) - likes(store, a));
            }
            return ok("list", rows(answers, req.num("page"),
                    a -> row(store, a, uid).put("status", images(a).length() > 0 ? 1 : 2)));
        });

        // 帖子详情: with the reader's follow, collection and like, and the labels
        server.route("index/Plazas/plazaDetails", req -> {
            int uid = req.num("uid");
            JSONObject post = store.get("posts", req.num("id"));
            if (post == null) {
                return fail("动态不存在");
            }
            JSONObject info = row(store, post, uid).put("label", post.optJSONArray("label"))
                    .put("attention", pair(store, "follows", "uid", uid, "pid", post.optInt("uid")) == null ? 0 : 1)
                    .put("collect", pair(store, "collects", "uid", uid, "plaza_id", post.getInt("id")) == null ? 0 : 1)
                    .put("like", pair(store, "likes", "uid", uid, "plaza_id", post.getInt("id")) == null ? 0 : 1);
            return ok("info", new JSONArray().put(info));
        });

        // 评论列表: oldest first; pnickname names the author of the comment replied to
        server.route("index/Plazas/detailsDiscuss", req -> {
            int uid = req.num("uid");
            return ok("list", rows(store.where("comments", "plaza_id", req.num("id")), req.num("page"), c -> {
                JSONObject author = user(store, c.optInt("uid"));
                return new JSONObject().put("id", c.getInt("id")).put("uid", c.optInt("uid"))
                        .put("nickname", author.optString("nickname")).put("avatar", author.optString("avatar"))
                        .put("content", c.optString("content")).put("createtime", c.optString("createtime"))
                        .put("pnickname", c.optInt("parent") == 0 ? "" : user(store, c.optInt("pid")).optString("nickname"))
                        .put("like_sum", store.where("comment_likes", "discuss_id", c.getInt("id")).size())
                        .put("status", pair(store, "comment_likes", "uid", uid, "discuss_id", c.getInt("id")) == null ? 0 : 1);
            }));
        });

        server.route("index/Plazas/hotLabel", req -> {
            JSONArray names = new JSONArray();
            for (JSONObject tag : store.table("hot_tags")) {
                names.put(tag.optString("name"));
            }
            return ok("list", names);
        });

        // 自定义话题: CustomeActivity keeps a tag of the user's own
        server.route("index/plazas/myLabelAdd", req -> {
            String label = req.str("label").trim();
            if (store.get("users", req.num("uid")) == null || label.isEmpty()) {
                return fail("添加失败");
            }
            store.insert("labels", new JSONObject().put("uid", req.num("uid")).put("name", label));
            return ok();
        });
    }

    /** What a signed-in user does: post, answer, like, comment, follow, collect, shield. */
    private static void actions(ShopServer server, Store store) {
        // 发布动态 / 发布问答 / 回答问题: imgurl is MORE_PICTURE_LOAD's "list" as the app passes it on
        server.route("index/Plazas/plazaadd", req -> release(store, req, req.num("type_id"), 0));
        server.route("index/Plazas/questionAdd", req -> release(store, req, 4, 0));
        server.route("index/Plazas/answerQuestion", req -> {
            JSONObject q = store.get("posts", req.num("id"));
            if (q == null || q.optInt("type_id") != 4 || q.optInt("question") != 0) {
                return fail("问题不存在");
            }
            return release(store, req, 4, q.getInt("id"));
        });

        // 顶: a second tap takes the like back; the screens move the count by the message
        server.route("index/Plazas/plazaLike", req -> {
            JSONObject post = store.get("posts", req.num("plazaid"));
            if (store.get("users", req.num("uid")) == null || post == null) {
                return fail(post == null ? "动态不存在" : "请先登录");
            }
            boolean on = toggle(store, "likes", "uid", req.num("uid"), "plaza_id", post.getInt("id"));
            return ok().put("message", on ? "顶一下" : "取消顶");
        });

        server.route("index/Plazas/plazaDiscuss", req -> comment(store, req, null));
        server.route("index/Plazas/discussReply", req -> {
            JSONObject parent = store.get("comments", req.num("discussid"));
            if (parent == null || parent.optInt("plaza_id") != req.num("id")) {
                return fail("评论不存在");
            }
            return comment(store, req, parent);
        });

        // 评论点赞: a second tap takes it back
        server.route("index/Plazas/discussGive", req -> {
            JSONObject c = store.get("comments", req.num("id"));
            if (store.get("users", req.num("uid")) == null || c == null) {
                return fail(c == null ? "评论不存在" : "请先登录");
            }
            boolean on = toggle(store, "comment_likes", "uid", req.num("uid"), "discuss_id", c.getInt("id"));
            return ok().put("message", on ? "点赞成功" : "取消点赞");
        });

        // 关注用户: a second tap unfollows
        server.route("index/Users/attention", req -> {
            int uid = req.num("uid");
            int pid = req.num("pid");
            if (store.get("users", uid) == null || store.get("users", pid) == null) {
                return fail("用户不存在");
            }
            if (uid == pid) {
                return fail("不能关注自己");
            }
            return ok().put("message", toggle(store, "follows", "uid", uid, "pid", pid) ? "关注成功" : "已取消关注");
        });

        // 收藏: a second tap takes it back; a new collection is a notice to the post's author
        server.route("index/Plazas/plazaCollect", req -> {
            JSONObject me = store.get("users", req.num("uid"));
            JSONObject post = store.get("posts", req.num("id"));
            if (me == null || post == null) {
                return fail(post == null ? "动态不存在" : "请先登录");
            }
            if (!toggle(store, "collects", "uid", me.getInt("id"), "plaza_id", post.getInt("id"))) {
                return ok().put("message", "取消收藏");
            }
            if (post.optInt("uid") != me.getInt("id")) {
                store.insert("notices", new JSONObject().put("uid", post.optInt("uid"))
                        .put("content", "收藏了你的动态：" + post.optString("content"))
                        .put("service_name", me.optString("nickname")).put("service_avatar", me.optString("avatar"))
                        .put("createtime", now()));
            }
            return ok().put("message", "收藏成功");
        });

        // 屏蔽动态 / 屏蔽用户: kept out of that user's square lists from now on
        server.route("index/plazas/shieldOne", req -> {
            int uid = req.num("uid");
            JSONObject post = store.get("posts", req.num("plazaid"));
            if (store.get("users", uid) == null || post == null) {
                return fail(post == null ? "动态不存在" : "请先登录");
            }
            if (pair(store, "shields", "uid", uid, "plaza_id", post.getInt("id")) == null) {
                store.insert("shields", new JSONObject().put("uid", uid).put("plaza_id", post.getInt("id")));
            }
            return ok().put("message", "已屏蔽该动态");
        });
        server.route("index/plazas/block", req -> {
            int uid = req.num("uid");
            int pid = req.num("pid");
            if (store.get("users", uid) == null || store.get("users", pid) == null) {
                return fail("用户不存在");
            }
            if (uid == pid) {
                return fail("不能屏蔽自己");
            }
            if (pair(store, "blocks", "uid", uid, "pid", pid) == null) {
                store.insert("blocks", new JSONObject().put("uid", uid).put("pid", pid));
            }
            return ok().put("message", "已屏蔽该用户");
        });

        // 删除动态: only the author's own, with what hangs on it
        server.route("index/plazas/delFindPlaza", req -> {
            JSONObject post = store.get("posts", req.num("id"));
            if (post == null || post.optInt("uid") != req.num("uid")) {
                return fail("只能删除自己的动态");
            }
            store.delete("posts", post.getInt("id"));
            for (String table : new String[]{"likes", "collects", "comments"}) {
                store.table(table).removeAll(store.where(table, "plaza_id", post.getInt("id")));
            }
            return ok().put("message", "删除成功");
        });
    }

    /** A user's home page, posts, collections and follows. */
    private static void home(ShopServer server, Store store) {
        // 个人主页: userid is the reader, uid the page's owner
        server.route("index/plazas/plazahomepage", req -> {
            JSONObject owner = store.get("users", req.num("uid"));
            if (owner == null) {
                return fail("用户不存在");
            }
            int id = owner.getInt("id");
            JSONObject shop = store.first("shops", "uid", id);
            return ok("info", new JSONObject().put("id", id).put("nickname", owner.optString("nickname"))
                    .put("avatar", owner.optString("avatar")).put("sex", owner.optInt("sex"))
                    .put("province", owner.optString("province")).put("year", owner.optString("year"))
                    .put("signature", owner.optString("signature")).put("type_id", owner.optInt("type_id"))
                    .put("createtime", days(owner.optString("createtime")))
                    .put("fans_sum", store.where("follows", "pid", id).size())
                    .put("attention_sum", store.where("follows", "uid", id).size())
                    .put("plaza_sum", store.where("posts", "uid", id).size())
                    .put("merchant_id", shop == null ? 0 : shop.getInt("id"))
                    .put("attention", pair(store, "follows", "uid", req.num("userid"), "pid", id) == null ? 0 : 1));
        });

        // 个人主页列表: uid is the owner, pid the reader
        server.route("index/Plazas/plzazHomepageList", req -> {
            int reader = req.num("pid");
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject post : newest(store.where("posts", "uid", req.num("uid")))) {
                if (visible(store, post, reader, false)) {
                    posts.add(post);
                }
            }
            return ok("list", rows(posts, req.num("page"), post -> mine(store, post, reader)));
        });

        server.route("index/Centres/userCollect", req -> {
            int uid = req.num("uid");
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject c : newest(store.where("collects", "uid", uid))) {
                posts.add(store.get("posts", c.optInt("plaza_id")));
            }
            return ok("list", rows(posts, req.num("page"), post -> mine(store, post, uid)));
        });

        // 我的关注: type 1 users (from "follows"), 2 shops (from ShoppingApi's "shop_follows")
        server.route("index/Centres/attentionList", req -> {
            boolean shops = req.num("type") == 2;
            List<JSONObject> follows = newest(store.where(shops ? "shop_follows" : "follows", "uid", req.num("uid")));
            return ok("list", rows(follows, req.num("page"), f -> {
                if (shops) {
                    JSONObject shop = store.get("shops", f.optInt("merchant_id"));
                    return new JSONObject().put("id", f.optInt("merchant_id"))
                            .put("merchant", shop == null ? "" : shop.optString("merchant"))
                            .put("avatar", shop == null ? "" : shop.optString("avatar"));
                }
                JSONObject followed = user(store, f.optInt("pid"));
                return new JSONObject().put("id", f.optInt("pid")).put("nickname", followed.optString("nickname"))
                        .put("avatar", followed.optString("avatar"));
            }));
        });
    }

    private static JSONObject release(Store store, Request req, int typeId, int question) throws JSONException {
        if (store.get("users", req.num("uid")) == null) {
            return fail("请先登录");
        }
        if (req.str("content").trim().isEmpty()) {
            return fail("内容不能为空");
        }
        store.insert("posts", new JSONObject().put("uid", req.num("uid")).put("type_id", typeId)
                .put("question", question).put("content", req.str("content"))
                .put("imgurl", list(req.str("imgurl"))).put("label", list(req.str("label")))
                .put("address", req.str("address")).put("longitude", req.str("longitude"))
                .put("latitude", req.str("latitude")).put("setting", req.num("setting"))
                .put("share_sum", 0).put("createtime", now()));
        return ok().put("message", question == 0 ? "发布成功" : "回答成功");
    }

    private static JSONObject comment(Store store, Request req, JSONObject parent) throws JSONException {
        JSONObject post = store.get("posts", req.num("id"));
        if (store.get("users", req.num("uid")) == null || post == null) {
            return fail(post == null ? "动态不存在" : "请先登录");
        }
        if (req.str("content").trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        store.insert("comments", new JSONObject().put("plaza_id", post.getInt("id")).put("uid", req.num("uid"))
                .put("content", req.str("content")).put("parent", parent == null ? 0 : parent.getInt("id"))
                .put("pid", parent == null ? 0 : parent.optInt("uid")).put("createtime", now()));
        return ok().put("message", parent == null ? "评论成功" : "回复成功");
    }

    /** The reader's square: newest first, type 0 every post and question, else one type; no answers. */
    private static List<JSONObject> feed(Store store, int reader, int typeId) {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : newest(store.table("posts"))) {
            if (post.optInt("question") == 0 && (typeId == 0 || post.optInt("type_id") == typeId)
                    && visible(store, post, reader, true)) {
                posts.add(post);
            }
        }
        return posts;
    }

    /** A question's answers that the reader may see, newest first. */
    private static List<JSONObject> answers(Store store, JSONObject question, int reader) {
        List<JSONObject> answers = new ArrayList<>();
        for (JSONObject a : newest(store.where("posts", "question", question.optInt("id")))) {
            if (visible(store, a, reader, true)) {
                answers.add(a);
            }
        }
        return answers;
    }

    /**
     * Whether the reader sees the post in the square (square) or on its author's home page: not
     * shielded or blocked by the reader (square), and own, or its setting allows the place.
     */
    private static boolean visible(Store store, JSONObject post, int reader, boolean square) {
        if (square && (pair(store, "shields", "uid", reader, "plaza_id", post.optInt("id")) != null
                || pair(store, "blocks", "uid", reader, "pid", post.optInt("uid")) != null)) {
            return false;
        }
        int setting = post.optInt("setting");
        return post.optInt("uid") == reader || setting != 4 && setting != (square ? 3 : 2);
    }

    /** The keys every post row of the square carries. */
    private static JSONObject row(Store store, JSONObject post, int reader) throws JSONException {
        JSONObject author = user(store, post.optInt("uid"));
        JSONObject type = store.first("plaza_types", "type_id", post.optInt("type_id"));
        int id = post.getInt("id");
        int discuss = post.optInt("type_id") == 4 && post.optInt("question") == 0
                ? store.where("posts", "question", id).size() : store.where("comments", "plaza_id", id).size();
        return new JSONObject().put("id", id).put("uid", post.optInt("uid"))
                .put("nickname", author.optString("nickname")).put("avatar", author.optString("avatar"))
                .put("typename", type == null ? "" : type.optString("names"))
                .put("content", post.optString("content")).put("createtime", post.optString("createtime"))
                .put("address", post.optString("address")).put("imgurl", images(post))
                .put("likestatus", pair(store, "likes", "uid", reader, "plaza_id", id) == null ? 0 : 1)
                .put("like_sum", likes(store, post)).put("discuss_sum", discuss)
                .put("share_sum", post.optInt("share_sum"));
    }

    /** A question of the Q&A lists with its most liked answer; type 1 answered with pictures, 2 in words, 3 not yet. */
    private static JSONObject question(Store store, JSONObject q, int reader) throws JSONException {
        JSONObject best = null;
        for (JSONObject a : answers(store, q, reader)) {
            if (best == null || likes(store, a) >= likes(store, best)) {
                best = a;
            }
        }
        JSONObject row = row(store, q, reader).put("type", best == null ? 3 : images(best).length() > 0 ? 1 : 2);
        if (best != null) {
            row.put("answer_name", user(store, best.optInt("uid")).optString("nickname"))
                    .put("answer_content", best.optString("content"))
                    .put("answer_img", images(best).optString(0));
        }
        return row;
    }

    /** A row of a user's posts or collections; type 1 post, 2 with pictures, 3 answer, 4 with pictures, 5 question. */
    private static JSONObject mine(Store store, JSONObject post, int reader) throws JSONException {
        int question = post.optInt("question");
        boolean pictures = images(post).length() > 0;
        int type = question != 0 ? (pictures ? 4 : 3) : post.optInt("type_id") == 4 ? 5 : pictures ? 2 : 1;
        JSONObject asked = store.get("posts", question);
        return row(store, post, reader).put("type", type).put("parent", question)
                .put("answer_content", asked == null ? "" : asked.optString("content"));
    }

    private static int likes(Store store, JSONObject post) {
        return store.where("likes", "plaza_id", post.optInt("id")).size();
    }

    static JSONArray images(JSONObject post) {
        JSONArray images = post.optJSONArray("imgurl");
        return images == null ? new JSONArray() : images;
    }

    /** Days since a "yyyy-MM-dd..." time; 0 when there is none. */
    private static int days(String time) {
        try {
            Date since = new SimpleDateFormat("yyyy-MM-dd").parse(time);
            return (int) ((System.currentTimeMillis() - since.getTime()) / (24L * 60 * 60 * 1000));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** One page of rows, each made from a stored row. */
    static JSONArray rows(List<JSONObject> stored, int page, Row row) throws JSONException {
        JSONArray in = Store.page(stored, page, SIZE);
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            out.put(row.of(in.getJSONObject(i)));
        }
        return out;
    }

    /** The user, or an empty row for one that is gone. */
    static JSONObject user(Store store, int id) {
        JSONObject user = store.get("users", id);
        return user == null ? new JSONObject() : user;
    }

    /** The row of the table whose two fields hold the two values, or null. */
    static JSONObject pair(Store store, String table, String field, int value, String other, int otherValue) {
        for (JSONObject row : store.where(table, field, value)) {
            if (row.optInt(other) == otherValue) {
                return row;
            }
        }
        return null;
    }

    /** Adds the pair when absent and removes it when present; true when added. */
    static boolean toggle(Store store, String table, String field, int value, String other, int otherValue) throws JSONException {
        JSONObject row = pair(store, table, field, value, other, otherValue);
        if (row != null) {
            store.table(table).remove(row);
            return false;
        }
        store.insert(table, new JSONObject().put(field, value).put(other, otherValue).put("createtime", now()));
        return true;
    }
}
