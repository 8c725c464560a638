/*
 * Loads one voucher's details by id and wraps them in a Voucher. It attaches the profile cached by
 * the injected ProfileManager before reporting to the view.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;

public class VoucherDetailAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        loadDetail((DetailRequest) request);
    }

    public static final class DetailRequest implements PresenterRequest {
        private final int voucherId;

        public DetailRequest(int voucherId) {
            this.voucherId = voucherId;
        }

        public int getVoucherId() {
            return voucherId;
        }
    }

    public static final class DetailResult implements PresenterResponse {
        private final int code;
        private final Voucher voucher;

        public DetailResult(int code, Voucher voucher) {
            this.code = code;
            this.voucher = voucher;
        }

        public int getCode() {
            return code;
        }

        public Voucher getVoucher() {
            return voucher;
        }
    }

    private final CashOutDataSource dataSource;
    private final ProfileManager profileManager;

    public VoucherDetailAction(CashOutDataSource dataSource, ProfileManager profileManager) {
        this.dataSource = dataSource;
        this.profileManager = profileManager;
    }

    protected void loadDetail(DetailRequest request) {
        int voucherId = request.getVoucherId();
        VoucherData voucherData;
        try {
            // Unlike the other voucher actions, a DataLayerException here is printed and sent to
            // onError rather than wrapped in a result code. No other exception type is caught, so
            // a runtime failure propagates out of loadDetail.
            voucherData = dataSource.getVoucherDetail(voucherId);
            Voucher voucher = new Voucher(voucherData);
            voucher.setUserProfile(profileManager.getCachedProfile());
            // Code is always 0 here, because a failure never produces a DetailResult.
            getView().onSuccess(new DetailResult(0, voucher));
        } catch (DataLayerException e) {
            e.printStackTrace();
            getView().onError(e);
        }
    }
}
