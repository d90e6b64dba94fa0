/*
 * Stand-in for the app's feedback server, which can't be had here: a small working replacement on a
 * port of this machine. It takes POST {base URL}PostAppFeedback/AppPostFeedback as the app's
 * ApiInterface sends it (form fields, header API_KEY), keeps each feedback as a line of a file and
 * answers Model_ApiResponse JSON.
 *
 * Run: java stubs/feedback/FeedbackServer.java [port, 0 for any free one] [file]
 * It prints its base URL, which the app takes as -Dfeedback.url=...
 */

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
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {
    static final String BASE_PATH = "/Api/MST_AppVersions/";
    static final String[] FIELDS = {"AppName", "VersionNo", "Platform", "PersonName", "Mobile", "Email", "Message", "Remarks"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path store = Paths.get(args.length > 1 ? args[1] : "feedback.txt").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH + "PostAppFeedback/AppPostFeedback", exchange -> {
            try {
                handle(exchange, store);
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("Feedback server at http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH
                + " keeping feedback in " + store);
    }

    static void handle(HttpExchange exchange, Path store) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 0, "Only POST is served");
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String apiKey = exchange.getRequestHeaders().getFirst("API_KEY");
        String name = form.getOrDefault("PersonName", "").trim();
        if (apiKey == null || apiKey.isEmpty()) {
            answer(exchange, 200, 0, "API_KEY is missing");
        } else if (name.isEmpty()) {
            answer(exchange, 200, 0, "PersonName is empty");
        } else if (form.getOrDefault("Message", "").trim().isEmpty()) {
            answer(exchange, 200, 0, "Message is empty");
        } else {
            StringBuilder line = new StringBuilder(LocalDateTime.now().toString());
            for (String field : FIELDS) {
                line.append('\t').append(form.getOrDefault(field, "").replaceAll("[\t\r\n]+", " "));
            }
            synchronized (FeedbackServer.class) {
                Files.write(store, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            answer(exchange, 200, 1, "Thank you " + name + ", your feedback is received");
        }
    }

    static void answer(HttpExchange exchange, int status, int isResult, String message) throws IOException {
        String escaped = message.replace("\\", "\\\\").replace("\"", "\\\"");
        byte[] json = ("{\"IsResult\":" + isResult + ",\"Message\":\"" + escaped + "\",\"ResultList\":null}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
