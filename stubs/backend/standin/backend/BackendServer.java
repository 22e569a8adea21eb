// Backend stand-in (stands for the app's server): the HTTPS server that routes /public/<path> to the endpoints.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: HTTPS on port 443 of the loopback address that the build's hosts
 * file gives every backend host name, with the key from the trust store the build makes. It answers
 * {@code /public/<path>} from the endpoints of Accounts and PanchangEndpoints, JSON by Gson (an
 * endpoint's String answer goes out as an HTML page), and serves the images and mantra audio those
 * answers link to under {@code /public/files/} as placeholders made here.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpsServer server;
    private static ExecutorService executor;

    private BackendServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (server != null) return;
        Map<String, Endpoint> routes = new HashMap<>();
        Accounts.register(routes);
        PanchangEndpoints.register(routes);
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> answer(exchange, routes));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    private static void answer(HttpExchange exchange, Map<String, Endpoint> routes) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/public/", "");
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Endpoint endpoint = routes.get(path);
            byte[] body;
            String type;
            if (endpoint != null) {
                Object answer;
                try {
                    answer = endpoint.handle(params);
                } catch (Exception e) {
                    answer = Envelope.fail(e.toString());
                }
                type = answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                body = (answer instanceof String page ? page : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            } else if (path.matches("files/[\\w-]+\\.png")) {
                type = "image/png";
                body = image(path);
            } else if (path.matches("files/[\\w-]+\\.wav")) {
                type = "audio/wav";
                body = tone(path);
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** A 96 px square in a colour taken from the file name, with a lighter disc. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color colour = new Color(name.hashCode() & 0x7f7f7f);
        g.setColor(colour);
        g.fillRect(0, 0, 96, 96);
        g.setColor(colour.brighter().brighter());
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Two seconds of a soft sine tone whose pitch comes from the file name. */
    private static byte[] tone(String name) throws IOException {
        int rate = 8000;
        double pitch = 220 + Math.floorMod(name.hashCode(), 220);
        byte[] samples = new byte[rate * 2];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * pitch * i / rate));
        AudioFormat format = new AudioFormat(rate, 8, 1, false, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }
}
