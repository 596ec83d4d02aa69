/*
 * Stand-in for the app's backend: the stub server's data. Content is read from the JSON
 * files of the data directory; users, their folders and what they do are kept in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    final JsonArray papers;
    final JsonObject sets;
    final JsonArray materials;
    final JsonObject video;
    final JsonArray questions;
    final JsonObject recite;
    final JsonArray folderDefaults;
    /** The practice records every new account starts with (practice.json). */
    final JsonArray practiceDefaults;
    final JsonObject tasks;
    final JsonObject content;
    final JsonObject params;
    final Map<Long, JsonObject> paperById = new LinkedHashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    /** Verification codes issued, by phone number. */
    final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    Store(Path dir) throws IOException {
        papers = read(dir, "papers.json").getAsJsonObject().getAsJsonArray("papers");
        sets = read(dir, "sets.json").getAsJsonObject();
        materials = read(dir, "materials.json").getAsJsonObject().getAsJsonArray("materials");
        video = read(dir, "video.json").getAsJsonObject();
        questions = read(dir, "questions.json").getAsJsonObject().getAsJsonArray("questions");
        recite = read(dir, "recite.json").getAsJsonObject();
        folderDefaults = read(dir, "folders.json").getAsJsonObject().getAsJsonArray("folders");
        practiceDefaults = read(dir, "practice.json").getAsJsonObject().getAsJsonArray("records");
        tasks = read(dir, "tasks.json").getAsJsonObject();
        content = read(dir, "content.json").getAsJsonObject();
        params = read(dir, "params.json").getAsJsonObject();
        for (JsonElement e : papers) paperById.put(e.getAsJsonObject().get("paperId").getAsLong(), e.getAsJsonObject());
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    long newId() {
        return nextId++;
    }

    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("verification code for " + phone + ": " + code);
        return code;
    }

    /** True once when the code matches the one last issued for the phone number. */
    boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    /** The user named by phoneNumber, else by userId/studentId (parameter or header); null if none. */
    User user(StubServer.Req r) {
        String phone = r.s("phoneNumber");
        if (phone != null && users.containsKey(phone)) return users.get(phone);
        String id = r.s("userId", r.s("studentId", r.header("studentId")));
        if (id == null) return null;
        for (User u : users.values()) if (u.userId.equals(id)) return u;
        return null;
    }

    User create(String phone, String password) {
        User u = new User();
        u.userId = String.valueOf(100000 + newId());
        u.phoneNumber = phone;
        u.password = password;
        // A new account gets a default nickname, which the app offers to edit on its first page,
        // and the default avatar.
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.avatar = "default";
        u.createDate = System.currentTimeMillis();
        int sort = 0;
        for (JsonElement e : folderDefaults) {
            JsonObject d = e.getAsJsonObject();
            Folder f = new Folder(newId(), d.get("name").getAsString(), d.get("icon").getAsString(), d.get("editable").getAsBoolean());
            f.sort = sort++;
            u.folders.add(f);
        }
        for (JsonElement e : practiceDefaults) u.practice.add(e.getAsJsonObject().deepCopy());
        users.put(phone, u);
        return u;
    }

    /** A copy of a content object without the data file's own keys (those starting with '_'). */
    static JsonObject view(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            JsonElement v = e.getValue();
            if (v.isJsonObject()) v = view(v.getAsJsonObject());
            else if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : v.getAsJsonArray()) a.add(x.isJsonObject() ? view(x.getAsJsonObject()) : x);
                v = a;
            }
            c.add(e.getKey(), v);
        }
        return c;
    }

    /** A paper as the user sees it: added to a folder, done, bought. */
    static JsonObject paperFor(JsonObject paper, User u) {
        JsonObject c = view(paper);
        long id = paper.get("paperId").getAsLong();
        Folder in = u == null ? null : u.folderOf(id);
        c.addProperty("added", in != null);
        if (in != null) c.addProperty("folderId", in.id);
        c.addProperty("done", u != null && u.done.contains(id));
        c.addProperty("purchased", u != null && u.purchased.contains(id));
        return c;
    }

    static int i(JsonObject o, String k, int def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** A user account and what the user has done. */
    static final class User {
        String userId;
        String phoneNumber;
        String password;
        String deviceId;
        boolean loggedIn;
        String nickName;
        String avatar;
        String area;
        Integer grade;
        int status = 10;
        long createDate;
        int coin;
        int continueDay;
        /** The year of the user's last annual grade upgrade (0 = never). */
        int upgradeCurrentYear;
        long lastSignDay = -2;
        boolean signAwarded;
        int freeExportCount;
        int paidExportCount;
        /** 0 until the user picks a subject and textbook (the app reads 0 as none chosen). */
        Integer currentSubject = 0;
        Integer currentVersionId = 0;
        String currentVersionName;
        final Map<String, JsonObject> chosenMaterials = new HashMap<>();
        final List<Folder> folders = new ArrayList<>();
        final Set<Long> collectedSets = new LinkedHashSet<>();
        final Set<Long> done = new LinkedHashSet<>();
        final Set<Long> purchased = new LinkedHashSet<>();
        /** Task id to the day (epoch day) its coins were claimed. */
        final Map<Integer, Long> tasksAwarded = new HashMap<>();
        /** Recite content exchanged with coupons, by "category/subjectId": ExchangeData objects. */
        final Map<String, JsonObject> exchanged = new HashMap<>();
        /** Answers recorded by the outside practice page: question, subject, grade, knowledge point, right or wrong. */
        final List<JsonObject> practice = new ArrayList<>();

        /** A daily task (type 1) is claimed for today; another task is claimed once. */
        boolean awarded(int taskId, int type) {
            Long day = tasksAwarded.get(taskId);
            return day != null && (type != 1 || day == LocalDate.now().toEpochDay());
        }

        boolean signedToday() {
            return lastSignDay == LocalDate.now().toEpochDay();
        }

        Folder folder(long id) {
            for (Folder f : folders) if (f.id == id) return f;
            return null;
        }

        /** The favourites folder: the non-editable "收藏试卷". */
        Folder favourites() {
            for (Folder f : folders) if (!f.editable && "收藏试卷".equals(f.name)) return f;
            return folders.get(folders.size() - 1);
        }

        Folder folderOf(long paperId) {
            for (Folder f : folders) if (f.papers.containsKey(paperId)) return f;
            return null;
        }

        int coupons() {
            return freeExportCount + paidExportCount;
        }

        /** Spends coupons, free ones first; false (and nothing spent) when there are too few. */
        boolean spend(int cost) {
            if (cost > coupons()) return false;
            int fromFree = Math.min(cost, freeExportCount);
            freeExportCount -= fromFree;
            paidExportCount -= cost - fromFree;
            return true;
        }

        /** The LocalUser reply. Membership fields are always false: nothing here sells membership. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("phoneNumber", phoneNumber);
            o.addProperty("nickName", nickName);
            o.addProperty("avatar", avatar);
            o.addProperty("area", area);
            o.addProperty("grade", grade);
            o.addProperty("status", status);
            o.addProperty("createDate", createDate);
            o.addProperty("coin", coin);
            o.addProperty("continueDay", continueDay);
            o.addProperty("upgradeCurrentYear", upgradeCurrentYear);
            o.addProperty("signed", signedToday());
            o.addProperty("signAwarded", signedToday() && signAwarded);
            o.addProperty("freeExportCount", freeExportCount);
            o.addProperty("paidExportCount", paidExportCount);
            o.addProperty("restFreeCount", 0);
            o.addProperty("experienceFreeCount", 0);
            // 0 = no subject chosen yet: the app then asks for one (MainActivity.showCharacterDialog).
            o.addProperty("currentSubject", currentSubject == null ? 0 : currentSubject);
            o.addProperty("currentVersionId", currentVersionId == null ? 0 : currentVersionId);
            o.addProperty("currentVersionName", currentVersionName);
            int collect = 0;
            for (Folder f : folders) collect += f.papers.size();
            o.addProperty("collectCount", collect);
            Set<Long> wrong = new LinkedHashSet<>();
            for (JsonObject p : practice) if (!p.get("right").getAsBoolean()) wrong.add(p.get("questionId").getAsLong());
            o.addProperty("errorCount", wrong.size());
            o.addProperty("renewed", false);
            for (String k : new String[]{"vip", "superVip", "testVip", "videoVip", "experienceVip", "experienceTestVip", "experienceVideoVip"}) {
                o.addProperty(k, false);
            }
            return o;
        }
    }

    /** A folder of papers: paper id to the time it was added. */
    static final class Folder {
        final long id;
        String name;
        String icon;
        final boolean editable;
        int sort;
        final LinkedHashMap<Long, Long> papers = new LinkedHashMap<>();

        Folder(long id, String name, String icon, boolean editable) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.editable = editable;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("icon", icon);
            o.addProperty("editable", editable);
            o.addProperty("sort", sort);
            o.addProperty("count", papers.size());
            return o;
        }
    }
}
