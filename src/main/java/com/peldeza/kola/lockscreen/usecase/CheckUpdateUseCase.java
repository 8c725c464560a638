/*
 * Fetches the list of versions from the advertisement data source and hands it to the view. A
 * data-layer failure still goes to onSuccess, carrying the exception's error code and a null list.
 * Any other exception goes to onError, and an errorCode of 0 marks the successful path.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.CheckUpdateRes;

import java.util.List;

public class CheckUpdateUseCase extends BasePresenter<CheckUpdateUseCase.Request, CheckUpdateUseCase.Response> {
    private final AdvertisementDataSource dataSource;

    public CheckUpdateUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            List<CheckUpdateRes.Version> versions = dataSource.checkUpdate();
            getView().onSuccess(new Response(0, versions));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Carries no input, and doExecute ignores its argument.
     */
    public static final class Request implements PresenterRequest {

    }

    /**
     * A zero errorCode comes with the fetched list, while a non-zero one comes with null versions,
     * so callers read getErrorCode first.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final List<CheckUpdateRes.Version> versions;

        public Response(int errorCode, List<CheckUpdateRes.Version> versions) {
            this.errorCode = errorCode;
            this.versions = versions;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<CheckUpdateRes.Version> getVersions() {
            return versions;
        }
    }
}
