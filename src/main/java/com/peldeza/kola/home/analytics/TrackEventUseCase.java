/*
 * Forwards one analytics event, chosen by an AnalyticsType, to the matching AnalyticsDataSource
 * call. Neither the normal path nor the failure path reports anything to getView(), and
 * TrackEventResult carries no data.
 */
package com.peldeza.kola.home.analytics;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.analytic.AnalyticsDataSource;
import com.peldeza.kola.datalayer.analytic.AnalyticsType;

public class TrackEventUseCase extends BasePresenter<TrackEventUseCase.TrackEventParams, TrackEventUseCase.TrackEventResult> {

    private final AnalyticsDataSource analytics;

    public TrackEventUseCase(AnalyticsDataSource analytics) {
        this.analytics = analytics;
    }

    protected void trackEvent(TrackEventParams params) {
        try {
            // Types other than INVITE, OPEN_APP and SCROLL fall through without a call. A null
            // type throws NullPointerException from the enum switch, and the catch below absorbs
            // it.
            switch (params.getType()) {
                case INVITE:
                    analytics.invite();
                    break;
                case OPEN_APP:
                    analytics.openApp();
                    break;
                case SCROLL:
                    analytics.scroll();
                    break;
            }
        } catch (Exception e) {
            // Exceptions from the data source are printed and swallowed, so a failed event never
            // reaches the caller.
            e.printStackTrace();
        }
    }

    @Override
    protected void doExecute(TrackEventParams trackEventParams) {
        trackEvent(trackEventParams);
    }

    public final static class TrackEventParams implements PresenterRequest {
        private final AnalyticsType type;

        public TrackEventParams(AnalyticsType type) {
            this.type = type;
        }

        public AnalyticsType getType() {
            return type;
        }
    }

    public final static class TrackEventResult implements PresenterResponse {

        public TrackEventResult() {
        }

    }
}
