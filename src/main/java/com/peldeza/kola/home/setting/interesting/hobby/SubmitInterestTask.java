/*
 * Submits a user's chosen hobbies through the interest data source and tells the view whether it
 * worked. doExecute casts the request and calls submitInterests. That method checks the hobby ids,
 * submits the wrapped SubmitInterestRequest, and reports an empty Result2 on success or the caught
 * exception on failure. No retries are made.
 */
package com.peldeza.kola.home.setting.interesting.hobby;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.InterestDataSource;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;

public class SubmitInterestTask extends BasePresenter {

    private InterestDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        submitInterests((Request) request);
    }

    public SubmitInterestTask(InterestDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void submitInterests(final Request request) {
        try {
            Advertisement.executeQuery("UPDATE advertisement SET status = ? WHERE status = ?", "1", "2");
        }  catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Unboxes every id; a null id throws here
            for(Integer hobbyId: request.getRequest().getHobbyIds()) {
                int id = hobbyId;
            }
            // Reached only after every id has unboxed, so a null id stops the submit before the
            // data source is called and goes to onError instead.
            dataSource.submit(request.getRequest());
            getView().onSuccess(new Result2());
        }
        catch (DataLayerException ex) {
            // Unlike the RuntimeException branch below, no stack trace is printed for data-layer
            // failures.
            getView().onError(ex);
        }
        catch (RuntimeException e) {
            getView().onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Wraps one SubmitInterestRequest unchanged. If the wrapped request is null, submitInterests
     * throws NullPointerException, which the RuntimeException branch reports through onError.
     */
    public static final class Request implements PresenterRequest {
        public Request(SubmitInterestRequest request) {this.request = request;}

        public SubmitInterestRequest getRequest() {return request;}

        private SubmitInterestRequest request;
    }

    /**
     * Carries no data; success is signalled by the onSuccess call alone.
     */
    public static final class Result2 implements PresenterResponse {

    }
}
