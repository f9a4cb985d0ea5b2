/*
 * Builds every server request and keeps the logged-in user and selected query as Gson JSON in
 * TinyDB. One Retrofit APIs instance, made when the class loads, serves every call, so BASE_URL is
 * fixed from then on. Request methods gather form fields through fields and userFields, or
 * multipart parts through userParts and putFile, and pass the endpoint name as the first argument.
 * Methods that add user_id or the selected query id need the matching setter to have run first, or
 * they throw NullPointerException.
 */
package orem.instanurse.utils;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.pojoclasses.CategoryPOJO;
import orem.instanurse.pojoclasses.PatientQueriesPOJO;
import orem.instanurse.pojoclasses.QueryDetailPOJO;
import orem.instanurse.pojoclasses.SelectedQueryPOJO;
import orem.instanurse.pojoclasses.TermsPOJO;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.apiinterface.APIs;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's constants, its stored user and selected query, and the factories of every server
 * call. Each request* method only builds the call; an Events.Request* class runs it.
 */
public class Const {

    /**
     * Where the server is: the system property instanurse.server, else this machine.
     */
    public static final String BASE_URL = System.getProperty("instanurse.server", "http://localhost:8080/");
    /**
     * Where the server serves uploaded files; the server answers bare file names.
     */
    public static final String IMAGE_BASE = BASE_URL + "uploads/";

    /**
     * Compared with BasicPOJO.response; it has the same value as ONE but marks success, not a
     * query status.
     */
    public static final String SUCCESS = "1";
    /**
     * Query status: pending, resolved, unresolved.
     */
    public static final String ZERO = "0";
    public static final String ONE = "1";
    public static final String TWO = "2";

    /**
     * Values for requestRegister's userType argument, sent as user_type.
     */
    public static final String USER_PATIENT = "patient";
    public static final String USER_NURSE = "nurse";

    /**
     * TinyDB keys.
     */
    public static final String USER_TYPE = "user_type";
    public static final String SELECTED_IMAGE = "selected_image";
    /**
     * Only the getters and setters below read or write these two keys, each holding one JSON
     * string.
     */
    private static final String LOGGED_IN_USER = "logged_in_user";
    private static final String SELECTED_QUERY = "selected_query";

    /**
     * How long the drawer takes to close before the next screen shows, in ms.
     */
    public static final long DRAWER_TIME = 250;
    public static final String CURRENCY = "USD";
    /**
     * A placeholder publishable key: the billing service is not configured in this build.
     */
    public static final String STRIPE_KEY = "pk_test_placeholder";

    /**
     * One Gson serves the stored user and query and the Retrofit converter, so stored JSON and
     * server JSON map onto the POJOs the same way.
     */
    private static final Gson gson = new Gson();
    /**
     * Built once when Const loads; BASE_URL must end with a slash, as Retrofit's baseUrl rejects
     * one without it.
     */
    private static final APIs apis = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(APIs.class);

    /**
     * *******************Stored user and query
     */

    /**
     * Null when nobody is logged in.
     */
    public static UserPOJO.Data getLoggedInUser(Context mContext) {
        // Parses a fresh object on every call, so editing the result changes nothing stored until
        // it is passed to setLoggedInUser.
        return gson.fromJson(new TinyDB(mContext).getString(LOGGED_IN_USER), UserPOJO.Data.class);
    }

    public static void setLoggedInUser(Context mContext, UserPOJO.Data user) {
        // Replaces any earlier user; apply writes to disk in the background, but the new value
        // reads back at once.
        new TinyDB(mContext).putString(LOGGED_IN_USER, gson.toJson(user));
    }

    public static String getLoggedInUserID(Context mContext) {
        // Throws NullPointerException when no user is stored, and every userFields caller goes
        // through here.
        return getLoggedInUser(mContext).User.id;
    }

    public static SelectedQueryPOJO getSelectedQuery(Context mContext) {
        return gson.fromJson(new TinyDB(mContext).getString(SELECTED_QUERY), SelectedQueryPOJO.class);
    }

    public static void setSelectedQuery(Context mContext, SelectedQueryPOJO query) {
        // Must run before requestUpdateQueryStatus, which reads the id back through
        // getSelectedQueryId.
        new TinyDB(mContext).putString(SELECTED_QUERY, gson.toJson(query));
    }

    public static String getSelectedQueryId(Context mContext) {
        // Throws NullPointerException when no query has been selected.
        return getSelectedQuery(mContext).getId();
    }

    /**
     * *******************Account calls
     */

    public static Call<UserPOJO> requestLogin(String email, String password) {
        // Login and register use plain fields, not userFields, so they work before anyone is
        // logged in.
        return apis.requestUser("login", fields("email", email, "password", password));
    }

    public static Call<UserPOJO> requestRegister(String fname, String lname, String email, String password,
                                                 String phone, String userType) {
        return apis.requestUser("register", fields("fname", fname, "lname", lname, "email", email,
                "password", password, "phone", phone, "user_type", userType));
    }

    public static Call<BasicPOJO> requestForgotPassword(String email) {
        // Needs no logged-in user: only the email is sent.
        return apis.requestBasicPost("forgot_password", fields("email", email));
    }

    public static Call<BasicPOJO> requestChangePassword(Context mContext, String oldPassword, String newPassword) {
        return apis.requestBasicPost("change_password", userFields(mContext,
                "old_password", oldPassword, "new_password", newPassword));
    }

    public static Call<TermsPOJO> requestTerms() {
        return apis.requestTerms("terms");
    }

    /**
     * Sends this install's push token; the answer is the stored user.
     */
    public static Call<UserPOJO> requestUpdateToken(Context mContext) {
        return apis.requestUser("update_token", userFields(mContext,
                "device_token", FirebaseInstanceId.getInstance().getToken()));
    }

    public static Call<BasicPOJO> requestLogout(Context mContext) {
        return apis.requestBasicPost("logout", userFields(mContext));
    }

    public static Call<UserPOJO> requestGetProfile(Context mContext) {
        return apis.requestUser("get_profile", userFields(mContext));
    }

    /**
     * An empty imagePath keeps the current photo.
     */
    public static Call<UserPOJO> requestUpdateProfile(Context mContext, String fname, String lname, String phone,
                                                      String imagePath) {
        // Text fields become text/plain parts with user_id added; the photo goes as a separate
        // file part.
        HashMap<String, RequestBody> parts = userParts(mContext, "fname", fname, "lname", lname, "phone", phone);
        putFile(parts, "image", imagePath);
        return apis.requestUpdateProfile("update_profile", parts);
    }

    public static Call<UserPOJO> requestMakePayment(Context mContext, String tokenId) {
        // tokenId is sent as token together with user_id; the answer is read as a UserPOJO like
        // the other account calls.
        return apis.requestUser("make_payment", userFields(mContext, "token", tokenId));
    }

    /**
     * *******************Query calls
     */

    public static Call<CategoryPOJO> requestCategories() {
        return apis.requestCategories("categories");
    }

    /**
     * An empty path sends no file part.
     */
    public static Call<BasicPOJO> requestAddQuery(Context mContext, String title, String desc, String categoryId,
                                                  String imagePath, String recordingPath) {
        // Both paths must be non-null, since putFile calls isEmpty on them; the image and
        // recording travel as separate parts named image and rec.
        HashMap<String, RequestBody> parts = userParts(mContext, "title", title, "desc", desc,
                "category_id", categoryId);
        putFile(parts, "image", imagePath);
        putFile(parts, "rec", recordingPath);
        return apis.requestAddQuery("add_query", parts);
    }

    public static Call<BasicPOJO> requestAddReply(Context mContext, String queryId, String reply,
                                                  String imagePath, String recordingPath) {
        HashMap<String, RequestBody> parts = userParts(mContext, "query_id", queryId, "reply", reply);
        putFile(parts, "image", imagePath);
        putFile(parts, "rec", recordingPath);
        // Uses the same multipart APIs method as add_query; only the endpoint name and text fields
        // differ.
        return apis.requestAddQuery("add_reply", parts);
    }

    public static Call<QueryDetailPOJO> requestQueryDetail(String queryId) {
        // Sends only query_id, taken from the argument rather than the stored selected query, and
        // no user_id.
        return apis.requestQueryDetail("query_detail", fields("query_id", queryId));
    }

    /**
     * Sets the selected query's status to Const.ONE or Const.TWO.
     */
    public static Call<BasicPOJO> requestUpdateQueryStatus(Context mContext, String status) {
        // The query id comes from the stored selected query, so the status goes to whichever query
        // was last selected.
        return apis.requestBasicPost("update_query_status", userFields(mContext,
                "query_id", getSelectedQueryId(mContext), "status", status));
    }

    public static Call<PatientQueriesPOJO> requestPatientQueries(Context mContext) {
        // patient_queries, patient_history and nurse_history share one APIs method and answer
        // type, differ only in endpoint name, and each sends just user_id.
        return apis.requestPatientQueries("patient_queries", userFields(mContext));
    }

    public static Call<PatientQueriesPOJO> requestPatientHistory(Context mContext) {
        return apis.requestPatientQueries("patient_history", userFields(mContext));
    }

    public static Call<PatientQueriesPOJO> requestGetNurseQueriesList() {
        // Sends no fields at all, not even user_id.
        return apis.requestGetNurseQueriesList("nurse_queries");
    }

    public static Call<PatientQueriesPOJO> requestNurseHistory(Context mContext) {
        return apis.requestPatientQueries("nurse_history", userFields(mContext));
    }

    /**
     * *******************Request bodies
     */

    private static HashMap<String, String> fields(String... namesAndValues) {
        HashMap<String, String> fields = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    private static HashMap<String, String> userFields(Context mContext, String... namesAndValues) {
        HashMap<String, String> fields = fields(namesAndValues);
        // Put after the caller's pairs, so it overwrites any user_id passed in; userFields(ctx)
        // alone yields just the stored id under user_id.
        fields.put("user_id", getLoggedInUserID(mContext));
        return fields;
    }

    private static HashMap<String, RequestBody> userParts(Context mContext, String... namesAndValues) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> field : userFields(mContext, namesAndValues).entrySet()) {
            // Every text field becomes a text/plain part so it can travel in the same multipart
            // request as the files.
            parts.put(field.getKey(), RequestBody.create(MediaType.parse("text/plain"), field.getValue()));
        }
        return parts;
    }

    /**
     * The part name carries the file name, so the server sees a file upload.
     */
    private static void putFile(HashMap<String, RequestBody> parts, String name, String path) {
        // A null path throws NullPointerException here; only an empty one skips the part.
        if (!path.isEmpty()) {
            File file = new File(path);
            // For name image and path /data/cache/picked_5.jpg the key becomes image";
            // filename="picked_5.jpg, which completes the part's form-data header with a file
            // name.
            parts.put(name + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
    }
}
