/*
 * Stands in for the cloud music servers the app talks to (the catalogue, chart, singer, album, radio,
 * children's and Buddhist music APIs): a loopback HTTP server (NanoHTTPD) that answers each request
 * with a catalogue file from a folder. Point the app at it with the system property
 * cyratra.cloud.server=http://127.0.0.1:<port> (see com.cyratra.music.cloudmusicutlis.CloudServer).
 *
 * Reply file for GET <path>?<query>: the path's segments joined by '_' (for the tingapi style path
 * /v1/restserver/ting the value of its "method" parameter instead), first tried with "_" and the
 * value that names the item appended, then without; ".json" is added. That value is, for the
 * tingapi style, its "type" (a chart) or else its "tinguid" (a singer's songs), for other paths
 * their "id" (a song's play link, a playlist); failing those, the first query value
 * (percent-decoded). So each song, chart and singer has its own file, and one the folder lacks
 * answers 404 (unless a file without a value exists). Paths under /audio/ serve the named
 * file as bytes (audio for the players; a .m3u or .pls playlist with ${server} filled in as in the
 * catalogue files). Unknown paths answer 404.
 */
package com.cyratra.stubserver.cloudmusic;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class CloudMusicServer extends NanoHTTPD {

    /** The catalogue that comes with the project. */
    public static final String DEFAULT_CATALOGUE = "stubs/com/cyratra/stubserver/cloudmusic/catalogue";

    private final File dir;

    public CloudMusicServer(int port, File catalogueDir) {
        super("127.0.0.1", port);
        this.dir = catalogueDir;
    }

    /** Starts on a free loopback port and returns the base address to put in cyratra.cloud.server. */
    public String begin() throws IOException {
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return "http://127.0.0.1:" + getListeningPort();
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        Map<String, List<String>> q = session.getParameters();
        try {
            if (path.startsWith("/audio/")) {
                File f = new File(dir, "audio/" + new File(path.substring(7)).getName());
                if (f.isFile() && f.getName().matches(".*\\.(m3u|pls)")) {
                    String list = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                            .replace("${server}", "http://127.0.0.1:" + getListeningPort());
                    return newFixedLengthResponse(Response.Status.OK, "audio/x-mpegurl", list);
                }
                if (f.isFile()) {
                    return newFixedLengthResponse(Response.Status.OK, "audio/wav", new FileInputStream(f), f.length());
                }
                return notFound(path);
            }
            String route;
            if (path.startsWith("/v1/restserver/ting") && q.containsKey("method")) {
                route = q.get("method").get(0);
            } else {
                route = path.replaceAll("^/+|/+$", "").replace('/', '_');
            }
            String firstValue = null;
            String query = session.getQueryParameterString();
            if (query != null && !query.isEmpty()) {
                String first = query.split("&")[0];
                int eq = first.indexOf('=');
                firstValue = eq < 0 ? null : URLDecoder.decode(first.substring(eq + 1), "UTF-8");
            }
            // the value that names the item: a chart's type or a singer (tingapi), else an id (a song's play link)
            String named = !path.startsWith("/v1/restserver/ting") ? "id" : q.containsKey("type") ? "type" : "tinguid";
            if (q.containsKey(named)) {
                firstValue = q.get(named).get(0);
            }
            File f = firstValue == null ? null : new File(dir, route + "_" + firstValue + ".json");
            if (f == null || !f.isFile()) {
                f = new File(dir, route + ".json");
            }
            if (!f.isFile()) {
                return notFound(path);
            }
            String body = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replace("${server}", "http://127.0.0.1:" + getListeningPort());
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", body);
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    private Response notFound(String path) {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no catalogue entry for " + path);
    }

    /** Runs the server from the command line: [port] [catalogue folder]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File d = new File(args.length > 1 ? args[1] : DEFAULT_CATALOGUE);
        CloudMusicServer s = new CloudMusicServer(port, d);
        System.out.println("cloud music stand-in at " + s.begin() + " serving " + d.getAbsolutePath());
        Thread.currentThread().join();
    }
}
