// Stand-in for the share server and the forum server, on localhost: it records and prints each
// share log it receives, and answers the config list and one config by its id from a data file
// (lines of configId, configName and icon, tab-separated).
// Run: java stubs/server/StubServer.java [port, 18080] [data file, stubs/server/configs.tsv]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {
    /** Every request, as its path and its decoded query or form body. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final List<String[]> configs = new ArrayList<String[]>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/configs.tsv"));
        System.out.println("stub server on http://localhost:" + port + "/");
    }

    public static StubServer start(int port, Path data) throws IOException {
        return new StubServer(port, data);
    }

    private StubServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                configs.add((line + "\t\t").split("\t", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        query = query == null ? "" : URLDecoder.decode(query, "UTF-8");
        received.add(path + " " + query);
        String answer;
        if (path.equals("/share/shareLog.do")) {
            System.out.println("share log: " + query.replace('&', ' '));
            answer = "{\"rs\":1}";
        } else if (path.equals("/config/list.do")) {
            List<String> list = new ArrayList<String>();
            for (String[] config : configs) {
                list.add(toJson(config));
            }
            answer = "{\"rs\":1,\"list\":[" + String.join(",", list) + "]}";
        } else if (path.equals("/config/get.do")) {
            answer = "{\"rs\":0}";
            for (String[] config : configs) {
                if (query.equals("configId=" + config[0])) {
                    answer = "{\"rs\":1,\"body\":" + toJson(config) + "}";
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String toJson(String[] config) {
        return "{\"configId\":" + config[0] + ",\"configName\":\"" + escape(config[1]) + "\",\"icon\":\""
                + escape(config[2]) + "\"}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
