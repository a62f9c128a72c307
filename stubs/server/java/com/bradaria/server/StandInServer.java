package com.bradaria.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had: a server on this machine's loopback that
 * answers each request path from a JSON file in a data folder given at its start
 * (data/&lt;path&gt;.json, e.g. data/login/util/registeredDevice.action.json), or from
 * data/&lt;path&gt;@&lt;name&gt;=&lt;value&gt;.json when the request carries that parameter (a later
 * page's cursor, say), and before that from
 * data/&lt;path&gt;@&lt;name&gt;=&lt;value&gt;@&lt;name2&gt;=&lt;value2&gt;.json when it carries both, in
 * that order (a later page of one item's list). A path ending in .html is answered as a page from
 * data/&lt;path&gt;, in the web site's place. "${server}" in an answer becomes this server's
 * address, and "${&lt;name&gt;@&lt;param&gt;=&lt;id&gt;[&lt;key&gt;=&lt;value&gt;].&lt;field&gt;}" the field of
 * the item whose key is that value in the JSON lists sent as the form value name together with the
 * form value param=id (a record id), from the latest that holds such an item (empty before), so
 * that a record shows what was handed in for it, in one hand-in or in parts, by whichever path;
 * "${&lt;name&gt;}" is the form value name of the request answered (empty without one), so that a
 * reply shows what was sent. A path without a file gets 404. Every request is kept, so a caller can
 * see what the app sent.
 *
 * The app reads its server once, when its URL classes load, so one listener serves the whole run, on
 * the port that the setting names when the run gives it one: each started instance takes over its
 * answers, and close() hands it back without shutting it down.
 */
public final class StandInServer implements AutoCloseable {
    private static MockWebServer server;
    private final File dataDir;
    private final Dispatcher dispatcher;
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** The form values of each request that sent any, latest first. */
    private final java.util.Deque<java.util.Map<String, String>> sent = new java.util.concurrent.ConcurrentLinkedDeque<>();
    private static final java.util.regex.Pattern ECHO =
            java.util.regex.Pattern.compile("\\$\\{(\\w+)(?:@(\\w+)=(\\w+)\\[(\\w+)=(\\w+)]\\.(\\w+))?}");

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                return answer(request, keep(request));
            }
        };
    }

    /** Starts on loopback and points the app at it through the "ucapp.server" setting. */
    public StandInServer start() throws IOException {
        synchronized (StandInServer.class) {
            if (server == null) {
                server = new MockWebServer();
                server.start(java.net.InetAddress.getLoopbackAddress(), configuredPort());
            }
            server.setDispatcher(dispatcher);
        }
        System.setProperty("ucapp.server", baseUrl());
        return this;
    }

    /** The port of the "ucapp.server" setting when it already names this machine, else any free one. */
    private static int configuredPort() {
        String setting = System.getProperty("ucapp.server");
        if (setting == null) {
            return 0;
        }
        java.net.URI uri = java.net.URI.create(setting);
        boolean loopback = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
        return loopback && uri.getPort() > 0 ? uri.getPort() : 0;
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    public List<RecordedRequest> requests() {
        return requests;
    }

    /** The requests whose path (without the query) is the given one, in the order they came. */
    public List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> found = new java.util.ArrayList<>();
        for (RecordedRequest r : requests) {
            if (pathOf(r).equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    private MockResponse answer(RecordedRequest request, java.util.Map<String, String> form) {
        String path = pathOf(request);
        boolean page = path.endsWith(".html");
        File file = new File(dataDir, page ? path : path + ".json");
        List<String> pairs = parameters(request);
        List<String> keys = new java.util.ArrayList<>();
        for (int i = 0; i < pairs.size(); i++) {
            for (int j = i + 1; j < pairs.size(); j++) {
                keys.add(pairs.get(i) + "@" + pairs.get(j));
            }
        }
        keys.addAll(pairs);
        for (String key : keys) {
            File given = new File(dataDir, path + "@" + key + ".json");
            if (given.isFile()) {
                file = given;
                break;
            }
        }
        if (path.isEmpty() || path.contains("..") || !file.isFile()) {
            return new MockResponse().setResponseCode(404)
                    .setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody("{\"rs\":0,\"resultMessage\":\"not found\"}");
        }
        try {
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new MockResponse().setHeader("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8")
                    .setBody(echo(body.replace("${server}", baseUrl()), form));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getMessage()));
        }
    }

    /** Keeps the request's form values and gives them back. */
    private java.util.Map<String, String> keep(RecordedRequest request) {
        java.util.Map<String, String> form = new java.util.HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).matches("\\w+")) {
                try {
                    form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    // not a form value
                }
            }
        }
        if (!form.isEmpty()) {
            sent.addFirst(form);
        }
        return form;
    }

    /**
     * Fills each "${&lt;name&gt;@&lt;param&gt;=&lt;id&gt;[&lt;key&gt;=&lt;value&gt;].&lt;field&gt;}" from the form values kept,
     * and each "${&lt;name&gt;}" from the form of the request answered.
     */
    private String echo(String body, java.util.Map<String, String> answered) {
        java.util.regex.Matcher echo = ECHO.matcher(body);
        StringBuffer out = new StringBuffer();
        while (echo.find()) {
            String value = echo.group(2) == null ? answered.get(echo.group(1)) : null;
            for (java.util.Map<String, String> form : sent) {
                if (echo.group(2) == null || !echo.group(3).equals(form.get(echo.group(2))) || form.get(echo.group(1)) == null) {
                    continue;
                }
                try {
                    for (com.google.gson.JsonElement item : com.google.gson.JsonParser.parseString(
                            form.get(echo.group(1))).getAsJsonArray()) {
                        com.google.gson.JsonObject object = item.getAsJsonObject();
                        if (object.has(echo.group(4)) && echo.group(5).equals(object.get(echo.group(4)).getAsString())) {
                            value = object.has(echo.group(6)) ? object.get(echo.group(6)).getAsString() : "";
                        }
                    }
                } catch (RuntimeException e) {
                    // not a list of items
                }
                if (value != null) {
                    break;
                }
            }
            value = value == null ? "" : value;
            String json = new com.google.gson.Gson().toJson(value);
            echo.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(json.substring(1, json.length() - 1)));
        }
        echo.appendTail(out);
        return out.toString();
    }

    /**
     * The request's query, form, multipart and JSON object body parameters of plain names and values, as
     * name=value; a query or form value keeps its %-escapes and decimal point as sent (a Chinese title,
     * an amount).
     */
    private static List<String> parameters(RecordedRequest request) {
        String path = request.getPath();
        String query = path.indexOf('?') >= 0 ? path.substring(path.indexOf('?') + 1) : "";
        List<String> pairs = new java.util.ArrayList<>();
        String body = request.getBody().clone().readUtf8();
        for (String pair : (query + "&" + body).split("&")) {
            if (pair.matches("\\w+=[\\w%.]+")) {
                pairs.add(pair);
            }
        }
        java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"(\\w+)\"\r\n(?:.+\r\n)*\r\n(\\w+)\r\n").matcher(body);
        while (part.find()) {
            pairs.add(part.group(1) + "=" + part.group(2));
        }
        if (body.startsWith("{")) {
            try {
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> field
                        : com.google.gson.JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (field.getValue().isJsonPrimitive()
                            && (field.getKey() + "=" + field.getValue().getAsString()).matches("\\w+=[\\w.]+")) {
                        pairs.add(field.getKey() + "=" + field.getValue().getAsString());
                    }
                }
            } catch (RuntimeException e) {
                // not a JSON object
            }
        }
        return pairs;
    }

    private static String pathOf(RecordedRequest request) {
        String path = request.getPath();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    @Override
    public void close() {
        // The listener stays for the next instance of this run; it ends with the process.
    }
}
