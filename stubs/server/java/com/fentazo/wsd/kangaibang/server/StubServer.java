package com.fentazo.wsd.kangaibang.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Backend stand-in (test class path only): a plain JDK HTTP server on 127.0.0.1 that plays the
 * app's server. The app reaches it through the system property {@code kangaibang.server} (read by
 * utils.OkHttpUtils); image, download and page links in the data point at it through
 * {@code {server}}.
 * <p>
 * It answers GET and POST alike by path alone: {@code /api/v1/coupon/my} is answered from
 * {@code data/api/v1/coupon/my.json}, or from {@code my.txt} (sent as text/plain without its final
 * line break) where the app reads a bare word or number; a path with its own extension, as
 * {@code /config/banben.txt}, is the file of that name. A variant chosen by one request field
 * wins: {@code my@molds=2.json} over {@code my.json} when the request carries molds=2.
 * {@code {server}} in a data file becomes this server's base URL. {@code /files/<name>} serves
 * {@code files/<name>} as it is. Anything else is a 404. Each request (method, path, query and form
 * or multipart fields, uploaded file names) is printed and kept for tests, and a test may set
 * another answer for one path.
 * <p>
 * The folder holding data/ and files/ is {@code stubs/server} under the working directory, or
 * the system property {@code kangaibang.server.dir}.
 */
public class StubServer {

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;
        public final List<String> files;

        Request(String method, String path, Map<String, String> fields, List<String> files) {
            this.method = method;
            this.path = path;
            this.fields = fields;
            this.files = files;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    private final HttpServer http;
    private final File dir;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    private StubServer(int port) throws IOException {
        dir = new File(System.getProperty("kangaibang.server.dir", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() {
        return start(0);
    }

    /** Starts on the given port, 0 for a free one. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            System.out.println("stand-in: " + server.baseUrl() + " serving " + server.dir.getAbsolutePath());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The latest request to the path, or null. */
    public synchronized Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(slash(path))) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Answers the path with this body instead of its data file until reset; a null body is an HTTP 500. */
    public synchronized void answer(String path, String body) {
        answers.put(slash(path), body);
    }

    /** Forgets the kept requests and the answers set by tests. */
    public synchronized void reset() {
        requests.clear();
        answers.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), fields, files);
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (body.length > 0) {
            fields.put("body", new String(body, StandardCharsets.UTF_8));
        }
        Request request = new Request(ex.getRequestMethod(), path, fields, files);
        boolean answered;
        String given;
        synchronized (this) {
            requests.add(request);
            answered = answers.containsKey(path);
            given = answers.get(path);
        }

        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        File file = path.startsWith("/files/") ? new File(dir, path.substring(1)) : dataFile(path, fields);
        if (answered) {
            status = given == null ? 500 : 200;
            out = String.valueOf(given).replace("{server}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            if (given == null || !given.startsWith("{") && !given.startsWith("[")) {
                contentType = "text/plain; charset=utf-8";
            }
        } else if (file == null || !file.isFile()) {
            status = 404;
            out = new byte[0];
        } else if (path.startsWith("/files/")) {
            out = Files.readAllBytes(file.toPath());
            contentType = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
        } else {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", baseUrl());
            if (file.getName().endsWith(".txt")) {
                text = text.replaceAll("[\r\n]+$", "");
                contentType = "text/plain; charset=utf-8";
            }
            out = text.getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("stand-in: " + request + " -> " + status + (!answered && status == 200 ? " " + file.getName() : ""));
        ex.getResponseHeaders().add("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** data/<path>@<field>=<value>.json|.txt for the first field that has one, else data/<path>.json|.txt (or data/<path> itself, as config/banben.txt). */
    private File dataFile(String path, Map<String, String> fields) {
        String base = "data" + path;
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            names.add(base + "@" + field.getKey() + "=" + field.getValue());
        }
        names.add(base);
        for (String name : names) {
            for (String ext : new String[]{".json", ".txt", ""}) {
                File file = new File(dir, name + ext);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields; file parts are listed by file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<String> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            if (head.contains("filename=\"")) {
                files.add(utf8(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")));
            } else {
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                fields.put(utf8(name), utf8(part.substring(end + 4).replaceAll("\r\n$", "")));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String slash(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }
}
