// Stand-in for the app's data and licence server (api.service.example, api.dataserver.example) on port 61980:
// serves the zip files of a folder, always refuses the licence check (204) and appends each review to reviews.txt.
// Its key store is the javax.net.ssl.keyStore setting; the hosts file and trust store point the names at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import javax.net.ssl.SSLContext;

public final class DataServer {

    public static void main(String[] args) throws Exception {
        final File folder = new File(args[0]);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 61980), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getInstance("Default", "SunJSSE")));
        server.createContext("/", exchange -> handle(exchange, folder));
        server.start();
    }

    private static void handle(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        File file = new File(folder, path.substring(1));
        if (path.equals("/secureReceiver3v1.php")) {
            exchange.sendResponseHeaders(204, -1);
        } else if (path.equals("/addReview.php")) {
            Files.write(new File(folder, "reviews.txt").toPath(), (new String(body, "UTF-8") + "\n").getBytes("UTF-8"),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            exchange.sendResponseHeaders(200, -1);
        } else if (path.endsWith(".zip") && path.indexOf('/', 1) < 0 && file.isFile()) {
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
