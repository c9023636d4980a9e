// Small local stand-in for the colorization server the Algorithmia client talks to (the
// remote algorithm can't be had here). It listens on this machine only:
//   POST   /v1/algo/<user>/<algorithm>[/<version>]  a picture's bytes; the coloured copy is
//          kept as data://.algo/<user>/<algorithm>/temp/<name>.png and that path is answered
//   GET    /v1/data/<path>                           the bytes of a kept file
//   DELETE /v1/data/<path>                           removes a kept file
// The colouring is a plain tint by brightness, not a model. ALGORITHMIA_API points the
// client at address().
package colorize;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ColorizeServer implements AutoCloseable {
    private static final String ALGO = "/v1/algo/";
    private static final String DATA = "/v1/data/";

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** port 0 takes a free port. */
    public ColorizeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ALGO, exchange -> answer(exchange, this::colorize));
        server.createContext(DATA, exchange -> answer(exchange, this::data));
        server.start();
    }

    /** The address to set as ALGORITHMIA_API. */
    public String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The paths of the files kept now. */
    public java.util.Set<String> files() {
        return files.keySet();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private interface Handler {
        Response handle(HttpExchange exchange) throws IOException;
    }

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response json(int status, String json) {
            return new Response(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }

        static Response error(int status, String message) {
            return json(status, "{\"error\":{\"message\":\"" + message.replace("\"", "'") + "\"}}");
        }
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        Response response;
        try {
            response = handler.handle(exchange);
        } catch (IOException | RuntimeException e) {
            response = Response.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /**
     * Any user and algorithm name is accepted, a version segment is ignored and no Authorization
     * header is checked, whereas the Algorithmia API requires an API key and rejects unknown
     * algorithms.
     */
    private Response colorize(HttpExchange exchange) throws IOException {
        long start = System.nanoTime();
        String[] algorithm = exchange.getRequestURI().getPath().substring(ALGO.length()).split("/");
        if (!"POST".equals(exchange.getRequestMethod()) || algorithm.length < 2) {
            return Response.error(404, "no such algorithm");
        }
        BufferedImage picture;
        try (InputStream in = exchange.getRequestBody()) {
            picture = ImageIO.read(new ByteArrayInputStream(in.readAllBytes()));
        }
        if (picture == null) {
            return Response.error(400, "the input is not a picture");
        }
        String path = ".algo/" + algorithm[0] + "/" + algorithm[1] + "/temp/" + UUID.randomUUID() + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(tinted(picture), "png", png);
        files.put(path, png.toByteArray());
        double seconds = (System.nanoTime() - start) / 1e9;
        return Response.json(200, "{\"result\":{\"output\":\"data://" + path + "\"},"
                + "\"metadata\":{\"content_type\":\"json\",\"duration\":" + seconds + "}}");
    }

    /**
     * Kept files live only in this server's memory, unlike Algorithmia's hosted data storage.
     */
    private Response data(HttpExchange exchange) {
        // the client sends the path URL-encoded as one segment; getPath() decodes it
        String path = exchange.getRequestURI().getPath().substring(DATA.length());
        switch (exchange.getRequestMethod()) {
            case "GET":
                byte[] file = files.get(path);
                return file == null ? Response.error(404, "no file " + path) : new Response(200, "image/png", file);
            case "DELETE":
                return files.remove(path) == null
                        ? Response.error(404, "no file " + path)
                        : Response.json(200, "{\"result\":{\"deleted\":1}}");
            default:
                return Response.error(405, "method not allowed");
        }
    }

    /** Each pixel takes a warm colour of its own brightness; alpha stays. */
    static BufferedImage tinted(BufferedImage picture) {
        BufferedImage out = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int argb = picture.getRGB(x, y);
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;
                float luma = 0.299f * r + 0.587f * g + 0.114f * b;
                int tr = Math.min(255, Math.round(luma * 1.1f));
                int tg = Math.round(luma * 0.9f);
                int tb = Math.round(luma * 0.65f);
                out.setRGB(x, y, (argb & 0xff000000) | (tr << 16) | (tg << 8) | tb);
            }
        }
        return out;
    }
}
