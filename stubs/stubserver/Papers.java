/*
 * Stand-in for the app's backend: papers, paper sets, folders, famous-school papers,
 * textbook versions and their sync papers, and the question-bank counts, over papers.json /
 * sets.json / materials.json / content.json and the users' folders held in memory. A textbook
 * section that no paper of papers.json is for gets a sync paper made from content.json's _syncPaper.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import stubserver.Store.Folder;
import stubserver.Store.User;

final class Papers {

    private static final Set<Integer> LIBERAL = Set.of(1, 3, 7, 8, 9);

    private Papers() {
    }

    static int category(int grade) {
        return grade <= 6 ? 1001 : grade <= 9 ? 1002 : 1003;
    }

    /** '@'- or ','-joined ids. */
    static List<Long> ids(String joined) {
        List<Long> out = new ArrayList<>();
        if (joined == null) return out;
        for (String part : joined.split("[@,]")) {
            if (part.trim().matches("-?\\d+")) out.add(Long.parseLong(part.trim()));
        }
        return out;
    }

    /** True when the filter value is absent/"off", or one of its '@'-joined values equals the field. */
    static boolean match(String filter, JsonObject o, String field) {
        if (filter == null || filter.isEmpty() || "off".equals(filter) || "0".equals(filter)) return true;
        String v = Store.s(o, field);
        for (String f : filter.split("@")) if (f.equals(v)) return true;
        return false;
    }

    static JsonObject set(Store st, long setId) {
        for (JsonElement e : st.sets.getAsJsonArray("sets")) {
            if (e.getAsJsonObject().get("setId").getAsLong() == setId) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> papers(Store st, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.paperById.values()) if (p.test(o)) out.add(o);
        return out;
    }

    private static List<JsonObject> inSet(Store st, JsonObject set) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : set.getAsJsonArray("_paperIds")) out.add(st.paperById.get(e.getAsLong()));
        return out;
    }

    /** A PaperList page {count, list}; code 1 when nothing matched if noData1. */
    private static JsonObject page(List<JsonObject> all, User u, StubServer.Req r, boolean noData1) {
        if (all.isEmpty() && noData1) return StubServer.err(1, "暂无数据");
        int size = Math.max(1, r.i("pageSize", 20));
        int from = Math.max(0, r.i("pageNumber", 0)) * size;
        JsonArray list = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) list.add(Store.paperFor(all.get(k), u));
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("list", list);
        return StubServer.ok(o);
    }

    /** A PaperList reply of a set's papers: each paper names the set (the app keeps it with the paper). */
    private static JsonObject withSet(JsonObject reply, JsonObject set) {
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("list")) e.getAsJsonObject().add("paperSetId", set.get("setId"));
        return reply;
    }

    private static JsonObject setFor(JsonObject set, User u) {
        JsonObject c = Store.view(set);
        c.addProperty("added", u != null && u.collectedSets.contains(set.get("setId").getAsLong()));
        if (u != null) c.addProperty("userId", u.userId);
        return c;
    }

    private static JsonObject setList(List<JsonObject> sets, User u, StubServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 12));
        int from = Math.max(0, r.i("pageNumber", 0)) * size;
        JsonArray list = new JsonArray();
        for (int k = from; k < Math.min(sets.size(), from + size); k++) list.add(setFor(sets.get(k), u));
        JsonObject o = new JsonObject();
        o.addProperty("count", sets.size());
        o.add("list", list);
        return o;
    }

    private static JsonArray values(List<JsonObject> papers, String field, boolean numeric) {
        Set<String> seen = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject p : papers) if (p.has(field)) seen.add(Store.s(p, field));
        JsonArray a = new JsonArray();
        List<String> sorted = new ArrayList<>(seen);
        if (numeric) sorted.sort(Comparator.comparingInt(Integer::parseInt));
        for (String v : sorted) a.add(numeric ? new JsonPrimitive(Integer.parseInt(v)) : new JsonPrimitive(v));
        return a;
    }

    private static boolean contains(JsonObject paper, String content) {
        return content == null || content.isEmpty() || Store.s(paper, "title").contains(content) || Store.s(paper, "tag").contains(content);
    }

    static void register(StubServer s, Store st) {
        addSyncPapers(st);
        String q = "QuestionBank/";
        // Folders
        s.on(q + "folder/query", r -> {
            User u = st.user(r);
            JsonArray a = new JsonArray();
            if (u != null) {
                u.folders.sort(Comparator.comparingInt(f -> f.sort));
                for (Folder f : u.folders) a.add(f.json());
            }
            return StubServer.ok(a);
        });
        s.on(q + "folder/create", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(2, "请先登录");
            String name = r.s("name", "").trim();
            if (name.isEmpty()) return StubServer.err(2, "文件夹名称不能为空");
            for (Folder f : u.folders) if (f.name.equals(name)) return StubServer.err(1, "文件夹名称已存在");
            Folder f = new Folder(st.newId(), name, r.s("icon", "1"), true);
            for (Folder g : u.folders) f.sort = Math.max(f.sort, g.sort + 1);
            u.folders.add(f);
            return StubServer.ok(String.valueOf(f.id));
        });
        s.on(q + "folder/update", r -> {
            User u = st.user(r);
            Folder f = u == null ? null : u.folder(r.l("folderId", -1));
            if (f == null || !f.editable) return StubServer.err(2, "文件夹不可修改");
            String name = r.s("name", f.name).trim();
            for (Folder g : u.folders) if (g != f && g.name.equals(name)) return StubServer.err(1, "文件夹名称已存在");
            f.name = name;
            f.icon = r.s("icon", f.icon);
            return StubServer.ok("");
        });
        s.on(q + "folder/delete", r -> {
            User u = st.user(r);
            Folder f = u == null ? null : u.folder(r.l("folderId", -1));
            if (f == null || !f.editable) return StubServer.err(2, "文件夹不可删除");
            u.folders.remove(f);
            return StubServer.ok("");
        });
        s.on(q + "folder/paperList", r -> page(folderPapers(st, st.user(r), r), st.user(r), r, true));
        s.on(q + "folder/screenPaper", r -> {
            List<JsonObject> all = folderPapers(st, st.user(r), r);
            User u = st.user(r);
            all.removeIf(p -> !match(r.s("grade"), p, "grade") || !match(r.s("subjectId"), p, "subjectId")
                    || !match(r.s("type"), p, "tag") || !match(r.s("year"), p, "year") || !match(r.s("area"), p, "area")
                    || !doneMatch(r.s("isDone"), u, p));
            return page(all, u, r, true);
        });
        s.on(q + "folder/searchPaper", r -> {
            User u = st.user(r);
            String content = r.s("content", "");
            List<JsonObject> all = new ArrayList<>();
            if (r.l("folderId", 0) == 0 && "0".equals(r.s("folderType", "0"))) {
                // Folder 0 of type 0: every folder of the user, the collected papers' one included.
                Set<Long> mine = new LinkedHashSet<>();
                if (u != null) for (Folder f : u.folders) mine.addAll(f.papers.keySet());
                for (long id : mine) all.add(st.paperById.get(id));
            } else {
                all = folderPapers(st, u, r);
            }
            all.removeIf(p -> !contains(p, content));
            return content.isEmpty() ? StubServer.err(1, "暂无数据") : page(all, u, r, true);
        });
        s.on(q + "paper/collect", r -> collect(st, r, List.of(r.l("paperId", -1))));
        s.on(q + "paper/batchCollect", r -> collect(st, r, ids(r.s("paperIds"))));
        s.on(q + "paper/unCollect", r -> {
            User u = st.user(r);
            Folder f = u == null ? null : "1".equals(r.s("folderType")) ? u.favourites() : u.folder(r.l("folderId", -1));
            if (f == null) return StubServer.err(2, "文件夹不存在");
            for (long id : ids(r.s("paperIds"))) f.papers.remove(id);
            return StubServer.ok("");
        });
        s.on(q + "paper/batchTransfer", r -> {
            User u = st.user(r);
            Folder from = u == null ? null : u.folder(r.l("formFolderId", -1));
            Folder to = u == null ? null : u.folder(r.l("toFolderId", -1));
            if (from == null || to == null) return StubServer.err(2, "文件夹不存在");
            for (long id : ids(r.s("paperIds"))) {
                Long at = from.papers.remove(id);
                if (at != null) to.papers.putIfAbsent(id, at);
            }
            return StubServer.ok("");
        });
        StubServer.Route export = r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(2, "请先登录");
            if (!u.spend(Math.max(0, r.i("cost", 0)))) return StubServer.err(44000, "兑换券不足");
            return StubServer.ok("");
        };
        s.on(q + "document/export", export);
        s.on(q + "v2/paper/exportRecord", export);

        // Papers
        s.on(q + "detail", r -> {
            User u = st.user(r);
            int grade = r.i("grade", 7);
            int[] c = new int[11];
            for (JsonObject p : st.paperById.values()) {
                boolean vip = Store.i(p, "vipOnly", 0) == 1;
                int cat = Store.i(p, "category", 0);
                c[0]++;
                c[1] += vip ? 1 : 0;
                c[2] += vip && Store.i(p, "grade", 0) == grade ? 1 : 0;
                c[3] += cat == 1001 ? 1 : 0;
                c[4] += cat == 1002 ? 1 : 0;
                c[5] += cat == 1003 ? 1 : 0;
                c[6] += Store.i(p, "questionCount", 0);
                c[7] += LIBERAL.contains(Store.i(p, "subjectId", 0)) ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", c[0]);
            d.addProperty("vipCount", c[1]);
            d.addProperty("currentVipCount", c[2]);
            d.addProperty("primaryCount", c[3]);
            d.addProperty("juniorCount", c[4]);
            d.addProperty("highCount", c[5]);
            d.addProperty("questionCount", c[6]);
            d.addProperty("liberalCount", c[7]);
            d.addProperty("scienceCount", c[0] - c[7]);
            d.addProperty("purchasedCount", u == null ? 0 : u.purchased.size());
            d.addProperty("usedCount", u == null ? 0 : u.done.size());
            return StubServer.ok(d);
        });
        s.on(q + "paper/detail", r -> detail(st, r));
        s.on(q + "paper/check", r -> {
            JsonObject paper = st.paperById.get(r.l("paperId", -1));
            if (paper == null) return StubServer.err(1, "试卷不存在");
            JsonObject w = new JsonObject();
            w.add("paper", Store.paperFor(paper, st.user(r)));
            w.add("detail", detail(st, r).get("data"));
            return StubServer.ok(w);
        });
        s.on(q + "paper/hotSearch", r -> StubServer.ok(Store.s(st.content.getAsJsonObject("hotSearch"), String.valueOf(category(r.i("grade", 7))))));
        s.on(q + "paper/blindSubject", r -> {
            User u = st.user(r);
            int grade = r.i("grade", 7);
            List<JsonObject> all = papers(st, p -> Store.i(p, "grade", 0) == grade && match(r.s("subjectId"), p, "subjectId")
                    && (u == null || !u.done.contains(p.get("paperId").getAsLong())));
            if (all.isEmpty()) return StubServer.err(1, "暂无数据");
            return StubServer.ok(Store.paperFor(all.get(new Random().nextInt(all.size())), u));
        });
        s.on(q + "paper/recommendedList", r -> {
            int grade = r.i("grade", 7);
            List<JsonObject> all = papers(st, p -> Store.i(p, "grade", 0) == grade && Store.i(p, "source", 1) == 1);
            all.sort(Comparator.comparingInt((JsonObject p) -> Store.i(p, "downloadCount", 0)).reversed());
            int size = 6;
            int from = r.i("batchIndex", 0) * size % Math.max(1, all.size());
            List<JsonObject> batch = new ArrayList<>();
            for (int k = 0; k < Math.min(size, all.size()); k++) batch.add(all.get((from + k) % all.size()));
            return page(batch, st.user(r), new StubServer.Req("", r.ex), true);
        });
        s.on(q + "tag/query", r -> StubServer.ok(st.content.getAsJsonObject("tags").get(String.valueOf(category(r.i("grade", 7))))));
        s.on(q + "v2/getCover", r -> StubServer.ok("http://img.example/book/" + r.s("bookId", "0") + ".png"));
        s.on(q + "v2/paper/material", r -> {
            int cat = category(r.i("grade", 7));
            JsonArray a = new JsonArray();
            for (JsonElement e : st.materials) {
                JsonObject m = e.getAsJsonObject();
                if (Store.i(m, "_category", 0) == cat && match(r.s("subjectId"), m, "subjectId")) a.add(Store.view(m));
            }
            return StubServer.ok(a);
        });
        s.on(q + "v2/paper/choice", r -> {
            User u = st.user(r);
            int cat = r.i("category", category(r.i("grade", 7)));
            JsonArray a = new JsonArray();
            Set<Integer> subjects = new LinkedHashSet<>();
            for (JsonElement e : st.materials) {
                JsonObject m = e.getAsJsonObject();
                int subject = Store.i(m, "subjectId", 0);
                if (Store.i(m, "_category", 0) != cat || !subjects.add(subject)) continue;
                JsonObject chosen = u == null ? null : u.chosenMaterials.get(cat + "/" + subject);
                a.add(chosen != null ? chosen : choice(m, m.getAsJsonArray("books").get(0).getAsJsonObject()));
            }
            return StubServer.ok(a);
        });
        s.on(q + "v2/updateMaterial", r -> {
            User u = st.user(r);
            if (u == null) return StubServer.err(2, "请先登录");
            for (JsonElement e : st.materials) {
                JsonObject m = e.getAsJsonObject();
                if (Store.i(m, "versionId", 0) != r.i("versionId", -1) || Store.i(m, "subjectId", 0) != r.i("subjectId", -1)) continue;
                JsonObject book = m.getAsJsonArray("books").get(0).getAsJsonObject();
                for (JsonElement b : m.getAsJsonArray("books")) {
                    if (Store.i(b.getAsJsonObject(), "bookId", 0) == r.i("bookId", -1)) book = b.getAsJsonObject();
                }
                u.chosenMaterials.put(r.s("category", String.valueOf(Store.i(m, "_category", 0))) + "/" + r.s("subjectId"), choice(m, book));
                u.currentSubject = r.i("subjectId", 0);
                u.currentVersionId = r.i("versionId", 0);
                u.currentVersionName = Store.s(m, "versionName");
                return StubServer.ok("");
            }
            return StubServer.err(1, "教材版本不存在");
        });
        s.on(q + "v2/paper/download", r -> {
            JsonObject paper = st.paperById.get(r.l("paperId", -1));
            if (paper == null) return StubServer.err(1, "试卷不存在");
            paper.addProperty("downloadCount", Store.i(paper, "downloadCount", 0) + 1);
            return StubServer.ok("");
        });
        s.on(q + "v2/paper/screen", r -> {
            User u = st.user(r);
            int cat = category(r.i("currentGrade", r.i("grade", 7)));
            List<JsonObject> all = papers(st, p -> Store.i(p, "category", 0) == cat && Store.i(p, "source", 1) == 1
                    && match(r.s("tag"), p, "tag") && match(r.s("type"), p, "type") && match(r.s("grade"), p, "grade")
                    && match(r.s("subjectId"), p, "subjectId") && match(r.s("area"), p, "area") && match(r.s("year"), p, "year")
                    && match(r.s("volume"), p, "_volume")
                    && (!"1".equals(r.s("isAdded")) || u != null && u.folderOf(p.get("paperId").getAsLong()) != null));
            if ("1".equals(r.s("orderType"))) all.sort(Comparator.comparingInt((JsonObject p) -> Store.i(p, "downloadCount", 0)).reversed());
            else all.sort(Comparator.comparingLong((JsonObject p) -> p.get("createDate").getAsLong()).reversed());
            return page(all, u, r, true);
        });
        s.on(q + "v2/paper/screenCompose", r -> page(papers(st, p -> Store.i(p, "source", 1) == 2
                && match(r.s("subjectId"), p, "subjectId") && match(r.s("versionId"), p, "versionId") && match(r.s("bookId"), p, "bookId")
                && match(r.s("chapterId"), p, "chapterId") && match(r.s("sectionId"), p, "sectionId")), st.user(r), r, true));
        s.on(q + "v2/paper/screenCondition", r -> {
            int cat = category(r.i("currentGrade", 7));
            List<JsonObject> all = papers(st, p -> Store.i(p, "category", 0) == cat && Store.i(p, "source", 1) == 1 && match(r.s("tag"), p, "tag"));
            if (all.isEmpty()) return StubServer.err(1, "暂无数据");
            JsonObject c = new JsonObject();
            c.add("grade", values(all, "grade", true));
            c.add("subject", values(all, "subjectId", true));
            c.add("type", values(all, "type", false));
            c.add("year", values(all, "year", false));
            c.add("volume", values(all, "_volume", true));
            c.addProperty("defaultVolume", java.time.LocalDate.now().getMonthValue() >= 8 || java.time.LocalDate.now().getMonthValue() < 2 ? 1 : 2);
            int n = Math.max(0, r.i("dataCount", 20));
            JsonArray list = new JsonArray();
            for (int k = 0; k < Math.min(n, all.size()); k++) list.add(Store.paperFor(all.get(k), st.user(r)));
            c.addProperty("count", all.size());
            c.add("list", list);
            return StubServer.ok(c);
        });
        s.on(q + "v2/paper/searchCondition", r -> {
            String content = r.s("content", "");
            JsonObject c = new JsonObject();
            c.add("subject", values(papers(st, p -> contains(p, content) && match(r.s("currentCategory"), p, "category")), "subjectId", true));
            return StubServer.ok(c);
        });
        s.on(q + "v2/paper/searchByCondition", r -> {
            User u = st.user(r);
            String content = r.s("content", "");
            List<JsonObject> all = papers(st, p -> contains(p, content) && match(r.s("currentCategory"), p, "category")
                    && match(r.s("subjectIds"), p, "subjectId"));
            JsonObject pl = page(all, u, r, false).getAsJsonObject("data");
            List<JsonObject> sets = new ArrayList<>();
            for (JsonElement e : st.sets.getAsJsonArray("sets")) {
                JsonObject set = e.getAsJsonObject();
                if (match(r.s("currentCategory"), set, "category") && (content.isEmpty() || Store.s(set, "title").contains(content))) sets.add(set);
            }
            StubServer.Req sr = new StubServer.Req("", r.ex);
            sr.p.put("pageNumber", r.s("setPageNumber", "0"));
            sr.p.put("pageSize", r.s("setPageSize", "6"));
            JsonObject sl = setList(sets, u, sr);
            JsonObject o = new JsonObject();
            o.add("paperCount", pl.get("count"));
            o.add("paperList", pl.get("list"));
            o.add("setCount", sl.get("count"));
            o.add("setList", sl.get("list"));
            return StubServer.ok(o);
        });

        // Paper sets
        String ps = "PaperSet/";
        s.on(ps + "query", r -> {
            List<JsonObject> sets = new ArrayList<>();
            for (JsonElement e : st.sets.getAsJsonArray("sets")) {
                if (match(r.s("category"), e.getAsJsonObject(), "category")) sets.add(e.getAsJsonObject());
            }
            return StubServer.ok(setList(sets, st.user(r), r));
        });
        s.on(ps + "mySet", r -> {
            User u = st.user(r);
            List<JsonObject> sets = new ArrayList<>();
            if (u != null) {
                for (long id : u.collectedSets) {
                    if (match(r.s("category"), set(st, id), "category")) sets.add(set(st, id));
                }
            }
            return StubServer.ok(setList(sets, u, r));
        });
        s.on(ps + "operate", r -> {
            User u = st.user(r);
            JsonObject set = set(st, r.l("setId", -1));
            if (u == null) return StubServer.err(2, "请先登录");
            if (set == null) return StubServer.err(1, "试卷集不存在");
            long id = set.get("setId").getAsLong();
            if ("1".equals(r.s("operationType"))) {
                if (u.collectedSets.add(id)) set.addProperty("addCount", Store.i(set, "addCount", 0) + 1);
            } else if (u.collectedSets.remove(id)) {
                set.addProperty("addCount", Store.i(set, "addCount", 1) - 1);
            }
            return StubServer.ok("");
        });
        s.on(ps + "detail", r -> {
            User u = st.user(r);
            JsonObject set = set(st, r.l("setId", -1));
            if (set == null) return StubServer.err(1, "试卷集不存在");
            int vip = 0;
            int bought = 0;
            for (JsonObject p : inSet(st, set)) {
                vip += Store.i(p, "vipOnly", 0);
                bought += u != null && u.purchased.contains(p.get("paperId").getAsLong()) ? 1 : 0;
            }
            JsonObject d = new JsonObject();
            d.addProperty("purchasedCount", bought);
            d.addProperty("vipCount", vip);
            d.addProperty("added", u != null && u.collectedSets.contains(set.get("setId").getAsLong()));
            return StubServer.ok(d);
        });
        s.on(ps + "searchPaper", r -> {
            JsonObject set = set(st, r.l("setId", -1));
            if (set == null) return StubServer.err(1, "试卷集不存在");
            List<JsonObject> all = inSet(st, set);
            all.removeIf(p -> !contains(p, r.s("content")));
            return withSet(page(all, st.user(r), r, false), set);
        });
        s.on(ps + "v2/paperByCondition", r -> {
            JsonObject set = set(st, r.l("setId", -1));
            if (set == null) return StubServer.err(1, "试卷集不存在");
            User u = st.user(r);
            List<JsonObject> all = inSet(st, set);
            all.removeIf(p -> !match(r.s("grades"), p, "grade") || !match(r.s("subjectIds"), p, "subjectId")
                    || !match(r.s("areas"), p, "area") || !match(r.s("years"), p, "year") || !doneMatch(r.s("isDone"), u, p));
            return withSet(page(all, u, r, false), set);
        });
        s.on(ps + "v2/paperCondition", r -> {
            JsonObject set = set(st, r.l("setId", -1));
            if (set == null) return StubServer.err(1, "试卷集不存在");
            List<JsonObject> all = inSet(st, set);
            JsonObject c = new JsonObject();
            c.add("grade", values(all, "grade", true));
            c.add("subject", values(all, "subjectId", true));
            JsonArray areas = values(all, "area", false);
            c.add("area", areas);
            c.add("year", values(all, "year", true));
            JsonArray done = new JsonArray();
            done.add(0);
            done.add(1);
            c.add("done", done);
            c.addProperty("defaultArea", areas.contains(new JsonPrimitive(r.s("currentArea", "off"))));
            return StubServer.ok(c);
        });
        s.on(ps + "v2/queryByStageType", r -> {
            User u = st.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.sets.getAsJsonArray("stages")) {
                int stage = e.getAsJsonObject().get("stage").getAsInt();
                JsonArray list = new JsonArray();
                for (JsonElement x : st.sets.getAsJsonArray("sets")) {
                    JsonObject set = x.getAsJsonObject();
                    if (Store.i(set, "_stage", 0) == stage && match(r.s("category"), set, "category")) list.add(setFor(set, u));
                }
                if (list.size() == 0) continue;
                JsonObject c = new JsonObject();
                c.addProperty("title", Store.s(e.getAsJsonObject(), "title"));
                c.addProperty("count", list.size());
                c.add("sets", list);
                out.add(c);
            }
            return StubServer.ok(out);
        });

        // Famous-school papers (BaseResultEntity envelope) and the pad's papers by tag
        s.on("LocalSchool/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject school : schools(st, r)) a.add(Store.view(school));
            return StubServer.result(0, "", a);
        });
        s.on("LocalSchool/subject", r -> {
            List<JsonObject> all = localPapers(st, r);
            return StubServer.result(0, "", values(all, "subjectId", true));
        });
        s.on("LocalSchool/paper", r -> {
            List<JsonObject> all = localPapers(st, r);
            all.removeIf(p -> !match(r.s("subjectId"), p, "subjectId"));
            JsonObject pl = page(all, st.user(r), r, false).getAsJsonObject("data");
            int size = Math.max(1, r.i("pageSize", 20));
            JsonObject o = new JsonObject();
            o.add("papers", pl.get("list"));
            o.addProperty("tabPaperCount", all.size());
            o.addProperty("tabTotalPage", (all.size() + size - 1) / size);
            o.addProperty("totalCount", localPapers(st, r).size());
            return StubServer.result(0, "", o);
        });
        s.on("PaperPadTag/query", r -> {
            User u = st.user(r);
            int grade = r.i("grade", 7);
            JsonArray list = new JsonArray();
            for (JsonElement e : st.content.getAsJsonObject("tags").getAsJsonArray(String.valueOf(category(grade)))) {
                String tag = Store.s(e.getAsJsonObject(), "title");
                JsonArray ps2 = new JsonArray();
                for (JsonObject p : papers(st, p -> Store.i(p, "grade", 0) == grade && tag.equals(Store.s(p, "tag")) && match(r.s("area"), p, "area"))) {
                    if (ps2.size() < 4) ps2.add(Store.paperFor(p, u));
                }
                if (ps2.size() == 0 || list.size() == 3) continue;
                JsonObject t = new JsonObject();
                t.addProperty("title", tag);
                t.add("papers", ps2);
                list.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", list.size());
            o.add("list", list);
            return StubServer.ok(o);
        });
    }

    /** A sync paper (source 2) for each section of the textbook catalogues that no paper is for yet. */
    private static void addSyncPapers(Store st) {
        JsonObject t = st.content.getAsJsonObject("_syncPaper");
        Set<Long> covered = new HashSet<>();
        for (JsonObject p : st.paperById.values()) if (p.has("sectionId")) covered.add(p.get("sectionId").getAsLong());
        Map<Long, JsonObject> trees = new HashMap<>();
        for (JsonObject b : Media.bookTrees(st)) trees.put(b.get("id").getAsLong(), b);
        for (JsonElement e : st.materials) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement x : m.getAsJsonArray("books")) {
                JsonObject book = x.getAsJsonObject();
                for (JsonElement c : trees.get(book.get("bookId").getAsLong()).getAsJsonArray("children")) {
                    JsonObject chapter = c.getAsJsonObject();
                    for (JsonElement y : chapter.getAsJsonArray("children")) {
                        JsonObject section = y.getAsJsonObject();
                        long sectionId = section.get("id").getAsLong();
                        if (!covered.add(sectionId)) continue;
                        JsonObject p = new JsonObject();
                        long id = t.get("_idBase").getAsLong() + sectionId;
                        p.addProperty("paperId", id);
                        p.add("category", m.get("_category"));
                        p.add("grade", book.get("_grade"));
                        p.addProperty("title", String.format(Store.s(t, "_title"), Store.s(m, "versionName"), Store.s(m, "subjectName"),
                                Store.s(book, "bookName"), Store.s(chapter, "name"), Store.s(section, "name")));
                        p.add("subjectId", m.get("subjectId"));
                        p.add("material", m.get("versionName"));
                        for (Map.Entry<String, JsonElement> f : t.entrySet()) if (!f.getKey().startsWith("_")) p.add(f.getKey(), f.getValue());
                        p.add("versionId", m.get("versionId"));
                        p.add("bookId", book.get("bookId"));
                        p.add("chapterId", chapter.get("id"));
                        p.addProperty("sectionId", sectionId);
                        st.paperById.put(id, p);
                    }
                }
            }
        }
    }

    private static JsonObject choice(JsonObject m, JsonObject book) {
        JsonObject c = new JsonObject();
        c.add("subjectId", m.get("subjectId"));
        c.add("subjectName", m.get("subjectName"));
        c.add("versionId", m.get("versionId"));
        c.add("versionName", m.get("versionName"));
        c.add("bookId", book.get("bookId"));
        c.add("bookName", book.get("bookName"));
        c.addProperty("bookCover", "http://img.example/book/" + book.get("bookId").getAsString() + ".png");
        return c;
    }

    private static boolean doneMatch(String isDone, User u, JsonObject p) {
        if (isDone == null || isDone.isEmpty() || "off".equals(isDone) || isDone.contains("@")) return true;
        boolean done = u != null && u.done.contains(p.get("paperId").getAsLong());
        return "1".equals(isDone) == done;
    }

    private static List<JsonObject> schools(Store st, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.content.getAsJsonArray("schools")) {
            JsonObject school = e.getAsJsonObject();
            if (match(r.s("area"), school, "area") && match(r.s("category"), school, "category")
                    && match(r.s("labelType"), school, "labelType")) out.add(school);
        }
        return out;
    }

    private static List<JsonObject> localPapers(Store st, StubServer.Req r) {
        Set<Long> seen = new LinkedHashSet<>();
        for (JsonObject school : schools(st, r)) for (JsonElement id : school.getAsJsonArray("_paperIds")) seen.add(id.getAsLong());
        List<JsonObject> out = new ArrayList<>();
        for (long id : seen) {
            JsonObject p = st.paperById.get(id);
            if (match(r.s("grade"), p, "grade")) out.add(p);
        }
        return out;
    }

    /** The papers a folder lists: 888 = VIP picks of the grade, 999 = bought papers, else the folder's own. */
    private static List<JsonObject> folderPapers(Store st, User u, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        String type = r.s("folderType", "0");
        if ("888".equals(type)) {
            int grade = r.i("grade", r.i("currentGrade", 7));
            out = papers(st, p -> Store.i(p, "vipOnly", 0) == 1 && Store.i(p, "grade", 0) == grade);
        } else if ("999".equals(type)) {
            if (u != null) for (long id : u.purchased) out.add(st.paperById.get(id));
        } else {
            Folder f = u == null ? null : "1".equals(type) ? u.favourites() : u.folder(r.l("folderId", -1));
            if (f != null) {
                List<Map.Entry<Long, Long>> entries = new ArrayList<>(f.papers.entrySet());
                if (!"0".equals(r.s("orderType", "1"))) entries.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
                for (Map.Entry<Long, Long> e : entries) out.add(st.paperById.get(e.getKey()));
            }
        }
        return out;
    }

    private static JsonObject collect(Store st, StubServer.Req r, List<Long> paperIds) {
        User u = st.user(r);
        if (u == null) return StubServer.err(2, "请先登录");
        Folder f = "1".equals(r.s("folderType")) ? u.favourites() : u.folder(r.l("folderId", -1));
        if (f == null) return StubServer.err(2, "文件夹不存在");
        for (long id : paperIds) {
            if (!st.paperById.containsKey(id)) return StubServer.err(1, "试卷不存在");
        }
        for (long id : paperIds) f.papers.putIfAbsent(id, System.currentTimeMillis());
        return StubServer.ok("");
    }

    /** PaperDetail: errorCount (no answers are recorded here, so 0), done, collected. */
    private static JsonObject detail(Store st, StubServer.Req r) {
        long id = r.l("paperId", -1);
        if (!st.paperById.containsKey(id)) return StubServer.err(1, "试卷不存在");
        User u = st.user(r);
        JsonObject d = new JsonObject();
        d.addProperty("errorCount", 0);
        d.addProperty("done", u != null && u.done.contains(id));
        d.addProperty("collected", u != null && u.favourites().papers.containsKey(id));
        return StubServer.ok(d);
    }
}
