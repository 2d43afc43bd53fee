/*
 * Part of the replacement for the app's backend server (see ReplacementServer): the IM wallet, seeded from
 * backend/seed-wallet.json. Each account has a balance that recharges raise and withdrawals lower, a payment
 * password, the Alipay account it withdraws to (the one the red-packet cash-out uses too), a real-name certification,
 * bank cards, and the records the bill, recharge and earnings screens list. Alipay and WeChat orders stay unpaid (their
 * payment services are not rebuilt); a bank-card recharge takes the SMS code the server sends to the card's phone, and
 * then the bank (not rebuilt either) answers unpaid unless a test's own answerCardPaid(true) makes it pay. The
 * real-name certification page and the bank's signing page (for credit cards) are served under /auth/. A paid card
 * recharge and a withdrawal send their trade notices.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.constant.AppConstant;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ImWallet implements ImArea {
    static final int INCOME = 0;
    static final int EXPENSE = 1;
    static final int TRADE_RECHARGE = 0;
    static final int TRADE_WITHDRAWAL = 1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final BigDecimal MIN_RECHARGE = new BigDecimal("0.01");
    private static final BigDecimal MAX_RECHARGE = new BigDecimal("50000");
    /** the running server's wallet, for the other money areas */
    static ImWallet current;

    /** one account's wallet */
    static final class Wallet {
        BigDecimal balance;
        /** null until set */
        String payPwd;
        int secretFree;
        String alipayAccount = "";
        String alipayName = "";
        String realName;
        String idNum;
        /** 1 certified; 0 submitted, waiting for the certification page */
        int certifyStatus;
        String certifyId;
        final List<JSONObject> cards = new ArrayList<>();
        final List<JSONObject> recharges = new ArrayList<>();
        final List<JSONObject> bills = new ArrayList<>();
        final List<JSONObject> withdrawals = new ArrayList<>();
    }

    private final ReplacementServer server;
    private final JSONObject seed;
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    /** credit cards waiting for the bank's signing page: signId → {accId, card} */
    private final Map<String, JSONObject> signing = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(100);
    private final SecureRandom random = new SecureRandom();
    private final String signKey = Long.toHexString(random.nextLong());
    private boolean authServed;
    /** whether the banks pay card recharges: only a test's own call sets it */
    private static volatile boolean cardPaid;
    /** the earnings page whose next request fails, 0 for none: only a test's own call sets it */
    private static volatile int failingProfitPage;

    ImWallet(ReplacementServer server) throws IOException {
        this.server = server;
        try (InputStream in = ImWallet.class.getResourceAsStream("/backend/seed-wallet.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        current = this;
    }

    /** for tests: whether the banks pay the next card recharges (they answer unpaid until a test says so) */
    public static void answerCardPaid(boolean answer) {
        cardPaid = answer;
    }

    /** for tests: the next request for this page of the earnings list fails, as one lost on the way */
    public static void failProfitPage(int pageNum) {
        failingProfitPage = pageNum;
    }

    /** Every account's wallet back to the seed, the banks unpaid again (for tests, like NimCloud.reset). */
    public static void reset() {
        cardPaid = false;
        failingProfitPage = 0;
        current.wallets.clear();
        current.signing.clear();
    }

    @Override
    public Set<String> encrypted() {
        return Set.of("recharge/addRecharge", "recharge/prePay", "withdrawal/applyWithdrawal",
                "user/updateWithdrawalAlipayInfo", "transfer/getUserTransferCodeInfo");
    }

    @Override
    public List<String> pathArgs() {
        return List.of("recharge/toRechargePay/");
    }

    @Override
    public void userInfo(String accId, JSONObject info) {
        Wallet w = wallet(accId);
        info.put("secretFreeStatus", w.secretFree);
        info.put("paymentPasswordStatus", w.payPwd == null ? 1 : 0);
    }

    @Override
    public JSONObject handle(String path, String arg, JSONObject p, String me) {
        Wallet w = wallet(me);
        switch (path) {
            case "bankCard/listPayMode":
                return ReplacementServer.imOk(payModes(w));
            case "recharge/addRecharge":
                return order(w, p.getString("tradePrice"), "zfb");
            case "recharge/prePay":
                return order(w, p.getString("tradePrice"), p.getString("payModeKey"));
            case "recharge/toRechargePay/":
                return payString(w, arg, "zfb");
            case "recharge/toRechargeWxPay":
                return payString(w, p.getString("sn"), "wx");
            case "recharge/bankCardPrePay":
                return bankCardPrePay(w, p.getString("sn"));
            case "recharge/bankCardPay":
                return bankCardPay(me, w, p.getString("orderNo"), p.getString("smsId"), p.getString("smsCode"));
            case "recharge/pageListRecharge":
                return ReplacementServer.imOk(page(select(w.recharges, r -> r.getString("rechargeTime").startsWith(p.getString("selectYear"))), p));
            case "userCertify/getUserCertifyStatus":
                return certifyInfo(w);
            case "userCertify/userCertify":
                return certify(w, p.getString("realName"), p.getString("idNum"));
            case "sms/bindBankCardCode/code":
                return smsCode(p.getString("userPhone"));
            case "sms/updatePaymentPwd/code":
            case "sms/bind/zfb/code":
                return phone(me).equals(p.getString("userPhone")) ? smsCode(phone(me)) : fail("手机号与当前账号不符");
            case "bankCard/getCardByNo":
                JSONObject bank = bank(p.getString("cardNo"));
                return bank == null ? fail("暂不支持该银行卡") : ReplacementServer.imOk(bank);
            case "bankCard/bindBankCard":
                return bindCard(me, w, p);
            case "bankCard/unBindBankCard":
                return w.cards.removeIf(c -> c.getString("id").equals(p.getString("bankCardId")))
                        ? ReplacementServer.imOk(null) : fail("银行卡不存在");
            case "withdrawal/listWithdrawalMode":
                return withdrawalModes(me, w);
            case "withdrawal/preWithdrawal":
                return preWithdrawal(w, p);
            case "withdrawal/applyWithdrawal":
                return applyWithdrawal(me, w, p);
            case "user/updatePaymentPwd":
                return updatePaymentPwd(me, w, p);
            case "user/updateWithdrawalAlipayInfo":
                return updateAlipay(me, w, p);
            case "transfer/getUserTransferCodeInfo":
                JSONObject code = new JSONObject();
                code.put("accId", me);
                code.put("sign", transferSign(me));
                return ReplacementServer.imOk(code);
            case "bill/pageListBillRecord":
                return billRecords(w, p);
            case "bill/initProfit":
                return initProfit(w);
            case "bill/getProfitInfo":
                return profitInfo(w, p);
            default:
                return null;
        }
    }

    // ---- for the other money areas (red packets, transfers) ----

    synchronized Wallet wallet(String accId) {
        return wallets.computeIfAbsent(accId, k -> {
            JSONObject s = seed.getJSONObject("wallets").getJSONObject(k);
            s = s == null ? new JSONObject() : s;
            Wallet w = new Wallet();
            w.balance = new BigDecimal(s.getOrDefault("balance", "0.00").toString());
            w.realName = s.getString("realName");
            w.idNum = s.getString("idNum");
            w.certifyStatus = s.getIntValue("certifyStatus");
            w.alipayAccount = s.getOrDefault("alipayAccount", "").toString();
            w.alipayName = s.getOrDefault("alipayName", "").toString();
            seeded(s, "cards", w.cards, null);
            seeded(s, "recharges", w.recharges, "rechargeTime");
            seeded(s, "bills", w.bills, "createTime");
            seeded(s, "withdrawals", w.withdrawals, "arrivalTime");
            w.bills.forEach(b -> b.put("tradeTypeStr", typeName("tradeTypes", b.getIntValue("tradeType"))));
            return w;
        });
    }

    /** copies of the seed's records, their time daysAgo days before now */
    private static void seeded(JSONObject s, String name, List<JSONObject> into, String timeKey) {
        JSONArray records = s.getJSONArray(name);
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = new JSONObject(new HashMap<>(records.getJSONObject(i)));
            if (timeKey != null) {
                record.put(timeKey, LocalDateTime.now().minusDays(record.getIntValue("daysAgo")).format(TIME));
            }
            record.remove("daysAgo");
            into.add(record);
        }
    }

    /** null when the payment may go ahead: secret-free (if allowed) or the right payment password */
    String checkPay(Wallet w, String pwd, boolean secretFreeAllowed) {
        if (w.payPwd == null) {
            return "请先设置支付密码";
        }
        if (secretFreeAllowed && w.secretFree == 1) {
            return null;
        }
        return w.payPwd.equals(pwd) ? null : "支付密码错误";
    }

    /** Moves money in or out of a wallet and keeps the bill; an expense larger than the balance is refused. */
    synchronized boolean move(Wallet w, int billType, int tradeType, BigDecimal amount, String userName, String avatarUrl) {
        if (billType == EXPENSE && w.balance.compareTo(amount) < 0) {
            return false;
        }
        w.balance = billType == INCOME ? w.balance.add(amount) : w.balance.subtract(amount);
        JSONObject bill = new JSONObject();
        bill.put("billType", billType);
        bill.put("tradeType", tradeType);
        bill.put("tradeTypeStr", typeName("tradeTypes", tradeType));
        bill.put("amount", (billType == INCOME ? "+" : "-") + money(amount));
        bill.put("userName", userName);
        bill.put("avatarUrl", avatarUrl);
        bill.put("createTime", now());
        w.bills.add(0, bill);
        return true;
    }

    /** the sign a receive code carries; a transfer by scanning must bring it back */
    String transferSign(String accId) {
        return ReplacementServer.md5(accId + signKey).substring(0, 16);
    }

    // ---- recharge ----

    private JSONArray payModes(Wallet w) {
        JSONArray modes = new JSONArray();
        modes.add(mode("zfb", "支付宝", 1, null));
        modes.add(mode("wx", "微信支付", 0, null));
        for (JSONObject card : w.cards) {
            modes.add(mode("card" + card.getString("id"), cardName(card), 0, card.getString("bankCode")));
        }
        modes.add(mode("yhk", "添加银行卡", 0, null));
        return modes;
    }

    private static JSONObject mode(String key, String name, int defaultSelect, String bankCode) {
        JSONObject mode = new JSONObject();
        mode.put("payModeKey", key);
        mode.put("payModeName", name);
        mode.put("defaultSelect", defaultSelect);
        mode.put("bankCode", bankCode);
        return mode;
    }

    private static String cardName(JSONObject card) {
        String no = card.getString("cardNo");
        return card.getString("bankName") + ("1".equals(card.getString("cardType")) ? "储蓄卡" : "信用卡")
                + "(" + no.substring(no.length() - 4) + ")";
    }

    /** An unpaid recharge order: Alipay, WeChat or one of the account's cards. */
    private JSONObject order(Wallet w, String tradePrice, String payModeKey) {
        BigDecimal amount = amount(tradePrice);
        if (amount == null) {
            return fail("金额格式不正确");
        }
        if (amount.compareTo(MIN_RECHARGE) < 0 || amount.compareTo(MAX_RECHARGE) > 0) {
            return fail(amount.compareTo(MIN_RECHARGE) < 0 ? "充值金额不能小于0.01" : "充值金额不能大于50000");
        }
        if (!"zfb".equals(payModeKey) && !"wx".equals(payModeKey) && card(w, payModeKey) == null) {
            return fail("请选择支付方式");
        }
        JSONObject order = new JSONObject();
        order.put("sn", "R" + System.currentTimeMillis() + nextId.getAndIncrement());
        order.put("payModeKey", payModeKey);
        order.put("tradePrice", money(amount));
        order.put("rechargeTime", now());
        paid(order, false);
        w.recharges.add(0, order);
        return ReplacementServer.imOk(order.getString("sn"));
    }

    private static void paid(JSONObject order, boolean paid) {
        order.put("payStatus", paid ? 1 : 0);
        order.put("statusStr", paid ? "充值成功" : "待支付");
    }

    private static JSONObject unpaid(Wallet w, String sn, String payModeKey) {
        for (JSONObject order : w.recharges) {
            if (order.getString("sn").equals(sn) && order.getIntValue("payStatus") == 0
                    && (payModeKey == null || payModeKey.equals(order.getString("payModeKey")))) {
                return order;
            }
        }
        return null;
    }

    /** the order string the Alipay / WeChat SDK would take (those services are not rebuilt, so it is never paid) */
    private JSONObject payString(Wallet w, String sn, String payModeKey) {
        JSONObject order = unpaid(w, sn, payModeKey);
        if (order == null) {
            return fail("订单不存在或已支付");
        }
        // A real Alipay app payment takes a signed, URL-encoded parameter string that carries
        // app_id, method, biz_content and sign. A real WeChat app payment takes appid, partnerid,
        // prepayid, package, noncestr, timestamp and sign. This stub returns the same unsigned
        // JSON of three fields for both, which neither SDK would accept.
        JSONObject info = new JSONObject();
        info.put("out_trade_no", sn);
        info.put("total_amount", order.getString("tradePrice"));
        info.put("subject", "钱包充值");
        return ReplacementServer.imOk(info.toJSONString());
    }

    /** A card order gets an order number and an SMS code sent to the card's phone. */
    private JSONObject bankCardPrePay(Wallet w, String sn) {
        JSONObject order = unpaid(w, sn, null);
        JSONObject card = order == null ? null : card(w, order.getString("payModeKey"));
        if (card == null) {
            return fail("订单不存在或已支付");
        }
        server.registerCode(Map.of("userphone", card.getString("phone")));
        order.put("orderNo", "B" + sn);
        order.put("smsId", Long.toHexString(random.nextLong()));
        JSONObject pre = new JSONObject();
        pre.put("orderNo", order.getString("orderNo"));
        pre.put("smsId", order.getString("smsId"));
        return ReplacementServer.imOk(pre);
    }

    private JSONObject bankCardPay(String me, Wallet w, String orderNo, String smsId, String smsCode) {
        JSONObject order = null;
        for (JSONObject o : w.recharges) {
            if (String.valueOf(orderNo).equals(o.getString("orderNo")) && o.getIntValue("payStatus") == 0) {
                order = o;
            }
        }
        if (order == null || !order.getString("smsId").equals(smsId)) {
            return fail("订单不存在或已支付");
        }
        JSONObject card = card(w, order.getString("payModeKey"));
        if (card == null || !takeCode(card.getString("phone"), smsCode)) {
            return fail("验证码错误");
        }
        if (!cardPaid) {
            return fail("银行卡支付失败，请稍后再试");
        }
        paid(order, true);
        move(w, INCOME, TRADE_RECHARGE, new BigDecimal(order.getString("tradePrice")), cardName(card), null);
        ImExtras.tradeNotice(me, 8, Map.of("amount", order.getString("tradePrice"), "rechargeMode", cardName(card), "receiveTime", now(), "status", "充值成功", "orderSn", order.getString("sn")));
        return ReplacementServer.imOk("充值成功");
    }

    // ---- real name and bank cards ----

    private static JSONObject certifyInfo(Wallet w) {
        JSONObject info = new JSONObject();
        info.put("certifyStatus", w.certifyStatus);
        info.put("realName", w.realName);
        info.put("idNum", w.idNum);
        return ReplacementServer.imOk(info);
    }

    /** Keeps the name and ID number and gives the certification page's address; the page certifies them. */
    private JSONObject certify(Wallet w, String realName, String idNum) {
        if (w.certifyStatus == 1) {
            return fail("您已完成实名认证");
        }
        if (realName == null || !realName.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return fail("请输入正确的姓名");
        }
        if (idNum == null || !idNum.matches("\\d{17}[\\dXx]")) {
            return fail("请输入正确的身份证号码");
        }
        w.realName = realName;
        w.idNum = idNum.toUpperCase();
        w.certifyId = Long.toHexString(random.nextLong());
        return ReplacementServer.imOk(authUrl("realname", w.certifyId));
    }

    /** the address of a page under /auth/, served from the first one on */
    private synchronized String authUrl(String kind, String id) {
        if (!authServed) {
            server.http.createContext("/auth/", this::authPage);
            authServed = true;
        }
        return AppConstant.THIRD_DOMAIN + "/auth/" + kind + "/" + id;
    }

    /** /auth/realname/<id> and /auth/card/<id>: the page, and with ?confirm=1 the user's confirmation. */
    private void authPage(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String id = parts.length == 4 ? parts[3] : "";
        boolean confirm = "confirm=1".equals(exchange.getRequestURI().getQuery());
        String title = null;
        if ("realname".equals(parts[2])) {
            for (Wallet w : wallets.values()) {
                if (id.equals(w.certifyId)) {
                    title = "支付宝实名认证";
                    if (confirm) {
                        w.certifyStatus = 1;
                        w.certifyId = null;
                    }
                }
            }
        } else if ("card".equals(parts[2]) && signing.containsKey(id)) {
            title = "银行卡签约";
            if (confirm) {
                JSONObject pending = signing.remove(id);
                wallet(pending.getString("accId")).cards.add(pending.getJSONObject("card"));
            }
        }
        String html = title == null ? "<html><body>页面已失效</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + (confirm ? "<p id=\"done\">完成</p>" : "<a id=\"confirm\" href=\"?confirm=1\">确认</a>") + "</body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(title == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject bank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{14,19}")) {
            return null;
        }
        for (Object b : seed.getJSONArray("banks")) {
            JSONObject bank = (JSONObject) b;
            if (cardNo.startsWith(bank.getString("bin"))) {
                JSONObject info = new JSONObject(new HashMap<>(bank));
                info.remove("bin");
                return info;
            }
        }
        return null;
    }

    private static JSONObject card(Wallet w, String payModeKey) {
        for (JSONObject card : w.cards) {
            if (("card" + card.getString("id")).equals(payModeKey)) {
                return card;
            }
        }
        return null;
    }

    /** A certified account binds a card with the SMS code sent to its phone; a credit card goes through the bank's signing page. */
    private JSONObject bindCard(String me, Wallet w, JSONObject p) {
        String cardNo = String.valueOf(p.getString("bankCardNo"));
        JSONObject bank = bank(cardNo);
        if (w.certifyStatus != 1) {
            return fail("请先完成实名认证");
        }
        if (bank == null) {
            return fail("暂不支持该银行卡");
        }
        boolean credit = !"1".equals(bank.getString("cardType"));
        if (credit && !(String.valueOf(p.getString("cvnNo")).matches("\\d{3}") && String.valueOf(p.getString("expiryDate")).matches("\\d{4}"))) {
            return fail("请填写信用卡的安全码和有效期");
        }
        if (w.cards.stream().anyMatch(c -> c.getString("cardNo").equals(cardNo))) {
            return fail("该银行卡已绑定");
        }
        if (!takeCode(p.getString("phone"), p.getString("smsCode"))) {
            return fail("验证码错误");
        }
        JSONObject card = new JSONObject(bank);
        card.put("id", String.valueOf(nextId.getAndIncrement()));
        card.put("cardNo", cardNo);
        card.put("phone", p.getString("phone"));
        if (!credit) {
            w.cards.add(card);
            return ReplacementServer.imOk("已签约");
        }
        String signId = Long.toHexString(random.nextLong());
        JSONObject pending = new JSONObject();
        pending.put("accId", me);
        pending.put("card", card);
        signing.put(signId, pending);
        String form = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + cardName(card) + " 签约</h3><a href=\""
                + authUrl("card", signId) + "\">去签约</a></body></html>";
        return ReplacementServer.imOk(Base64.getEncoder().encodeToString(form.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- withdrawal ----

    private JSONObject withdrawalModes(String me, Wallet w) {
        JSONArray modes = new JSONArray();
        JSONObject alipay = new JSONObject();
        alipay.put("type", 1);
        alipay.put("account", w.alipayAccount);
        alipay.put("name", w.alipayName);
        modes.add(alipay);
        for (JSONObject card : w.cards) {
            String no = card.getString("cardNo");
            JSONObject mode = new JSONObject();
            mode.put("type", 2);
            mode.put("id", card.getIntValue("id"));
            mode.put("account", "尾号" + no.substring(no.length() - 4));
            mode.put("name", card.getString("bankName"));
            mode.put("bankCode", card.getString("bankCode"));
            modes.add(mode);
        }
        if (w.cards.isEmpty()) {
            JSONObject none = new JSONObject();
            none.put("type", 2);
            modes.add(none);
        }
        JSONObject result = new JSONObject();
        result.put("balanceAmt", money(w.balance));
        result.put("minWithdrawalAmount", seed.getDoubleValue("minWithdrawalAmount"));
        result.put("remark", seed.getString("withdrawalRemark"));
        result.put("userPhone", phone(me));
        result.put("withdrawalModeVos", modes);
        return ReplacementServer.imOk(result);
    }

    /** the rules of an amount and a way of withdrawal; null when they hold */
    private String withdrawalRule(Wallet w, BigDecimal amount, int type, int bankCardId) {
        if (amount == null) {
            return "金额格式不正确";
        }
        if (amount.compareTo(seed.getBigDecimal("minWithdrawalAmount")) < 0) {
            return "提现金额不能小于" + seed.getString("minWithdrawalAmount") + "元";
        }
        if (amount.compareTo(w.balance) > 0) {
            return "余额不足";
        }
        if (type == 1 && w.alipayAccount.isEmpty()) {
            return "请先设置支付宝账号";
        }
        if (type == 2 && (bankCardId < 0 ? w.cards.isEmpty() : card(w, "card" + bankCardId) == null)) {
            return "请先绑定银行卡";
        }
        return type == 1 || type == 2 ? null : "请选择提现方式";
    }

    private JSONObject fee(BigDecimal amount, int type) {
        JSONObject rule = seed.getJSONObject("fees").getJSONObject(String.valueOf(type));
        BigDecimal fee = amount.multiply(rule.getBigDecimal("withdrawalRate")).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)
                .max(rule.getBigDecimal("minWithdrawalServiceAmount"));
        JSONObject preview = new JSONObject(new HashMap<>(rule));
        preview.put("withdrawalServiceAmount", money(fee));
        return preview;
    }

    private JSONObject preWithdrawal(Wallet w, JSONObject p) {
        BigDecimal amount = amount(p.getString("tradePrice"));
        String wrong = withdrawalRule(w, amount, p.getIntValue("type"), -1);
        return wrong == null ? ReplacementServer.imOk(fee(amount, p.getIntValue("type"))) : fail(wrong);
    }

    /** With the payment password: the balance falls by the amount, which arrives less the fee. */
    private JSONObject applyWithdrawal(String me, Wallet w, JSONObject p) {
        BigDecimal amount = amount(p.getString("tradePrice"));
        int type = p.getIntValue("type");
        String wrong = checkPay(w, p.getString("paymentPwd"), false);
        wrong = wrong != null ? wrong : withdrawalRule(w, amount, type, p.getIntValue("bankCardId"));
        if (wrong != null) {
            return fail(wrong);
        }
        JSONObject card = card(w, "card" + p.getIntValue("bankCardId"));
        String to = type == 1 ? "支付宝(" + w.alipayAccount + ")" : cardName(card);
        LocalDateTime arrival = LocalDateTime.now().plusHours(type == 1 ? 0 : seed.getIntValue("bankArrivalHours"));
        JSONObject withdrawal = new JSONObject();
        withdrawal.put("tradePrice", money(amount));
        withdrawal.put("serviceAmount", fee(amount, type).getString("withdrawalServiceAmount"));
        withdrawal.put("arrivalTime", arrival.format(TIME));
        w.withdrawals.add(0, withdrawal);
        move(w, EXPENSE, TRADE_WITHDRAWAL, amount, to, null);
        ImExtras.tradeNotice(me, 5, Map.of("amount", money(amount), "withdrawalMode", to, "withdrawalTime", now(), "estimateReceiveTime", arrival.format(TIME), "withdrawalServiceAmount", withdrawal.getString("serviceAmount")));
        return ReplacementServer.imOk(type == 1 ? "提现成功" : "提现申请已提交，预计" + seed.getIntValue("bankArrivalHours") + "小时内到账");
    }

    // ---- payment password, Alipay account ----

    private JSONObject updatePaymentPwd(String me, Wallet w, JSONObject p) {
        String password = String.valueOf(p.getString("password"));
        if (!password.equals(p.getString("confirmPassword"))) {
            return fail("两次输入的密码不一致");
        }
        if (!password.matches("\\d{6}")) {
            return fail("支付密码须为6位数字");
        }
        if (!takeCode(phone(me), p.getString("code"))) {
            return fail("验证码错误");
        }
        w.payPwd = password;
        return ReplacementServer.imOk(null);
    }

    private JSONObject updateAlipay(String me, Wallet w, JSONObject p) {
        String account = p.getString("alipayAccount");
        String name = p.getString("alipayName");
        if (account == null || account.isEmpty() || name == null || name.isEmpty()) {
            return fail("请填写支付宝账号和姓名");
        }
        if (!takeCode(phone(me), p.getString("code"))) {
            return fail("验证码错误");
        }
        w.alipayAccount = account;
        w.alipayName = name;
        return ReplacementServer.imOk(null);
    }

    // ---- bills, recharge records, earnings ----

    private JSONObject billRecords(Wallet w, JSONObject p) {
        int tradeType = p.containsKey("tradeType") ? p.getIntValue("tradeType") : -1;
        List<JSONObject> bills = select(w.bills, b -> b.getIntValue("billType") == p.getIntValue("billType")
                && b.getString("createTime").startsWith(String.valueOf(p.getString("selectYearMonth")))
                && (tradeType == -1 || b.getIntValue("tradeType") == tradeType));
        JSONObject result = new JSONObject();
        result.put("totalCount", bills.size());
        result.put("totalAmount", money(total(bills)));
        result.put("billRecordPageVo", page(bills, p));
        return ReplacementServer.imOk(result);
    }

    private JSONObject initProfit(Wallet w) {
        LocalDateTime now = LocalDateTime.now();
        List<JSONObject> arrived = select(w.withdrawals, d -> !LocalDateTime.parse(d.getString("arrivalTime"), TIME).isAfter(now));
        List<JSONObject> pending = select(w.withdrawals, d -> LocalDateTime.parse(d.getString("arrivalTime"), TIME).isAfter(now));
        JSONObject profit = new JSONObject();
        profit.put("withdrawalAmount", money(w.balance));
        profit.put("totalRecharge", money(total(select(w.recharges, r -> r.getIntValue("payStatus") == 1))));
        profit.put("withdrawnAmount", money(total(arrived)));
        profit.put("noArrivalAmount", money(total(pending)));
        profit.put("tradeTypeList", seed.getJSONArray("tradeTypes"));
        profit.put("dateTypeList", seed.getJSONArray("dateTypes"));
        profit.put("billTypeList", seed.getJSONArray("billTypes"));
        return ReplacementServer.imOk(profit);
    }

    /** Counts and totals of a trade type within the last dateType days (0 = all), and one page of one bill type. */
    private JSONObject profitInfo(Wallet w, JSONObject p) {
        if (p.getIntValue("pageNum") == failingProfitPage) {
            failingProfitPage = 0;
            return fail("网络异常，请稍后再试");
        }
        int tradeType = p.getIntValue("tradeType");
        int days = p.getIntValue("dateType");
        LocalDate from = LocalDate.now().minusDays(days - 1);
        List<JSONObject> bills = select(w.bills, b -> (tradeType == -1 || b.getIntValue("tradeType") == tradeType)
                && (days == 0 || !LocalDateTime.parse(b.getString("createTime"), TIME).toLocalDate().isBefore(from)));
        List<JSONObject> income = select(bills, b -> b.getIntValue("billType") == INCOME);
        List<JSONObject> expend = select(bills, b -> b.getIntValue("billType") == EXPENSE);
        JSONObject profit = new JSONObject();
        profit.put("incomeCount", income.size());
        profit.put("totalIncome", money(total(income)));
        profit.put("expendCount", expend.size());
        profit.put("totalExpend", money(total(expend)));
        profit.put("profitRecordVos", page(p.getIntValue("billType") == INCOME ? income : expend, p));
        return ReplacementServer.imOk(profit);
    }

    // ---- helpers ----

    private String typeName(String list, int key) {
        for (Object o : seed.getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("key") == key) {
                return ((JSONObject) o).getString("value");
            }
        }
        return "";
    }

    private static String phone(String accId) {
        NimUserInfo user = NimCloud.get().user(accId);
        return user == null ? "" : user.getMobile();
    }

    private JSONObject smsCode(String phone) {
        return server.registerCode(Map.of("userphone", String.valueOf(phone))).getIntValue("code") == ReplacementServer.OK
                ? ReplacementServer.imOk(null) : fail("手机号格式不正确");
    }

    /** the code last sent to the phone, used once */
    private boolean takeCode(String phone, String code) {
        return code != null && phone != null && server.smsCodes.remove(phone, code);
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.DOWN);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** the sum of the records' tradePrice or (signless) amount */
    private static BigDecimal total(List<JSONObject> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject r : records) {
            sum = sum.add(new BigDecimal(r.containsKey("amount") ? r.getString("amount").replaceAll("[+-]", "") : r.getString("tradePrice")));
        }
        return sum;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static List<JSONObject> select(List<JSONObject> list, Predicate<JSONObject> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    /** {list, pageNum, pageSize, total}: one page of a list, pageNum 1-based */
    static JSONObject page(List<JSONObject> list, JSONObject p) {
        int size = Math.max(1, p.getIntValue("pageSize"));
        int from = (Math.max(1, p.getIntValue("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("list", from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size)));
        page.put("pageNum", p.getIntValue("pageNum"));
        page.put("pageSize", size);
        page.put("total", list.size());
        return page;
    }

    private static JSONObject fail(String msg) {
        return ReplacementServer.imFail(ReplacementServer.REJECTED, msg);
    }
}
