/*
 * Part of the replacement for the app's backend server (see ReplacementServer): money in chats. A red packet goes to
 * one account, to a team (拼手气, "1": random shares of at least 0.01) or to one member of a team (exclusive).
 * Sending takes the payment password (or secret-free payment) and debits the sender's wallet (ImWallet); each account
 * grabs one share while shares are left — the P2P receiver, a member of the team not under a grab ban, the exclusive
 * packet's target only — and is credited; once all shares are gone the largest share of a 拼手气 packet is the best
 * luck. A transfer debits the sender at once and is credited when its receiver opens it, which puts the "received"
 * tip into their chat; both steps send trade notices.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImMoney implements ImArea {
    static final String NORMAL = "0";
    static final String LUCK = "1";
    private static final int TRADE_RED_PACKET = 2;
    private static final int TRADE_TRANSFER = 3;
    private static final BigDecimal MIN = new BigDecimal("0.01");
    private static final BigDecimal MAX = new BigDecimal("50000");
    private static ImMoney current;

    /** one red packet; receiveId is the receiver (P2P) or the team */
    private static final class Packet {
        int id;
        String sender;
        String receiveId;
        String tid;
        String exclusiveAccId;
        String type;
        String note;
        BigDecimal amount;
        int total;
        long sent;
        long finished;
        String sendDate;
        /** the shares not grabbed yet */
        List<BigDecimal> shares;
        final List<JSONObject> grabs = new ArrayList<>();
    }

    private static final class Transfer {
        String id;
        String from;
        String to;
        BigDecimal amount;
        String remark;
        String time;
        /** null until the receiver opens it */
        String receiveTime;
    }

    /** oldest first */
    private final Map<Integer, Packet> packets = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Random random = new Random();

    ImMoney() {
        current = this;
    }

    /** No red packets and no transfers (for tests, like ImWallet.reset). */
    public static void reset() {
        synchronized (current) {
            current.packets.clear();
            current.transfers.clear();
        }
    }

    @Override
    public Set<String> encrypted() {
        return Set.of("red/send/single", "red/send/group", "red/send/exclusive", "red/send/grabRedPacketStatus", "red/grab",
                "red/packet/detail", "red/packet/send", "red/packet/receive", "transfer/transferAccount");
    }

    @Override
    public synchronized JSONObject handle(String path, String arg, JSONObject p, String me) {
        Packet packet = packets.get(p.getIntValue("redPacketId"));
        switch (path) {
            case "red/send/single":
                return send(me, p, p.getString("receiveId"), null, null, 1, NORMAL);
            case "red/send/group":
                return send(me, p, p.getString("receiveId"), p.getString("receiveId"), null, p.getIntValue("total"), LUCK);
            case "red/send/exclusive":
                return send(me, p, p.getString("receiveId"), p.getString("receiveId"), p.getString("exclusiveAccId"), 1, NORMAL);
            case "red/send/grabRedPacketStatus":
                if (packet == null) {
                    return fail("红包不存在");
                }
                JSONObject status = new JSONObject();
                status.put("grabRedPacketStatus", grabOf(packet, me) != null);
                status.put("stock", packet.shares.size());
                return ReplacementServer.imOk(status);
            case "red/grab":
                return grab(me, packet);
            case "red/packet/detail":
                return packet == null ? fail("红包不存在") : ReplacementServer.imOk(detail(packet, me));
            case "red/packet/send":
                return sentList(me, p);
            case "red/packet/receive":
                return receivedList(me, p);
            case "transfer/transferAccount":
                return transfer(me, p);
            case "transfer/getTransferRecordById":
                return transferRecord(me, transfers.get(String.valueOf(p.getString("id"))));
            case "transfer/pageListTransferRecord":
                return transferPage(me, p);
            default:
                return null;
        }
    }

    // ---- red packets ----

    /** The shares of a packet, in cents, at random: each at least 0.01 and at most twice the mean of what is left. */
    static List<BigDecimal> split(BigDecimal amount, int count, Random random) {
        List<BigDecimal> shares = new ArrayList<>();
        long left = amount.movePointRight(2).longValueExact();
        for (int i = count; i > 1; i--) {
            long share = 1 + (long) (random.nextDouble() * 2 * (left - i) / i);
            shares.add(BigDecimal.valueOf(share, 2));
            left -= share;
        }
        shares.add(BigDecimal.valueOf(left, 2));
        return shares;
    }

    private JSONObject send(String me, JSONObject p, String to, String tid, String exclusive, int total, String type) {
        BigDecimal amount = ImWallet.amount(String.valueOf(p.getString("amount")));
        Team team = tid == null ? null : NimCloud.get().team(tid);
        String wrong = amount == null || amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0 ? "红包金额须在0.01至50000元之间"
                : total < 1 ? "红包个数不能少于1个"
                : amount.compareTo(MIN.multiply(BigDecimal.valueOf(total))) < 0 ? "单个红包金额不能少于0.01元"
                : tid == null && (NimCloud.get().user(to) == null || to.equals(me)) ? "收红包的用户不存在"
                : tid != null && (team == null || NimCloud.get().member(tid, me) == null) ? "你不在该群中"
                : exclusive != null && (exclusive.equals(me) || NimCloud.get().member(tid, exclusive) == null) ? "定向红包只能发给群里的其他成员"
                : null;
        ImWallet wallet = ImWallet.current;
        ImWallet.Wallet w = wallet.wallet(me);
        wrong = wrong != null ? wrong : wallet.checkPay(w, p.getString("paymentPassword"), true);
        if (wrong != null) {
            return fail(wrong);
        }
        if (!wallet.move(w, ImWallet.EXPENSE, TRADE_RED_PACKET, amount, team == null ? name(to) : team.getName(), team == null ? avatar(to) : null)) {
            return fail("余额不足");
        }
        Packet packet = new Packet();
        packet.id = nextId.getAndIncrement();
        packet.sender = me;
        packet.receiveId = to;
        packet.tid = tid;
        packet.exclusiveAccId = exclusive;
        packet.type = type;
        packet.note = p.getString("note");
        packet.amount = amount;
        packet.total = total;
        packet.sent = System.currentTimeMillis();
        packet.sendDate = ImExtras.now();
        packet.shares = split(amount, total, random);
        packets.put(packet.id, packet);
        JSONObject info = new JSONObject();
        info.put("id", packet.id);
        info.put("note", packet.note);
        return ReplacementServer.imOk(info);
    }

    private JSONObject grab(String me, Packet packet) {
        String wrong = packet == null ? "红包不存在"
                : packet.tid == null ? (me.equals(packet.receiveId) ? null : "这个红包不是发给你的")
                : NimCloud.get().member(packet.tid, me) == null ? "你不在该群中"
                : packet.exclusiveAccId != null && !packet.exclusiveAccId.equals(me) ? "这是发给" + name(packet.exclusiveAccId) + "的定向红包"
                : ImExtras.grabBanned(packet.tid, me) ? "你已被禁止领取本群红包" : null;
        wrong = wrong != null ? wrong : grabOf(packet, me) != null ? "你已领取过这个红包" : packet.shares.isEmpty() ? "手慢了，红包派完了" : null;
        if (wrong != null) {
            return fail(wrong);
        }
        BigDecimal share = packet.shares.remove(0);
        ImWallet.current.move(ImWallet.current.wallet(me), ImWallet.INCOME, TRADE_RED_PACKET, share, name(packet.sender), avatar(packet.sender));
        JSONObject grab = new JSONObject();
        grab.put("redPacketId", packet.id);
        grab.put("accId", me);
        grab.put("nickName", name(me));
        grab.put("avatarUrl", avatar(me));
        grab.put("amount", ImWallet.money(share));
        grab.put("grabTime", ImExtras.now());
        grab.put("type", packet.type);
        grab.put("exclusiveStatus", packet.exclusiveAccId == null ? 0 : 1);
        packet.grabs.add(grab);
        if (packet.shares.isEmpty()) {
            packet.finished = System.currentTimeMillis();
        }
        JSONObject info = new JSONObject();
        info.put("redPacketId", packet.id);
        info.put("amount", grab.getString("amount"));
        info.put("grabStatus", true);
        return ReplacementServer.imOk(info);
    }

    private static JSONObject grabOf(Packet packet, String accId) {
        for (JSONObject g : packet.grabs) {
            if (g.getString("accId").equals(accId)) {
                return g;
            }
        }
        return null;
    }

    /** the grabs, each with luckStatus 1 for the best luck: the first largest share of a 拼手气 packet grabbed out */
    private static List<JSONObject> grabList(Packet packet) {
        JSONObject best = null;
        for (JSONObject g : packet.grabs) {
            if (best == null || g.getBigDecimal("amount").compareTo(best.getBigDecimal("amount")) > 0) {
                best = g;
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : packet.grabs) {
            JSONObject copy = (JSONObject) g.clone();
            copy.put("luckStatus", g == best && LUCK.equals(packet.type) && packet.shares.isEmpty() && packet.total > 1 ? 1 : 0);
            list.add(copy);
        }
        return list;
    }

    private static JSONObject detail(Packet packet, String me) {
        JSONObject d = new JSONObject();
        d.put("type", packet.type);
        d.put("nickName", name(packet.sender));
        d.put("avatarUrl", avatar(packet.sender));
        d.put("note", packet.note);
        d.put("amount", ImWallet.money(packet.amount));
        d.put("remainAmount", ImWallet.money(packet.shares.stream().reduce(BigDecimal.ZERO, BigDecimal::add)));
        d.put("stock", packet.shares.size());
        d.put("total", packet.total);
        d.put("totalTimestamp", packet.finished == 0 ? 0 : packet.finished - packet.sent);
        d.put("receiveId", packet.exclusiveAccId != null ? packet.exclusiveAccId : packet.receiveId);
        JSONObject mine = grabOf(packet, me);
        d.put("grabRedPacketStatus", mine != null);
        d.put("grabRedPacketAmount", mine == null ? null : mine.getString("amount"));
        d.put("exclusiveStatus", packet.exclusiveAccId == null ? 0 : 1);
        d.put("sendDate", packet.sendDate);
        d.put("grabAmtUserVoList", grabList(packet));
        return d;
    }

    /** the packets the caller sent, newest first, with their count and total */
    private JSONObject sentList(String me, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Packet packet : packets.values()) {
            if (packet.sender.equals(me)) {
                list.add(0, detail(packet, me));
                sum = sum.add(packet.amount);
            }
        }
        JSONObject result = new JSONObject();
        result.put("totalSendAmt", ImWallet.money(sum));
        result.put("sendPacketSize", list.size());
        result.put("sendPacketVoList", ImWallet.page(list, p).get("list"));
        return ReplacementServer.imOk(result);
    }

    /** the shares the caller grabbed, newest first, with their count, total and best lucks */
    private JSONObject receivedList(String me, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        int luck = 0;
        for (Packet packet : packets.values()) {
            for (JSONObject g : grabList(packet)) {
                if (g.getString("accId").equals(me)) {
                    list.add(0, g);
                    sum = sum.add(g.getBigDecimal("amount"));
                    luck += g.getIntValue("luckStatus");
                }
            }
        }
        JSONObject result = new JSONObject();
        result.put("totalReceiveAmt", ImWallet.money(sum));
        result.put("receivePacketSize", list.size());
        result.put("luckCount", luck);
        result.put("receivePacketVoList", ImWallet.page(list, p).get("list"));
        return ReplacementServer.imOk(result);
    }

    // ---- transfers ----

    private JSONObject transfer(String me, JSONObject p) {
        String to = p.getString("accId");
        BigDecimal amount = ImWallet.amount(String.valueOf(p.getString("amount")));
        ImWallet wallet = ImWallet.current;
        ImWallet.Wallet w = wallet.wallet(me);
        String wrong = to == null || NimCloud.get().user(to) == null || to.equals(me) ? "收款的用户不存在"
                : "1".equals(p.getString("transferType")) && !wallet.transferSign(to).equals(p.getString("sign")) ? "收款码已失效"
                : amount == null || amount.compareTo(MIN) < 0 || amount.compareTo(MAX) > 0 ? "转账金额须在0.01至50000元之间"
                : wallet.checkPay(w, p.getString("paymentPwd"), true);
        if (wrong != null) {
            return fail(wrong);
        }
        if (!wallet.move(w, ImWallet.EXPENSE, TRADE_TRANSFER, amount, name(to), avatar(to))) {
            return fail("余额不足");
        }
        Transfer t = new Transfer();
        t.id = String.valueOf(nextId.getAndIncrement());
        t.from = me;
        t.to = to;
        t.amount = amount;
        t.remark = p.getString("remark") == null ? "" : p.getString("remark");
        t.time = ImExtras.now();
        transfers.put(t.id, t);
        ImExtras.tradeNotice(me, 2, Map.of("amount", ImWallet.money(amount), "receiveUserName", name(to), "deductionMode", "零钱",
                "transferTime", t.time, "status", status(t, false), "remark", t.remark));
        return ReplacementServer.imOk(t.id);
    }

    /** The record as its sender or receiver sees it; the receiver's first look receives the money. */
    private JSONObject transferRecord(String me, Transfer t) {
        if (t == null || !me.equals(t.from) && !me.equals(t.to)) {
            return fail("转账记录不存在");
        }
        boolean in = me.equals(t.to);
        if (in && t.receiveTime == null) {
            t.receiveTime = ImExtras.now();
            ImWallet.current.move(ImWallet.current.wallet(me), ImWallet.INCOME, TRADE_TRANSFER, t.amount, name(t.from), avatar(t.from));
            ImExtras.tradeNotice(me, 10, Map.of("amount", ImWallet.money(t.amount), "paymentMode", "零钱", "transferUserName", name(t.from),
                    "receiveTime", t.receiveTime, "status", status(t, true), "remark", t.remark));
            JSONObject tip = new JSONObject();
            tip.put("sendAccount", t.from);
            tip.put("receiveAccount", me);
            tip.put("transferId", t.id);
            tip.put("transferTime", t.receiveTime);
            JSONObject attach = new JSONObject();
            attach.put("type", 8);
            attach.put("data", tip);
            NimCloud.get().sendCustom(me, t.from, SessionTypeEnum.P2P, "已收款", attach.toJSONString());
        }
        JSONObject r = new JSONObject();
        r.put("type", in ? 1 : 2);
        r.put("mode", "零钱");
        r.put("userName", name(in ? t.from : t.to));
        r.put("transferTime", in ? t.receiveTime : t.time);
        r.put("amount", ImWallet.money(t.amount));
        r.put("status", status(t, in));
        r.put("remark", t.remark);
        return ReplacementServer.imOk(r);
    }

    private static String status(Transfer t, boolean in) {
        return t.receiveTime == null ? (in ? "待收款" : "待对方收款") : (in ? "已收款" : "对方已收款");
    }

    /** the caller's transfers of the year, newest first */
    private JSONObject transferPage(String me, JSONObject p) {
        List<JSONObject> list = new ArrayList<>();
        for (Transfer t : transfers.values()) {
            boolean in = me.equals(t.to);
            if ((in || me.equals(t.from)) && t.time.startsWith(String.valueOf(p.getString("selectYear")))) {
                JSONObject r = new JSONObject();
                r.put("avatarUrl", avatar(in ? t.from : t.to));
                r.put("userName", name(in ? t.from : t.to));
                r.put("transferTime", t.time);
                r.put("amount", (in ? "+" : "-") + ImWallet.money(t.amount));
                r.put("transferStatusStr", status(t, in));
                r.put("remark", t.remark);
                list.add(0, r);
            }
        }
        return ReplacementServer.imOk(ImWallet.page(list, p));
    }

    // ---- helpers ----

    private static String name(String accId) {
        NimUserInfo user = NimCloud.get().user(accId);
        return user == null ? accId : user.getName();
    }

    private static String avatar(String accId) {
        NimUserInfo user = NimCloud.get().user(accId);
        return user == null ? null : user.getAvatar();
    }

    private static JSONObject fail(String msg) {
        return ReplacementServer.imFail(ReplacementServer.REJECTED, msg);
    }
}
