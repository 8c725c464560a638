/*
 * Loads voucher details from the cash-out data source, following the same pattern as the purchase
 * use case. doExecute casts the request and calls getVoucher, which reports the response with
 * error code 0. A DataLayerException is still delivered through onSuccess, carrying its error code
 * and a null response, while any other exception goes to onError.
 */
package com.peldeza.kola.giftcode.domain.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.ProfileManager;

public class GetVoucherUseCase extends BasePresenter {

    private final CashOutDataSource cashOutDataSource;
    private final ProfileManager profileManager;

    public GetVoucherUseCase(
            CashOutDataSource cashOutDataSource,
            ProfileManager profileManager) {
        this.cashOutDataSource = cashOutDataSource;
        this.profileManager = profileManager;
    }

    @Override
    protected void doExecute(PresenterRequest presenterRequest) {
        // A request of any other type throws ClassCastException here, outside the try in
        // getVoucher.
        GetVoucherRequestValues requestValues = (GetVoucherRequestValues) presenterRequest;
        getVoucher(requestValues);
    }

    protected void getVoucher(GetVoucherRequestValues requestValues) {
        try {
            VoucherData voucherData = requestValues.getVoucherData();
            GetVoucherResponse voucherResponse
                    = cashOutDataSource.getVoucher(voucherData);
            getView().onSuccess(new GetVoucherResponseValues(0, voucherResponse));
        } catch (DataLayerException e) {
            // Callers must check getErrorCode before using getResponse, which is null whenever the
            // code is nonzero.
            getView().onSuccess(new GetVoucherResponseValues(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class GetVoucherRequestValues implements PresenterRequest {
        private final VoucherData voucherData;

        public GetVoucherRequestValues(VoucherData voucherData) {
            this.voucherData = voucherData;
        }

        public VoucherData getVoucherData() {
            return voucherData;
        }
    }

    /**
     * Holds either code 0 with a response, or a data-layer error code with null.
     */
    public static final class GetVoucherResponseValues implements PresenterResponse {

        private final int errorCode;
        private final GetVoucherResponse voucherResponse;

        public GetVoucherResponseValues(int errorCode, GetVoucherResponse voucherResponse) {
            this.errorCode = errorCode;
            this.voucherResponse = voucherResponse;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public GetVoucherResponse getResponse() {
            return voucherResponse;
        }
    }

}
