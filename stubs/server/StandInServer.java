// Stand-in for the game's server (the *.jsp nodes at CooYoGame.serverUrl, which is not rebuilt).
// An HTTP server on this machine, plain and over TLS on the one port (the game's log task turns
// http:// into https://): a connection that opens with a TLS handshake is answered over TLS with the
// key in the PKCS12 file that -Dgame.server.tls names (password -Dgame.server.tls.password; the build
// makes a self-signed one for 127.0.0.1 with keytool, target/standin-tls.p12, and the start and the
// tests trust it). It keeps what the game sends (users, scores, orders, logs) in
// memory and answers from that; the config, event and level nodes and the order node answer from the
// plain data files in the folder that -Dgame.server.data names (stubs/server/data holds a data set,
// see its README.txt), and with "nothing newer" / no order when it names none. The purchase check
// never confirms a purchase. Point the game at it with -Dgame.server=<url()>; its clock (each
// reply's Date header) follows -Dgame.server.clock=+2d and the like.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class StandInServer {
    /** getscore.jsp's order for the board of score.jsp's stars (NetsUtil.getStars); any other order names a challenge, match or event board. */
    static final String STARS_BOARD = "4";

    /**
     * The setting that moves this server's clock, which every reply's Date header carries (the
     * game sets its own clock from it): an offset such as "+2d", "-3h", "+1d12h" or "+90m" (d, h,
     * m, s), read at each reply, so a run or a test can move on to an event's end.
     */
    public static final String CLOCK = "game.server.clock";
    private static final Pattern OFFSET_PART = Pattern.compile("([+-]?)(\\d+)([dhms])");
    /** The setting naming the folder of data files; unset, the data nodes have nothing newer and no order waits. */
    public static final String DATA = "game.server.data";
    /** The settings naming the PKCS12 key store of this server's TLS key and its password; unset, a TLS call is read as plain HTTP and fails. */
    public static final String TLS = "game.server.tls";
    public static final String TLS_PASSWORD = "game.server.tls.password";
    /** A time in a data file: "{T}" is midnight (UTC) of the day this server started, "{T-1d}", "{T+2d12h}" ... from there. */
    private static final Pattern TIME = Pattern.compile("\\{T([^}]*)\\}");
    /**
     * The md5-checked nodes and their data files: each reply is the gzip of the data's md5 (32 hex
     * characters) followed by the data, and a short reply (no bytes) when the md5 sent is that one.
     */
    private static final Map<String, String> DATA_FILES = Map.of(
            "getConfig.jsp", "getConfig.json",
            "getActiveConfig.jsp", "getActiveConfig.json",
            "getNetMainLevelData.jsp", "getNetMainLevelData.json",
            "getchalldata.jsp", "getchalldata.json",
            "getchalldatadebug.jsp", "getchalldata.json",
            "getchampions.jsp", "getchampions.json",
            "getpasschall.jsp", "getpasschall.json",
            "getdata.jsp", "getdata.json");

    private final Gson gson = new Gson();
    private final ServerSocket socket;
    private final ExecutorService pool;
    /** The folder of data files, or null. */
    private final File data;
    /** Wraps a connection that opens with a TLS handshake, or null. */
    private final SSLSocketFactory tls;
    /** What "{T}" stands for in the data files: the start of the day this server started, in ms. */
    private final long day = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli();
    /** uuId to the fields of the user's last login.jsp, in order of first login. */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** Board id to uuId to entry: "4" from score.jsp, a challId from cscore.jsp, an activeId from actscore.jsp. */
    private final Map<String, Map<String, Entry>> boards = new HashMap<>();
    private final Map<String, Set<String>> deliveredOrders = new HashMap<>();
    private final List<String> rewards = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private long seq;

    /** One player's row on a board: the fields sent, the values it ranks by (highest first) and when they last changed. */
    static class Entry {
        Map<String, String> fields;
        long[] key;
        long seq;
    }

    private StandInServer(int port) throws IOException {
        data = System.getProperty(DATA, "").isEmpty() ? null : new File(System.getProperty(DATA));
        tls = System.getProperty(TLS, "").isEmpty() ? null : tls(new File(System.getProperty(TLS)), System.getProperty(TLS_PASSWORD, "").toCharArray());
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stand-in-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The JDK's own TLS (its socket factory takes the bytes already read) with the key store's key. */
    private static SSLSocketFactory tls(File keyStore, char[] password) throws IOException {
        try (InputStream in = new FileInputStream(keyStore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts on 127.0.0.1 at port (0 takes a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The base address the game's setting takes, e.g. "http://127.0.0.1:8917/". */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** This server's time: the machine's clock moved by the clock setting. */
    public static ZonedDateTime now() {
        return ZonedDateTime.now(ZoneOffset.UTC).plus(offset(System.getProperty(CLOCK, "")));
    }

    /** The clock setting's offset; text it cannot read moves nothing. */
    static Duration offset(String setting) {
        Duration d = Duration.ZERO;
        Matcher m = OFFSET_PART.matcher(setting.replace(" ", ""));
        int end = 0;
        while (m.find() && m.start() == end) {
            long n = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
            switch (m.group(3)) {
                case "d": d = d.plusDays(n); break;
                case "h": d = d.plusHours(n); break;
                case "m": d = d.plusMinutes(n); break;
                default: d = d.plusSeconds(n); break;
            }
            end = m.end();
        }
        return end == setting.replace(" ", "").length() ? d : Duration.ZERO;
    }

    /** Usage: StandInServer [port]; runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in game server at " + s.url() + " (-Dgame.server=" + s.url() + ")");
        new CountDownLatch(1).await();
    }

    /**
     * One HTTP/1.1 exchange a connection: the request's line, headers and body in, the reply out,
     * closed. A call over TLS opens with a handshake record (first byte 22): the TLS layer takes
     * that byte and the rest of the connection; else the byte goes back before the request line.
     */
    private void serve(Socket c) {
        try (Socket plain = c) {
            PushbackInputStream peek = new PushbackInputStream(plain.getInputStream());
            int first = peek.read();
            Socket conn = first == 22 && tls != null
                    ? tls.createSocket(plain, new ByteArrayInputStream(new byte[] { 22 }), true) : plain;
            if (conn == plain && first >= 0) {
                peek.unread(first);
            }
            InputStream in = conn == plain ? peek : conn.getInputStream();
            String[] line = readLine(in).split(" ");
            int length = 0;
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0 && h.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(h.substring(colon + 1).trim());
                }
            }
            byte[] content = in.readNBytes(length);
            String target = line.length > 1 ? line[1] : "/";
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String node = path.substring(path.lastIndexOf('/') + 1);
            int status = 200;
            byte[] body = new byte[0];
            try {
                Map<String, String> f = parseForm(q < 0 ? null : target.substring(q + 1));
                f.putAll(parseForm(new String(content, StandardCharsets.UTF_8)));
                String reply = null;
                synchronized (this) {
                    if (DATA_FILES.containsKey(node)) {
                        body = data(DATA_FILES.get(node), str(f, "md5"), node.equals("getpasschall.jsp"));
                    } else if (node.equals("getActiveLevelData.jsp")) {
                        body = levels(str(f, "levels"));
                    } else {
                        reply = answer(node, f);
                        if (reply == null) {
                            status = node.equals("showad4.jsp") ? 204 : 404;
                        } else {
                            body = reply.getBytes(StandardCharsets.UTF_8);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                status = 500;
            }
            String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 204 ? " No Content" : status == 404 ? " Not Found" : " Server Error")
                    + "\r\nDate: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(now())
                    + "\r\nContent-Type: text/plain; charset=UTF-8"
                    + (status == 204 ? "" : "\r\nContent-Length: " + body.length)
                    + "\r\nConnection: close\r\n\r\n";
            OutputStream out = conn.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
            conn.close();
        } catch (IOException | RuntimeException e) {
            // the game gave up on the call
        }
    }

    /** One header line, without its CRLF. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) >= 0 && ch != '\n'; ) {
            if (ch != '\r') {
                b.write(ch);
            }
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    /** The reply body of one node, or null for a node this server has nothing for. */
    private String answer(String node, Map<String, String> f) {
        String uuId = str(f, "uuId");
        switch (node) {
            case "login.jsp":
                return login(f);
            case "getuser.jsp":
                return getUser(uuId, str(f, "facebookId"));
            case "score.jsp":
                put(STARS_BOARD, f, num(f, "stars"), num(f, "passLevels"), num(f, "scores"));
                return "true";
            case "cscore.jsp":
                put(str(f, "challId"), f, num(f, "passLevels"), num(f, "stars"), num(f, "scores"));
                return "true";
            case "actscore.jsp":
                put(str(f, "activeId"), f, num(f, "stars"));
                return json(result(rank(str(f, "activeId"), uuId)));
            case "getscore.jsp":
            case "getnewscore.jsp":
                return list(str(f, "order"), uuId, f.containsKey("num") ? (int) num(f, "num") : Integer.MAX_VALUE,
                        "true".equals(f.get("onlyRank")));
            case "gethonors.jsp":
                return honors();
            case "reward.jsp":
                rewards.add(uuId + "|" + str(f, "challId") + "|" + str(f, "reward"));
                return "true";
            case "log.jsp":
                logs.add(uuId + "|" + str(f, "log"));
                return "true";
            case "order.jsp":
                if ("delive".equals(f.get("action"))) {
                    deliveredOrders.computeIfAbsent(uuId, k -> new LinkedHashSet<>()).add(str(f, "orderId"));
                    return "true";
                }
                // "undelive": the first order of the orders file not yet delivered to this user, as
                // "orderId;params"; no purchase is ever confirmed here, so no other order waits.
                Set<String> delivered = deliveredOrders.getOrDefault(uuId, Collections.emptySet());
                for (String line : lines("orders.txt")) {
                    if (!delivered.contains(line.substring(0, line.indexOf(';')))) {
                        return line;
                    }
                }
                return "";
            case "deleteuser.jsp":
                users.remove(uuId);
                for (Map<String, Entry> board : boards.values()) {
                    board.remove(uuId);
                }
                return "true";
            case "checkiap.jsp":
                // The game takes a purchase as confirmed only when the reply holds its OK word.
                return "unconfirmed";
            default:
                return null;
        }
    }

    private String login(Map<String, String> f) {
        String uuId = str(f, "uuId");
        if (uuId.isEmpty()) {
            uuId = UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, String> user = users.computeIfAbsent(uuId, k -> new HashMap<>());
        user.putAll(f);
        user.put("uuId", uuId);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("r", true);
        r.put("u", userJson(user));
        return json(r);
    }

    /** The account a facebookId was first bound to, else the uuId's own. */
    private String getUser(String uuId, String facebookId) {
        Map<String, String> found = null;
        if (!facebookId.isEmpty()) {
            for (Map<String, String> u : users.values()) {
                if (facebookId.equals(u.get("facebookId"))) {
                    found = u;
                    break;
                }
            }
        }
        if (found == null) {
            found = users.get(uuId);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("r", found != null);
        if (found == null) {
            r.put("m", "no such user");
        } else {
            r.put("u", userJson(found));
        }
        return json(r);
    }

    /** LoginResult's "u" (UserResult's wire keys). */
    private Map<String, Object> userJson(Map<String, String> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("u", u.get("uuId"));
        m.put("c1", num(u, "coins"));
        m.put("c2", num(u, "cost"));
        m.put("ho", num(u, "honors"));
        m.put("cf", u.get("configs"));
        m.put("n", u.get("nickName"));
        m.put("h", num(u, "headPic"));
        m.put("b", "true".equals(u.get("isBuyer")));
        m.put("t", u.get("ts"));
        m.put("il", u.get("island"));
        m.put("ls", u.get("levels"));
        return m;
    }

    /** The data file with its times filled in, or null when there is none. */
    private String read(String name) throws IOException {
        File file = data == null ? null : new File(data, name);
        if (file == null || !file.isFile()) {
            return null;
        }
        Matcher m = TIME.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(b, Long.toString(day + offset(m.group(1)).toMillis()));
        }
        return m.appendTail(b).toString();
    }

    /** The orders file's lines "orderId;params", without blank lines and "#" comments. */
    private List<String> lines(String name) {
        List<String> list = new ArrayList<>();
        try {
            String text = read(name);
            for (String line : text == null ? new String[0] : text.split("\n")) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#") && line.contains(";")) {
                    list.add(line.trim());
                }
            }
        } catch (IOException e) {
            // no orders
        }
        return list;
    }

    /**
     * gzip(md5 + data) of an md5-checked node; no bytes when there is no file or the md5 sent is its
     * own. The data goes Base64-encoded where the game keeps it so and decodes it (the pass
     * challenge's, PassChallengeM).
     */
    private byte[] data(String name, String md5, boolean base64) throws IOException {
        String text = read(name);
        if (text != null && base64) {
            text = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        }
        if (text == null || md5(text).equals(md5)) {
            return new byte[0];
        }
        return gzip(md5(text) + text);
    }

    /**
     * getActiveLevelData.jsp: "levels" names each level set as "key,md5;key,md5"; the reply is the
     * gzip of a JSON map of the sets whose md5 differs, each its md5 followed by its JSON list of
     * levels; no bytes when none differs.
     */
    private byte[] levels(String asked) throws IOException {
        String text = read("getActiveLevelData.json");
        if (text == null) {
            return new byte[0];
        }
        Map<String, String> held = new HashMap<>();
        for (String pair : asked.split(";")) {
            int comma = pair.indexOf(',');
            if (comma > 0) {
                held.put(pair.substring(0, comma), pair.substring(comma + 1));
            }
        }
        Map<String, String> newer = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : gson.fromJson(text, JsonObject.class).entrySet()) {
            String list = e.getValue().toString();
            if (!md5(list).equals(held.get(e.getKey()))) {
                newer.put(e.getKey(), md5(list) + list);
            }
        }
        return newer.isEmpty() ? new byte[0] : gzip(json(newer));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private void put(String boardId, Map<String, String> f, long... key) {
        Entry e = boards.computeIfAbsent(boardId, k -> new HashMap<>()).computeIfAbsent(str(f, "uuId"), k -> new Entry());
        if (e.key == null || !Arrays.equals(e.key, key)) {
            e.seq = ++seq;
        }
        e.fields = new HashMap<>(f);
        e.key = key;
    }

    /** Highest first; on a tie, who got there first. */
    private List<Entry> ranked(String boardId) {
        Map<String, Entry> board = boards.get(boardId);
        List<Entry> list = board == null ? new ArrayList<>() : new ArrayList<>(board.values());
        Collections.sort(list, (a, b) -> {
            for (int i = 0; i < a.key.length; i++) {
                int c = Long.compare(b.key[i], a.key[i]);
                if (c != 0) {
                    return c;
                }
            }
            return Long.compare(a.seq, b.seq);
        });
        return list;
    }

    /** 1-based place of uuId on the board, 0 when it has no row there. */
    private int rank(String boardId, String uuId) {
        List<Entry> list = ranked(boardId);
        for (int i = 0; i < list.size(); i++) {
            if (uuId.equals(list.get(i).fields.get("uuId"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** ScoreResult: "rk" the asker's place, "sc" the top count rows as user.Score. */
    private String list(String boardId, String uuId, int count, boolean onlyRank) {
        Map<String, Object> r = result(rank(boardId, uuId));
        if (!onlyRank) {
            List<Map<String, Object>> sc = new ArrayList<>();
            for (Entry e : ranked(boardId)) {
                if (sc.size() >= count) {
                    break;
                }
                sc.add(scoreJson(e));
            }
            r.put("sc", sc);
        }
        return json(r);
    }

    private Map<String, Object> scoreJson(Entry e) {
        Map<String, String> f = e.fields;
        Map<String, String> user = users.get(str(f, "uuId"));
        if (user == null) {
            user = Collections.emptyMap();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uuId", str(f, "uuId"));
        m.put("facebookId", str(f, "facebookId"));
        m.put("headPic", num(f, "headPic"));
        m.put("nickName", str(f, "nickName"));
        m.put("passLevels", num(f, "passLevels"));
        m.put("stars", num(f, "stars"));
        m.put("scores", num(f, "scores"));
        m.put("rankValue", e.key[0]);
        m.put("champions", 0);
        m.put("vip", "true".equals(user.get("isVip")));
        m.put("bPassVip", "true".equals(user.get("isBPassVip")));
        return m;
    }

    /** HonorsResult: the users that hold honors, most first. */
    private String honors() {
        List<Map<String, String>> holders = new ArrayList<>();
        for (Map<String, String> u : users.values()) {
            if (num(u, "honors") > 0) {
                holders.add(u);
            }
        }
        holders.sort((a, b) -> Long.compare(num(b, "honors"), num(a, "honors")));
        List<Map<String, Object>> sc = new ArrayList<>();
        for (Map<String, String> u : holders) {
            sc.add(userJson(u));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("r", true);
        r.put("sc", sc);
        return json(r);
    }

    /** ScoreResult's and ActivePassLevelReportResult's "r" and "rk". */
    private static Map<String, Object> result(int rank) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("r", true);
        r.put("rk", rank);
        return r;
    }

    private String json(Object o) {
        return gson.toJson(o);
    }

    private static String str(Map<String, String> f, String name) {
        String v = f.get(name);
        return v == null ? "" : v;
    }

    private static long num(Map<String, String> f, String name) {
        try {
            return Long.parseLong(str(f, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
