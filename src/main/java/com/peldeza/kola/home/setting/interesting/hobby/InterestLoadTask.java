/*
 * Loads a user's hobbies from the interest data source and hands them to the view, retrying failed
 * loads. doExecute resets the shared failure counter and starts loadInterests. After each
 * DataLayerException or RuntimeException, loadInterests calls itself until the counter passes its
 * limit, then reports the last error. On success the list is wrapped in a Result2 and passed to
 * the view's onSuccess.
 */
package com.peldeza.kola.home.setting.interesting.hobby;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.interest.InterestDataSource;
import com.peldeza.kola.datalayer.interest.model.UserHobby;

import java.util.List;

public class InterestLoadTask extends BasePresenter {

    private InterestDataSource dataSource;

    /**
     * Counts failed attempts for the current load. It is reset each time a request is executed, so
     * every request gets the same number of retries.
     */
    private int failureCount = 0;

    @Override
    protected void doExecute(PresenterRequest request) {
        // The reset must come before the first attempt, or failures left over from an earlier
        // request would shorten this request's retries.
        failureCount = 0;
        // The cast requires the caller to pass an InterestLoadTask.Request; any other
        // PresenterRequest throws ClassCastException here.
        loadInterests((Request) request);
    }

    public InterestLoadTask(InterestDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void loadInterests(final Request request) {

        try {
            List<UserHobby> hobbies = dataSource.getInterest(request.getUserId());
            getView().onSuccess(new Result2(hobbies));
        }
        catch (DataLayerException ex) {
            // The post-increment compares the old count, so failures at counts 0, 1 and 2 retry
            // and the fourth failure (count 3) reports. That allows at most four attempts in all.
            if (failureCount++ < 3) loadInterests(request);
            else getView().onError(ex);

        } catch (RuntimeException e) {
            if (failureCount++ < 3) loadInterests(request);
            else getView().onError(e);

            // Printed on every RuntimeException, including those followed by a retry.
            e.printStackTrace();
        }
    }

    public static final class Request implements PresenterRequest {

        public Request(int userId) {this.userId = userId;}

        /**
         * With no argument the user id is 0.
         */
        public Request() { this.userId = 0; }

        public int getUserId() {return userId;}

        private int userId;
    }

    public static final class Result2 implements PresenterResponse {

        public Result2(List<UserHobby> hobbies) {this.hobbies = hobbies;}

        public List<UserHobby> getHobbies() {return hobbies;}

        private List<UserHobby> hobbies;
    }
}
