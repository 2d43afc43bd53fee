/*
 * Part of the replacement for the app's backend server (see ReplacementServer): the IM extras of the IM backend —
 * system notices (paged list, detail), privacy switches, each account's collected stickers, the grab-red-packet bans of
 * teams and members, the team setting "members may see each other's details" (the UIKit client's paths), and the
 * trade notices sent to an account's device as IM custom notifications. Seeded from backend/seed-im-extras.json.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class ImExtras implements ImArea {
    /** the account trade notices come from */
    static final String TRADE_ACCOUNT = "trade_notice";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> PRIVACY_KEYS = List.of("allowAddFriendStatus", "requireFriendVerificationStatus", "allowSearchByMobileStatus");
    private static final AtomicInteger nextTradeId = new AtomicInteger(1);
    /** teams whose members may not grab red packets, and members banned in a team ("tid/accId") */
    private static final Set<String> grabBans = ConcurrentHashMap.newKeySet();

    private final ReplacementServer server;
    private final JSONObject seed;
    /** each account's collected sticker ids, the front first */
    private final Map<String, List<String>> stickers = new ConcurrentHashMap<>();
    /** teams whose members may see each other's details */
    private final Set<String> viewData = ConcurrentHashMap.newKeySet();

    ImExtras(ReplacementServer server) {
        this.server = server;
        try (InputStream in = ImExtras.class.getResourceAsStream("/backend/seed-im-extras.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<String> pathArgs() {
        return List.of("notice/getNoticeById/", "appUserEmoji/collectStatus/", "group/getGroupUserViewDataStatus/",
                "group/updateGroupUserViewDataStatus/");
    }

    @Override
    public JSONObject handle(String path, String arg, JSONObject p, String me) {
        switch (path) {
            case "notice/pageListNotice":
                return noticePage(p.getIntValue("pageNum"), p.getIntValue("pageSize"));
            case "notice/getNoticeById/":
                for (Object n : seed.getJSONArray("notices")) {
                    if (((JSONObject) n).getString("id").equals(arg)) {
                        return ReplacementServer.imOk(n);
                    }
                }
                return ReplacementServer.imFail(ReplacementServer.REJECTED, "公告不存在");
            case "user/updateUserPrivacy":
                return updatePrivacy(me, p);
            case "appUserEmoji/list":
                return ReplacementServer.imOk(stickerList(me));
            case "appUserEmoji/collectStatus/":
                return toggleSticker(me, arg);
            case "banGrabRedPacket/getBanGrabRedPacket":
                return ReplacementServer.imOk(grabBans.contains(p.getString("teamId") + "/" + p.getString("accId")) ? "1" : "0");
            case "banGrabRedPacket/getBanGroupGrabRedPacket":
                return ReplacementServer.imOk(grabBans.contains(p.getString("teamId")) ? "1" : "0");
            case "banGrabRedPacket/addBanGrabRedPacket":
                return ownerSets(me, p.getString("teamId"), grabBans, p.getString("teamId") + "/" + p.getString("accId"), p.getIntValue("banStatus") == 1);
            case "banGrabRedPacket/addGroupBanGrabRedPacket":
                return ownerSets(me, p.getString("teamId"), grabBans, p.getString("teamId"), p.getIntValue("banStatus") == 1);
            case "group/getGroupUserViewDataStatus/":
                return ReplacementServer.imOk(viewData.contains(arg) ? "1" : "0");
            case "group/updateGroupUserViewDataStatus/":
                String[] parts = String.valueOf(arg).split("/");
                return ownerSets(me, parts[0], viewData, parts[0], parts.length > 1 && parts[1].equals("1"));
            default:
                return null;
        }
    }

    /** Newest first, without the content; {list, pageNum, pageSize, total}. */
    private JSONObject noticePage(int pageNum, int pageSize) {
        JSONArray all = seed.getJSONArray("notices");
        List<JSONObject> list = new ArrayList<>();
        int size = Math.max(1, pageSize);
        for (int i = all.size() - 1 - (Math.max(1, pageNum) - 1) * size; i >= 0 && list.size() < size; i--) {
            JSONObject n = (JSONObject) all.getJSONObject(i).clone();
            n.remove("content");
            list.add(n);
        }
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("total", all.size());
        return ReplacementServer.imOk(page);
    }

    /** One switch of the caller's; 0 or 1. */
    private JSONObject updatePrivacy(String me, JSONObject p) {
        for (String key : PRIVACY_KEYS) {
            Integer value = p.getInteger(key);
            if (value != null && (value == 0 || value == 1)) {
                server.imPrivacy(me).put(key, value);
                return ReplacementServer.imOk(null);
            }
        }
        return ReplacementServer.imFail(ReplacementServer.REJECTED, "参数错误");
    }

    private List<String> collected(String me) {
        return stickers.computeIfAbsent(me, k -> {
            JSONArray seeded = seed.getJSONObject("collected").getJSONArray(k);
            return new ArrayList<>(seeded == null ? List.of() : seeded.toJavaList(String.class));
        });
    }

    private synchronized List<JSONObject> stickerList(String me) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : collected(me)) {
            list.add(sticker(id));
        }
        return list;
    }

    private JSONObject sticker(String id) {
        for (Object s : seed.getJSONArray("stickers")) {
            if (((JSONObject) s).getString("id").equals(id)) {
                return (JSONObject) s;
            }
        }
        return null;
    }

    /** Collects a sticker (to the front) or, if collected, drops it: "1" collected now, "0" not. */
    private synchronized JSONObject toggleSticker(String me, String id) {
        if (sticker(String.valueOf(id)) == null) {
            return ReplacementServer.imFail(ReplacementServer.REJECTED, "表情不存在");
        }
        List<String> list = collected(me);
        if (list.remove(id)) {
            return ReplacementServer.imOk("0");
        }
        list.add(0, id);
        return ReplacementServer.imOk("1");
    }

    /** Only the team's owner turns a team setting on or off. */
    private static JSONObject ownerSets(String me, String tid, Set<String> set, String key, boolean on) {
        Team team = tid == null ? null : NimCloud.get().team(tid);
        if (team == null) {
            return ReplacementServer.imFail(ReplacementServer.REJECTED, "群不存在");
        }
        if (!team.getCreator().equals(me)) {
            return ReplacementServer.imFail(ReplacementServer.REJECTED, "只有群主可以设置");
        }
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
        return ReplacementServer.imOk(null);
    }

    /** Whether a member may not grab red packets in a team (the team's or the member's ban). */
    static boolean grabBanned(String tid, String accId) {
        return grabBans.contains(tid) || grabBans.contains(tid + "/" + accId);
    }

    /**
     * A trade notice (TradeNoticeInfo's fields; "type" a TradeNoticeType code) to an account's device, as the
     * wallet and red-packet events send it.
     */
    static void tradeNotice(String accId, int type, Map<String, String> fields) {
        JSONObject info = new JSONObject();
        info.putAll(fields);
        info.put("id", String.valueOf(nextTradeId.getAndIncrement()));
        info.put("type", String.valueOf(type));
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(accId);
        notification.setFromAccount(TRADE_ACCOUNT);
        notification.setContent(info.toJSONString());
        NimCloud.get().sendCustomNotification(notification);
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }
}
