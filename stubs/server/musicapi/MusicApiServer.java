/* Stand-in for the music API (https://musicapi.example/...), which can't be reached here: a
 * plain JDK HTTP server on 127.0.0.1. GET <base>/popular (with any query) answers
 * {"result":[{id_youtube,title,artwork,mp3_url,artist,duration}, ...]} built from a catalogue
 * file, one track a line: id|title|artist|duration|artwork file|mp3 file, blank lines and
 * lines starting with # skipped. GET /files/<name> serves a file from the catalogue's folder. */
package musicapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Binds to a free loopback port on construction, so start returns a running server whose port is
 * known only through baseUrl. Each /popular request re-reads the catalogue, so edits show up
 * without a restart, and lines without exactly six fields are skipped. A /files/ request is
 * answered only when its name resolves to a regular file inside the catalogue's folder; anything
 * else gets 404.
 */
public class MusicApiServer {
    private final HttpServer server;
    private final Path catalogue;
    private final Path folder;

    private MusicApiServer(Path catalogue) throws IOException {
        this.catalogue = catalogue.toAbsolutePath();
        this.folder = this.catalogue.getParent();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/popular")) {
                    send(exchange, 200, "application/json", feed().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Path file = path.startsWith("/files/") ? folder.resolve(path.substring(7)).normalize() : null;
                if (file != null && file.startsWith(folder) && Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public static MusicApiServer start(Path catalogue) throws IOException {
        return new MusicApiServer(catalogue);
    }

    /** The base URL that ApiRes reads from the freemusic.api property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/freemusic/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private String feed() throws IOException {
        String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        StringBuilder json = new StringBuilder("{\"result\":[");
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            if (line.trim().isEmpty() || line.startsWith("#") || f.length != 6) {
                continue;
            }
            json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{")
                    .append(field("id_youtube", f[0])).append(',')
                    .append(field("title", f[1])).append(',')
                    .append(field("artwork", files + f[4])).append(',')
                    .append(field("mp3_url", files + f[5])).append(',')
                    .append(field("artist", f[2])).append(',')
                    .append(field("duration", f[3])).append('}');
        }
        return json.append("]}").toString();
    }

    private static String field(String name, String value) {
        return '"' + name + "\":\"" + value.trim().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
