/*
 * Stand-in back end, messages, friends and the wallet (messages/*, friends/*, pocket/*, Ldpay/transfer): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgApi {
    final AppServer server;

    /** friend requests: id, userid (who asks), friendid, status (0 pending, 1 agreed, 3 refused), createtime */
    public final List<Map<String, Object>> applies = new ArrayList<Map<String, Object>>();

    /** bank cards: id, userid, cardholder, cardnumber, bankname, cardtype, createtime */
    public final List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();

    MsgApi(AppServer server) {
        this.server = server;
        server.on("messages/lists", AppServer.AUTH, this::messageList);
        server.on("messages/delmsg", AppServer.AUTH, this::deleteMessage);
        server.on("friends/search", AppServer.AUTH, this::searchFriend);
        server.on("friends/addfriends", AppServer.AUTH, this::addFriend);
        server.on("friends/applyList", AppServer.AUTH, this::applyList);
        server.on("friends/agree", AppServer.AUTH, r -> answerApply(r, 1));
        server.on("friends/refuse", AppServer.AUTH, r -> answerApply(r, 3));
        server.on("friends/friendsinfo", AppServer.AUTH, this::friendInfo);
        server.on("pocket/info", AppServer.AUTH, this::pocketInfo);
        server.on("pocket/password", AppServer.AUTH, this::payPassword);
        server.on("pocket/mycard", AppServer.AUTH, this::myCards);
        server.on("pocket/addcard", AppServer.AUTH, this::addCard);
        server.on("pocket/searchcard", AppServer.AUTH, this::searchCard);
        server.on("pocket/delcard", AppServer.AUTH, this::deleteCard);
        server.on("pocket/withdraw", AppServer.AUTH, this::withdraw);
        server.on("pocket/finance", AppServer.AUTH, this::financeList);
        server.on("Pocket/checkpay", AppServer.AUTH, this::checkPay);
        server.on("Ldpay/transfer", AppServer.AUTH, this::transfer);
        server.on("recharge/order", AppServer.AUTH, this::rechargeOrder);
    }

    // ---------------------------------------------------------------- messages

    /** fromid, page, size -> lists [{id, typeid, eventid, content, createtime}] of that category, newest first */
    Map<String, Object> messageList(AppServer.Req r) {
        List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
        for (Map<String, String> message : server.messages) {
            if (("" + r.user.userid).equals(message.get("userid")) && r.get("fromid").equals(message.get("fromid"))) {
                mine.add(0, message);
            }
        }
        int size = Math.max(1, AppServer.toInt(r.get("size")));
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * size;
        return AppServer.ok("获取成功").with("lists", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
    }

    /** id -> 10000 when the caller's message is deleted */
    Map<String, Object> deleteMessage(AppServer.Req r) {
        for (Iterator<Map<String, String>> it = server.messages.iterator(); it.hasNext(); ) {
            Map<String, String> message = it.next();
            if (message.get("id").equals(r.get("id")) && ("" + r.user.userid).equals(message.get("userid"))) {
                it.remove();
                return AppServer.ok("删除成功");
            }
        }
        return AppServer.fail("消息不存在");
    }

    // ---------------------------------------------------------------- friends

    /** mobile -> list [{userid, mobile, nickname}] of the user with that mobile */
    Map<String, Object> searchFriend(AppServer.Req r) {
        if (r.get("mobile").length() == 0) {
            return AppServer.fail("请输入手机号");
        }
        AppServer.User user = server.byMobile(r.get("mobile"));
        if (user == null) {
            return AppServer.fail("没有找到该用户");
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("userid", "" + user.userid);
        row.put("mobile", user.mobile);
        row.put("nickname", user.nickname);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(row);
        return AppServer.ok("获取成功").with("list", list);
    }

    private Map<String, Object> pending(int userid, int friendid) {
        for (Map<String, Object> apply : applies) {
            if (apply.get("userid").equals(userid) && apply.get("friendid").equals(friendid) && apply.get("status").equals(0)) {
                return apply;
            }
        }
        return null;
    }

    /** mobile -> 10000: a pending request to that user, with a friend message (fromid 5) for them */
    Map<String, Object> addFriend(AppServer.Req r) {
        AppServer.User friend = server.byMobile(r.get("mobile"));
        if (friend == null) {
            return AppServer.fail("没有找到该用户");
        }
        if (friend == r.user) {
            return AppServer.fail("不能添加自己为好友");
        }
        if (r.user.friends.containsKey(friend.userid)) {
            return AppServer.fail("对方已是您的好友");
        }
        if (pending(r.user.userid, friend.userid) != null) {
            return AppServer.fail("已发送过好友申请，请等待对方处理");
        }
        Map<String, Object> apply = new LinkedHashMap<String, Object>();
        apply.put("id", applies.size() + 1);
        apply.put("userid", r.user.userid);
        apply.put("friendid", friend.userid);
        apply.put("status", 0);
        apply.put("createtime", System.currentTimeMillis() / 1000);
        applies.add(apply);
        server.message(friend.userid, "5", "10501", "" + r.user.userid, r.user.nickname + "请求添加您为好友");
        return AppServer.ok("好友申请已发送");
    }

    /** -> pending (count still open), list [{fuser_id, fnickname, relation}] of the requests made to the caller, newest first */
    Map<String, Object> applyList(AppServer.Req r) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        int open = 0;
        for (Map<String, Object> apply : applies) {
            if (!apply.get("friendid").equals(r.user.userid)) {
                continue;
            }
            AppServer.User from = server.users.get((Integer) apply.get("userid"));
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("fuser_id", "" + apply.get("userid"));
            row.put("fnickname", from == null ? "" : from.nickname);
            row.put("relation", "" + apply.get("status"));
            list.add(0, row);
            if (apply.get("status").equals(0)) {
                open++;
            }
        }
        return AppServer.ok("获取成功").with("pending", "" + open).with("list", list);
    }

    /** fuserid -> 10000: the open request from that user agreed (status 1: friends both ways) or refused (3) */
    Map<String, Object> answerApply(AppServer.Req r, int status) {
        int fuserid = AppServer.toInt(r.get("fuserid"));
        Map<String, Object> apply = pending(fuserid, r.user.userid);
        AppServer.User from = server.users.get(fuserid);
        if (apply == null || from == null) {
            return AppServer.fail("该申请不存在或已处理");
        }
        apply.put("status", status);
        if (status == 1) {
            r.user.friends.put(fuserid, "0");
            from.friends.put(r.user.userid, "0");
            server.message(fuserid, "5", "10501", "" + r.user.userid, r.user.nickname + "同意了您的好友申请");
        }
        return AppServer.ok(status == 1 ? "已同意" : "已拒绝");
    }

    /** fid -> info {nickname, sex, cityname, sign, avatar, usertype, userlevel}, all strings, of a friend of the caller */
    Map<String, Object> friendInfo(AppServer.Req r) {
        int fid = AppServer.toInt(r.get("fid"));
        AppServer.User friend = server.users.get(fid);
        if (friend == null || !r.user.friends.containsKey(fid)) {
            return AppServer.fail("该用户不是您的好友");
        }
        Map<String, String> info = new LinkedHashMap<String, String>();
        info.put("nickname", friend.nickname);
        info.put("sex", friend.sex);
        info.put("cityname", server.districtName(friend.city));
        info.put("sign", friend.sign);
        info.put("avatar", friend.avatar);
        info.put("usertype", "" + friend.usertype);
        info.put("userlevel", "" + friend.userlevel);
        return AppServer.ok("获取成功").with("info", info);
    }

    // ---------------------------------------------------------------- wallet

    static String yuan(double amount) {
        return String.format("%.2f", amount);
    }

    /** rows of the user's finance: "money_type" 2 marks coins, else the balance */
    private List<Map<String, Object>> financeOf(int userid, boolean coins) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : server.finance) {
            if (String.valueOf(userid).equals(String.valueOf(row.get("userid")))
                    && coins == "2".equals(String.valueOf(row.get("money_type")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Map<String, String> sums(String sum, List<Map<String, Object>> rows) {
        double in = 0, out = 0;
        for (Map<String, Object> row : rows) {
            double amount = AppServer.toDouble(String.valueOf(row.get("amount")));
            if (amount > 0) {
                in += amount;
            } else {
                out -= amount;
            }
        }
        Map<String, String> sums = new LinkedHashMap<String, String>();
        sums.put("sum", sum);
        sums.put("in", yuan(in));
        sums.put("out", yuan(out));
        return sums;
    }

    /** -> istransfer, money {sum, in, out}, tubi {sum, in, out}: balance and coins with what came in and went out */
    Map<String, Object> pocketInfo(AppServer.Req r) {
        return AppServer.ok("获取成功").with("istransfer", "1")
                .with("money", sums(yuan(r.user.money), financeOf(r.user.userid, false)))
                .with("tubi", sums("" + r.user.tubi, financeOf(r.user.userid, true)));
    }

    /** pincode (sms typeid 3), password (6 characters, kept as sent) -> 10000 */
    Map<String, Object> payPassword(AppServer.Req r) {
        Integer sent = server.pincodes.get(r.user.mobile + "_3");
        if (sent == null || !sent.toString().equals(r.get("pincode"))) {
            return AppServer.fail("验证码错误");
        }
        if (r.get("password").length() != 6) {
            return AppServer.fail("支付密码须为6位");
        }
        r.user.paypassword = r.get("password");
        return AppServer.ok("支付密码设置成功");
    }

    private Map<String, Object> card(AppServer.Req r, String key, String value) {
        for (Map<String, Object> card : cards) {
            if (card.get("userid").equals(r.user.userid) && String.valueOf(card.get(key)).equals(value)) {
                return card;
            }
        }
        return null;
    }

    private static Map<String, String> cardRow(Map<String, Object> card) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String key : new String[]{"cardid", "cardholder", "cardnumber", "bankname", "cardtype"}) {
            row.put(key, String.valueOf(card.get(key.equals("cardid") ? "id" : key)));
        }
        return row;
    }

    /** -> lists [{cardid, cardholder, cardnumber, bankname, cardtype}] of the caller's cards */
    Map<String, Object> myCards(AppServer.Req r) {
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        for (Map<String, Object> card : cards) {
            if (card.get("userid").equals(r.user.userid)) {
                lists.add(cardRow(card));
            }
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** the issuing bank by the card number's first digits */
    static String bankName(String cardnumber) {
        String[][] banks = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"}, {"621661", "中国银行"}, {"622588", "招商银行"}};
        for (String[] bank : banks) {
            if (cardnumber.startsWith(bank[0])) {
                return bank[1];
            }
        }
        return "银联卡";
    }

    /** cardholder, cardnumber (16 to 19 digits), code -> 10000: the card is the caller's */
    Map<String, Object> addCard(AppServer.Req r) {
        String number = r.get("cardnumber");
        if (r.get("cardholder").length() == 0) {
            return AppServer.fail("请输入持卡人姓名");
        }
        if (!number.matches("[0-9]{16,19}")) {
            return AppServer.fail("请输入正确的银行卡号");
        }
        if (card(r, "cardnumber", number) != null) {
            return AppServer.fail("该银行卡已添加");
        }
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        card.put("id", cards.size() + 1);
        card.put("userid", r.user.userid);
        card.put("cardholder", r.get("cardholder"));
        card.put("cardnumber", number);
        card.put("bankname", bankName(number));
        card.put("cardtype", "储蓄卡");
        card.put("createtime", System.currentTimeMillis() / 1000);
        cards.add(card);
        return AppServer.ok("添加银行卡成功");
    }

    /** cardnumber -> the caller's card with that number */
    Map<String, Object> searchCard(AppServer.Req r) {
        Map<String, Object> card = card(r, "cardnumber", r.get("cardnumber"));
        return card == null ? AppServer.fail("银行卡不存在") : AppServer.ok("获取成功").with("info", cardRow(card));
    }

    /** cardid -> 10000 when the caller's card is removed */
    Map<String, Object> deleteCard(AppServer.Req r) {
        Map<String, Object> card = card(r, "id", r.get("cardid"));
        if (card == null) {
            return AppServer.fail("银行卡不存在");
        }
        cards.remove(card);
        return AppServer.ok("删除成功");
    }

    private Map<String, Object> checkPassword(AppServer.User user, String password) {
        if (user.paypassword.length() == 0) {
            return AppServer.fail("请先设置支付密码");
        }
        return user.paypassword.equals(password) ? null : AppServer.fail("支付密码错误");
    }

    /** -> 10000 when the caller has a payment password, else the reason */
    Map<String, Object> checkPay(AppServer.Req r) {
        return r.user.paypassword.length() == 0 ? AppServer.fail("请先设置支付密码") : AppServer.ok("已设置支付密码");
    }

    /** cardid, money (at least 100, at most the balance), password -> 10000: the balance falls */
    Map<String, Object> withdraw(AppServer.Req r) {
        Map<String, Object> card = card(r, "id", r.get("cardid"));
        double money = AppServer.toDouble(r.get("money"));
        Map<String, Object> refused = checkPassword(r.user, r.get("password"));
        if (card == null) {
            return AppServer.fail("请选择银行卡");
        } else if (refused != null) {
            return refused;
        } else if (money < 100) {
            return AppServer.fail("提现金额不得小于100");
        } else if (money > r.user.money) {
            return AppServer.fail("余额不足");
        }
        r.user.money -= money;
        String number = String.valueOf(card.get("cardnumber"));
        server.finance(r.user.userid, -money, "提现", card.get("bankname") + "(尾号" + number.substring(number.length() - 4) + ")");
        return AppServer.ok("提现申请已提交");
    }

    /** money_type 1 (balance), amount, tomobile, remarks, password -> 10000: the amount goes to that user */
    Map<String, Object> transfer(AppServer.Req r) {
        AppServer.User to = server.byMobile(r.get("tomobile"));
        double amount = AppServer.toDouble(r.get("amount"));
        Map<String, Object> refused = checkPassword(r.user, r.get("password"));
        if (refused != null) {
            return refused;
        } else if (to == null || to == r.user) {
            return AppServer.fail("收款人不存在");
        } else if (!"1".equals(r.get("money_type")) || amount <= 0) {
            return AppServer.fail("转账金额有误");
        } else if (amount > r.user.money) {
            return AppServer.fail("余额不足");
        }
        r.user.money -= amount;
        to.money += amount;
        server.finance(r.user.userid, -amount, "转账给" + to.nickname, r.get("remarks"));
        server.finance(to.userid, amount, "收到" + r.user.nickname + "的转账", r.get("remarks"));
        server.message(to.userid, "4", "10106", "0", r.user.nickname + "向您转账" + yuan(amount) + "元");
        return AppServer.ok("转账成功");
    }

    /** page -> money [{order_type_name, createtime, money_type_name, change_money, current_money, log_desc}], newest first, 10 a page */
    Map<String, Object> financeList(AppServer.Req r) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        double money = r.user.money, tubi = r.user.tubi;
        for (Map<String, Object> row : server.finance) {
            if (!String.valueOf(r.user.userid).equals(String.valueOf(row.get("userid")))) {
                continue;
            }
            boolean coins = "2".equals(String.valueOf(row.get("money_type")));
            double amount = AppServer.toDouble(String.valueOf(row.get("amount")));
            Map<String, String> shown = new LinkedHashMap<String, String>();
            shown.put("order_type_name", String.valueOf(row.get("title")));
            shown.put("createtime", String.valueOf(row.get("createtime")));
            shown.put("money_type_name", coins ? "兔币" : "余额");
            shown.put("change_money", (amount > 0 ? "+" : "") + yuan(amount));
            shown.put("log_desc", row.get("remarks") == null ? "" : String.valueOf(row.get("remarks")));
            rows.add(0, shown);
        }
        // the balance after each row: the current one, less what the later rows moved
        for (Map<String, String> shown : rows) {
            boolean coins = "兔币".equals(shown.get("money_type_name"));
            shown.put("current_money", yuan(coins ? tubi : money));
            if (coins) {
                tubi -= AppServer.toDouble(shown.get("change_money"));
            } else {
                money -= AppServer.toDouble(shown.get("change_money"));
            }
        }
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        return AppServer.ok("获取成功").with("money", rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }

    /** money -> ordersn, paymoney of a new unpaid recharge order, which ComissionActivity pays */
    Map<String, Object> rechargeOrder(AppServer.Req r) {
        double money = AppServer.toDouble(r.get("money"));
        if (money <= 0) {
            return AppServer.fail("请输入正确的充值金额");
        }
        Map<String, Object> order = server.newOrder("recharge", r.user.userid, money);
        order.put("title", "钱包充值");
        return AppServer.ok("下单成功").with("ordersn", order.get("ordersn")).with("paymoney", yuan(money));
    }
}
