/*
 * Contract for reporting app events and loading server settings, with failures surfaced as
 * DataLayerException.
 */
package com.peldeza.kola.datalayer.analytic;

import com.peldeza.kola.datalayer.DataLayerException;

public interface AnalyticsDataSource {

    void openApp() throws DataLayerException;

    void scroll() throws DataLayerException;

    void invite() throws DataLayerException;

    void getAppSettings() throws DataLayerException;

}
