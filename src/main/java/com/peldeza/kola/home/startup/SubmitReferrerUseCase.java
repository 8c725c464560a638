/*
 * Posts an install referrer to the profile API with a blocking Retrofit call and reports a numeric
 * code through the callback from getView(). A 2xx response gives code 0. An error response is
 * parsed as ApiResponse JSON, and its code is passed on as a success result. Only thrown
 * exceptions reach onError.
 */
package com.peldeza.kola.home.startup;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.profile.ProfileApiService;
import com.peldeza.kola.datalayer.profile.model.SubmitInstallReferrerParams;
import com.peldeza.kola.error.ApiResponse;

public class SubmitReferrerUseCase extends BasePresenter<SubmitReferrerUseCase.SubmitReferrerParams, SubmitReferrerUseCase.SubmitReferrerResult> {

    /**
     * Each instance builds its own service through the factory when it is constructed.
     */
    private ProfileApiService apiService = ProfileApiService.Factory.createProfileApiService();

    protected void submitReferrer(SubmitReferrerParams params) {
        Call<Object> call = apiService.submitInstallReferrer(new SubmitInstallReferrerParams(params.getReferrer()));
        try {
            // execute() blocks the running thread until the server answers or the request fails.
            Response<Object> submitResult = call.execute();
            if (submitResult.isSuccessful())
                getView().onSuccess(new SubmitReferrerResult(0));
            else {
                // The error body can be read only once. A missing or unparseable body throws here,
                // and the catch turns that into onError.
                ApiResponse apiResponse = ApiResponse.fromJson(submitResult.errorBody().string());
                // HomeActivity treats codes 0 and 1200 from here as handled and drops the stored
                // referrer.
                getView().onSuccess(new SubmitReferrerResult(apiResponse.getCode()));
            }
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    @Override
    protected void doExecute(SubmitReferrerParams submitReferrerParams) {
        submitReferrer(submitReferrerParams);
    }


    final public static class SubmitReferrerParams implements PresenterRequest {
        String referrer;

        public SubmitReferrerParams(String referrer) {
            this.referrer = referrer;
        }

        public String getReferrer() {
            return referrer;
        }
    }

    final public static class SubmitReferrerResult implements PresenterResponse {
        int errorCode;

        public SubmitReferrerResult(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
