/*
 * Implements InterestDataSource by running InterestApiService calls synchronously on the calling
 * thread and turning HTTP errors into DataLayerException. Each method builds a Call and executes
 * it. On a non-2xx status it parses the error body with ApiResponse.fromJson to get a code and a
 * message. I/O failures are not mapped to DataLayerException; they are rethrown wrapped in an
 * unchecked RuntimeException.
 */
package com.peldeza.kola.datalayer.interest;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.interest.model.GetInterestResponse;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestResponse;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.io.IOException;
import java.util.List;

public class InterestRepository implements InterestDataSource {
    private static final String TAG = "InterestRepository";

    private InterestApiService apiService;

    public InterestRepository(){
        apiService = InterestApiService.Factory.createInterestApiService();
    }

    @Override
    public List<UserHobby> getInterest(int type) throws DataLayerException {
        Call<GetInterestResponse> call;
        // Maps type to the two query flags: type 1 gives forNews=true and forVideo=false, type 2
        // gives the reverse, and any other value, such as 0, sends both as false.
        call = apiService.getInterest(type == 1, type ==2);

        Response<GetInterestResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                // Reading the error body can itself throw IOException, which the catch below also
                // wraps.
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Unwraps the hobby list from the response's nested updated object.
            return response.body().getUpdated().getUserHobby();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void submit(SubmitInterestRequest request) throws DataLayerException {
        Call<SubmitInterestResponse> call;
        call = apiService.submitInterest(request);

        Response<SubmitInterestResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
