// Stand-in for the app's REST backend and for the outside hosts it calls (the store page the version
// check reads, the mail API the error report posts to, the payment system the pay screen opens): a
// MockWebServer on the addresses of res/values/config.xml, keeping a JSON store seeded from
// stubs/server/data.json.
package com.pelnorio.android.mycommunity.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {

    /**
     * Route under api_base_url → collection of the store (null: the one the {collection} segment
     * names). A {field} segment and the query parameters select the items whose field has that value
     * (a dotted field reaches into an object; items without the field pass). A third column "one"
     * answers the first item (404 when none) instead of the list. A limit without an offset keeps the
     * latest (last) so many items; period 0 is the whole year.
     */
    private static final String[][] ROUTES = {
            {"users/{userId}/profile", "profiles", "one"},
            {"account/secret-questions", "secretQuestions"},
            {"account/secret-answer", "secretAnswers"},
            {"account/forgot-password", "passwordResets"},
            {"users/{username}/properties", "properties"},
            {"users/{username}/properties/{propertyId.propertyRefId}", "properties", "one"},
            {"unit-details", "unit-details", "one"},
            {"store/categories", "storeCategories"},
            {"store/packages/search", "storePackages", "paged"},
            {"insurance-claims/{referenceNumber}", "insurance-claims", "one"},
            {"insurance-claims/{referenceNumber}/comments", "insuranceClaimComments"},
            {"insurance-claims/{referenceNumber}/documents", "insuranceClaimDocuments"},
            {"posts/{parentPostId}/comments", "postComments"},
            {"requests/{requestId}/comments", "requestComments"},
            {"posts/{postId}/attachments", "postAttachments"},
            {"requests/{requestId}/attachments", "requestAttachments"},
            {"document-buckets/{id}/documents", "document-buckets"},
            {"properties/{propertyRefId}/financial-year", "financialYears", "one"},
            {"properties/{propertyRefId}/financial-info", "financialInfo", "one"},
            {"properties/{propertyRefId}/cash-collection", "cashCollections", "one"},
            {"properties/{propertyRefId}/accounts-payable", "accountsPayable"},
            {"properties/{propertyRefId}/annual-budget", "annualBudget"},
            {"properties/{propertyRefId}/income-expenditure", "incomeExpenditure"},
            {"properties/{propertyRefId}/balance-sheet", "balanceSheets", "one"},
            {"properties/{propertyRefId}/general-ledger", "generalLedger"},
            {"properties/{propertyRefId}/invoices", "invoices"},
            {"properties/{propertyRefId}/meetings", "meetings"},
            {"invoices/{invoiceId}/comments", "invoiceComments"},
            {"invoices/{invoiceId}/accounts", "invoiceAccounts"},
            {"invoices/{invoiceId}/documents", "invoiceDocuments"},
            {"billing/balance", "billingBalance", "one"},
            {"billing/events", "billingEvents"},
            {"billing/statements", "statements"},
            {"billing/statements/{emailId}", "statements", "one"},
            {"billing/card", "creditCards", "one"},
            {"billing/address", "billingAddresses", "one"},
            {"{collection}", null},
            {"{collection}/{id}", null, "one"},
    };

    private static final int PAGE = 5;
    private final MockWebServer server = new MockWebServer();
    private final HttpUrl api, storePage, mailApi, paymentSystem;
    private final JsonObject store;
    private long nextId = 1000;

    public StandInServer() throws IOException {
        Map<String, String> config = new HashMap<>();
        Matcher m = Pattern.compile("<string name=\"(\\w+)\"[^>]*>([^<]*)<")
                .matcher(Files.readString(Path.of("src/main/res/values/config.xml")));
        while (m.find()) config.put(m.group(1), m.group(2).replace("&amp;", "&"));
        api = HttpUrl.get(config.get("api_base_url"));
        storePage = HttpUrl.get(config.get("store_page_url"));
        mailApi = HttpUrl.get(config.get("mail_api_url"));
        paymentSystem = HttpUrl.get(config.get("payment_system_url"));
        // The seed's file addresses name the default port; they follow the configured one.
        store = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))
                .replace("http://localhost:8089/", api.resolve("/").toString())
                .replace("{payment_system_url}", paymentSystem.toString())).getAsJsonObject();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    /** Stops once no request has come for 100 ms, so the app's last answers reach it before its test ends. */
    public void shutdown() throws IOException, InterruptedException {
        for (int seen = -1; seen != server.getRequestCount(); Thread.sleep(100)) seen = server.getRequestCount();
        server.shutdown();
    }

    /** A copy of what the store holds under name (e.g. "mails", "tokens", "feedback"). */
    public synchronized JsonArray collection(String name) {
        return list(name).deepCopy();
    }

    /** A test's own call: the payment system reports the unit's payment made, which settles its balance. */
    public synchronized void pay(String unitCode) {
        for (JsonElement unit : select(list("unit-details"), Map.of("unitCode", unitCode))) {
            unit.getAsJsonObject().addProperty("paid", true);
            unit.getAsJsonObject().addProperty("balance", "0.00");
        }
    }

    /** Replaces what the store holds under name (e.g. the store page's rows). */
    public synchronized void set(String name, JsonElement value) {
        store.add(name, value);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath(), method = request.getMethod();
        if (path.equals(storePage.encodedPath())) return storePage();
        if (path.equals(mailApi.encodedPath())) return json(200, add("mails", fields(request)));
        if (path.startsWith("/files/")) return file(url.pathSegments().get(1));
        if (path.startsWith(paymentSystem.encodedPath())) return payment(url.pathSegments().subList(paymentSystem.pathSize() - 1, url.pathSize()));
        if (!path.startsWith(api.encodedPath())) return error(404, "Not found");
        List<String> segments = url.pathSegments().subList(api.pathSize() - 1, url.pathSize());
        if (String.join("/", segments).equals("oauth/token")) return token(fields(request));
        if (String.join("/", segments).equals("account/password")) return changePassword(request);
        if (String.join("/", segments).equals("communities")) return communities(String.valueOf(url.queryParameter("name")));
        if (String.join("/", segments).equals("charges")) return charges(url);
        if (segments.size() == 3 && segments.get(0).equals("bookings")) return booking(segments.get(1), segments.get(2), fields(request));
        if (segments.get(0).equals("document-buckets") && url.queryParameter("search") != null) return searchDocuments(url);
        if (segments.size() == 3 && segments.get(0).equals("invoices") && method.equals("POST")) return invoice(segments.get(1), segments.get(2), fields(request));
        for (String[] route : ROUTES) {
            String[] pattern = route[0].split("/");
            Map<String, String> filters = pattern.length == segments.size() ? new HashMap<>() : null;
            for (int i = 0; filters != null && i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) filters.put(pattern[i].replaceAll("[{}]", ""), segments.get(i));
                else if (!pattern[i].equals(segments.get(i))) filters = null;
            }
            if (filters == null) continue;
            String name = route[1] != null ? route[1] : filters.remove("collection");
            for (String n : url.queryParameterNames()) filters.put(n, url.queryParameter(n));
            String offset = filters.remove("offset"), limit = filters.remove("limit");
            filters.remove("period", "0");
            JsonArray found = select(list(name), filters);
            if (limit != null && offset == null) found = page(found, Math.max(0, found.size() - Integer.parseInt(limit)), Integer.parseInt(limit));
            switch (method) {
                case "GET":
                    if (route.length < 3 || route[2].equals("paged")) return json(200, route.length < 3 || offset == null ? found : page(found, Integer.parseInt(offset), PAGE));
                    return found.size() > 0 ? json(200, found.get(0)) : error(404, "Not found");
                case "DELETE":
                    found.forEach(list(name)::remove);
                    count(name);
                    return new MockResponse().setResponseCode(204);
                default: // POST adds, PUT merges into what it selects or adds
                    JsonObject sent = fields(request);
                    if (method.equals("PUT") && found.size() > 0) {
                        found.forEach(o -> sent.entrySet().forEach(e -> o.getAsJsonObject().add(e.getKey(), e.getValue())));
                        return json(200, found.get(0));
                    }
                    filters.forEach((k, v) -> { if (!sent.has(k)) sent.addProperty(k, v); });
                    if (name.equals("insuranceClaimComments")) count("insurance-claims", "referenceNumber", sent, "commentsCount");
                    if (name.equals("insurance-claims")) {
                        // A claim is raised on a known policy only, and gets its reference and status here.
                        if (select(list("insurances"), Map.of("policyNumber", text(sent, "policyNumber"))).size() == 0) return error(400, "No such policy");
                        sent.addProperty("referenceNumber", "CLM-" + nextId);
                        sent.addProperty("status", "NEW");
                    }
                    add(name, sent);
                    count(name);
                    return json(200, sent);
            }
        }
        return error(404, "Not found");
    }

    /** A comment counted on its post: each post's commentCount follows its comments. */
    private void count(String name) {
        if (!name.equals("postComments")) return;
        for (JsonElement post : list("posts")) post.getAsJsonObject().addProperty("commentCount",
                select(list(name), Map.of("parentPostId", text(post.getAsJsonObject(), "id"))).size());
    }

    /** The password grant against the seeded users: a fresh token, kept in "tokens". */
    private MockResponse token(JsonObject form) {
        for (JsonElement u : list("users")) {
            JsonObject user = u.getAsJsonObject();
            if (!"password".equals(text(form, "grant_type")) || !text(user, "username").equals(text(form, "username"))
                    || !text(user, "password").equals(text(form, "password"))) continue;
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("token_type", "bearer");
            token.addProperty("refresh_token", UUID.randomUUID().toString());
            token.addProperty("expires_in", 3600);
            token.add("password_change_required", user.get("passwordChangeRequired"));
            token.addProperty("username", text(user, "username"));
            return json(200, add("tokens", token));
        }
        return error(400, "Invalid username or password");
    }

    /** A password change by the user the bearer token was granted to, who must give the current password. */
    private MockResponse changePassword(RecordedRequest request) {
        JsonObject sent = fields(request);
        String bearer = String.valueOf(request.getHeader("Authorization")).replace("Bearer ", "");
        for (JsonElement t : list("tokens")) {
            if (!text(t.getAsJsonObject(), "access_token").equals(bearer)) continue;
            for (JsonElement u : list("users")) {
                JsonObject user = u.getAsJsonObject();
                if (!text(user, "username").equals(text(t.getAsJsonObject(), "username"))) continue;
                if (!text(user, "password").equals(text(sent, "currentPassword"))) return error(400, "Wrong current password");
                user.addProperty("password", text(sent, "newPassword"));
                user.addProperty("passwordChangeRequired", false);
                return new MockResponse().setResponseCode(204);
            }
        }
        return error(401, "Not signed in");
    }

    /**
     * A booking action (book, cancel, check-in, check-out) moves a booking on from the statuses it
     * applies to, keeping the stay dates sent; otherwise it fails with the reason.
     */
    private MockResponse booking(String id, String action, JsonObject sent) {
        String[] move = Map.of("book", new String[]{"CAN_BOOK", "CAN_CHECK_IN"},
                "cancel", new String[]{"CAN_CHECK_IN|NOT_READY_FOR_CHECK_IN", "CAN_BOOK"},
                "check-in", new String[]{"CAN_CHECK_IN", "CAN_CHECK_OUT"},
                "check-out", new String[]{"CAN_CHECK_OUT", "COMPLETED"}).get(action);
        JsonArray found = select(list("bookings"), Map.of("id", id)), errors = new JsonArray();
        JsonObject result = new JsonObject();
        if (move == null || found.size() == 0 || !text(found.get(0).getAsJsonObject(), "status").matches(move[0])) {
            errors.add("This booking can't be changed that way now.");
        } else {
            JsonObject booking = found.get(0).getAsJsonObject();
            booking.addProperty("status", move[1]);
            for (String date : new String[]{"checkInAt", "checkOutAt"}) if (sent.has(date)) booking.add(date, sent.get(date));
        }
        result.addProperty("successful", errors.size() == 0);
        result.add("errors", errors);
        return json(200, result);
    }

    /** Counts an added item on what it belongs to (a comment on its claim). */
    private void count(String name, String key, JsonObject item, String counter) {
        for (JsonElement e : select(list(name), Map.of(key, text(item, key)))) {
            JsonObject owner = e.getAsJsonObject();
            owner.addProperty(counter, owner.has(counter) ? owner.get(counter).getAsInt() + 1 : 1);
        }
    }

    /** The community's buckets with only the documents whose name or description holds the search text; empty ones dropped. */
    private MockResponse searchDocuments(HttpUrl url) {
        String search = url.queryParameter("search").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement b : select(list("document-buckets"), Map.of("communityId", url.queryParameter("communityId")))) {
            JsonObject bucket = b.getAsJsonObject().deepCopy();
            JsonArray documents = new JsonArray();
            for (JsonElement d : bucket.getAsJsonArray("documents")) {
                if ((text(d.getAsJsonObject(), "fileName") + " " + text(d.getAsJsonObject(), "fileDescription")).toLowerCase().contains(search)) documents.add(d);
            }
            bucket.add("documents", documents);
            if (documents.size() > 0) found.add(bucket);
        }
        return json(200, found);
    }

    /** The communities whose name holds the query, in any case. */
    private MockResponse communities(String query) {
        JsonArray found = new JsonArray();
        for (JsonElement c : list("communities")) if (text(c.getAsJsonObject(), "name").toLowerCase().contains(query.toLowerCase())) found.add(c);
        return json(200, found);
    }

    /**
     * A comment on an invoice, counted on it; or the user's approval or rejection (with its reason) of
     * a pending invoice: counted on the invoice, which is decided overall once enough are in.
     */
    private MockResponse invoice(String id, String action, JsonObject sent) {
        JsonArray found = select(list("invoices"), Map.of("id", id));
        if (action.equals("comments") && found.size() > 0) {
            JsonObject invoice = found.get(0).getAsJsonObject();
            invoice.addProperty("commentCount", invoice.get("commentCount").getAsInt() + 1);
            sent.addProperty("invoiceId", invoice.get("id").getAsLong());
            return json(200, add("invoiceComments", sent));
        }
        String count = Map.of("approve", "approved", "reject", "rejected").get(action);
        if (count == null || found.size() == 0 || !found.get(0).getAsJsonObject().get("pending").getAsBoolean()) {
            return error(400, "This invoice is not waiting for your decision.");
        }
        JsonObject invoice = found.get(0).getAsJsonObject(), progress = invoice.getAsJsonObject("progress");
        progress.addProperty(count, progress.get(count).getAsInt() + 1);
        invoice.addProperty("pending", false);
        invoice.addProperty(count, true);
        if (sent.has("reason")) invoice.add("rejectionReason", sent.get("reason"));
        boolean approved = progress.get("approved").getAsInt() >= invoice.get("minRequiredApprovals").getAsInt();
        boolean rejected = progress.get("rejected").getAsInt() >= invoice.get("maxRejections").getAsInt();
        invoice.addProperty("approvedOverall", approved);
        invoice.addProperty("pendingOverall", !approved && !rejected);
        return json(200, invoice);
    }

    /** Page "page" (20 a page) of the charges of "property" dated from "from" to "to" (millis). */
    private MockResponse charges(HttpUrl url) {
        JsonArray found = new JsonArray(), page = new JsonArray();
        long from = Long.parseLong(url.queryParameter("from")), to = Long.parseLong(url.queryParameter("to"));
        for (JsonElement charge : select(list("charges"), Map.of("property", url.queryParameter("property")))) {
            long date = charge.getAsJsonObject().get("orderedDate").getAsLong();
            if (date >= from && date <= to) found.add(charge);
        }
        int first = Integer.parseInt(url.queryParameter("page")) * 20;
        for (int i = first; i < Math.min(found.size(), first + 20); i++) page.add(found.get(i));
        return json(200, page);
    }

    /** A file of the "files" collection, by name: its content (an image's in base64), typed by its type. */
    private MockResponse file(String name) {
        JsonArray found = select(list("files"), Map.of("name", name));
        if (found.size() == 0) return error(404, "Not found");
        JsonObject file = found.get(0).getAsJsonObject();
        MockResponse response = new MockResponse().setHeader("Content-Type", text(file, "type"));
        return text(file, "type").startsWith("image/")
                ? response.setBody(new Buffer().write(Base64.getDecoder().decode(text(file, "content"))))
                : response.setBody(text(file, "content"));
    }

    /**
     * The payment system, which is not rebuilt: the page of a unit's payment (its code after the configured
     * address) and, under "status", whether it is made. Every payment stays unpaid until a test calls {@link #pay}.
     */
    private MockResponse payment(List<String> segments) {
        JsonArray found = select(list("unit-details"), Map.of("unitCode", segments.get(0)));
        if (found.size() == 0) return error(404, "Not found");
        JsonObject unit = found.get(0).getAsJsonObject(), status = new JsonObject();
        status.addProperty("paid", unit.has("paid"));
        if (segments.size() > 1) return json(200, status);
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>Payment</h1><p>Unit "
                + segments.get(0) + ": " + text(unit, "currency") + " " + text(unit, "balance") + (unit.has("paid") ? " paid" : " due") + "</p></body></html>");
    }

    /** The store page: one row a storePage entry of data.json, the value in nested span.htlgb (so the 4th row's is the 7th). */
    private MockResponse storePage() {
        StringBuilder html = new StringBuilder("<html><body>");
        store.getAsJsonObject("storePage").entrySet().forEach(e -> html.append("<div><div>").append(e.getKey())
                .append("</div><span class=\"htlgb\"><div><span class=\"htlgb\">").append(e.getValue().getAsString())
                .append("</span></div></span></div>"));
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html + "</body></html>");
    }

    /** The count items from offset on (on a paged route an offset parameter asks for the PAGE items from there). */
    private static JsonArray page(JsonArray found, int offset, int count) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + count, found.size()); i++) page.add(found.get(i));
        return page;
    }

    private JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    private JsonObject add(String name, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId++);
        list(name).add(item);
        return item;
    }

    private static JsonArray select(JsonArray items, Map<String, String> filters) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            boolean match = true;
            for (Map.Entry<String, String> f : filters.entrySet()) {
                JsonElement e = item;
                for (String key : f.getKey().split("\\.")) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
                match &= e == null || e.isJsonPrimitive() && e.getAsString().equals(f.getValue());
            }
            if (match) found.add(item);
        }
        return found;
    }

    /** The fields a request sends: a JSON object, a multipart form (a file's name as "fileName") or a url-encoded form. */
    private static JsonObject fields(RecordedRequest request) {
        String type = String.valueOf(request.getHeader("Content-Type")), body = request.getBody().readUtf8();
        if (type.startsWith("application/json")) return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject fields = new JsonObject();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?.*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(type.substring(type.indexOf("boundary=") + 9)),
                    Pattern.DOTALL).matcher(body);
            while (m.find()) {
                fields.addProperty(m.group(1), m.group(3));
                if (m.group(2) != null) fields.addProperty("fileName", m.group(2));
            }
        } else if (!body.isEmpty()) {
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            form.queryParameterNames().forEach(n -> fields.addProperty(n, form.queryParameter(n)));
        }
        return fields;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : null;
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(code, body);
    }
}
