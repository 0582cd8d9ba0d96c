// Stand-in for the PubNub service (live-room comments, hearts, gifts), which can't be had here: a small
// TLS server on 127.0.0.1 that answers the calls the served client (pubnub-android 3.7.4) makes: time,
// publish, subscribe with time tokens (a long poll), and presence leave / heartbeat. Each published
// message is kept with its time token and goes to every subscriber of its channel. The certificate is
// made at run time by the JDK's keytool; sslContext() trusts it.
package pubnub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Relay {
    private static final char[] PASSWORD = "relay1".toCharArray();
    private static SSLContext ssl;

    /** One published message: its time token, channel and JSON text. */
    private static class Message {
        final long token;
        final String channel;
        final String json;

        Message(long token, String channel, String json) {
            this.token = token;
            this.channel = channel;
            this.json = json;
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private long lastToken;
    private HttpsServer server;

    /** The TLS context of the certificate made for 127.0.0.1 (made once a run). */
    public static synchronized SSLContext sslContext() throws Exception {
        if (ssl != null) return ssl;
        File store = File.createTempFile("relay", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "relay", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return ssl;
    }

    /** Starts on a free port of 127.0.0.1 and returns its address, e.g. 127.0.0.1:4321. */
    public String start() throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "pubnub-relay");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The messages published so far on a channel, as JSON text. */
    public synchronized List<String> published(String channel) {
        List<String> found = new ArrayList<>();
        for (Message message : messages) if (message.channel.equals(channel)) found.add(message.json);
        return found;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = answer(exchange.getRequestURI().getRawPath().replaceAll("^/+", "").split("/"));
        } catch (Exception e) {
            body = null;
        }
        byte[] bytes = (body == null ? "[0,\"Invalid\"]" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String[] path) throws Exception {
        switch (path[0]) {
            case "time":
                return "[" + token() + "]";
            case "publish": // publish/<pub key>/<sub key>/<signature>/<channel>/<callback>/<message>
                String channel = decode(path[4]);
                String json = new JsonParser().parse(decode(path[6])).toString();
                long token;
                synchronized (this) {
                    token = token();
                    messages.add(new Message(token, channel, json));
                    notifyAll();
                }
                return "[1,\"Sent\",\"" + token + "\"]";
            case "subscribe": // subscribe/<sub key>/<channels>/<callback>/<time token>
                return subscribe(Arrays.asList(decode(path[2]).split(",")), Long.parseLong(path[4]));
            case "v2": // v2/presence/sub_key/<sub key>/channel/<channels>/leave or /heartbeat
                JsonObject ok = new JsonObject();
                ok.addProperty("status", 200);
                ok.addProperty("message", "OK");
                ok.addProperty("action", path[path.length - 1]);
                ok.addProperty("service", "Presence");
                return ok.toString();
            default:
                return null;
        }
    }

    /** Time token 0 gets the current token at once; another gets the channels' later messages, waiting up to 10 s. */
    private synchronized String subscribe(List<String> channels, long since) throws InterruptedException {
        if (since == 0) return "[[],\"" + token() + "\"]";
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            JsonArray found = new JsonArray();
            StringBuilder names = new StringBuilder();
            long last = since;
            for (Message message : messages) {
                if (message.token <= since || !channels.contains(message.channel)) continue;
                found.add(new JsonParser().parse(message.json));
                names.append(names.length() == 0 ? "" : ",").append(message.channel);
                last = message.token;
            }
            if (found.size() > 0) return "[" + found + ",\"" + last + "\",\"" + names + "\"]";
            long left = end - System.currentTimeMillis();
            if (left <= 0) return "[[],\"" + since + "\"]";
            wait(left);
        }
    }

    /** PubNub's 17-digit time tokens (tenths of microseconds), always rising. */
    private synchronized long token() {
        lastToken = Math.max(lastToken + 1, System.currentTimeMillis() * 10000);
        return lastToken;
    }

    private static String decode(String part) throws IOException {
        return URLDecoder.decode(part.replace("+", "%2B"), "UTF-8");
    }
}
