// Data side of the stand-in server: users, queries, replies and uploaded files kept in memory (not the real server).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Everything the stub server knows. Every method that touches state is synchronized, so one Store
 * can serve the HTTP server's worker threads. Answers are plain maps, lists and strings that
 * StubServer turns into JSON; they are copies, never live state.
 */
final class Store {

    static final String PRICE = "9.99";
    static final String PATIENT = "patient";
    static final String NURSE = "nurse";

    private static final String TERMS = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and Conditions</title></head>"
            + "<body><h2>Terms and Conditions</h2>"
            + "<p>InstaNurse gives general health information from registered nurses. It does not replace a visit to a doctor.</p>"
            + "<p>In an emergency call your local emergency number at once.</p>"
            + "<p>Keep your account details private. Queries and replies are shared only with the nurses answering them.</p>"
            + "<p>Paid plans are billed once per payment and are not refundable.</p>"
            + "</body></html>";

    /** A file part of a multipart request. */
    record Upload(String filename, byte[] bytes) {
    }

    /** One answer: success or failure, the message and the data (null when there is none). */
    record Result(boolean success, String mesg, Object data) {

        static Result ok(String mesg, Object data) {
            return new Result(true, mesg, data);
        }

        static Result fail(String mesg) {
            return new Result(false, mesg, null);
        }
    }

    private static final class User {
        String id;
        String fname;
        String lname;
        String email;
        String password;
        String phone;
        String image = "";
        String userType;
        String deviceToken = "";
        String planId;
        String paymentToken;
    }

    private static final class Reply {
        String userId;
        String text;
        String image;
        String rec;
    }

    private static final class Query {
        String id;
        String patientId;
        String nurseId;
        String title;
        String desc;
        String categoryId;
        String resolved = "0";
        String image;
        String rec;
        final List<Reply> replies = new ArrayList<>();
    }

    private final Map<String, String> categories = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Query> queries = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId;
    private int nextQueryId;
    private int nextPlanId;

    Store() {
        List<String> names = List.of("General", "Fever and flu", "Skin", "Child care", "Pregnancy");
        for (int i = 0; i < names.size(); i++) {
            categories.put(String.valueOf(i + 1), names.get(i));
        }
        reset();
    }

    /** Forgets all users, queries and files; the categories stay. */
    synchronized void reset() {
        users.clear();
        queries.clear();
        files.clear();
        nextUserId = 1;
        nextQueryId = 1;
        nextPlanId = 1;
    }

    // ---- accounts ----

    synchronized Result register(String fname, String lname, String email, String password, String phone, String userType) {
        if (byEmail(email) != null) {
            return Result.fail("This email is already registered");
        }
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.fname = fname;
        user.lname = lname;
        user.email = email;
        user.password = password;
        user.phone = phone;
        user.userType = userType;
        users.put(user.id, user);
        return Result.ok("Registration successful", userData(user));
    }

    synchronized Result login(String email, String password) {
        User user = byEmail(email);
        if (user == null || !user.password.equals(password)) {
            return Result.fail("Invalid email or password");
        }
        return Result.ok("Login successful", userData(user));
    }

    synchronized Result forgotPassword(String email) {
        if (byEmail(email) == null) {
            return Result.fail("No account found with this email");
        }
        return Result.ok("Password reset instructions have been sent to your email", null);
    }

    synchronized Result changePassword(String userId, String oldPassword, String newPassword) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        if (!user.password.equals(oldPassword)) {
            return Result.fail("Old password is incorrect");
        }
        user.password = newPassword;
        return Result.ok("Password changed successfully", null);
    }

    synchronized Result updateToken(String userId, String deviceToken) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        if (deviceToken.isEmpty()) {
            return Result.fail("Device token missing");
        }
        user.deviceToken = deviceToken;
        return Result.ok("Token updated", userData(user));
    }

    synchronized Result logout(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        user.deviceToken = "";
        return Result.ok("Logged out successfully", null);
    }

    synchronized Result getProfile(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        return Result.ok("Profile found", userData(user));
    }

    /** A null name or phone leaves the stored value; a non-null image replaces the photo. */
    synchronized Result updateProfile(String userId, String fname, String lname, String phone, Upload image) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        if (fname != null) {
            user.fname = fname;
        }
        if (lname != null) {
            user.lname = lname;
        }
        if (phone != null) {
            user.phone = phone;
        }
        if (image != null) {
            user.image = save(image);
        }
        return Result.ok("Profile updated successfully", userData(user));
    }

    synchronized Result makePayment(String userId, String token) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        if (token.isEmpty()) {
            return Result.fail("Payment token missing");
        }
        user.planId = String.valueOf(nextPlanId++);
        user.paymentToken = token;
        return Result.ok("Payment successful", userData(user));
    }

    // ---- content ----

    synchronized Result categories() {
        List<Object> list = new ArrayList<>();
        categories.forEach((id, name) -> list.add(map("id", id, "name", name)));
        return Result.ok("Categories found", list);
    }

    Result terms() {
        return Result.ok("Terms and conditions", TERMS);
    }

    // ---- queries ----

    synchronized Result addQuery(String userId, String title, String desc, String categoryId, Upload image, Upload rec) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        Query query = new Query();
        query.id = String.valueOf(nextQueryId++);
        query.patientId = user.id;
        query.title = title;
        query.desc = desc;
        query.categoryId = categoryId;
        query.image = save(image);
        query.rec = save(rec);
        queries.put(query.id, query);
        return Result.ok("Query submitted successfully", null);
    }

    synchronized Result addReply(String userId, String queryId, String text, Upload image, Upload rec) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        Query query = queries.get(queryId);
        if (query == null) {
            return Result.fail("Query not found");
        }
        Reply reply = new Reply();
        reply.userId = user.id;
        reply.text = text;
        reply.image = save(image);
        reply.rec = save(rec);
        query.replies.add(reply);
        if (NURSE.equals(user.userType) && query.nurseId == null) {
            query.nurseId = user.id;
        }
        return Result.ok("Reply sent successfully", null);
    }

    synchronized Result queryDetail(String queryId) {
        Query query = queries.get(queryId);
        if (query == null) {
            return Result.fail("Query not found");
        }
        List<Object> replies = new ArrayList<>();
        for (Reply reply : query.replies) {
            replies.add(map("user_id", reply.userId, "reply", reply.text, "image", reply.image, "rec", reply.rec));
        }
        User nurse = query.nurseId == null ? null : users.get(query.nurseId);
        User patient = users.get(query.patientId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Question", map("id", query.id, "title", query.title, "desc", query.desc,
                "resolved", query.resolved, "image", query.image, "rec", query.rec));
        data.put("Category", map("name", categoryName(query)));
        data.put("Reply", replies);
        data.put("Nurse", map("fname", nurse == null ? "" : nurse.fname, "lname", nurse == null ? "" : nurse.lname));
        data.put("User", map("fname", patient.fname, "lname", patient.lname));
        return Result.ok("Query found", data);
    }

    synchronized Result updateQueryStatus(String userId, String queryId, String status) {
        User user = users.get(userId);
        if (user == null) {
            return Result.fail("User not found");
        }
        Query query = queries.get(queryId);
        if (query == null) {
            return Result.fail("Query not found");
        }
        if (!query.patientId.equals(user.id)) {
            return Result.fail("Only the patient who posted this query can change its status");
        }
        if (!status.equals("1") && !status.equals("2")) {
            return Result.fail("Invalid status");
        }
        query.resolved = status;
        return Result.ok(status.equals("1") ? "Query marked as resolved" : "Query marked as unresolved", null);
    }

    synchronized Result patientQueries(String userId) {
        if (!users.containsKey(userId)) {
            return Result.fail("User not found");
        }
        return list(q -> q.patientId.equals(userId) && q.resolved.equals("0"));
    }

    synchronized Result patientHistory(String userId) {
        if (!users.containsKey(userId)) {
            return Result.fail("User not found");
        }
        return list(q -> q.patientId.equals(userId) && !q.resolved.equals("0"));
    }

    synchronized Result nurseQueries() {
        return list(q -> q.resolved.equals("0"));
    }

    synchronized Result nurseHistory(String userId) {
        if (!users.containsKey(userId)) {
            return Result.fail("User not found");
        }
        return list(q -> userId.equals(q.nurseId) && !q.resolved.equals("0"));
    }

    // ---- files ----

    /** The bytes of an uploaded file, or null when no file has that name. */
    synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- helpers (callers hold the lock) ----

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> userData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("User", map("id", user.id, "fname", user.fname, "lname", user.lname, "email", user.email,
                "phone", user.phone, "image", user.image, "userType", user.userType));
        data.put("UserPlan", map("id", user.planId));
        data.put("Plan", map("price", PRICE));
        return data;
    }

    private String categoryName(Query query) {
        return categories.getOrDefault(query.categoryId, "");
    }

    /** The matching queries as list rows, newest first; none is a failure. */
    private Result list(Predicate<Query> filter) {
        List<Query> all = new ArrayList<>(queries.values());
        List<Object> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Query query = all.get(i);
            if (filter.test(query)) {
                User patient = users.get(query.patientId);
                rows.add(map("id", query.id, "title", query.title, "desc", query.desc, "resolved", query.resolved,
                        "category", categoryName(query), "fname", patient.fname, "lname", patient.lname));
            }
        }
        return rows.isEmpty() ? Result.fail("No query found") : Result.ok("Queries found", rows);
    }

    /** Keeps the upload under a new unique name with the original extension; "" when there is none. */
    private String save(Upload upload) {
        if (upload == null) {
            return "";
        }
        String filename = upload.filename();
        String base = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        int dot = base.lastIndexOf('.');
        String ext = dot < 0 ? "" : base.substring(dot + 1);
        String name = UUID.randomUUID().toString().replace("-", "")
                + (ext.matches("[A-Za-z0-9]{1,10}") ? "." + ext : "");
        files.put(name, upload.bytes());
        return name;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
