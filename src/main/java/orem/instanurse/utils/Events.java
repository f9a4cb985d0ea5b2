/*
 * Turns Retrofit calls into EventBus events. Each Request* class is built only for its side
 * effect: it hands its Call to an anonymous ServerRequest, whose constructor enqueues the call at
 * once. Its onCompletion runs only for HTTP-successful responses and checks the body's response
 * field against Const.SUCCESS. On success most of these classes post the matching Get*Data wrapper
 * to the default EventBus, where subscribers read the body through getData(). On a server-side
 * failure most show the body's mesg in a dialog. The token update and patient query requests
 * follow different rules, noted on each.
 */
package orem.instanurse.utils;

import android.content.Context;

import orem.instanurse.pojoclasses.BasicPOJO;
import orem.instanurse.pojoclasses.CategoryPOJO;
import orem.instanurse.pojoclasses.PatientQueriesPOJO;
import orem.instanurse.pojoclasses.QueryDetailPOJO;
import orem.instanurse.pojoclasses.TermsPOJO;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.apiinterface.ServerRequest;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class Events {


    /**
     * Fetches a BasicPOJO and posts GetBasicData on success; constructing the object is what
     * starts the request, so the instance need not be kept.
     */
    public static class RequestBasic {
        public RequestBasic(Context mContext, Call<BasicPOJO> call) {
            // True shows the spinner, and in ServerRequest it also turns on the error dialogs for
            // HTTP and network failures.
            boolean isPdShow = true;
            new ServerRequest<BasicPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<BasicPOJO> response) {
                    // A 2xx HTTP response can still carry an application-level failure, so the
                    // body's response field is compared with Const.SUCCESS before anything is
                    // posted.
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetBasicData(response.body()));
                    } else {
                        // No event is posted on this path, so subscribers waiting for GetBasicData
                        // receive nothing and the user sees mesg instead.
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    /**
     * Event wrapper for the parsed body; subscribers on the default EventBus receive it and read
     * the body through getData().
     */
    public static class GetBasicData {
        BasicPOJO data;

        public GetBasicData(BasicPOJO data) {
            this.data = data;
        }

        public BasicPOJO getData() {
            return data;
        }
    }


    /**
     * Same flow as RequestBasic for categories, posting GetCategoriesData.
     */
    public static class RequestCategories {
        public RequestCategories(Context mContext, Call<CategoryPOJO> call) {
            boolean isPdShow = true;
            new ServerRequest<CategoryPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<CategoryPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetCategoriesData(response.body()));
                    } else {
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    public static class GetCategoriesData {
        CategoryPOJO data;

        public GetCategoriesData(CategoryPOJO data) {
            this.data = data;
        }

        public CategoryPOJO getData() {
            return data;
        }
    }


    /**
     * Same flow as RequestBasic for terms, posting GetTermsData.
     */
    public static class RequestTerms {
        public RequestTerms(Context mContext, Call<TermsPOJO> call) {
            boolean isPdShow = true;
            new ServerRequest<TermsPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<TermsPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetTermsData(response.body()));
                    } else {
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    public static class GetTermsData {
        TermsPOJO data;

        public GetTermsData(TermsPOJO data) {
            this.data = data;
        }

        public TermsPOJO getData() {
            return data;
        }
    }


    /**
     * Runs silently: no spinner, no ServerRequest error dialogs and no event. On success the
     * returned user replaces the stored logged-in user; on failure only a log line records mesg.
     */
    public static class RequestUpdateToken {
        public RequestUpdateToken(Context mContext, Call<UserPOJO> call) {
            // False also suppresses ServerRequest's HTTP and network error dialogs, though its
            // offline dialog still appears.
            boolean isPdShow = false;
            new ServerRequest<UserPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<UserPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        Utils.showLog("Token update");
                        // Stores the body's data through Const, so later reads of the logged-in
                        // user see the refreshed record.
                        Const.setLoggedInUser(mContext, response.body().data);
                    } else {
                        Utils.showLog("Failed : " + response.body().mesg);
                    }
                }
            };
        }
    }


    /**
     * Unlike the other requests, a server-side failure here still posts an event with null data,
     * so subscribers must handle getData() returning null.
     */
    public static class RequestPatientQuery {
        public RequestPatientQuery(Context mContext, Call<PatientQueriesPOJO> call) {
            boolean isPdShow = true;
            new ServerRequest<PatientQueriesPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<PatientQueriesPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetPatientQueriesData(response.body()));
                    } else {
                        // Posting null instead of showing a dialog leaves it to subscribers to
                        // react to the failure.
                        EventBus.getDefault().post(new GetPatientQueriesData(null));
                    }
                }
            };
        }
    }


    /**
     * Posts the same GetPatientQueriesData event as RequestPatientQuery, so a subscriber cannot
     * tell which request produced it; failures show mesg and post nothing.
     */
    public static class RequestPatientHistory {
        public RequestPatientHistory(Context mContext, Call<PatientQueriesPOJO> call) {
            boolean isPdShow = true;
            new ServerRequest<PatientQueriesPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<PatientQueriesPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetPatientQueriesData(response.body()));
                    } else {
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    /**
     * Shared by both patient query requests; data is null only when RequestPatientQuery got a
     * non-success response.
     */
    public static class GetPatientQueriesData {
        PatientQueriesPOJO data;

        public GetPatientQueriesData(PatientQueriesPOJO data) {
            this.data = data;
        }

        public PatientQueriesPOJO getData() {
            return data;
        }
    }


    /**
     * Same flow as RequestBasic for a user record, posting GetUserData.
     */
    public static class RequestUser {
        public RequestUser(Context mContext, Call<UserPOJO> call) {
            boolean isPdShow = true;
            new ServerRequest<UserPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<UserPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetUserData(response.body()));
                    } else {
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    public static class GetUserData {
        UserPOJO data;

        public GetUserData(UserPOJO data) {
            this.data = data;
        }

        public UserPOJO getData() {
            return data;
        }
    }


    public static class RequestQueryDetail {
        /**
         * Takes isPdShow from the caller, so a quiet fetch can skip both the spinner and
         * ServerRequest's error dialogs.
         */
        public RequestQueryDetail(Context mContext, Call<QueryDetailPOJO> call, boolean isPdShow) {
            new ServerRequest<QueryDetailPOJO>(mContext, call, isPdShow) {
                @Override
                public void onCompletion(Response<QueryDetailPOJO> response) {
                    if (response.body().response.equals(Const.SUCCESS)) {
                        EventBus.getDefault().post(new GetQueryDetailData(response.body()));
                    } else {
                        Utils.showMessageDialog(mContext, "", response.body().mesg, null);
                    }
                }
            };
        }
    }

    public static class GetQueryDetailData {
        QueryDetailPOJO data;

        public GetQueryDetailData(QueryDetailPOJO data) {
            this.data = data;
        }

        public QueryDetailPOJO getData() {
            return data;
        }
    }


    /**
     * Carries a picked image's file path as an event; unlike the other events it is not tied to a
     * server request.
     */
    public static class ImagePickerResult {
        String path;

        public ImagePickerResult(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

}
