/*
 * Buys a voucher through the cash-out data source and reports the outcome to the view callback
 * held by the base class. doExecute casts the request and calls buyVoucher, which makes the
 * purchase, raises the voucher's sold count locally and responds with error code 0. A
 * DataLayerException becomes a normal response carrying its error code and null payloads, so
 * callers must check the code first. Any other exception is passed to onError.
 */
package com.peldeza.kola.giftcode.domain.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;

public class BuyVoucherUseCase extends BasePresenter {
    private final CashOutDataSource cashOutDataSource;
    private final ProfileManager profileManager;

    public BuyVoucherUseCase(
            CashOutDataSource cashOutDataSource,
            ProfileManager profileManager) {
        this.cashOutDataSource = cashOutDataSource;
        this.profileManager = profileManager;
    }

    @Override
    protected void doExecute(PresenterRequest presenterRequest) {
        // A request of any other type throws ClassCastException here, before the try block in
        // buyVoucher can catch it.
        BuyVoucherRequestValues requestValues = (BuyVoucherRequestValues) presenterRequest;
        buyVoucher(requestValues);
    }

    protected void buyVoucher(BuyVoucherRequestValues requestValues) {
        try {
            VoucherData voucherData = requestValues.getVoucherData();
            int typePoint = requestValues.getTypePoint();
            // A failing purchase throws before the sold count changes, so the count is raised only
            // after the data source call returns.
            BuyVoucherResponse.UserVoucher userVoucher
                    = cashOutDataSource.buyVoucher(
                    voucherData,
                    requestValues.getPhone(),
                    requestValues.getAddress(),
                    typePoint,
                    requestValues.getCount(),
                    requestValues.getFullName(),
                    requestValues.getDeliverAt()
            );
            // Adds the bought count to the VoucherData object held by the request; for example,
            // sold 5 plus count 1 gives 6.
            voucherData.setSold(voucherData.getSold() + requestValues.getCount());

            Voucher voucher = new Voucher(voucherData);
            // Attaches the profile cached by the RemoteProfileManager singleton, not the
            // profileManager passed to the constructor.
            voucher.setUserProfile(RemoteProfileManager.getInstance().getCachedProfile());

            // Error code 0 marks success; the user voucher comes straight from the data source.
            getView().onSuccess(new BuyVoucherResponseValues(0, voucher, userVoucher));
        } catch (DataLayerException e) {
            // data layer failures are reported as an error code, not as an error
            getView().onSuccess(new BuyVoucherResponseValues(e.getErrorCode(),null, null));
        } catch (Exception e) {
            // Anything other than a data-layer failure, including a runtime error, reaches the
            // view's onError.
            getView().onError(e);
        }
    }

    /**
     * An immutable carrier for the purchase fields, filled once by the presenter.
     */
    public static final class BuyVoucherRequestValues implements PresenterRequest {
        private final VoucherData voucherData;
        private final String phone;
        private final String address;
        private final int typePoint;
        private final int count;
        private final String fullName;
        private final int deliverAt;

        public BuyVoucherRequestValues(VoucherData voucherData, String phone,
                                       String address, int typePoint, int count, String fullName,
                                       int deliverAt) {
            this.voucherData = voucherData;
            this.phone = phone;
            this.address = address;
            this.typePoint = typePoint;
            this.count = count;
            this.fullName = fullName;
            this.deliverAt = deliverAt;
        }

        public VoucherData getVoucherData() {
            return voucherData;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public int getTypePoint() {
            return typePoint;
        }

        public int getCount() {
            return count;
        }

        public String getFullName() {
            return fullName;
        }

        public int getDeliverAt() {
            return deliverAt;
        }
    }

    /**
     * When errorCode is nonzero, both the voucher and the user voucher are null.
     */
    public static final class BuyVoucherResponseValues implements PresenterResponse {
        private final int errorCode;
        private final Voucher voucher;
        private final BuyVoucherResponse.UserVoucher userVoucher ;

        public BuyVoucherResponseValues(int errorCode, Voucher voucher, BuyVoucherResponse.UserVoucher userVoucher) {
            this.errorCode = errorCode;
            this.voucher = voucher;
            this.userVoucher = userVoucher;
        }

        public int getErrorCode() {
            return errorCode;
        }


        public BuyVoucherResponse.UserVoucher getUserVoucher() {
            return userVoucher;
        }
    }
}
