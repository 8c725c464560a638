/*
 * Runs the analytics data source's app-settings fetch and reports the outcome through the callback
 * from getView(). A normal return gives code 0. A data-layer failure still counts as success but
 * carries the exception's error code, and any other exception goes to onError.
 */
package com.peldeza.kola.home.analytics;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.analytic.AnalyticsDataSource;

public class FetchAppSettingsUseCase extends BasePresenter<FetchAppSettingsUseCase.FetchAppSettingsParams, FetchAppSettingsUseCase.FetchAppSettingsResult> {

    private final AnalyticsDataSource dataSource;

    public FetchAppSettingsUseCase(AnalyticsDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void fetchAppSettings(FetchAppSettingsParams params) {
        try{
            // Any value this call returns is not used here; only whether it throws decides the
            // result.
            dataSource.getAppSettings();
            getView().onSuccess(new FetchAppSettingsResult(0));
        } catch (DataLayerException e) {
            // Because a DataLayerException arrives as onSuccess, callers must check the code to
            // tell failure from success.
            getView().onSuccess(new FetchAppSettingsResult(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    @Override
    protected void doExecute(FetchAppSettingsParams fetchAppSettingsParams) {
        fetchAppSettings(fetchAppSettingsParams);
    }

    public final static class FetchAppSettingsResult implements PresenterResponse {
        /**
         * The field is package-private with no getter, so only code in this package can read it.
         */
        int code;

        public FetchAppSettingsResult(int code) {
            this.code = code;
        }
    }

    public final static class FetchAppSettingsParams implements PresenterRequest {
    }
}
