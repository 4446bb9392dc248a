import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the cloud records endpoint (a server, not part of this project).
 * Run: java stubs/servers/CloudRecords.java <port>   (the ride's host is then http://127.0.0.1:<port>/)
 * Prints method, path, cookie header and body of each request to record/addRealTimeRecord and
 * answers 200 with a small JSON body; other paths get 404.
 */
public class CloudRecords {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + path + " cookie: " + exchange.getRequestHeaders().getFirst("cookie"));
            System.out.println("  " + body);
            boolean records = path.endsWith("record/addRealTimeRecord");
            byte[] answer = (records ? "{\"success\":true}" : "{\"success\":false}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(records ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("cloud records listening on " + server.getAddress().getPort());
    }
}
