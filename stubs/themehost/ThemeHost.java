package themehost;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the theme host that the bundled catalogue's URLs name, which can't be had here. It
 * serves on loopback, at the catalogue's port, the theme archives, thumbnails and previews (plain
 * placeholders) held under stubs/themehost/files; any other path gets 404.
 */
public final class ThemeHost {
    public static final int PORT = 8765;

    private final HttpServer server;

    private ThemeHost(HttpServer server) {
        this.server = server;
    }

    public static ThemeHost start(File root) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        String rootPath = root.getCanonicalPath() + File.separator;
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean found = file.getCanonicalPath().startsWith(rootPath) && file.isFile();
            byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ThemeHost(server);
    }

    public void stop() {
        server.stop(0);
    }
}
