// Part of the server stand-in (see KolaServer): diamond groups. A group is a leader (any user) and
// the members whose parentId is the leader's id; users ask to join and the leader accepts or denies.
// The app's "groupId" fields carry the user id of the leader, requester or member they name, and
// every "page" is an item offset.
package com.peldeza.kola.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.peldeza.kola.server.KolaServer.obj;
import static com.peldeza.kola.server.KolaServer.page;

public class DiamondRoutes {
    /** Members one group holds: a join to a full group is refused (1955), and so is an accept (1948). */
    public static final int GROUP_LIMIT = 5;
    /** The point history type of the shares of points within a group (the app's diamond group). */
    static final int SHARE = 12;

    static void register(KolaServer server) {
        final Store store = server.store;
        server.route("POST", "/diamond/list/availables", call -> {
            User me = call.user();
            String name = AccountRoutes.string(call.body(), "nickName");
            List<JsonObject> groups = new ArrayList<>();
            for (User u : store.users) {
                if (u != me && (name == null || u.userName.toLowerCase().contains(name.toLowerCase()))) {
                    groups.add(obj("id", u.id, "userName", u.userName, "avatar", u.avatar,
                            "memberCount", u.childCount, "joined", u.joinRequests.contains(me.id)));
                }
            }
            return obj("result", page(groups, num(call, "page"), num(call, "size")));
        });
        server.route("POST", "/diamond/request/join", call -> {
            User me = call.user();
            User leader = other(call, "groupId");
            if (me.parentId != 0) {
                throw new KolaServer.ApiError(1953, "You are already in a group");
            }
            for (User u = leader; u != null; u = store.user(u.parentId)) {
                if (u == me) {
                    throw new KolaServer.ApiError(1954, "You can't join your own group");
                }
            }
            if (leader.childCount >= GROUP_LIMIT) {
                throw new KolaServer.ApiError(1955, "This group is full");
            }
            if (!leader.joinRequests.contains(me.id)) {
                leader.joinRequests.add(me.id);
            }
            return obj();
        });
        server.route("POST", "/diamond/list/pending", call -> {
            List<JsonObject> pending = new ArrayList<>();
            for (int id : call.user().joinRequests) {
                User u = store.user(id);
                pending.add(obj("id", u.id, "userName", u.userName, "avatar", u.avatar));
            }
            return obj("result", page(pending, num(call, "page"), num(call, "size")));
        });
        server.route("POST", "/diamond/accept", call -> {
            User me = call.user();
            User member = other(call, "groupId");
            if (!me.joinRequests.contains(member.id)) {
                throw new KolaServer.ApiError(404, 404, "No such request");
            }
            if (me.childCount >= GROUP_LIMIT) {
                throw new KolaServer.ApiError(1948, "Your group is full");
            }
            for (User u : store.users) {
                u.joinRequests.remove((Integer) member.id);
            }
            member.parentId = me.id;
            member.joinedAt = Store.now();
            relevel(store, me);
            return obj();
        });
        // Denies a request, or takes a member out of the group.
        server.route("POST", "/diamond/delete/child", call -> {
            User me = call.user();
            User child = other(call, "groupId");
            if (!me.joinRequests.remove((Integer) child.id) && child.parentId == me.id) {
                leave(store, child);
            }
            return obj();
        });
        server.route("POST", "/diamond/delete/parent", call -> {
            User me = call.user();
            if (me.parentId != 0 && me.parentId == num(call, "groupId")) {
                leave(store, me);
            }
            return obj();
        });
        server.route("POST", "/diamond/list/children", call -> {
            List<JsonObject> children = new ArrayList<>();
            for (User u : members(store, call.user())) {
                children.add(obj("id", u.id, "userName", u.userName, "avatar", u.avatar,
                        "level", u.level, "dateAdded", u.joinedAt));
            }
            return obj("result", page(children, num(call, "page"), num(call, "size")));
        });
        server.route("POST", "/diamond/get/user/info", call ->
                obj("userInfo", SocialRoutes.info(call.user(), other(call, "userId"))));
        // The shares of points the user's group brought in, newest first.
        server.route("POST", "/diamond/list/mark/details", call -> {
            call.user();
            List<JsonObject> marks = new ArrayList<>(other(call, "groupId").groupMarks);
            Collections.reverse(marks);
            return obj("result", page(marks, num(call, "page"), num(call, "size")));
        });
    }

    static List<User> members(Store store, User leader) {
        List<User> members = new ArrayList<>();
        for (User u : store.users) {
            if (u.parentId == leader.id) {
                members.add(u);
            }
        }
        return members;
    }

    private static void leave(Store store, User member) {
        User leader = store.user(member.parentId);
        member.parentId = 0;
        relevel(store, leader);
    }

    /**
     * Counts the members of the leader and of each leader above, and sets their levels: a user
     * without members is level 1, and a leader is one level above its highest member.
     */
    private static void relevel(Store store, User leader) {
        for (User u = leader; u != null; u = store.user(u.parentId)) {
            List<User> members = members(store, u);
            u.childCount = members.size();
            u.level = 1;
            for (User m : members) {
                u.level = Math.max(u.level, m.level + 1);
            }
        }
    }

    private static User other(KolaServer.Call call, String field) throws KolaServer.ApiError {
        User user = call.store.user(num(call, field));
        if (user == null) {
            throw new KolaServer.ApiError(404, 404, "No such user");
        }
        return user;
    }

    private static int num(KolaServer.Call call, String field) {
        return SocialRoutes.num(call.body(), field);
    }
}
