/*
 * Stand-in for the app's backend: accounts, tasks and coins, coupons, membership and
 * payment. Membership and money stay unpaid: no call makes a user VIP or an order paid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stubserver.Store.User;

final class Accounts {

    private Accounts() {
    }

    static void register(StubServer s, Store st) {
        String a = "STBAccounts/v3/";
        s.on(a + "getVerificationCode", r -> {
            String phone = r.s("phoneNumber", "");
            if (!phone.matches("1\\d{10}")) return StubServer.err(1, "手机号格式不正确");
            boolean known = st.users.containsKey(phone);
            if ("3".equals(r.s("codeType")) && known) return StubServer.err(1, "该手机号已注册");
            if (!"3".equals(r.s("codeType")) && !known) return StubServer.err(1, "该手机号未注册");
            st.issueCode(phone);
            return StubServer.ok(null);
        });
        s.on(a + "checkRegistration", r -> {
            boolean known = st.users.containsKey(r.s("phoneNumber", ""));
            JsonObject o = StubServer.ok(known);
            o.addProperty("code", known ? 41001 : 40000);
            return o;
        });
        s.on(a + "register", r -> {
            String phone = r.s("phoneNumber", "");
            if (!phone.matches("1\\d{10}")) return StubServer.err(1, "手机号格式不正确");
            if (st.users.containsKey(phone)) return StubServer.err(1, "该手机号已注册");
            if (r.s("password", "").isEmpty()) return StubServer.err(1, "请设置密码");
            if ("1".equals(r.s("registerType")) && !st.useCode(phone, r.s("verificationCode"))) {
                return StubServer.err(1, "验证码错误");
            }
            User u = st.create(phone, r.s("password"));
            u.deviceId = r.s("deviceId");
            u.loggedIn = true;
            return StubServer.ok(u.json());
        });
        s.on(a + "login", r -> {
            User u = st.users.get(r.s("phoneNumber", ""));
            if (u == null) return StubServer.err(1, "该手机号未注册");
            if ("1".equals(r.s("loginType"))) {
                if (!st.useCode(u.phoneNumber, r.s("verificationCode"))) return StubServer.err(1, "验证码错误");
            } else if (!u.password.equalsIgnoreCase(r.s("password", ""))) {
                return StubServer.err(1, "密码错误");
            }
            u.deviceId = r.s("deviceId");
            u.loggedIn = true;
            return StubServer.ok(u.json());
        });
        // The one-click token comes from the carrier SDK; this server cannot turn it into a number.
        s.on(a + "flashLogin", r -> StubServer.err(1, "一键登录不可用，请使用验证码登录"));
        s.on(a + "checkLogin", r -> {
            User u = st.users.get(r.s("phoneNumber", ""));
            boolean in = u != null && u.loggedIn && (u.deviceId == null || u.deviceId.equals(r.s("deviceId")));
            return in ? StubServer.ok("") : StubServer.err(1, "登录已失效");
        });
        s.on(a + "getUser", r -> {
            User u = st.users.get(r.s("phoneNumber", ""));
            return u == null ? StubServer.err(1, "用户不存在") : StubServer.ok(u.json());
        });
        s.on(a + "forgetPassword", r -> {
            User u = st.users.get(r.s("phoneNumber", ""));
            if (u == null) return StubServer.err(1, "该手机号未注册");
            if (!st.useCode(u.phoneNumber, r.s("verificationCode"))) return StubServer.err(1, "验证码错误");
            if (r.s("password", "").isEmpty()) return StubServer.err(1, "请设置密码");
            u.password = r.s("password");
            return StubServer.ok("");
        });
        s.on(a + "modifyPassword", r -> {
            User u = st.users.get(r.s("phoneNumber", ""));
            if (u == null) return StubServer.err(1, "该手机号未注册");
            if ("1".equals(r.s("type"))) {
                if (!st.useCode(u.phoneNumber, r.s("verificationCode"))) return StubServer.err(1, "验证码错误");
            } else if (!u.password.equalsIgnoreCase(r.s("oldPassword", ""))) {
                return StubServer.err(1, "原密码错误");
            }
            if (r.s("newPassword", "").isEmpty()) return StubServer.err(1, "请设置新密码");
            u.password = r.s("newPassword");
            return StubServer.ok("");
        });
        s.on(a + "deleteAccount", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "用户不存在");
            st.users.remove(u.phoneNumber);
            return StubServer.ok("");
        });
        StubServer.Route grade = r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "用户不存在");
            int g = r.i("grade", 0);
            if (g < 1 || g > 12) return StubServer.err(1, "年级不正确");
            u.grade = g;
            // The annual upgrade is recorded, so that the app offers it once a year.
            if (r.path.endsWith("upgradeGrade")) u.upgradeCurrentYear = LocalDate.now().getYear();
            return StubServer.ok("");
        };
        s.on(a + "updateGrade", grade);
        s.on(a + "upgradeGrade", grade);
        s.on(a + "updateStatus", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "用户不存在");
            int status = r.i("status", 0);
            if (status < 10 || status > 12) return StubServer.err(1, "身份不正确");
            u.status = status;
            return StubServer.ok("");
        });
        s.on(a + "uploadInfo", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "用户不存在");
            if (r.s("nickName") != null) u.nickName = r.s("nickName");
            if (r.s("avatar") != null) u.avatar = r.s("avatar");
            if (r.s("area") != null) u.area = r.s("area");
            if (r.i("grade", 0) > 0) u.grade = r.i("grade", 0);
            return StubServer.ok("");
        });

        // Recite content bought with coupons (free ones first); 44000 when the user holds too few.
        s.on(a + "listenExchange", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            int cost = r.i("cost", 1);
            if (cost < 1 || !u.spend(cost)) return StubServer.err(44000, "兑换券不足");
            JsonObject ex = exchanged(u, r.s("category", "") + "/" + r.s("subjectId", ""));
            if (r.i("paperId", 0) > 0) ex.getAsJsonArray("paper").add(r.i("paperId", 0));
            if (r.i("sectionId", 0) > 0) ex.getAsJsonArray("section").add(r.i("sectionId", 0));
            if (r.i("thematicId", 0) > 0) ex.getAsJsonArray("thematic").add(r.i("thematicId", 0));
            return StubServer.ok("");
        });
        s.on(a + "listenRecord", r -> {
            User u = st.user(r);
            JsonObject ex = u == null ? empty() : exchanged(u, r.s("category", "") + "/" + r.s("subjectId", ""));
            return StubServer.ok(ex);
        });

        // Membership: nobody is a member, cards are refused, trial uses are none.
        s.on(a + "checkMember", r -> {
            JsonObject m = new JsonObject();
            m.addProperty("juniorMember", 0);
            m.addProperty("highschoolMember", 0);
            m.addProperty("memberPurchased", 0);
            return StubServer.ok(m);
        });
        // 48001: no such card (the app shows "无效会员码"); nothing here activates a card.
        s.on(a + "MemberCard/active", r -> StubServer.result(48001, "会员码无效", null));
        s.on(a + "MemberCard/cost", r -> StubServer.result(1, "没有可用的体验次数", null));
        s.on("paymentRequest/checkOrder", r -> StubServer.err(1, "订单未支付"));
        // An order request (STB, STBPaper, STBQRPay) answers the order's charge, unpaid: the Ping++
        // stand-in then answers "fail", and a QR code (wx_pub_qr) leads to no payment, so checkOrder
        // keeps answering not paid.
        s.onPrefix("paymentRequest/", r -> {
            JsonObject charge = new JsonObject();
            charge.addProperty("object", "charge");
            charge.addProperty("order_no", r.s("orderNo", ""));
            charge.addProperty("channel", r.s("payChannel", ""));
            charge.addProperty("amount", r.s("payPrice", "0"));
            charge.addProperty("paid", false);
            JsonObject credential = new JsonObject();
            credential.addProperty("object", "credential");
            credential.addProperty(r.s("payChannel", "wx"), "stub-unpaid:" + r.s("orderNo", ""));
            charge.add("credential", credential);
            return charge;
        });
        s.on("QuestionBank/v2/paper/purchase", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            if (!u.spend(Math.max(0, r.i("cost", 0)))) return StubServer.err(44000, "兑换券不足");
            long setId = r.l("setId", 0);
            if (setId > 0) {
                for (JsonElement e : Papers.set(st, setId).getAsJsonArray("_paperIds")) u.purchased.add(e.getAsLong());
            }
            for (long id : Papers.ids(r.s("paperIds"))) if (st.paperById.containsKey(id)) u.purchased.add(id);
            return StubServer.ok("");
        });

        // Tasks and coins, by the rules in tasks.json. The app records a task done on the phone
        // and then claims its coins (award); a daily task can be claimed once a day, the others
        // once. Sign-in marks the day (sign); its coins are claimed once a day (signAward).
        String t = "TaskCenter/";
        s.on(t + "query", r -> {
            User u = st.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : st.tasks.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                task.addProperty("awarded", u != null && u.awarded(task.get("taskId").getAsInt(), task.get("type").getAsInt()));
                list.add(task);
            }
            return StubServer.ok(list);
        });
        s.on(t + "award", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            int id = r.i("taskId", 0);
            JsonObject task = null;
            for (JsonElement e : st.tasks.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("taskId").getAsInt() == id) task = e.getAsJsonObject();
            }
            if (task == null) return StubServer.err(1, "任务不存在");
            if (u.awarded(id, task.get("type").getAsInt())) return StubServer.err(1, "奖励已领取");
            u.tasksAwarded.put(id, LocalDate.now().toEpochDay());
            u.coin += task.get("awardCoin").getAsInt();
            return StubServer.ok("");
        });
        s.on(t + "sign", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            if (u.signedToday()) return StubServer.err(1, "今天已签到");
            long today = LocalDate.now().toEpochDay();
            u.continueDay = u.lastSignDay == today - 1 ? u.continueDay + 1 : 1;
            u.lastSignDay = today;
            u.signAwarded = false;
            return StubServer.ok("");
        });
        s.on(t + "signAward", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            if (!u.signedToday()) return StubServer.err(1, "今天还未签到");
            if (u.signAwarded) return StubServer.err(1, "奖励已领取");
            u.signAwarded = true;
            JsonArray coins = st.tasks.getAsJsonArray("signCoins");
            u.coin += coins.get(Math.min(u.continueDay, coins.size()) - 1).getAsInt();
            return StubServer.ok("");
        });
        s.on(t + "exchangePrize", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(1, "请先登录");
            for (JsonElement e : st.tasks.getAsJsonArray("prizes")) {
                JsonObject prize = e.getAsJsonObject();
                if (!prize.get("awardId").getAsString().equals(r.s("awardId"))) continue;
                int cost = prize.get("coin").getAsInt();
                if (u.coin < cost) return StubServer.err(60005, "能量币不足");
                // Nothing here makes a user a member.
                if (prize.has("_membership")) return StubServer.err(1, "会员奖品暂不可兑换");
                u.coin -= cost;
                u.freeExportCount += prize.get("freeExportCount").getAsInt();
                return StubServer.ok("");
            }
            return StubServer.err(1, "奖品不存在");
        });
    }

    private static JsonObject empty() {
        JsonObject o = new JsonObject();
        o.add("paper", new JsonArray());
        o.add("section", new JsonArray());
        o.add("thematic", new JsonArray());
        return o;
    }

    private static JsonObject exchanged(User u, String key) {
        return u.exchanged.computeIfAbsent(key, k -> empty());
    }
}
