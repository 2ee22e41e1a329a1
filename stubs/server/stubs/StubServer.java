// Stand-in for the two web sites the app talks to, which can't be reached here: the dictionary
// site's search pages (read by TranslationLookupTask and AudioLookupTask) and the score board's
// score post (MelvoLixLauncher.postScore). The host file stubs/server/hosts points both host names
// at 127.0.0.1, where this server listens on port 80, the port the code's URLs name.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    /** Each score post received: packageName, androidID and score. */
    public static final List<Map<String, String>> scores = new CopyOnWriteArrayList<Map<String, String>>();

    private static final Map<String, String> LANGUAGES = new HashMap<String, String>();
    static {
        String[] pairs = { "chinese-traditional", "zh-Hans", "french", "fr", "german", "de", "italian", "it",
                "japanese", "ja", "korean", "ko", "portuguese", "pt", "russian", "ru", "spanish", "es",
                "thai", "th", "vietnamese", "vi" };
        for (int i = 0; i < pairs.length; i += 2) {
            LANGUAGES.put("english-" + pairs[i], pairs[i + 1]);
        }
    }

    private static HttpServer server;

    /** Starts the server once for this JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/search/", StubServer::search);
        server.createContext("/web/index.php", StubServer::score);
        server.start();
    }

    /** /search/DICTIONARY/direct/?q=WORD: the word's page, or 404 for a word not in words.txt. */
    private static void search(HttpExchange exchange) throws IOException {
        String dictionary = exchange.getRequestURI().getPath().split("/")[2];
        String word = form(exchange.getRequestURI().getRawQuery()).get("q");
        String[] entry = lookUp(word);
        if (entry == null) {
            answer(exchange, 404, "<html><body>No entry</body></html>");
            return;
        }
        StringBuilder page = new StringBuilder("<html><body><span class=\"hw\">" + entry[0] + "</span>");
        String lang = LANGUAGES.get(dictionary);
        for (int i = 2; lang != null && i < entry.length; i++) {
            String[] translation = entry[i].split("=", 2);
            if (lang.startsWith(translation[0])) {
                page.append("<span class=\"trans\" lang=\"" + lang + "\">" + translation[1] + "</span>");
            }
        }
        page.append("<span class=\"audio\" data-src-mp3=\"http://dictionary.cambridge.org/media/" + entry[1]
                + "\"></span></body></html>");
        answer(exchange, 200, page.toString());
    }

    private static String[] lookUp(String word) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/words.txt"), StandardCharsets.UTF_8)) {
            String[] entry = line.split("\\|");
            if (!line.startsWith("#") && entry[0].equalsIgnoreCase(word)) {
                return entry;
            }
        }
        return null;
    }

    /** A POST records the score; a GET lists the scores recorded. */
    private static void score(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            InputStream in = exchange.getRequestBody();
            scores.add(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            answer(exchange, 200, "OK");
        } else {
            answer(exchange, 200, "<html><body>" + scores + "</body></html>");
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : (encoded == null ? "" : encoded).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
