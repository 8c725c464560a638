/*
 * Implements the analytics contract with blocking Retrofit calls, so callers must stay off the
 * main thread. The three event methods send their request and ignore the reply's status.
 * getAppSettings hands the returned settings to AppSettingsCache on success, or turns the server's
 * error JSON into a DataLayerException. A network IOException is rethrown as an unchecked
 * RuntimeException, not as DataLayerException.
 */
package com.peldeza.kola.datalayer.analytic;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.home.appsettings.AppSettingsCache;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AnalyticsService implements AnalyticsDataSource {

    private final AnalyticsApiService apiService;

    public AnalyticsService() {

        apiService = AnalyticsApiService.Factory.getApiService();

    }

    @Override
    public void openApp() throws DataLayerException {
        try {
            apiService.openApp().execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void scroll() throws DataLayerException {
        try {
            apiService.scroll().execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void invite() throws DataLayerException {
        try {
            apiService.invite().execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getAppSettings() throws DataLayerException {
        Call<AppSettingsCache> call = apiService.getAppSettings();
        try {
            Response<AppSettingsCache> response = call.execute();
            // Only a 2xx status reaches saveSettings; any other status is parsed from the error
            // body into a code and a message.
            if (response.isSuccessful()) {
                AppSettingsCache.saveSettings(response.body().getSettings());
            } else {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


}
