/*
 * Server replacement for the app's backend (api.streamhub.example) and the preplay service
 * (content.uplynk.com), written for this project. The tests and the start command start it
 * in-process; the JVM reaches it as an HTTPS proxy that answers CONNECT for those two hosts.
 */
package com.dalvebex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StubServer {
    private static final String API = "api.streamhub.example", PREPLAY = "content.uplynk.com";
    private static final long MINUTE = 60_000L, DAY = 1440 * MINUTE;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static MockWebServer server;

    private static final JsonObject seed = GSON.fromJson(new InputStreamReader(
            StubServer.class.getResourceAsStream("/server-seed.json"), StandardCharsets.UTF_8), JsonObject.class);
    private static final String IMAGES = seed.get("images").getAsString();
    private static final Map<Integer, JsonObject> shows = index("shows"), artists = index("artists"), plans = index("plans");
    private static final Map<Integer, User> users = new LinkedHashMap<>();
    private static final Map<String, String> outbox = new HashMap<>(), codes = new HashMap<>();
    private static final Map<Integer, byte[]> pictures = new HashMap<>();
    private static final Map<String, List<JsonObject>> records = new HashMap<>();
    private static final Set<String> failing = new LinkedHashSet<>();

    private static final class User {
        int id;
        String email, password, firstName, lastName, dob, source, mobile = "", picture = "";
        boolean verified;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final Map<String, Integer> coupons = new HashMap<>();
    }

    private StubServer() {
    }

    /** Starts the server once per class loader and points the JVM's HTTPS proxy and trust store at it. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            MockWebServer s = new MockWebServer();
            s.useHttps(tls().sslSocketFactory(), true);
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse peek() {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }

                @Override
                public MockResponse dispatch(RecordedRequest r) {
                    try {
                        return handle(r);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return fail(500, "Server error");
                    }
                }
            });
            InetAddress loopback = InetAddress.getLoopbackAddress();
            s.start(loopback, 0);
            System.setProperty("https.proxyHost", loopback.getHostAddress());
            System.setProperty("https.proxyPort", String.valueOf(s.getPort()));
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The latest one-time code mailed to this address, or null. */
    public static synchronized String lastOtp(String email) {
        return outbox.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** When the seeded show starts: set once, from the minute the server first started. */
    public static synchronized long showStart(int id) {
        return start(shows.get(id));
    }

    /** The next request of this kind ("GET v1/navigation", say) answers 500. */
    public static synchronized void failNext(String key) {
        failing.add(key);
    }

    /** What users did, by kind: "contact", "order", "watch", "reaction" or "coupon". */
    public static synchronized List<JsonObject> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, new ArrayList<>()));
    }

    /** One CA per JVM, kept in a system property so later class loaders reuse the trusted one. */
    private static HandshakeCertificates tls() throws Exception {
        String pem = System.getProperty("stubserver.ca");
        HeldCertificate ca;
        if (pem != null) {
            ca = HeldCertificate.decode(pem);
        } else {
            ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Stub server CA").build();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setCertificateEntry("stub-ca", ca.certificate());
            File file = File.createTempFile("stub-ca", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("stubserver.ca", ca.certificatePem() + ca.privateKeyPkcs8Pem());
        }
        HeldCertificate leaf = new HeldCertificate.Builder().signedBy(ca)
                .addSubjectAlternativeName(API).addSubjectAlternativeName(PREPLAY).build();
        return new HandshakeCertificates.Builder().heldCertificate(leaf, ca.certificate()).build();
    }

    private static Map<Integer, JsonObject> index(String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / MINUTE * MINUTE;
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("startMinutes")) {
                o.addProperty("start", now + o.get("startMinutes").getAsLong() * MINUTE);
                o.addProperty("end", o.get("start").getAsLong() + o.get("minutes").getAsLong() * MINUTE);
            }
            map.put(o.get("id").getAsInt(), o);
        }
        return map;
    }

    private static synchronized MockResponse handle(RecordedRequest r) throws Exception {
        String method = r.getMethod();
        if ("CONNECT".equals(method)) {
            String host = r.getRequestLine().split(" ")[1].split(":")[0];
            return new MockResponse().setResponseCode(API.equals(host) || PREPLAY.equals(host) ? 200 : 403);
        }
        String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority");
        host = host == null ? "" : host.split(":")[0];
        HttpUrl url = r.getRequestUrl();
        List<String> seg = new ArrayList<>();
        for (String s : url.pathSegments()) seg.add(s.trim());
        String last = seg.get(seg.size() - 1);
        if (PREPLAY.equals(host) && seg.get(0).equals("preplay")) return preplay(last.replace(".json", ""), seg.get(1).equals("channel"));
        if (!API.equals(host)) return fail(404, "Unknown host");

        String key = method + " " + String.join("/", seg);
        if (key.matches("GET v1/(cast|asset|footerlink|profile)/[^/]+") && !key.endsWith("/getAssets")
                || key.matches("(GET v1/profile/picture|POST v1/profile/uploadfile)/[^/]+"))
            key = key.substring(0, key.lastIndexOf('/')) + "/{id}";
        if (failing.remove(key)) return fail(500, "Server error");
        JsonObject f = parse(url.queryParameter("filter"));
        String contentType = r.getHeader("Content-Type");
        JsonObject b = contentType != null && contentType.startsWith("application/json") ? parse(r.getBody().clone().readUtf8()) : new JsonObject();
        int start = url.queryParameter("start") == null ? 0 : Integer.parseInt(url.queryParameter("start"));
        int limit = url.queryParameter("limit") == null ? 1000 : Integer.parseInt(url.queryParameter("limit"));
        User fu = user(str(f, "userId")), bu = user(str(b, "userId"));

        switch (key) {
            case "GET geo": {
                String country = Locale.getDefault().getCountry();
                JsonObject d = new JsonObject();
                d.addProperty("country", country.isEmpty() ? seed.get("country").getAsString() : country);
                return ok(true, "", d);
            }
            case "POST v1/register": return register(b);
            case "POST v1/checkuser": {
                boolean known = byEmail(str(b, "emailId")) != null;
                return ok(known, known ? "This email is registered" : "No account found for this email", null);
            }
            case "POST v1/login": return login(b);
            case "POST v1/sendOTP":
            case "POST v1/forgotpassword": {
                User u = byEmail(str(b, "emailId"));
                if (u == null) return ok(false, "No account found for this email", null);
                mail(u.email);
                return ok(true, "We sent a verification code to " + u.email, null);
            }
            case "POST v1/verifyotp":
            case "POST v1/updatepassword": {
                User u = byEmail(str(b, "emailId"));
                String otp = str(b, "otp");
                if (u == null) return ok(false, "No account found for this email", null);
                if (otp.isEmpty() || !otp.equals(codes.get(u.email))) return ok(false, "The code is not valid", null);
                codes.remove(u.email);
                u.verified = true;
                if (key.endsWith("updatepassword")) {
                    if (str(b, "password").isEmpty()) return ok(false, "Please enter a new password", null);
                    u.password = str(b, "password");
                    return ok(true, "Your password has been changed", list(profile(u)));
                }
                return ok(true, "Your email is verified", list(profile(u)));
            }
            case "POST v1/changepassword": {
                User u = byEmail(str(b, "emailId"));
                if (u == null || !str(b, "password").equals(u.password)) return ok(false, "The current password is not correct", null);
                u.password = str(b, "newPassword");
                return ok(true, "Your password has been changed", null);
            }
            case "GET v1/profile/{id}": {
                User u = user(last);
                return u == null ? fail(404, "User not found") : ok(true, "", list(profile(u)));
            }
            case "POST v1/profile/update": {
                User u = user(str(b, "id"));
                if (u == null) return ok(false, "User not found", null);
                u.firstName = str(b, "firstName");
                u.lastName = str(b, "lastName");
                u.mobile = str(b, "mobile");
                u.dob = str(b, "dateOfBirth");
                if (!str(b, "filePath").isEmpty()) u.picture = str(b, "filePath");
                return ok(true, "Your profile has been updated", list(profile(u)));
            }
            case "POST v1/profile/uploadfile/{id}": {
                User u = user(last);
                if (u == null || contentType == null) return fail(400, "No picture");
                MultipartReader reader = new MultipartReader(r.getBody(), MediaType.parse(contentType).parameter("boundary"));
                for (MultipartReader.Part p; (p = reader.nextPart()) != null; ) {
                    if (String.valueOf(p.headers().get("Content-Disposition")).contains("name=\"picture\"")) {
                        pictures.put(u.id, p.body().readByteArray());
                        JsonObject d = new JsonObject();
                        d.addProperty("path", "https://" + API + "/v1/profile/picture/" + u.id + "?v=" + System.currentTimeMillis());
                        return ok(true, "Picture uploaded", d);
                    }
                }
                return fail(400, "No picture");
            }
            case "GET v1/profile/picture/{id}": {
                byte[] bytes = pictures.get(Integer.valueOf(last));
                return bytes == null ? fail(404, "No picture") : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes));
            }
            case "POST v1/profile/remove/picture": {
                if (bu == null) return ok(false, "User not found", null);
                bu.picture = "";
                pictures.remove(bu.id);
                return ok(true, "Your profile picture has been removed", null);
            }
            case "GET v1/navigation": return ok(true, "", wrap(seedList("navigation", true)));
            case "GET v1/footerlink": {
                JsonArray a = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("footer")) {
                    JsonObject o = new JsonObject();
                    o.add("id", e.getAsJsonObject().get("id"));
                    o.add("title", e.getAsJsonObject().get("title"));
                    a.add(o);
                }
                return ok(true, "", wrap(a));
            }
            case "GET v1/footerlink/{id}": {
                for (JsonElement e : seedList("footer", true))
                    if (str(e.getAsJsonObject(), "id").equals(last)) return ok(true, "", list(e.getAsJsonObject()));
                return fail(404, "Page not found");
            }
            case "GET v1/carousel": {
                JsonArray a = assets(s -> end(s) > now(), fu, 0, f.has("limit") ? num(f, "limit") : 5);
                JsonObject d = wrap(a);
                d.addProperty("status", true);
                return ok(true, "", d);
            }
            case "GET v1/asset": {
                String sort = str(f, "sortBy");
                long now = now();
                Predicate<JsonObject> p = sort.equals("showingThisWeek") ? s -> end(s) > now && start(s) < now + 7 * DAY
                        : sort.equals("upcomingShows") ? s -> end(s) > now : s -> true;
                return ok(true, "", wrap(assets(p, fu, start, limit)));
            }
            case "GET v1/cast/getAssets": {
                int cast = num(f, "castId");
                return ok(true, "", wrap(assets(s -> castOf(s).contains(cast), fu, start, limit)));
            }
            case "GET v1/asset/{id}": {
                JsonObject s = shows.get(toInt(last));
                return s == null ? fail(404, "Show not found") : ok(true, "", list(asset(s, fu)));
            }
            case "GET v1/cast": {
                String sort = str(f, "sortBy");
                List<JsonObject> list = new ArrayList<>(artists.values());
                if (sort.equals("performing")) {
                    JsonObject s = shows.get(num(f, "assetId"));
                    list.removeIf(a -> s == null || !castOf(s).contains(id(a)));
                } else if (sort.equals("favorites")) {
                    list.removeIf(a -> fu == null || !fu.favourites.contains(id(a)));
                } else if (sort.equals("upcomingShows")) {
                    list.sort(Comparator.comparingInt(a -> -upcoming(id(a))));
                }
                JsonArray a = new JsonArray();
                for (JsonObject o : page(list, start, limit)) a.add(cast(o, fu));
                return ok(true, "", wrap(a));
            }
            case "GET v1/cast/{id}": {
                JsonObject a = artists.get(toInt(last));
                return a == null ? fail(404, "Artist not found") : ok(true, "", list(cast(a, fu)));
            }
            case "POST v1/castfavourite":
            case "POST v1/castfavourite/delete": {
                int cast = num(b, "castId");
                if (bu == null || !artists.containsKey(cast)) return ok(false, "Artist not found", null);
                boolean add = !key.endsWith("delete");
                if (!(add ? bu.favourites.add(cast) : bu.favourites.remove(cast)))
                    return ok(false, add ? "This artist is already a favourite" : "This artist is not a favourite", null);
                JsonObject d = new JsonObject();
                d.addProperty("likesCount", likes(cast));
                return ok(true, add ? "Added to your favourites" : "Removed from your favourites", list(d));
            }
            case "GET v1/search": {
                String q = str(f, "keyword").trim().toLowerCase(Locale.ROOT);
                String types = f.has("contentType") ? f.get("contentType").toString() : "asset cast";
                JsonArray a = new JsonArray();
                if (types.contains("asset")) for (JsonElement e : assets(s -> str(s, "title").toLowerCase(Locale.ROOT).contains(q), fu, 0, 1000)) {
                    e.getAsJsonObject().addProperty("type", "asset");
                    a.add(e);
                }
                if (types.contains("cast")) for (JsonObject o : artists.values()) {
                    if (!(str(o, "firstName") + " " + str(o, "lastName")).toLowerCase(Locale.ROOT).contains(q)) continue;
                    JsonObject c = cast(o, fu);
                    c.addProperty("type", "cast");
                    c.addProperty("title", str(o, "firstName") + " " + str(o, "lastName"));
                    a.add(c);
                }
                JsonArray paged = new JsonArray();
                for (int i = start; i < a.size() && i < start + limit; i++) paged.add(a.get(i));
                return ok(true, "", wrap(paged));
            }
            case "GET v1/subscription": {
                JsonArray a = new JsonArray();
                for (JsonObject p : plans.values()) {
                    JsonObject o = p.deepCopy();
                    o.add("path", p.get("id"));
                    a.add(o);
                }
                return ok(true, "", wrap(a));
            }
            case "POST v1/subscription/couponusage": {
                String code = String.valueOf(url.queryParameter("coupon")).trim().toUpperCase(Locale.ROOT);
                User u = user(url.queryParameter("userId"));
                if (u == null || !seed.getAsJsonArray("coupons").toString().contains("\"" + code + "\""))
                    return ok(false, "This promo code is not valid", null);
                JsonObject d = new JsonObject();
                d.addProperty("couponCode", code);
                d.addProperty("couponUsage", u.coupons.getOrDefault(code, 0));
                u.coupons.merge(code, 1, Integer::sum);
                record("coupon", u.id, d);
                return ok(true, "", list(d));
            }
            case "POST v1/order": {
                JsonObject p = plans.get(num(b, "subscriptionId"));
                if (bu == null || p == null) return ok(false, "Plan or user not found", null);
                JsonObject o = new JsonObject();
                o.addProperty("id", records("order").size() + 1);
                o.addProperty("orderId", str(b, "orderId"));
                o.add("subscriptionId", p.get("id"));
                o.add("title", p.get("title"));
                o.add("rate", p.get("rate"));
                o.addProperty("hits", num(p, "ticketCount") + num(p, "ticketFreeCount"));
                o.addProperty("paymentMethod", str(b, "paymentMethod"));
                o.addProperty("modified", local(now()));
                record("order", bu.id, o);
                return ok(true, "Thank you! " + num(o, "hits") + " tickets were added to your account", list(o));
            }
            case "GET v1/order": {
                JsonArray a = new JsonArray();
                for (JsonObject o : newestFirst(mine("order", fu))) a.add(o);
                return ok(true, "", wrap(a));
            }
            case "POST v1/watchlist": {
                JsonObject s = shows.get(num(b, "assetId"));
                if (bu == null || s == null) return ok(false, "Show not found", null);
                if (watched(bu, id(s))) return ok(true, "This show is already in your list", null);
                List<JsonObject> watches = mine("watch", bu);
                JsonObject from = null;
                for (JsonObject o : mine("order", bu)) {
                    if (watches.stream().filter(w -> num(w, "orderRef") == num(o, "id")).count() < num(o, "hits")) {
                        from = o;
                        break;
                    }
                }
                if (from == null) return ok(false, "You have no tickets left", null);
                JsonObject w = new JsonObject();
                w.addProperty("assetId", id(s));
                w.add("orderRef", from.get("id"));
                w.addProperty("modified", local(now()));
                record("watch", bu.id, w);
                return ok(true, "One ticket was used for this show", null);
            }
            case "GET v1/watchlist": {
                String asset = str(f, "assetId");
                return ok(true, "", assets(s -> watched(fu, id(s)) && (asset.isEmpty() || asset.equals(str(s, "id"))), fu, 0, 1000));
            }
            case "POST v1/reactions": {
                if (bu == null || !shows.containsKey(num(b, "assetId"))) return ok(false, "Show not found", null);
                JsonObject o = b.deepCopy();
                o.remove("userId");
                o.addProperty("modified", local(now()));
                record("reaction", bu.id, o);
                return ok(true, "Thanks for your reaction", null);
            }
            case "POST v1/contact": {
                JsonObject o = b.deepCopy();
                o.addProperty("modified", local(now()));
                record("contact", 0, o);
                return ok(true, "Thank you for your message. We will get back to you soon", null);
            }
            case "GET v1/activites": return ok(true, "", activities(fu));
            default: return fail(404, "Not found");
        }
    }

    private static MockResponse register(JsonObject b) {
        String email = str(b, "emailId").trim().toLowerCase(Locale.ROOT);
        if (email.isEmpty()) return fail(400, "Please enter your email address");
        if (byEmail(email) != null) return fail(409, "An account with this email already exists");
        User u = new User();
        u.id = 1001 + users.size();
        u.email = email;
        u.password = str(b, "password");
        u.firstName = str(b, "firstName");
        u.lastName = str(b, "lastName");
        u.dob = str(b, "dateOfBirth");
        u.source = str(b, "loginSource");
        u.verified = !"3".equals(u.source);
        users.put(u.id, u);
        if (!u.verified) mail(email);
        JsonObject d = profile(u);
        d.addProperty("userId", u.id);
        return ok(true, "Your account has been created", list(d));
    }

    private static MockResponse login(JsonObject b) {
        User u = byEmail(str(b, "emailId"));
        if (!"3".equals(str(b, "loginSource")))
            return u == null ? fail(401, "No account found for this email") : ok(true, "Welcome back", list(profile(u)));
        if (u == null) return fail(401, "No account found for this email");
        if (!str(b, "password").equals(u.password)) return fail(401, "The password is not correct");
        if (!u.verified) return fail(400, "Please verify your email address first");
        return ok(true, "Welcome back", list(profile(u)));
    }

    private static void mail(String email) {
        String otp = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        outbox.put(email, otp);
        codes.put(email, otp);
        System.out.println("[stub mail] to " + email + ": your code is " + otp);
    }

    private static JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        int used = mine("watch", u).size(), bought = 0;
        for (JsonObject order : mine("order", u)) bought += num(order, "hits");
        o.addProperty("id", u.id);
        o.addProperty("emailId", u.email);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        // A date (or a bare year) answered as date and time, the form the profile screens parse.
        o.addProperty("dateOfBirth", u.dob.isEmpty() ? "" : (u.dob + "-01-01").substring(0, 10) + "T00:00:00");
        o.addProperty("sex", "");
        o.addProperty("mobile", u.mobile);
        o.addProperty("picture", u.picture);
        o.addProperty("loginSource", u.source);
        o.addProperty("ticketsUtilized", String.valueOf(used));
        o.addProperty("ticketsAvailable", String.valueOf(bought - used));
        return o;
    }

    private static JsonArray activities(User u) {
        JsonArray out = new JsonArray();
        for (JsonObject order : newestFirst(mine("order", u))) {
            JsonObject a = new JsonObject();
            a.add("orderId", order.get("id"));
            a.add("title", order.get("title"));
            a.add("subscriptionId", order.get("subscriptionId"));
            a.add("modified", order.get("modified"));
            JsonArray data = new JsonArray();
            for (JsonObject w : mine("watch", u)) {
                if (num(w, "orderRef") != num(order, "id")) continue;
                JsonObject s = asset(shows.get(num(w, "assetId")), u);
                s.add("assetId", w.get("assetId"));
                s.add("modified", w.get("modified"));
                JsonArray reactions = new JsonArray();
                for (JsonObject r : mine("reaction", u)) if (num(r, "assetId") == num(w, "assetId")) reactions.add(r);
                s.add("reactions", reactions);
                data.add(s);
            }
            a.addProperty("ticketUtilized", data.size());
            a.add("data", data);
            out.add(a);
        }
        return out;
    }

    private static JsonArray assets(Predicate<JsonObject> p, User u, int start, int limit) {
        List<JsonObject> list = new ArrayList<>(shows.values());
        list.removeIf(p.negate());
        list.sort(Comparator.comparingLong(StubServer::start));
        JsonArray a = new JsonArray();
        for (JsonObject s : page(list, start, limit)) a.add(asset(s, u));
        return a;
    }

    private static JsonObject asset(JsonObject s, User u) {
        int id = id(s);
        JsonObject o = new JsonObject();
        o.addProperty("path", id);
        o.add("title", s.get("title"));
        o.add("description", s.get("description"));
        o.add("contentType", s.get("contentType"));
        o.addProperty("assetType", "show");
        o.addProperty("isActive", 1);
        o.addProperty("isPremium", s.has("isPremium") ? 1 : 0);
        o.addProperty("casUserWatchAsset", watched(u, id) ? 1 : 0);
        String zone = s.has("zone") ? s.get("zone").getAsString() : "-05:00";
        o.addProperty("airStartDate", air(start(s), zone));
        o.addProperty("airEndDate", air(end(s), zone));
        o.addProperty("airStartTimezone", zone);
        o.addProperty("airEndTimezone", zone);
        o.addProperty("horizontalFilePath", IMAGES + "show-" + id + "-h.jpg");
        o.addProperty("verticalFilePath", IMAGES + "show-" + id + "-v.jpg");
        o.addProperty("vodOrLivePosterImageFilePath", IMAGES + "show-" + id + "-poster.jpg");
        o.addProperty("playbackUrl", "https://" + PREPLAY + "/ext/UPLYNK_OWNER_ID/" + id + ".m3u8");
        JsonArray cast = new JsonArray();
        for (int c : castOf(s)) cast.add(cast(artists.get(c), u));
        o.add("cast", cast);
        return o;
    }

    private static JsonObject cast(JsonObject a, User u) {
        int id = id(a);
        JsonObject o = a.deepCopy();
        o.addProperty("path", id);
        o.addProperty("horizontalFilePath", IMAGES + "artist-" + id + "-h.jpg");
        o.addProperty("verticalFilePath", IMAGES + "artist-" + id + "-v.jpg");
        o.addProperty("likeCount", likes(id));
        o.addProperty("isUserLikes", u != null && u.favourites.contains(id) ? 1 : 0);
        o.addProperty("upcomingShows", upcoming(id));
        return o;
    }

    /** A live show is played through the channel path, any other through the plain one. */
    private static MockResponse preplay(String id, boolean channel) {
        JsonObject s = shows.get(toInt(id));
        if (s == null || channel != str(s, "contentType").equals("live")) return fail(404, "Not found");
        String sid = Long.toHexString(RANDOM.nextLong());
        JsonObject drm = new JsonObject(), ads = new JsonObject(), o = new JsonObject();
        drm.addProperty("required", true);
        drm.addProperty("widevineLicenseURL", "https://" + PREPLAY + "/wv?pbs=" + sid);
        drm.addProperty("playreadyLicenseURL", "https://" + PREPLAY + "/pr?pbs=" + sid);
        for (String k : new String[]{"breaks", "breakOffsets", "placeholderOffsets"}) ads.add(k, new JsonArray());
        o.addProperty("sid", sid);
        o.addProperty("prefix", "https://" + PREPLAY);
        o.addProperty("playURL", "https://" + PREPLAY + "/ext/UPLYNK_OWNER_ID/" + id + ".mpd?pbs=" + sid);
        o.add("drm", drm);
        o.add("ads", ads);
        o.add("videoView", new JsonArray());
        return token(o);
    }

    private static MockResponse ok(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return token(o);
    }

    /** A 2xx body as the app's DecryptionInterceptor reads it: header.payload.signature, URL-safe Base64. */
    private static MockResponse token(JsonObject payload) {
        // The header names HS256, but the third part is a plain SHA-256 digest of header.payload
        // made without any key, and getUrlEncoder keeps '=' padding; a standard HS256 JSON Web
        // Token uses an HMAC with a secret and unpadded URL-safe Base64.
        Base64.Encoder enc = Base64.getUrlEncoder();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        try {
            byte[] sig = MessageDigest.getInstance("SHA-256").digest((head + "." + body).getBytes(StandardCharsets.UTF_8));
            return new MockResponse().setHeader("Content-Type", "text/plain").setBody(head + "." + body + "." + enc.encodeToString(sig));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(o.toString());
    }

    private static void record(String kind, int userId, JsonObject o) {
        if (userId != 0) o.addProperty("userId", userId);
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
    }

    private static List<JsonObject> mine(String kind, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records.getOrDefault(kind, new ArrayList<>()))
            if (u != null && num(o, "userId") == u.id) out.add(o);
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private static boolean watched(User u, int show) {
        for (JsonObject w : mine("watch", u)) if (num(w, "assetId") == show) return true;
        return false;
    }

    private static int likes(int cast) {
        int n = 0;
        for (User u : users.values()) if (u.favourites.contains(cast)) n++;
        return n;
    }

    private static int upcoming(int cast) {
        int n = 0;
        for (JsonObject s : shows.values()) if (end(s) > now() && castOf(s).contains(cast)) n++;
        return n;
    }

    private static List<Integer> castOf(JsonObject s) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("cast")) ids.add(e.getAsInt());
        return ids;
    }

    private static JsonArray seedList(String key, boolean images) {
        JsonArray a = seed.getAsJsonArray(key).deepCopy();
        if (images) for (JsonElement e : a) e.getAsJsonObject().addProperty("filePath", IMAGES + str(e.getAsJsonObject(), "filePath"));
        return a;
    }

    private static <T> List<T> page(List<T> list, int start, int limit) {
        return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + limit));
    }

    private static User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private static User user(String id) {
        return users.get(toInt(id));
    }

    private static JsonObject wrap(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }

    private static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject parse(String s) {
        try {
            JsonObject o = s == null ? null : GSON.fromJson(s, JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return toInt(str(o, k));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static long start(JsonObject s) {
        return s.get("start").getAsLong();
    }

    private static long end(JsonObject s) {
        return s.get("end").getAsLong();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Show times as wall-clock text in the show's zone, GMT-05:00 unless the seed gives one. */
    private static String air(long t, String zone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT" + zone));
        return f.format(new Date(t));
    }

    /** Order and activity times in the device zone, as the app parses them. */
    private static String local(long t) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(t));
    }
}
