/*
 * Stand-in for the app's backend: videos, textbook catalogues, the question-bank service
 * (question lists, statistics and wrong-question ranks computed from each account's practice records,
 * recite catalogues behind its token), the online parameters with their images and the file downloads (paper and
 * recitation PDF/DOCX files made on request, the OAID certificate from the data directory). A book
 * of materials.json that video.json's bookTrees leaves out gets a catalogue made from the outline of
 * its stage (bookOutlines).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    /** The recite PDF names' subject prefixes (ListenActivity, ListenFragment). */
    private static final String[] RECITE_PREFIXES = {"100201", "100206", "100207", "100208", "100209"};

    private Media() {
    }

    static void register(StubServer s, Store st, Path dataDir) {
        JsonObject v = st.video;
        List<JsonObject> trees = bookTrees(st);
        // Junior videos
        s.on("junior/Video/catalog", r -> StubServer.ok(bySubject(v.getAsJsonArray("catalog"), r.s("subjects"), "subjectId")));
        s.on("junior/Video/contentBySubject", r -> StubServer.ok(bySubject(v.getAsJsonArray("contents"), r.s("subjectId"))));
        s.on("junior/Video/contentByNumber", r -> StubServer.ok(byContentId(v.getAsJsonArray("contents"), r.s("contentIds"), "i")));
        // Senior media: catalogue rows (MediaOther) and their videos (MediaContent, n = the row's number)
        String h = "highschool/courses/medias/v3/";
        s.on(h + "contentByNumber", r -> StubServer.ok(byContentId(v.getAsJsonArray("media"), r.s("contentIds"), "_i")));
        s.on(h + "subjects/contentBySubject", r -> StubServer.ok(bySubject(v.getAsJsonArray("media"), r.s("subjectId"))));
        s.on(h + "subjects/media", r -> {
            Map<Integer, JsonArray> bySubject = new java.util.LinkedHashMap<>();
            for (JsonElement e : v.getAsJsonArray("mediaCatalog")) {
                JsonObject m = e.getAsJsonObject();
                if (!Papers.match(r.s("otherSubjects", "").replace(',', '@'), m, "_subjectId")) continue;
                bySubject.computeIfAbsent(Store.i(m, "_subjectId", 0), k -> new JsonArray()).add(Store.view(m));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : bySubject.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("subjectId", e.getKey());
                d.add("media", e.getValue());
                out.add(d);
            }
            return StubServer.ok(out);
        });
        s.on("v1/api/common/common/bookPointTree", r -> StubServer.ok(books(trees, r)));
        s.on("v1/api/common/common/thematicPointTree", r -> StubServer.ok(bySubject(v.getAsJsonArray("thematicTrees"), r.s("subjectID"))));

        // Question lists (video and recite screens)
        s.on("v1/api/improve-score/question/questionList", r -> {
            Set<Long> nodes = new HashSet<>();
            for (String k : new String[]{"bookIds", "chapterIds", "sectionIds", "thematicIDs", "thematicInfoIDs"}) {
                if (r.body.has(k) && r.body.get(k).isJsonArray()) for (JsonElement e : r.body.getAsJsonArray(k)) nodes.add(e.getAsLong());
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.questions) {
                JsonObject q = e.getAsJsonObject();
                if (Store.i(q, "_subjectId", 0) != r.i("subjectId", 0)) continue;
                boolean in = nodes.isEmpty();
                for (JsonElement n : q.getAsJsonArray("_nodes")) in |= nodes.contains(n.getAsLong());
                if (in) all.add(q);
            }
            int size = Math.max(1, r.i("pageSize", 20));
            int from = Math.max(0, r.i("page", 1) - 1) * size;
            if ("true".equals(r.s("noLimit"))) size = all.size();
            return StubServer.ok(questions(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)), all.size()));
        });

        // The student's own statistics: answers come from the account's practice records (the outside
        // practice page answers, not this server), recite plays are counted here.
        Map<String, long[]> recited = new HashMap<>();
        Map<String, String[]> points = points(v.getAsJsonArray("bookTrees"));
        s.on("v1/api/improve-score/statistics/index", r -> StubServer.ok(stats(st, recited, r.header("studentId"), r.i("subjectId", 0), practice(st, r, r.i("subjectId", 0)))));
        s.on("v1/api/improve-score/statistics/multiSubject", r -> {
            JsonObject d = new JsonObject();
            if (r.body.has("subjectIds")) {
                for (JsonElement e : r.body.getAsJsonArray("subjectIds")) d.add(e.getAsString(), stats(st, recited, r.header("studentId"), e.getAsInt(), practice(st, r, e.getAsInt())));
            }
            return StubServer.ok(d);
        });
        // The knowledge points answered wrong, all of them, or a page of them when a page is asked for.
        s.on("v1/api/improve-score/wrongQuestion/pointRankV2", r -> {
            List<JsonObject> ranks = pointRanks(practice(st, r, r.i("subjectId", 0)), points, r.i("subjectId", 0));
            int size = r.i("pageSize", 0);
            int from = Math.max(0, r.i("page", 1) - 1) * size;
            JsonArray a = new JsonArray();
            for (JsonObject p : size == 0 ? ranks : ranks.subList(Math.min(from, ranks.size()), Math.min(ranks.size(), from + size))) a.add(Store.view(p));
            return StubServer.ok(a);
        });
        // The questions answered wrong at least once (the wrong-question book).
        s.on("v1/api/improve-score/wrongQuestion/questionList", r -> {
            Set<Long> wrong = new HashSet<>();
            for (JsonObject p : practice(st, r, r.i("subjectId", 0))) if (!p.get("right").getAsBoolean()) wrong.add(p.get("questionId").getAsLong());
            List<JsonObject> qs = new ArrayList<>();
            for (JsonElement e : st.questions) if (wrong.contains(e.getAsJsonObject().get("id").getAsLong())) qs.add(e.getAsJsonObject());
            return StubServer.ok(questions(qs, qs.size()));
        });
        // The wrong points grouped by their textbook section; a group counts the questions answered wrong in it.
        s.on("v1/api/improve-score/wrongQuestion/thematicRankV2", r -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            Map<String, Set<Long>> groupWrong = new HashMap<>();
            JsonArray all = new JsonArray();
            for (JsonObject rank : pointRanks(practice(st, r, r.i("subjectId", 0)), points, r.i("subjectId", 0))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", rank.get("pointId").getAsLong());
                p.add("name", rank.get("_name"));
                p.add("distinctWrongCount", rank.get("distinctWrongCount"));
                all.add(p);
                String section = rank.get("_section").getAsString();
                JsonObject g = groups.computeIfAbsent(section, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("name", k);
                    n.add("points", new JsonArray());
                    return n;
                });
                g.getAsJsonArray("points").add(p);
                Set<Long> wrong = groupWrong.computeIfAbsent(section, k -> new HashSet<>());
                for (JsonElement q : rank.getAsJsonArray("_wrong")) wrong.add(q.getAsLong());
                g.addProperty("distinctQuestionCount", wrong.size());
            }
            List<JsonObject> sorted = new ArrayList<>(groups.values());
            sorted.sort(Comparator.comparingInt(g -> -g.get("distinctQuestionCount").getAsInt()));
            JsonArray thematics = new JsonArray();
            for (JsonObject g : sorted) thematics.add(g);
            JsonObject d = new JsonObject();
            d.add("thematics", thematics);
            d.add("points", all);
            return StubServer.ok(d);
        });
        s.on("v1/api/improve-score/studentAudio/recordAudioPlay", r -> {
            long node = r.l("thematicInfoID", r.l("sectionID", -1));
            int subject = r.i("subjectID", 0);
            long[] c = recited.computeIfAbsent(r.header("studentId") + "/" + subject, k -> new long[2]);
            for (JsonElement e : st.questions) {
                JsonObject q = e.getAsJsonObject();
                if (Store.i(q, "_subjectId", 0) != subject || !q.getAsJsonArray("_nodes").toString().matches(".*\\b" + node + "\\b.*")) continue;
                c[0]++;
                for (JsonElement l : q.getAsJsonArray("listeningList")) c[1] += l.getAsJsonObject().get("duration").getAsLong();
            }
            return StubServer.ok("");
        });

        // Recite: papers, popular audio, catalogues behind the question-bank token (2000 = token invalid)
        Set<String> tokens = new HashSet<>();
        s.on("v2/api/account/login", r -> {
            if (r.s("phone", "").isEmpty() || r.s("password", "").isEmpty()) return StubServer.err(1, "账号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return StubServer.ok(o);
        });
        s.on("v2/api/common/common/reciteBookPointTree", r -> tokens.contains(r.header("token")) ? StubServer.ok(books(trees, r)) : StubServer.err(2000, "token失效"));
        s.on("v2/api/common/common/reciteThematicPointTree", r -> tokens.contains(r.header("token"))
                ? StubServer.ok(bySubject(st.recite.getAsJsonArray("thematicTrees"), r.s("subjectID"))) : StubServer.err(2000, "token失效"));
        s.on("v1/api/improve-score/studentAudio/recitePaper", r -> {
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement e : st.recite.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.i(p, "_subjectId", 0) != r.i("subjectId", 10)) continue;
                list.add(Store.view(p));
                total += Store.i(p, "reciteQuestionCount", 0);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", list.size());
            o.add("list", list);
            o.addProperty("reciteQuestionCount", total);
            return StubServer.ok(o);
        });
        s.on("v1/api/improve-score/question/paperDetailV2", r -> {
            for (JsonElement e : st.recite.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject();
                if (Store.i(p, "id", 0) != r.i("examPaperID", -1)) continue;
                List<JsonObject> qs = new ArrayList<>();
                for (JsonElement id : p.getAsJsonArray("_questionIds")) {
                    for (JsonElement q : st.questions) if (q.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) qs.add(q.getAsJsonObject());
                }
                return StubServer.ok(questions(qs, qs.size()));
            }
            return StubServer.err(1, "试卷不存在");
        });
        s.on("v1/api/improve-score/studentAudio/popularAudio", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.recite.getAsJsonArray("popular")) {
                JsonObject p = e.getAsJsonObject();
                // With a bookID: that book's sections; without: the subject's thematic entries (_bookID 0).
                if (Papers.match(r.s("subjectID"), p, "_subjectID") && Store.s(p, "_bookID").equals(r.s("bookID", "0"))) a.add(Store.view(p));
            }
            return StubServer.ok(a);
        });

        // Online parameters and downloads
        // The parameters' images (splash, home ad, notice icon) are served here: their addresses
        // point at this server, which answers each with a plain placeholder.
        s.on("onlineParam/query", r -> StubServer.ok(JsonParser.parseString(Store.view(st.params).toString()
                .replace("http://img.example/", "http://127.0.0.1:" + r.ex.getLocalAddress().getPort() + "/img/"))));
        s.onPrefix("img/", r -> new StubServer.Raw(200, "image/png", placeholder(r.path)));
        Map<String, String[]> files = fileKeys(st, trees);
        StubServer.Route download = r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            String[] what = files.get(name.replaceAll("\\.\\w+$", ""));
            if (what == null) return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return name.endsWith(".docx")
                    ? new StubServer.Raw(200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", docx(what))
                    : new StubServer.Raw(200, "application/pdf", pdf(what));
        };
        for (String prefix : new String[]{"pdf/", "pdfCompose/", "word/", "wordCompose/", "pdfApp/"}) s.onPrefix(prefix, download);
        s.onPrefix("cert/", r -> new StubServer.Raw(200, "application/x-pem-file", Files.readAllBytes(dataDir.resolve("cert.pem"))));
    }

    private static JsonArray bySubject(JsonArray items, String subjects) {
        return bySubject(items, subjects, "_subjectId");
    }

    private static JsonArray bySubject(JsonArray items, String subjects, String field) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) if (Papers.match(subjects, e.getAsJsonObject(), field)) a.add(Store.view(e.getAsJsonObject()));
        return a;
    }

    private static JsonArray byContentId(JsonArray items, String ids, String field) {
        JsonArray a = new JsonArray();
        Set<String> want = new HashSet<>(List.of(ids == null ? new String[0] : ids.split("[@,]")));
        for (JsonElement e : items) if (want.contains(Store.s(e.getAsJsonObject(), field))) a.add(Store.view(e.getAsJsonObject()));
        return a;
    }

    private static JsonArray books(List<JsonObject> trees, StubServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : trees) {
            if (Store.i(b, "_versionId", 0) == r.i("versionID", -1) && Papers.match(r.s("bookID"), b, "id")) a.add(Store.view(b));
        }
        return a;
    }

    /**
     * The catalogue of every book of materials.json, in its order: the tree that bookTrees holds for
     * it, else one made from the outline of its stage (bookOutlines), then any other tree of
     * bookTrees.
     */
    static List<JsonObject> bookTrees(Store st) {
        Map<Long, JsonObject> given = new LinkedHashMap<>();
        for (JsonElement e : st.video.getAsJsonArray("bookTrees")) given.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        Map<String, Long> pointBooks = new HashMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.materials) {
            JsonObject m = e.getAsJsonObject();
            JsonObject outline = st.video.getAsJsonObject("bookOutlines").getAsJsonObject(Store.s(m, "_category"));
            int index = 0;
            for (JsonElement x : m.getAsJsonArray("books")) {
                JsonObject book = x.getAsJsonObject();
                long id = book.get("bookId").getAsLong();
                long pointBook = pointBooks.computeIfAbsent(Store.s(m, "_category") + "/" + Store.s(m, "subjectId") + "/" + Store.s(book, "bookName"), k -> id);
                index++;
                JsonObject tree = given.remove(id);
                out.add(tree != null ? tree : bookTree(st, outline, m, id, Store.s(book, "bookName"), index, pointBook));
            }
        }
        out.addAll(given.values());
        return out;
    }

    private static JsonObject bookTree(Store st, JsonObject outline, JsonObject m, long id, String name, int index, long pointBook) {
        JsonObject b = node(id, 0, name, 1, index);
        b.addProperty("cover", "book/" + id + ".png");
        b.addProperty("number", String.valueOf(id));
        b.add("_versionId", m.get("versionId"));
        for (int c = 1; c <= Store.i(outline, "chapters", 0); c++) {
            JsonObject chapter = node(id * 10 + c, id, String.format(Store.s(outline, "chapterName"), c), 2, c);
            chapter.addProperty("chapterId", id * 10 + c);
            for (int s = 1; s <= Store.i(outline, "sections", 0); s++) {
                long sectionId = chapter.get("id").getAsLong() * 10 + s;
                JsonObject section = node(sectionId, chapter.get("id").getAsLong(), String.format(Store.s(outline, "sectionName"), s), 3, s);
                for (int k = 1; k <= Store.i(outline, "points", 0); k++) {
                    JsonObject point = new JsonObject();
                    point.addProperty("id", ((pointBook * 10 + c) * 10 + s) * 10 + k);
                    point.addProperty("name", String.format(Store.s(outline, "pointName"), k));
                    section.getAsJsonArray("children").add(point);
                }
                for (JsonElement q : st.questions) {
                    JsonObject question = q.getAsJsonObject();
                    if (question.getAsJsonArray("listeningList").size() == 0 || !question.getAsJsonArray("_nodes").contains(new JsonPrimitive(sectionId))) continue;
                    section.addProperty("reciteQuestionCount", section.get("reciteQuestionCount").getAsInt() + 1);
                    for (JsonElement l : question.getAsJsonArray("listeningList")) {
                        section.addProperty("reciteDuration", section.get("reciteDuration").getAsLong() + l.getAsJsonObject().get("duration").getAsLong());
                    }
                }
                add(chapter, section);
            }
            add(b, chapter);
        }
        return b;
    }

    private static JsonObject node(long id, long pid, String name, int depth, int index) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("pid", pid);
        n.addProperty("name", name);
        n.addProperty("depth", depth);
        n.addProperty("index", index);
        n.add("children", new JsonArray());
        n.addProperty("reciteQuestionCount", 0);
        n.addProperty("reciteDuration", 0);
        return n;
    }

    /** Adds a child node and its recite counts to the parent's. */
    private static void add(JsonObject parent, JsonObject child) {
        parent.getAsJsonArray("children").add(child);
        parent.addProperty("reciteQuestionCount", parent.get("reciteQuestionCount").getAsInt() + child.get("reciteQuestionCount").getAsInt());
        parent.addProperty("reciteDuration", parent.get("reciteDuration").getAsLong() + child.get("reciteDuration").getAsLong());
    }

    private static JsonObject questions(List<JsonObject> qs, int count) {
        JsonArray a = new JsonArray();
        for (JsonObject q : qs) a.add(Store.view(q));
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.add("questions", a);
        return o;
    }

    /** The practice records of the requesting account (by studentId) for one subject; none for an unknown student. */
    private static List<JsonObject> practice(Store st, StubServer.Req r, int subject) {
        Store.User u = st.user(r);
        List<JsonObject> a = new ArrayList<>();
        if (u != null) for (JsonObject p : u.practice) if (Store.i(p, "subjectId", 0) == subject) a.add(p);
        return a;
    }

    /** The knowledge points (leaves) of the textbook trees, by "subjectId/pointId": {chapter and section names, point name}. */
    private static Map<String, String[]> points(JsonArray trees) {
        Map<String, String[]> m = new HashMap<>();
        for (JsonElement e : trees) {
            JsonObject book = e.getAsJsonObject();
            for (JsonElement c : book.getAsJsonArray("children")) points(m, Store.s(book, "_subjectId"), c.getAsJsonObject(), "");
        }
        return m;
    }

    private static void points(Map<String, String[]> m, String subject, JsonObject node, String path) {
        if (!node.has("children")) {
            m.put(subject + "/" + Store.s(node, "id"), new String[]{path, Store.s(node, "name")});
            return;
        }
        for (JsonElement c : node.getAsJsonArray("children")) points(m, subject, c.getAsJsonObject(), (path + " " + Store.s(node, "name")).trim());
    }

    /**
     * PointRank rows of the points answered wrong in the records: distinct questions answered wrong and
     * practised, most wrong first (then most practised). Server keys: _name, _section, _wrong (question ids).
     */
    private static List<JsonObject> pointRanks(List<JsonObject> recs, Map<String, String[]> points, int subject) {
        Map<Long, Set<Long>> asked = new LinkedHashMap<>();
        Map<Long, Set<Long>> wrong = new HashMap<>();
        for (JsonObject p : recs) {
            long point = p.get("pointId").getAsLong();
            asked.computeIfAbsent(point, k -> new HashSet<>()).add(p.get("questionId").getAsLong());
            if (!p.get("right").getAsBoolean()) wrong.computeIfAbsent(point, k -> new LinkedHashSet<>()).add(p.get("questionId").getAsLong());
        }
        List<JsonObject> a = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : asked.entrySet()) {
            if (!wrong.containsKey(e.getKey())) continue;
            String[] where = points.get(subject + "/" + e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("pointId", String.valueOf(e.getKey()));
            o.addProperty("pointName", where[0] + " " + where[1]);
            o.addProperty("distinctWrongCount", wrong.get(e.getKey()).size());
            o.addProperty("distinctQuestionCount", e.getValue().size());
            o.addProperty("_name", where[1]);
            o.addProperty("_section", where[0]);
            JsonArray ids = new JsonArray();
            for (Long q : wrong.get(e.getKey())) ids.add(q);
            o.add("_wrong", ids);
            a.add(o);
        }
        a.sort(Comparator.comparingInt((JsonObject o) -> -o.get("distinctWrongCount").getAsInt()).thenComparingInt(o -> -o.get("distinctQuestionCount").getAsInt()));
        return a;
    }

    private static JsonObject stats(Store st, Map<String, long[]> recited, String studentId, int subject, List<JsonObject> practice) {
        long total = 0;
        long reciteTotal = 0;
        for (JsonElement e : st.questions) {
            JsonObject q = e.getAsJsonObject();
            if (Store.i(q, "_subjectId", 0) != subject) continue;
            total++;
            reciteTotal += q.getAsJsonArray("listeningList").size() > 0 ? 1 : 0;
        }
        long right = 0;
        long time = 0;
        Set<Long> wrongPoints = new HashSet<>();
        for (JsonObject p : practice) {
            time += Store.i(p, "seconds", 0);
            if (p.get("right").getAsBoolean()) right++;
            else wrongPoints.add(p.get("pointId").getAsLong());
        }
        long[] c = recited.getOrDefault(studentId + "/" + subject, new long[2]);
        JsonObject o = new JsonObject();
        o.addProperty("doQuestionTime", time);
        o.addProperty("questionCount", practice.size());
        o.addProperty("questionTotalCount", total);
        o.addProperty("reciteCount", c[0]);
        o.addProperty("reciteTime", c[1]);
        o.addProperty("reciteTotalCount", reciteTotal);
        o.addProperty("rightCount", right);
        o.addProperty("wrongPointCount", wrongPoints.size());
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The download names the app asks for: md5("id_a_b") for papers and recite papers, and for the
     * recite PDFs md5("prefix_id_0_0") over the recite paper ids, the book sections and the recite
     * thematic items (the listen screen's download). Value: {id, title, question count}.
     */
    private static Map<String, String[]> fileKeys(Store st, List<JsonObject> trees) {
        Map<String, String[]> m = new HashMap<>();
        List<JsonObject> all = new ArrayList<>(st.paperById.values());
        for (JsonElement e : st.recite.getAsJsonArray("papers")) all.add(e.getAsJsonObject());
        for (JsonObject p : all) {
            String id = Store.s(p, p.has("paperId") ? "paperId" : "id");
            String[] what = {id, Store.s(p, p.has("title") ? "title" : "name"), String.valueOf(Store.i(p, p.has("questionCount") ? "questionCount" : "reciteQuestionCount", 0))};
            for (String ab : new String[]{"_0_0", "_0_1", "_1_0", "_1_1"}) m.put(md5(id + ab), what);
            for (String prefix : RECITE_PREFIXES) m.put(md5(prefix + "_" + id + "_0_0"), what);
        }
        List<String[]> recite = new ArrayList<>();
        for (JsonObject b : trees) {
            for (JsonElement c : b.getAsJsonArray("children")) {
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject section = e.getAsJsonObject();
                    recite.add(new String[]{Store.s(section, "id"), Store.s(b, "name") + " " + Store.s(c.getAsJsonObject(), "name") + " " + Store.s(section, "name"),
                            String.valueOf(Store.i(section, "reciteQuestionCount", 0))});
                }
            }
        }
        for (JsonElement t : st.recite.getAsJsonArray("thematicTrees")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject item = e.getAsJsonObject();
                recite.add(new String[]{Store.s(item, "id"), Store.s(item, "name"), String.valueOf(Store.i(item, "reciteQuestionCount", 0))});
            }
        }
        for (String[] what : recite) for (String prefix : RECITE_PREFIXES) m.put(md5(prefix + "_" + what[0] + "_0_0"), what);
        return m;
    }

    /** A plain placeholder image: a solid square whose colour follows its path. */
    static byte[] placeholder(String path) throws java.io.IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF: the paper's title in the document info, and numbered answer lines. */
    static byte[] pdf(String[] what) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 56 780 Td (Paper " + what[0] + ") Tj /F1 11 Tf");
        int n = Math.min(Integer.parseInt(what[2]), 30);
        for (int k = 1; k <= n; k++) text.append(" 0 -22 Td (").append(k).append(". ______________________________) Tj");
        text.append(" ET");
        StringBuilder title = new StringBuilder("FEFF");
        for (char c : what[1].toCharArray()) title.append(String.format("%04X", (int) c));
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <" + title + "> /Producer (stub server) >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int k = 0; k < objects.length; k++) {
            offsets[k] = out.length();
            out.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R /Info 6 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A minimal Word document: the title and numbered answer lines. */
    static byte[] docx(String[] what) throws Exception {
        StringBuilder body = new StringBuilder("<w:p><w:r><w:t>" + what[1].replace("&", "&amp;").replace("<", "&lt;") + "</w:t></w:r></w:p>");
        for (int k = 1; k <= Integer.parseInt(what[2]); k++) body.append("<w:p><w:r><w:t>").append(k).append(". ________________</w:t></w:r></w:p>");
        String[][] parts = {
                {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"},
                {"word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + body + "</w:body></w:document>"}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
