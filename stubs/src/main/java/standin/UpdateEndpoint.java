// Stand-in for the plug-in update endpoint: answers GET /legacy/update.php?resource=<id> on
// 127.0.0.1 with the version given for that id, and 404 for any other id.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateEndpoint {

    /** Port 0 picks a free port: read it from getAddress(). */
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/legacy/update.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = versions.get(query == null ? "" : query.replaceFirst("^resource=", ""));
            byte[] body = (version != null ? version : "Unknown resource").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: port, then resourceId=version pairs. */
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), versions);
        System.out.println("Update endpoint on http://127.0.0.1:" + server.getAddress().getPort() + "/legacy/update.php?resource=");
    }
}
