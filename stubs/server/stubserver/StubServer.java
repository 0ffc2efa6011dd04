// Stands in for the app's backend, which can't be had: an HTTP server (JDK com.sun.net.httpserver) on localhost
// that answers every ApiService path the app calls, POST with a JSON body (or none), replying {"code","msg","data"}.
// The SMS codes it makes are written to System.out, standing in for the SMS gateway.
// Pictures: img/<name>.png is a PNG of one solid colour taken from the name; qrCode.png is the QR code
// (zxing) of the share link of its content parameter.
// Alone: java -cp <classes>:gson-2.8.9.jar:<zxing core and javase jars> stubserver.StubServer   (listens on 8080, the port of base_url)
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class StubServer {

    private final HttpServer http;
    private final Backend backend = new Backend();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.equals("qrCode.png")) {
                send(exchange, "image/png", qrCode(backend.shareLink(query(exchange, "content"))));
                return;
            }
            if (path.startsWith("img/") && path.endsWith(".png")) {
                send(exchange, "image/png", solid(path));
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = backend.handle(path, body, exchange.getRequestHeaders().getFirst("token"));
            System.out.println("[stub] " + exchange.getRequestMethod() + " /" + path + " " + body + " -> " + reply);
            send(exchange, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        });
        http.start();
    }

    private static void send(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String query(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return "";
    }

    /** A square of one colour whose hue comes from the path, so that neighbouring names differ. */
    private static byte[] solid(String path) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        float hue = (float) ((path.hashCode() & 0x7fffffff) * 0.618034 % 1);
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) image.setRGB(x, y, rgb);
        return png(image);
    }

    private static byte[] qrCode(String text) throws IOException {
        try {
            return png(MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)));
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Starts a server with fresh state from seed.json; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile and not yet used by a login, or null. */
    public String smsCode(String mobile) {
        synchronized (backend) {
            return backend.smsCodes.get(mobile);
        }
    }

    /** The user's profile as api/user/getUserInfo gives it (token, integral, balance, authState, ...), or null. */
    public JsonObject user(String mobile) {
        synchronized (backend) {
            Backend.User u = backend.users.get(mobile);
            return u == null ? null : backend.profile(u);
        }
    }

    /** The collectionIds the user owns, newest first. */
    public List<String> ownedCollections(String mobile) {
        synchronized (backend) {
            return backend.users.get(mobile).collections.stream().map(o -> o.collectionId).collect(Collectors.toList());
        }
    }

    /** Unopened boxes the user owns: boxId to count. */
    public Map<String, Integer> ownedBoxes(String mobile) {
        synchronized (backend) {
            return new LinkedHashMap<>(backend.users.get(mobile).boxes);
        }
    }

    /** Super cards the user owns: cardId to count. */
    public Map<String, Integer> ownedCards(String mobile) {
        synchronized (backend) {
            return new LinkedHashMap<>(backend.users.get(mobile).cards);
        }
    }

    /** The user's withdrawals, newest first, as their amounts. */
    public List<String> withdrawals(String mobile) {
        synchronized (backend) {
            return backend.users.get(mobile).withdrawals.stream().map(w -> w.orderPrice).collect(Collectors.toList());
        }
    }

    public BigDecimal auctionPrice(String auctionId) {
        synchronized (backend) {
            return backend.auctions.get(auctionId).currentPrice;
        }
    }

    public boolean exchangeUsed(String exchangeId) {
        synchronized (backend) {
            return backend.exchanges.get(exchangeId).exchangeState == 1;
        }
    }

    /** Number of orders made so far (all unpaid: nothing confirms a payment). */
    public int orderCount() {
        synchronized (backend) {
            return backend.orders.size();
        }
    }

    public static void main(String[] args) {
        StubServer server = start(8080);
        System.out.println("[stub] backend stand-in listening on http://localhost:" + server.getPort() + "/");
    }
}
