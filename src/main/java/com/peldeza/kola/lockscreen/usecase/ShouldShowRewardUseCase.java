/*
 * Asks the advertisement data source whether a reward should be shown for the given advertisement,
 * and returns that flag together with the same advertisement. Only DataLayerException is caught,
 * and it is just printed, so on that path the view gets no callback. Any other exception leaves
 * doExecute uncaught.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class ShouldShowRewardUseCase extends BasePresenter<ShouldShowRewardUseCase.Request, ShouldShowRewardUseCase.Response> {
    private final AdvertisementDataSource dataSource;

    public ShouldShowRewardUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            boolean res = dataSource.shouldShowReward(requestValues.getAdvertisement());
            // The request's advertisement is passed back unchanged, which pairs the flag with the
            // ad it was computed for.
            getView().onSuccess(new Response(res,requestValues.getAdvertisement()));
        } catch (DataLayerException e) {
            e.printStackTrace();
        }
    }

    public static final class Request implements PresenterRequest {
        private final Advertisement advertisement;

        public Request(Advertisement advertisement) {
            this.advertisement = advertisement;
        }

        public Advertisement getAdvertisement() {
            return advertisement;
        }
    }

    /**
     * Unlike the sibling responses, this one has no error code, and a Response is created only on
     * the success path.
     */
    public static final class Response implements PresenterResponse {
        private final boolean shouldShowReward;
        private final Advertisement advertisement;

        public Response(boolean shouldShowReward, Advertisement advertisement) {
            this.shouldShowReward = shouldShowReward;
            this.advertisement = advertisement;
        }

        public boolean isShouldShowReward() {
            return shouldShowReward;
        }

        public Advertisement getAdvertisement() {
            return advertisement;
        }

        /**
         * The text embeds the advertisement's own toString output.
         */
        @Override
        public String toString() {
            return "ResponseValue{" +
                    "shouldShowReward=" + shouldShowReward +
                    ", advertisement=" + advertisement +
                    '}';
        }
    }
}
