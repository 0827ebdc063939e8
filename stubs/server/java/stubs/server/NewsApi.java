// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app:
// the News tab's interaction notices, read from the square's tables (see SquareApi): fans from
// "follows", likes from "likes" and "comment_likes", comments from "comments", notices from
// "notices"; and the chat list: table "conversations" {uid, pid} holds the chats a user started.
package stubs.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.SquareApi.*;
import static stubs.server.Store.*;

class NewsApi {

    static void install(ShopServer server) {
        Store store = server.store;

        // 粉丝: status 1 when the user follows the fan back
        server.route("index/Users/fansList", req -> {
            int uid = req.num("uid");
            return ok("list", rows(newest(store.where("follows", "pid", uid)), req.num("page"), f -> {
                int fan = f.optInt("uid");
                return person(store, fan, uid).put("id", fan).put("createtime", f.optString("createtime"));
            }));
        });

        // 获顶: type 1 likes of the user's posts, 2 likes of the user's comments, by others
        server.route("index/Informations/likeList", req -> {
            int uid = req.num("uid");
            boolean comments = req.num("type") == 2;
            List<JSONObject> likes = new ArrayList<>();
            for (JSONObject like : newest(store.table(comments ? "comment_likes" : "likes"))) {
                JSONObject liked = comments ? store.get("comments", like.optInt("discuss_id"))
                        : store.get("posts", like.optInt("plaza_id"));
                if (liked != null && liked.optInt("uid") == uid && like.optInt("uid") != uid) {
                    likes.add(like);
                }
            }
            return ok("list", rows(likes, req.num("page"), like -> {
                JSONObject c = comments ? store.get("comments", like.optInt("discuss_id")) : null;
                JSONObject post = store.get("posts", comments ? c.optInt("plaza_id") : like.optInt("plaza_id"));
                return topic(person(store, like.optInt("uid"), uid), post)
                        .put("createtime", like.optString("createtime"))
                        .put("discusscontent", c == null ? "" : c.optString("content"));
            }));
        });

        // 评论: others' comments on the user's posts and replies to the user's comments
        server.route("index/Informations/discussList", req -> {
            int uid = req.num("uid");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : newest(store.table("comments"))) {
                JSONObject post = store.get("posts", c.optInt("plaza_id"));
                JSONObject parent = store.get("comments", c.optInt("parent"));
                if (c.optInt("uid") != uid && post != null
                        && (parent == null ? post.optInt("uid") == uid : parent.optInt("uid") == uid)) {
                    found.add(c);
                }
            }
            return ok("list", rows(found, req.num("page"), c -> {
                JSONObject parent = store.get("comments", c.optInt("parent"));
                return topic(person(store, c.optInt("uid"), uid), store.get("posts", c.optInt("plaza_id")))
                        .put("id", c.getInt("id")).put("discuss", c.optString("content"))
                        .put("createtime", c.optString("createtime"))
                        .put("plaza_id", c.optInt("plaza_id")).put("parent", c.optInt("parent"))
                        .put("discount_id", c.optInt("parent"))
                        .put("discount_content", parent == null ? "" : parent.optString("content"))
                        .put("discount_nickname", parent == null ? "" : user(store, parent.optInt("uid")).optString("nickname"));
            }));
        });

        server.route("index/Informations/notificationList", req ->
                ok("list", rows(newest(store.where("notices", "uid", req.num("uid"))), req.num("page"), n -> n)));

        // 发起聊天: one conversation for each two users, whoever started it
        server.route("index/Informations/infromAdd", req -> {
            int uid = req.num("uid");
            int pid = req.num("pid");
            if (store.get("users", uid) == null || store.get("users", pid) == null) {
                return fail("用户不存在");
            }
            if (uid == pid) {
                return fail("不能和自己聊天");
            }
            if (pair(store, "conversations", "uid", uid, "pid", pid) == null
                    && pair(store, "conversations", "uid", pid, "pid", uid) == null) {
                store.insert("conversations", new JSONObject().put("uid", uid).put("pid", pid).put("createtime", now()));
            }
            return ok();
        });

        // 聊天列表: the user's conversations, newest first, with the other user's info
        server.route("index/Informations/infromLists", req -> {
            int uid = req.num("uid");
            List<JSONObject> chats = new ArrayList<>();
            for (JSONObject c : newest(store.table("conversations"))) {
                if (c.optInt("uid") == uid || c.optInt("pid") == uid) {
                    chats.add(c);
                }
            }
            return ok("list", rows(chats, req.num("page"), c -> {
                JSONObject other = user(store, c.optInt("uid") == uid ? c.optInt("pid") : c.optInt("uid"));
                return new JSONObject().put("userid", other.optInt("id")).put("nickname", other.optString("nickname"))
                        .put("avatar", other.optString("avatar")).put("createtime", c.optString("createtime"));
            }));
        });
    }

    /** Someone who acted, as a notice shows them; status 1 when the reader follows them. */
    private static JSONObject person(Store store, int id, int reader) throws JSONException {
        JSONObject user = user(store, id);
        return new JSONObject().put("userid", id).put("nickname", user.optString("nickname"))
                .put("avatar", user.optString("avatar"))
                .put("status", pair(store, "follows", "uid", reader, "pid", id) == null ? 0 : 1);
    }

    /** The post a notice is about: its words and first picture. */
    private static JSONObject topic(JSONObject row, JSONObject post) throws JSONException {
        return row.put("content", post == null ? "" : post.optString("content"))
                .put("imgurl", post == null ? "" : images(post).optString(0));
    }
}
