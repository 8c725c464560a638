/*
 * Loads one ad's detail by id from the advertisement data source and sends it to the view with
 * errorCode 0. When the data layer throws DataLayerException, the view still gets onSuccess,
 * carrying that exception's error code and a null detail. Any other exception is passed to
 * onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsDetailResponse;

public class GetAdsDetailUseCase extends BasePresenter<GetAdsDetailUseCase.Request, GetAdsDetailUseCase.Response> {
    private final AdvertisementDataSource dataSource;

    public GetAdsDetailUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The id comes straight from Request, whose only field is final and set in its
            // constructor.
            GetAdsDetailResponse adsDetail = dataSource.getAdsDetail(requestValues.getAdId());
            getView().onSuccess(new Response(0, adsDetail));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private final long adId;

        public Request(long adId) {
            this.adId = adId;
        }

        public long getAdId() {
            return adId;
        }
    }

    /**
     * Check getErrorCode before getAdsDetail, because a non-zero code always comes with a null
     * detail.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;
        private final GetAdsDetailResponse adsDetail;

        public Response(int errorCode, GetAdsDetailResponse adsDetail) {
            this.errorCode = errorCode;
            this.adsDetail = adsDetail;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public GetAdsDetailResponse getAdsDetail() {
            return adsDetail;
        }
    }
}
