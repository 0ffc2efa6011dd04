// Stands in for the app's backend, which can't be had: an HTTP server (JDK com.sun.net.httpserver) on localhost
// that answers every ApiService path the app calls, POST with a JSON body (or none), replying {"code","msg","data"}.
// The SMS codes it makes are written to System.out, standing in for the SMS gateway.
// Alone: java -cp <classes>:gson-2.8.9.jar stubserver.StubServer   (listens on 8080, the port of base_url)
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = backend.handle(path, body, exchange.getRequestHeaders().getFirst("token"));
            System.out.println("[stub] " + exchange.getRequestMethod() + " /" + path + " " + body + " -> " + reply);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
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
