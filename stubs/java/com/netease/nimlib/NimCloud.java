/*
 * Stand-in for the NetEase IM cloud and the NIM SDK's local state, which no registry here serves: accounts with their
 * tokens, friends, teams and members, each account's messages (its own copy of each), recent sessions, system-message
 * counts and custom notifications, all in memory and seeded from backend/seed-im.json. This device (the app) logs in
 * as one account at a time; what reaches that account while it is online is handed to the observers the app
 * registered, on the main thread. The server-side members (setToken, sendText, kick, …) are what the app server and
 * other accounts' devices would do.
 */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgIndexRecord;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimCloud {
    private static NimCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, List<TeamMember>> members = new HashMap<>();
    /** each account's copies of its messages, oldest first */
    private final Map<String, List<IMMessage>> mailboxes = new HashMap<>();
    private final Map<String, Integer> systemUnread = new HashMap<>();
    private long lastTime;
    private int nextTeamId = 30001;

    // this device
    private String account;
    private String lastAccount;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    public final Observers<StatusCode> onlineStatus = new Observers<>();
    public final Observers<LoginSyncStatus> syncStatus = new Observers<>();
    public final Observers<List<IMMessage>> receive = new Observers<>();
    public final Observers<List<RecentContact>> recent = new Observers<>();
    public final Observers<IMMessage> msgStatus = new Observers<>();
    public final Observers<CustomNotification> customNotification = new Observers<>();
    public final Observers<Integer> systemUnreadCount = new Observers<>();

    public static synchronized NimCloud get() {
        if (instance == null) {
            instance = new NimCloud();
        }
        return instance;
    }

    /** The server's data afresh from the seed (as after a restart of the IM server); this device stays as it is. */
    public static void reset() {
        get().seed();
    }

    private NimCloud() {
        seed();
    }

    private synchronized void seed() {
        for (Map<?, ?> map : new Map<?, ?>[]{users, tokens, friends, teams, members, mailboxes, systemUnread}) {
            map.clear();
        }
        contactState.clear();
        nextTeamId = 30001;
        collects.clear();
        acks.clear();
        JSONObject seed;
        try (InputStream in = NimCloud.class.getResourceAsStream("/backend/seed-im.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            JSONObject ext = new JSONObject();
            ext.put("inviteCode", a.getString("inviteCode"));
            ext.put("userType", a.getIntValue("userType"));
            users.put(a.getString("accId"), new NimUserInfo(a.getString("accId"), a.getString("name"),
                    a.getString("avatar"), a.getString("mobile"), ext.toJSONString()));
        }
        for (Object o : seed.getJSONArray("friends")) {
            JSONArray pair = (JSONArray) o;
            addFriend(pair.getString(0), pair.getString(1));
        }
        for (Object o : seed.getJSONArray("teams")) {
            JSONObject t = (JSONObject) o;
            List<String> accounts = t.getJSONArray("members").toJavaList(String.class);
            putTeam(t.getString("tid"), t.getString("name"), t.getString("creator"), accounts);
        }
    }

    // ---- server side: what the app server and other accounts' devices do ----

    /** The app server hands an account a token for the IM login. */
    public synchronized void setToken(String account, String token) {
        tokens.put(account, token);
    }

    /** Another device logs in as this account: this device, if logged in as it, is kicked out. */
    public synchronized void kick(String account) {
        if (account.equals(this.account)) {
            this.account = null;
            setStatus(StatusCode.KICKOUT);
        }
    }

    /** A text message from an account (sent from its own device) to an account or a team; refused, as in send, when muted. */
    public synchronized IMMessage sendText(String from, String to, SessionTypeEnum type, String text) {
        IMMessage message = new IMMessage(to, type, MsgTypeEnum.text);
        message.setContent(text);
        sendFrom(from, message);
        return message;
    }

    /** A custom notification to an account; only its online device gets it. */
    public synchronized void sendCustomNotification(CustomNotification notification) {
        notification.setTime(now());
        // Only an online receiver with this exact account gets the notification here. A
        // notification not marked for online users only is dropped if the receiver is offline, and
        // one sent to a team session reaches no one. NIM would keep the first for offline delivery
        // and hand the second to the team's members.
        if (notification.getSessionId().equals(account)) {
            customNotification.fire(notification);
        }
    }

    /** The messages an account holds in a session, oldest first. */
    public synchronized List<IMMessage> history(String account, String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : mailbox(account)) {
            if (m.getSessionId().equals(sessionId) && m.getSessionType() == type) {
                list.add(m);
            }
        }
        return list;
    }

    public synchronized NimUserInfo user(String account) {
        return users.get(account);
    }

    public synchronized List<NimUserInfo> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized Team team(String tid) {
        return teams.get(tid);
    }

    // ---- this device ----

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    /** A new process: no login, no observers; with login info it logs in by itself. */
    public synchronized void startDevice(LoginInfo info) {
        for (Observers<?> o : new Observers<?>[]{onlineStatus, syncStatus, receive, recent, msgStatus, customNotification, systemUnreadCount}) {
            o.list.clear();
        }
        for (Observers<?> o : new Observers<?>[]{systemMessage, friendChanged, blackListChanged}) {
            o.list.clear();
        }
        account = null;
        lastAccount = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = null;
        if (info != null) {
            login(info);
        }
    }

    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<>();
        setStatus(StatusCode.CONNECTING);
        setStatus(StatusCode.LOGINING);
        main.post(() -> {
            synchronized (this) {
                String token = tokens.get(info.getAccount());
                if (token == null || !token.equals(info.getToken())) {
                    setStatus(StatusCode.PWD_ERROR);
                    future.finish(ResponseCode.RES_EUIDPASS, null);
                    return;
                }
                account = info.getAccount();
                lastAccount = account;
                syncStatus.fire(LoginSyncStatus.BEGIN_SYNC);
                for (IMMessage m : mailbox(account)) {
                    m.synced = true;
                }
                setStatus(StatusCode.LOGINED);
                recent.fire(recentContacts()); // the sync announces the sessions, offline messages included
                syncStatus.fire(LoginSyncStatus.SYNC_COMPLETED);
                future.finish(ResponseCode.RES_SUCCESS, info);
            }
        });
        return future;
    }

    public synchronized void logout() {
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        onlineStatus.fire(code);
    }

    /** The online status observers are told the current status when they register. */
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        onlineStatus.observe(observer, register);
        if (register) {
            StatusCode now = status;
            main.post(() -> observer.onEvent(now));
        }
    }

    public synchronized InvocationFuture<Void> send(IMMessage message) {
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            return new InvocationFuture<Void>().finish(ResponseCode.RES_FORBIDDEN, null);
        }
        return new InvocationFuture<Void>().finish(sendFrom(account, message) ? ResponseCode.RES_SUCCESS : ResponseCode.RES_FORBIDDEN, null);
    }

    /** A message from an account's device: refused (failed) when the account is muted in the team, else dispatched. */
    private boolean sendFrom(String from, IMMessage message) {
        if (muted(from, message)) {
            message.setStatus(MsgStatusEnum.fail);
            return false;
        }
        dispatch(from, message);
        return true;
    }

    public synchronized void sendNotification(CustomNotification notification) {
        notification.setFromAccount(account);
        sendCustomNotification(notification);
    }

    /** Stores the sender's copy and each receiver's copy and tells the online device. */
    private void dispatch(String from, IMMessage message) {
        NimUserInfo sender = users.get(from);
        message.setFromAccount(from);
        message.setFromNick(sender == null ? from : sender.getName());
        message.setTime(now());
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        store(from, message);
        List<String> to = new ArrayList<>();
        if (message.getSessionType() == SessionTypeEnum.Team) {
            for (TeamMember m : members.getOrDefault(message.getSessionId(), Collections.emptyList())) {
                if (!m.getAccount().equals(from)) {
                    to.add(m.getAccount());
                }
            }
        } else {
            to.add(message.getSessionId());
        }
        String peerSession = message.getSessionType() == SessionTypeEnum.Team ? message.getSessionId() : from;
        for (String receiver : to) {
            if (blackListOf(receiver).contains(from)) {
                continue;
            }
            boolean chatting = receiver.equals(account) && peerSession.equals(chattingAccount)
                    && message.getSessionType() == chattingType;
            IMMessage copy = message.copyFor(peerSession, MsgDirectionEnum.In, chatting ? MsgStatusEnum.read : MsgStatusEnum.unread);
            store(receiver, copy);
            if (receiver.equals(account)) {
                receive.fire(Collections.singletonList(copy));
                recent.fire(Collections.singletonList(recentOf(receiver, peerSession, copy.getSessionType())));
            }
        }
        if (from.equals(account)) {
            msgStatus.fire(message);
            recent.fire(Collections.singletonList(recentOf(from, message.getSessionId(), message.getSessionType())));
        }
    }

    private void store(String owner, IMMessage message) {
        message.synced = owner.equals(account);
        mailbox(owner).add(message);
    }

    private List<IMMessage> mailbox(String owner) {
        return mailboxes.computeIfAbsent(owner, k -> new CopyOnWriteArrayList<>());
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    public synchronized List<IMMessage> queryMessages(IMMessage anchor, boolean older, int limit) {
        List<IMMessage> all = account == null ? new ArrayList<>() : history(account, anchor.getSessionId(), anchor.getSessionType());
        List<IMMessage> list = new ArrayList<>();
        long at = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        for (IMMessage m : all) {
            if (older ? m.getTime() < at : m.getTime() > at) {
                list.add(m);
            }
        }
        return older ? list.subList(Math.max(0, list.size() - limit), list.size()) : list.subList(0, Math.min(limit, list.size()));
    }

    public synchronized List<IMMessage> messagesByUuid(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage m : account == null ? Collections.<IMMessage>emptyList() : mailbox(account)) {
            if (uuids.contains(m.getUuid())) {
                list.add(m);
            }
        }
        return list;
    }

    /** Sessions whose text messages contain the query, newest first; the newest match of each. */
    public synchronized List<MsgIndexRecord> search(String query, int limit) {
        Map<String, IMMessage> newest = new LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (IMMessage m : account == null ? Collections.<IMMessage>emptyList() : mailbox(account)) {
            if (m.getMsgType() == MsgTypeEnum.text && m.getContent() != null && m.getContent().contains(query)) {
                String key = m.getSessionType() + "/" + m.getSessionId();
                newest.put(key, m);
                counts.merge(key, 1, Integer::sum);
            }
        }
        List<MsgIndexRecord> records = new ArrayList<>();
        for (Map.Entry<String, IMMessage> e : newest.entrySet()) {
            records.add(new MsgIndexRecord(e.getValue(), counts.get(e.getKey()), query));
        }
        records.sort(Comparator.comparingLong((MsgIndexRecord r) -> r.getMessage().getTime()).reversed());
        return records.subList(0, Math.min(limit, records.size()));
    }

    public synchronized List<RecentContact> recentContacts() {
        Map<String, Recent> sessions = new LinkedHashMap<>();
        for (IMMessage m : account == null ? Collections.<IMMessage>emptyList() : mailbox(account)) {
            sessions.put(m.getSessionType() + "/" + m.getSessionId(), recentOf(account, m.getSessionId(), m.getSessionType()));
        }
        List<RecentContact> list = new ArrayList<>(sessions.values());
        list.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
        return list;
    }

    private Recent recentOf(String owner, String sessionId, SessionTypeEnum type) {
        List<IMMessage> messages = history(owner, sessionId, type);
        int unread = 0;
        for (IMMessage m : messages) {
            if (m.getStatus() == MsgStatusEnum.unread) {
                unread++;
            }
        }
        return new Recent(sessionId, type, messages.get(messages.size() - 1), unread);
    }

    /** The session is open on this device: its messages are read as they come. */
    public synchronized void setChatting(String sessionId, SessionTypeEnum type) {
        chattingAccount = sessionId;
        chattingType = type;
        if (sessionId != null) {
            clearUnread(sessionId, type);
        }
    }

    public synchronized void clearUnread(String sessionId, SessionTypeEnum type) {
        if (account == null) {
            return;
        }
        boolean changed = false;
        for (IMMessage m : history(account, sessionId, type)) {
            if (m.getStatus() == MsgStatusEnum.unread) {
                m.setStatus(MsgStatusEnum.read);
                changed = true;
            }
        }
        if (changed) {
            recent.fire(Collections.singletonList(recentOf(account, sessionId, type)));
        }
    }

    /** The local message store of the account last logged in here is emptied (what is still offline stays). */
    public synchronized void clearLocalMessages() {
        if (lastAccount != null) {
            mailbox(lastAccount).removeIf(m -> m.synced);
        }
    }

    public synchronized int systemUnread() {
        return account == null ? 0 : systemUnread.getOrDefault(account, 0);
    }

    public synchronized void resetSystemUnread() {
        if (account != null) {
            systemUnread.put(account, 0);
            systemUnreadCount.fire(0);
        }
    }

    // ---- users, friends, teams ----

    public synchronized void updateUser(NimUserInfo changed) {
        users.put(changed.getAccount(), changed);
    }

    public synchronized List<String> friendsOf(String owner) {
        return new ArrayList<>(friends.getOrDefault(owner, Collections.emptySet()));
    }

    public synchronized void addFriend(String a, String b) {
        friends.computeIfAbsent(a, k -> new HashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new HashSet<>()).add(a);
    }

    public synchronized Team createTeam(String name, TeamTypeEnum type, List<String> accounts) {
        List<String> all = new ArrayList<>();
        all.add(account);
        for (String a : accounts) {
            if (users.containsKey(a) && !all.contains(a)) {
                all.add(a);
            }
        }
        return putTeam(String.valueOf(nextTeamId++), name, account, all);
    }

    private Team putTeam(String tid, String name, String creator, List<String> accounts) {
        // Every team is made Advanced here, whatever TeamTypeEnum createTeam was given. NIM
        // creates the team type that was asked for.
        Team team = new Team(tid, name, null, TeamTypeEnum.Advanced, creator, now());
        List<TeamMember> list = new ArrayList<>();
        for (String a : accounts) {
            list.add(new TeamMember(tid, a));
        }
        team.setMemberCount(list.size());
        teams.put(tid, team);
        members.put(tid, list);
        return team;
    }

    public synchronized List<Team> teamsOf(String owner) {
        List<Team> list = new ArrayList<>();
        for (Team t : teams.values()) {
            if (member(t.getId(), owner) != null) {
                list.add(t);
            }
        }
        return list;
    }

    public synchronized List<TeamMember> membersOf(String tid) {
        return new ArrayList<>(members.getOrDefault(tid, Collections.emptyList()));
    }

    public synchronized TeamMember member(String tid, String owner) {
        for (TeamMember m : members.getOrDefault(tid, Collections.emptyList())) {
            if (m.getAccount().equals(owner)) {
                return m;
            }
        }
        return null;
    }

    /** Observers of one kind of event; each event reaches them on the main thread. */
    public final class Observers<T> {
        final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        public void observe(Observer<T> observer, boolean register) {
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }

        void fire(T event) {
            for (Observer<T> o : list) {
                main.post(() -> {
                    if (list.contains(o)) {
                        o.onEvent(event);
                    }
                });
            }
        }
    }

    /** One session of an account's recent list. */
    private static class Recent implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum type;
        private final IMMessage last;
        private final int unread;
        private Map<String, Object> extension;
        private long tag;

        Recent(String contactId, SessionTypeEnum type, IMMessage last, int unread) {
            this.contactId = contactId;
            this.type = type;
            this.last = last;
            this.unread = unread;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return last.getFromAccount(); }
        @Override public String getFromNick() { return last.getFromNick(); }
        @Override public String getRecentMessageId() { return last.getUuid(); }
        @Override public void setMsgStatus(MsgStatusEnum status) { last.setStatus(status); }
        @Override public MsgStatusEnum getMsgStatus() { return last.getStatus(); }
        @Override public String getContent() { return last.getContent(); }
        @Override public long getTime() { return last.getTime(); }
        @Override public MsgTypeEnum getMsgType() { return last.getMsgType(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public MsgAttachment getAttachment() { return last.getAttachment(); }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
        @Override public boolean setLastMsg(IMMessage message) { return false; }
        @Override public void setTag(long tag) { this.tag = tag; }
        @Override public long getTag() { return tag; }
    }

    // ---- contacts: friend requests (system messages), black lists, aliases ----
    /** per account: "system" → its system messages (newest first), "black" → its black list, "alias" → friend → alias */
    private final Map<String, Map<String, Object>> contactState = new HashMap<>();
    private long nextSystemMessageId = 1;
    public final Observers<SystemMessage> systemMessage = new Observers<>();
    public final Observers<FriendChangedNotify> friendChanged = new Observers<>();
    public final Observers<BlackListChangedNotify> blackListChanged = new Observers<>();

    @SuppressWarnings("unchecked")
    private <T> T contact(String owner, String key, T empty) {
        return (T) contactState.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(key, k -> empty);
    }

    /** An account (from its device) adds another directly, or asks it; the other gets a system message either way. */
    public synchronized void requestFriend(String from, String to, VerifyType type, String msg) {
        if (type == VerifyType.DIRECT_ADD) {
            befriend(from, to);
        }
        systemMessageTo(to, from, type == VerifyType.DIRECT_ADD ? AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT
                : AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, msg);
    }

    /** An account accepts or refuses the request of another; the asker is told. */
    public synchronized void ackFriendRequest(String me, String asker, boolean agree) {
        if (agree) {
            befriend(me, asker);
        }
        systemMessageTo(asker, me, agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, null);
    }

    private void befriend(String a, String b) {
        addFriend(a, b);
        if (a.equals(account) || b.equals(account)) {
            friendChanged.fire(new FriendChangedNotify(Collections.singletonList(a.equals(account) ? b : a), Collections.emptyList()));
        }
    }

    private void systemMessageTo(String to, String from, AddFriendNotify.Event event, String content) {
        SystemMessage m = new SystemMessage(nextSystemMessageId++, SystemMessageType.AddFriend, from, to, content,
                new AddFriendNotify(from, event), now());
        this.<List<SystemMessage>>contact(to, "system", new ArrayList<>()).add(0, m);
        systemUnread.merge(to, 1, Integer::sum);
        if (to.equals(account)) {
            systemMessage.fire(m);
            systemUnreadCount.fire(systemUnread.get(to));
        }
    }

    public synchronized List<SystemMessage> systemMessagesOf(String owner) {
        return new ArrayList<>(contact(owner, "system", new ArrayList<SystemMessage>()));
    }

    /** This device's account puts an account on its black list or takes it off: it gets no messages from those on it. */
    public synchronized void setBlack(String other, boolean black) {
        Set<String> list = contact(account, "black", new LinkedHashSet<String>());
        if (black ? list.add(other) : list.remove(other)) {
            List<String> changed = Collections.singletonList(other);
            blackListChanged.fire(new BlackListChangedNotify(black ? changed : Collections.emptyList(), black ? Collections.emptyList() : changed));
        }
    }

    public synchronized List<String> blackListOf(String owner) {
        return owner == null ? new ArrayList<>() : new ArrayList<>(contact(owner, "black", new LinkedHashSet<String>()));
    }

    /** This device's account names a friend ("" or null clears it). */
    public synchronized void setAlias(String friend, String alias) {
        this.<Map<String, String>>contact(account, "alias", new HashMap<>()).put(friend, alias);
        friendChanged.fire(new FriendChangedNotify(Collections.singletonList(friend), Collections.emptyList()));
    }

    public synchronized String alias(String owner, String friend) {
        return this.<Map<String, String>>contact(owner, "alias", new HashMap<>()).get(friend);
    }

    // ---- 群禁言、收藏、群已读回执 ----
    /** each account's collected items, oldest first */
    private final Map<String, List<com.netease.nimlib.sdk.msg.model.CollectInfo>> collects = new HashMap<>();
    private long nextCollectId = 1;
    /** accounts that have read each team message needing a receipt, by uuid */
    private final Map<String, Set<String>> acks = new HashMap<>();

    /** 群主（by）禁言一个成员（member 为 null 时全员禁言）；不是群主的请求被拒 */
    public synchronized int mute(String tid, String member, boolean mute, String by) {
        Team team = teams.get(tid);
        // Only the team's creator may mute here, and no one else is let through. NIM also allows
        // team managers to mute members, and with all-mute on it still lets managers speak, while
        // muted() below exempts only the creator.
        if (team == null || by == null || !team.getCreator().equals(by)) {
            return ResponseCode.RES_FORBIDDEN;
        }
        if (member == null) {
            team.setAllMute(mute);
        } else {
            TeamMember m = member(tid, member);
            if (m == null) {
                return ResponseCode.RES_ENONEXIST;
            }
            m.setMute(mute);
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** 被禁言的成员（或全员禁言时群主以外的成员）不能在群里发消息 */
    private boolean muted(String from, IMMessage message) {
        if (message.getSessionType() != SessionTypeEnum.Team || !teams.containsKey(message.getSessionId())) {
            return false;
        }
        Team team = teams.get(message.getSessionId());
        TeamMember m = member(team.getId(), from);
        return m != null && (m.isMute() || team.isAllMute() && !team.getCreator().equals(from));
    }

    public synchronized com.netease.nimlib.sdk.msg.model.CollectInfo addCollect(int type, String data, String ext, String uniqueId) {
        if (account == null) {
            return null;
        }
        com.netease.nimlib.sdk.msg.model.CollectInfo info =
                new com.netease.nimlib.sdk.msg.model.CollectInfo(nextCollectId++, type, data, ext, uniqueId, now());
        collects.computeIfAbsent(account, k -> new ArrayList<>()).add(info);
        return info;
    }

    public synchronized com.netease.nimlib.sdk.msg.model.CollectInfoPage queryCollect(com.netease.nimlib.sdk.msg.model.CollectInfo anchor,
                                                                                     long toTime, int limit, boolean older) {
        if (account == null) {
            return null;
        }
        List<com.netease.nimlib.sdk.msg.model.CollectInfo> all = new ArrayList<>(collects.getOrDefault(account, Collections.emptyList()));
        Collections.reverse(all);
        List<com.netease.nimlib.sdk.msg.model.CollectInfo> page = new ArrayList<>();
        for (com.netease.nimlib.sdk.msg.model.CollectInfo c : all) {
            boolean after = anchor == null || (older ? c.getCreateTime() < anchor.getCreateTime() : c.getCreateTime() > anchor.getCreateTime());
            if (after && c.getCreateTime() <= toTime && page.size() < limit) {
                page.add(c);
            }
        }
        return new com.netease.nimlib.sdk.msg.model.CollectInfoPage(page, all.size());
    }

    public synchronized int removeCollect(List<android.util.Pair<Long, Long>> ids) {
        if (account == null) {
            return -1;
        }
        int before = collects.getOrDefault(account, Collections.emptyList()).size();
        for (android.util.Pair<Long, Long> id : ids) {
            collects.getOrDefault(account, new ArrayList<>()).removeIf(c -> c.getId() == id.first && c.getCreateTime() == id.second);
        }
        return before - collects.getOrDefault(account, Collections.emptyList()).size();
    }

    /** A member has read a team message that asks for a receipt; the sender's device is told. */
    public synchronized void ackTeamMessage(String reader, String uuid) {
        for (List<IMMessage> box : mailboxes.values()) {
            for (IMMessage m : box) {
                if (m.getUuid().equals(uuid) && m.needMsgAck() && m.getDirect() == MsgDirectionEnum.Out
                        && !m.getFromAccount().equals(reader) && acks.computeIfAbsent(uuid, k -> new HashSet<>()).add(reader)
                        && m.getFromAccount().equals(account)) {
                    msgStatus.fire(m);
                }
            }
        }
    }

    /** Server side: a member's device opens the team chat and reads what asks for a receipt. */
    public synchronized void readTeam(String reader, String tid) {
        for (IMMessage m : history(reader, tid, SessionTypeEnum.Team)) {
            if (m.needMsgAck() && m.getDirect() == MsgDirectionEnum.In) {
                ackTeamMessage(reader, m.getUuid());
            }
        }
    }

    public synchronized int ackCount(String uuid, boolean read) {
        int readers = acks.getOrDefault(uuid, Collections.emptySet()).size();
        for (List<IMMessage> box : mailboxes.values()) {
            for (IMMessage m : box) {
                if (m.getUuid().equals(uuid) && m.getDirect() == MsgDirectionEnum.Out) {
                    return read ? readers : membersOf(m.getSessionId()).size() - 1 - readers;
                }
            }
        }
        return 0;
    }

    // ---- 红包与转账：设备上的自定义附件解析器，服务器代账号发的自定义消息 ----
    private com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser attachmentParser;

    public synchronized void setAttachmentParser(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /**
     * Server side: a custom message sent on an account's behalf, its attachment given as JSON and read with the app's
     * parser; the account's own device, if online, gets its copy as a synced message.
     */
    public synchronized IMMessage sendCustom(String from, String to, SessionTypeEnum type, String content, String attachJson) {
        IMMessage message = new IMMessage(to, type, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachmentParser == null ? null : attachmentParser.parse(attachJson));
        dispatch(from, message);
        if (from.equals(account)) {
            receive.fire(Collections.singletonList(message));
        }
        return message;
    }

    /** This device's stored copy of a message takes the status the app gave it. */
    public synchronized void updateStatus(IMMessage message) {
        for (IMMessage m : account == null ? Collections.<IMMessage>emptyList() : mailbox(account)) {
            if (m.isTheSame(message) && m.getSessionId().equals(message.getSessionId())) {
                m.setStatus(message.getStatus());
            }
        }
    }
}
