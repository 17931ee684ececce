/*
 * Stand-in for the content servers behind the Ximalaya open SDK and the Migu SDK (cloud servers no
 * run can reach): a loopback HTTP server (NanoHTTPD) answering the requests the SDK stand-ins send,
 * from the JSON catalogue in a data folder (this folder's data/ in the tree):
 *   ximalaya/  categories.json (each with its album tags), albums.json, tracks.json, radios.json,
 *              provinces.json, radio_categories.json, schedules.json
 *   migu/      config.json (the channel key request bodies are encrypted with), songs.json,
 *              sheets.json, albums.json, home/<list>.json
 *   media/     sound files, served at /media/<name>; a catalogue address starting with "/" is
 *              answered as this server's own address.
 * Ximalaya requests are GETs of /categories/list, /v2/tags/list, /v2/albums/list, /albums/get_batch,
 * /albums/browse, /search/{albums,tracks,radios}, /live/{provinces,radios,radio_categories,schedules,
 * get_playing_program}; errors are {"error_no", "error_desc"} with an HTTP error status. Migu
 * requests are POSTs of /<HttpClientManager method> whose body is the encrypted JSON parameters;
 * replies carry resCode ("000000" is success) and resMsg. The Migu device subscription query
 * (queryForSDK) is always refused: this server holds no activated or paid device.
 * Start: java ... com.cyratra.stubserver.content.ContentServer <port> <data folder>, or start(...)
 * from a test; then point the settings ximalaya.api.base / migu.api.base at http://127.0.0.1:<port>.
 */
package com.cyratra.stubserver.content;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.rich.czlylibary.utils.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class ContentServer extends NanoHTTPD {
    private static final String MIGU_OK = "000000";
    private final File data;
    private final Gson gson = new Gson();
    /** Migu user state: collected songs per sheet id, collected sheets, the user's own sheets. */
    private final Map<String, List<String>> collections = new LinkedHashMap<String, List<String>>();
    private final List<String> collectedSheets = new ArrayList<String>();
    private final Map<String, String> customSheets = new LinkedHashMap<String, String>();
    private int nextSheet = 1;

    public ContentServer(int port, File dataDir) {
        super("127.0.0.1", port);
        this.data = dataDir;
    }

    /** Starts a server on a free loopback port when port is 0; getListeningPort() tells which. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        ContentServer s = new ContentServer(port, dataDir);
        s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort();
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("content server on " + s.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.startsWith("/media/")) {
                return media(uri.substring("/media/".length()));
            }
            if (session.getMethod() == Method.POST) {
                Map<String, String> files = new HashMap<String, String>();
                session.parseBody(files);
                return json(Response.Status.OK, migu(uri.substring(1), miguParams(files.get("postData"))));
            }
            Map<String, String> p = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                p.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            return ximalaya(uri, p);
        } catch (XmError e) {
            JsonObject o = new JsonObject();
            o.addProperty("error_no", e.no);
            o.addProperty("error_code", e.status.getDescription());
            o.addProperty("error_desc", e.getMessage());
            return json(e.status, o);
        } catch (Exception e) {
            JsonObject o = new JsonObject();
            o.addProperty("error_no", 500);
            o.addProperty("error_desc", String.valueOf(e));
            return json(Response.Status.INTERNAL_ERROR, o);
        }
    }

    private static class XmError extends Exception {
        final int no;
        final Response.Status status;

        XmError(Response.Status status, int no, String msg) {
            super(msg);
            this.status = status;
            this.no = no;
        }
    }

    // ---------------------------------------------------------------- Ximalaya

    private Response ximalaya(String uri, Map<String, String> p) throws Exception {
        if (uri.equals("/categories/list")) {
            return json(Response.Status.OK, read("ximalaya/categories.json"));
        }
        if (uri.equals("/v2/tags/list")) {
            JsonObject cat = find(read("ximalaya/categories.json").getAsJsonArray(), "id", need(p, "category_id"));
            JsonArray tags = new JsonArray();
            for (JsonElement t : cat.getAsJsonArray("0".equals(p.get("type")) || p.get("type") == null ? "album_tags" : "track_tags")) {
                JsonObject o = new JsonObject();
                o.add("tag_name", t);
                tags.add(o);
            }
            return json(Response.Status.OK, tags);
        }
        if (uri.equals("/v2/albums/list")) {
            String cat = need(p, "category_id");
            String tag = p.get("tag_name");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : albums()) {
                if (cat.equals(str(a, "category_id")) && (tag == null || tag.isEmpty() || tagsOf(a).contains(tag))) {
                    list.add(a);
                }
            }
            sort(list, "2".equals(p.get("calc_dimension")) ? "updated_at" : "play_count");
            JsonObject page = page(list, p, "albums");
            page.addProperty("category_id", Long.parseLong(cat));
            page.addProperty("tag_name", tag);
            return json(Response.Status.OK, page);
        }
        if (uri.equals("/albums/get_batch")) {
            JsonArray out = new JsonArray();
            for (String id : need(p, "ids").split(",")) {
                for (JsonObject a : albums()) {
                    if (id.trim().equals(str(a, "id"))) {
                        out.add(a);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("albums", out);
            return json(Response.Status.OK, o);
        }
        if (uri.equals("/albums/browse")) {
            String id = need(p, "album_id");
            JsonObject album = null;
            for (JsonObject a : albums()) {
                if (id.equals(str(a, "id"))) {
                    album = a;
                }
            }
            if (album == null) {
                throw new XmError(Response.Status.NOT_FOUND, 604, "album " + id + " not found");
            }
            List<JsonObject> list = tracksOf(album);
            if ("desc".equals(p.get("sort"))) {
                Collections.reverse(list);
            }
            JsonObject page = page(list, p, "tracks");
            for (String k : new String[]{"album_title", "album_intro", "cover_url_small", "cover_url_middle", "cover_url_large"}) {
                page.add(k, album.get(k));
            }
            page.addProperty("album_id", Long.parseLong(id));
            return json(Response.Status.OK, page);
        }
        if (uri.startsWith("/search/")) {
            String q = need(p, "q").toLowerCase();
            String what = uri.substring("/search/".length());
            List<JsonObject> hits = new ArrayList<JsonObject>();
            String cat = p.get("category_id");
            boolean anyCat = cat == null || cat.isEmpty() || Long.parseLong(cat) <= 0;
            if (what.equals("albums")) {
                for (JsonObject a : albums()) {
                    if ((anyCat || cat.equals(str(a, "category_id"))) && matches(a, q, "album_title", "album_tags", "album_intro")) {
                        hits.add(a);
                    }
                }
            } else if (what.equals("tracks")) {
                for (JsonObject a : albums()) {
                    for (JsonObject t : anyCat || cat.equals(str(a, "category_id")) ? tracksOf(a) : new ArrayList<JsonObject>()) {
                        if (matches(t, q, "track_title", "track_tags")) {
                            hits.add(t);
                        }
                    }
                }
            } else if (what.equals("radios")) {
                for (JsonElement r : read("ximalaya/radios.json").getAsJsonArray()) {
                    if (matches(r.getAsJsonObject(), q, "radio_name", "program_name")) {
                        hits.add(urls(r.getAsJsonObject()));
                    }
                }
            } else {
                throw new XmError(Response.Status.NOT_FOUND, 404, "no such search " + what);
            }
            return json(Response.Status.OK, page(hits, p, what));
        }
        if (uri.equals("/live/provinces")) {
            return json(Response.Status.OK, read("ximalaya/provinces.json"));
        }
        if (uri.equals("/live/radio_categories")) {
            return json(Response.Status.OK, read("ximalaya/radio_categories.json"));
        }
        if (uri.equals("/live/radios")) {
            String type = need(p, "radio_type");
            String province = p.get("province_code");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonElement e : read("ximalaya/radios.json").getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (type.equals(str(r, "radio_type")) && (!"2".equals(type) || province == null || province.equals(str(r, "province_code")))) {
                    list.add(urls(r));
                }
            }
            return json(Response.Status.OK, page(list, p, "radios"));
        }
        if (uri.equals("/live/schedules")) {
            return json(Response.Status.OK, schedules(need(p, "radio_id")));
        }
        if (uri.equals("/live/get_playing_program")) {
            String now = new SimpleDateFormat("HH:mm").format(new Date());
            for (JsonElement e : schedules(need(p, "radio_id"))) {
                JsonObject s = e.getAsJsonObject();
                if (now.compareTo(str(s, "start_time")) >= 0 && now.compareTo(str(s, "end_time")) < 0) {
                    return json(Response.Status.OK, s.get("related_program"));
                }
            }
            throw new XmError(Response.Status.NOT_FOUND, 604, "no programme on air now");
        }
        throw new XmError(Response.Status.NOT_FOUND, 404, "no such api " + uri);
    }

    private List<JsonObject> albums() throws IOException {
        List<JsonObject> list = new ArrayList<JsonObject>();
        JsonArray tracks = read("ximalaya/tracks.json").getAsJsonArray();
        for (JsonElement e : read("ximalaya/albums.json").getAsJsonArray()) {
            JsonObject a = urls(e.getAsJsonObject());
            int n = 0;
            for (JsonElement t : tracks) {
                n += str(a, "id").equals(str(t.getAsJsonObject(), "album_id")) ? 1 : 0;
            }
            a.addProperty("include_track_count", n);
            list.add(a);
        }
        return list;
    }

    /** An album's tracks in catalogue order, each with its album and announcer. */
    private List<JsonObject> tracksOf(JsonObject album) throws IOException {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : read("ximalaya/tracks.json").getAsJsonArray()) {
            JsonObject t = urls(e.getAsJsonObject());
            if (str(album, "id").equals(str(t, "album_id"))) {
                JsonObject sub = new JsonObject();
                sub.add("album_id", album.get("id"));
                sub.add("album_title", album.get("album_title"));
                sub.add("cover_url_small", album.get("cover_url_small"));
                sub.add("cover_url_middle", album.get("cover_url_middle"));
                sub.add("cover_url_large", album.get("cover_url_large"));
                t.add("subordinated_album", sub);
                if (!t.has("announcer")) {
                    t.add("announcer", album.get("announcer"));
                }
                if (!t.has("cover_url_small")) {
                    t.add("cover_url_small", album.get("cover_url_small"));
                    t.add("cover_url_middle", album.get("cover_url_middle"));
                }
                list.add(t);
            }
        }
        return list;
    }

    private JsonArray schedules(String radioId) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : read("ximalaya/schedules.json").getAsJsonArray()) {
            if (radioId.equals(str(e.getAsJsonObject(), "radio_id"))) {
                out.add(urls(e.getAsJsonObject()));
            }
        }
        return out;
    }

    private static List<String> tagsOf(JsonObject a) {
        List<String> tags = new ArrayList<String>();
        for (String t : str(a, "album_tags").split(",")) {
            tags.add(t.trim());
        }
        return tags;
    }

    private static boolean matches(JsonObject o, String q, String... keys) {
        for (String k : keys) {
            if (str(o, k).toLowerCase().contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> list, final String key) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.has(key) ? b.get(key).getAsLong() : 0, a.has(key) ? a.get(key).getAsLong() : 0);
            }
        });
    }

    /** page (from 1) and count (default 20) of list, with the paging totals. */
    private static JsonObject page(List<JsonObject> list, Map<String, String> p, String key) {
        int page = Math.max(1, parse(p.get("page"), 1));
        int count = Math.max(1, parse(p.get("count"), 20));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(list.size(), page * count); i++) {
            items.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_count", list.size());
        o.addProperty("total_page", (list.size() + count - 1) / count);
        o.addProperty("current_page", page);
        o.add(key, items);
        return o;
    }

    private static String need(Map<String, String> p, String key) throws XmError {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new XmError(Response.Status.BAD_REQUEST, 400, "missing parameter " + key);
        }
        return v;
    }

    // ---------------------------------------------------------------- Migu

    private Map<String, String> miguParams(String body) throws Exception {
        Map<String, String> p = new HashMap<String, String>();
        if (body == null || body.trim().isEmpty()) {
            return p;
        }
        String key = str(read("migu/config.json").getAsJsonObject(), "ch_code");
        String plain = body.trim().startsWith("{") ? body : new EncryptUtils(key).decrypt(body);
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(plain).getAsJsonObject().entrySet()) {
            p.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        }
        return p;
    }

    private synchronized JsonElement migu(String method, Map<String, String> p) throws IOException {
        JsonObject r = new JsonObject();
        if (method.equals("findMusicInfoByid")) {
            JsonObject song = song(p.get("musicId"));
            if (song == null) {
                return fail("300001", "歌曲不存在");
            }
            r.add("musicInfo", song);
        } else if (method.equals("batchFindMusicInfoByid")) {
            r.add("musicInfos", songs(split(p.get("musicIds"))));
        } else if (method.equals("findMusicSheet")) {
            JsonArray sheets = new JsonArray();
            for (JsonElement s : read("migu/sheets.json").getAsJsonArray()) {
                if (String.valueOf(p.get("typeId")).equals(str(s.getAsJsonObject(), "typeId"))) {
                    sheets.add(s);
                }
            }
            r.add("musicSheets", sheets);
        } else if (method.equals("findSongByMusicSheetId") || method.equals("getMiguSheetMusicInfo")) {
            JsonObject sheet = find(read("migu/sheets.json").getAsJsonArray(), "playListId",
                    p.containsKey("musicSheetId") ? p.get("musicSheetId") : p.get("playListId"));
            if (sheet == null) {
                return fail("300002", "歌单不存在");
            }
            List<String> ids = new ArrayList<String>();
            for (JsonElement c : sheet.getAsJsonArray("contentList")) {
                ids.add(str(c.getAsJsonObject(), "contentId"));
            }
            if (method.equals("getMiguSheetMusicInfo")) {
                r.add("playlist", sheet);
                r.add("musicInfoList", songs(ids));
            } else {
                int from = Math.max(1, parse(p.get("startNum"), 1));
                int to = Math.min(ids.size(), parse(p.get("endNum"), ids.size()));
                r.add("musicInfos", songs(from <= to ? ids.subList(from - 1, to) : new ArrayList<String>()));
            }
        } else if (method.equals("getAlbumMusicByAlbumId")) {
            JsonObject album = find(read("migu/albums.json").getAsJsonArray(), "albumId", p.get("albumId"));
            if (album == null) {
                return fail("300003", "专辑不存在");
            }
            List<String> ids = new ArrayList<String>();
            for (JsonElement id : album.getAsJsonArray("musicIds")) {
                ids.add(id.getAsString());
            }
            int n = Math.max(1, parse(p.get("numberPerPage"), 20));
            int from = (Math.max(1, parse(p.get("pageNumber"), 1)) - 1) * n;
            for (Map.Entry<String, JsonElement> e : album.entrySet()) {
                if (!e.getKey().equals("musicIds")) {
                    r.add(e.getKey(), e.getValue());
                }
            }
            r.addProperty("resCounter", String.valueOf(ids.size()));
            r.add("musicInfoList", songs(ids.subList(Math.min(from, ids.size()), Math.min(from + n, ids.size()))));
        } else if (method.equals("searchSongsForVoiceBox")) {
            String q = String.valueOf(p.get("text")).toLowerCase();
            JsonArray hits = new JsonArray();
            for (JsonElement e : read("migu/songs.json").getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "musicName").toLowerCase().contains(q) || str(s, "singerName").toLowerCase().contains(q)
                        || q.contains(str(s, "musicName").toLowerCase())) {
                    JsonObject hit = new JsonObject();
                    hit.add("id", s.get("musicId"));
                    hit.add("name", s.get("musicName"));
                    JsonObject full = new JsonObject();
                    full.add("id", s.get("musicId"));
                    JsonArray fulls = new JsonArray();
                    fulls.add(full);
                    hit.add("fullSongs", fulls);
                    hits.add(hit);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("totalCount", hits.size());
            d.add("result", hits);
            JsonObject box = new JsonObject();
            box.add("data", d);
            r.add("searchVoiceBox", box);
        } else if (method.equals("recommendALikeMusic") || method.equals("getSDMgatewayRecommend")) {
            JsonObject base = song(p.get("musicId"));
            JsonArray like = new JsonArray();
            for (JsonElement e : read("migu/songs.json").getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                if (base == null || (!str(s, "musicId").equals(str(base, "musicId"))
                        && (str(s, "singerId").equals(str(base, "singerId")) || str(s, "language").equals(str(base, "language"))))) {
                    like.add(urls(s));
                }
            }
            r.add("musicInfos", like);
        } else if (method.equals("queryForSDK")) {
            return fail("100009", "设备未激活或未订购: " + p.get("deviceKey"));
        } else if (method.equals("addMusicCollection") || method.equals("cancelMusicCollection")) {
            List<String> list = collection(p.get("sheetId"));
            for (String id : split(p.get("musicIds"))) {
                list.remove(id);
                if (method.startsWith("add")) {
                    list.add(id);
                }
            }
        } else if (method.equals("findMusicCollectionPage")) {
            List<String> ids = collection(p.get("sheetId"));
            int from = Math.max(1, parse(p.get("startNum"), 1));
            int to = Math.min(ids.size(), parse(p.get("endNum"), ids.size()));
            r.add("musicInfos", songs(from <= to ? ids.subList(from - 1, to) : new ArrayList<String>()));
        } else if (method.equals("addMusicSongListCollection") || method.equals("cancelMusicSongListCollection")) {
            for (String id : split(p.get("musicSheetIds"))) {
                collectedSheets.remove(id);
                if (method.startsWith("add")) {
                    collectedSheets.add(id);
                }
            }
        } else if (method.equals("findMusicSongListCollectionPage")) {
            JsonArray sheets = new JsonArray();
            for (String id : collectedSheets) {
                JsonObject s = find(read("migu/sheets.json").getAsJsonArray(), "playListId", id);
                if (s != null) {
                    sheets.add(s);
                }
            }
            r.add("musicSheets", sheets);
        } else if (method.equals("createCustomMusicSheet")) {
            String id = "custom" + nextSheet++;
            customSheets.put(id, p.get("sheetName"));
            collection(id).addAll(split(p.get("musicIds")));
            r.addProperty("sheetId", id);
            r.addProperty("sheetName", p.get("sheetName"));
        } else if (method.equals("deleteCustomSongListCollection") || method.equals("updateCustomSongListCollection")) {
            if (!customSheets.containsKey(p.get("sheetId"))) {
                return fail("300004", "歌单不存在");
            }
            if (method.startsWith("delete")) {
                customSheets.remove(p.get("sheetId"));
                collections.remove(p.get("sheetId"));
            } else {
                customSheets.put(p.get("sheetId"), p.get("sheetName"));
            }
        } else if (method.equals("findCustomSongListCollection")) {
            JsonArray sheets = new JsonArray();
            for (Map.Entry<String, String> e : customSheets.entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("sheetId", e.getKey());
                s.addProperty("sheetName", e.getValue());
                sheets.add(s);
            }
            r.add("sheets", sheets);
        } else if (method.startsWith("getMigu") && method.endsWith("Info")) {
            File f = new File(data, "migu/home/" + method + ".json");
            if (!f.isFile()) {
                return fail("404", "no such list " + method);
            }
            return urls(read("migu/home/" + method + ".json"));
        } else if (method.equals("report/playDuration")) {
            return new JsonPrimitive("ok");
        } else {
            return fail("404", "no such method " + method);
        }
        r.addProperty("resCode", MIGU_OK);
        r.addProperty("resMsg", "成功");
        return r;
    }

    private List<String> collection(String sheetId) {
        String key = sheetId == null ? "" : sheetId;
        if (!collections.containsKey(key)) {
            collections.put(key, new ArrayList<String>());
        }
        return collections.get(key);
    }

    private JsonObject song(String id) throws IOException {
        JsonObject s = find(read("migu/songs.json").getAsJsonArray(), "musicId", id);
        return s == null ? null : urls(s);
    }

    private JsonArray songs(List<String> ids) throws IOException {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject s = song(id);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<String>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", code);
        o.addProperty("resMsg", msg);
        return o;
    }

    // ---------------------------------------------------------------- common

    private JsonElement read(String name) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(new File(data, name)), "UTF-8");
        try {
            return new JsonParser().parse(r);
        } finally {
            r.close();
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int parse(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private JsonObject urls(JsonObject o) {
        return urls((JsonElement) o).getAsJsonObject();
    }

    /** A copy with each address that starts with "/media/" made absolute on this server. */
    private JsonElement urls(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(urls(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                c.add(x.getKey(), urls(x.getValue()));
            }
            return c;
        }
        return e;
    }

    private Response media(String name) throws IOException {
        File f = new File(new File(data, "media"), name);
        if (name.contains("..") || !f.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(name), new FileInputStream(f), f.length());
    }

    private Response json(Response.Status status, JsonElement body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", gson.toJson(body));
    }
}
