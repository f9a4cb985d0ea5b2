/*
 * Declares the Retrofit endpoints as POST methods. Each takes its path from the @Url argument at
 * call time, resolved against the Retrofit base URL, and returns a Call that must still be
 * enqueued or executed.
 */
package orem.instanurse.utils.apiinterface;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.pojoclasses.CategoryPOJO;
import orem.instanurse.pojoclasses.PatientQueriesPOJO;
import orem.instanurse.pojoclasses.QueryDetailPOJO;
import orem.instanurse.pojoclasses.TermsPOJO;
import orem.instanurse.pojoclasses.UserPOJO;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface APIs {

    @POST
    Call<CategoryPOJO> requestCategories(
            @Url String apiname
    );

    @POST
    Call<PatientQueriesPOJO> requestGetNurseQueriesList(
            @Url String apiname
    );

    @POST
    Call<TermsPOJO> requestTerms(
            @Url String apiname
    );

    /**
     * Returns the raw ResponseBody without conversion, leaving parsing to the caller.
     */
    @POST
    Call<ResponseBody> requestSimpleUrl(
            @Url String apiname
    );

    @FormUrlEncoded
    @POST
    Call<ResponseBody> requestJsonWithValuesPost(
            @Url String apiname,
            @FieldMap HashMap<String, String> params
    );

    @FormUrlEncoded
    @POST
    Call<BasicPOJO> requestBasicPost(
            @Url String apiname,
            @FieldMap HashMap<String, String> params
    );

    @FormUrlEncoded
    @POST
    Call<QueryDetailPOJO> requestQueryDetail(
            @Url String apiname,
            @FieldMap HashMap<String, String> params
    );

    @Multipart
    @POST
    Call<BasicPOJO> requestAddQuery(
            @Url String apiname,
            @PartMap HashMap<String, RequestBody> params
    );

    @FormUrlEncoded
    @POST
    Call<PatientQueriesPOJO> requestPatientQueries(
            @Url String apiname,
            @FieldMap HashMap<String, String> params
    );

    @FormUrlEncoded
    @POST
    Call<UserPOJO> requestUser(
            @Url String apiname,
            @FieldMap HashMap<String, String> params
    );

    @Multipart
    @POST
    Call<UserPOJO> requestUpdateProfile(
            @Url String apiname,
            @PartMap HashMap<String, RequestBody> params
    );
}
