/*
 * Buys a voucher through the cash-out data source, then deducts its cost from the user's points
 * and reports the bought voucher to the view. doExecute casts the generic request to
 * BuyVoucherRequest and hands it to buyVoucher. buyVoucher calls the data source first and the
 * profile manager second. Only after both succeed does it build a Voucher from the request's
 * VoucherData plus the server's remain count and delivery date. Point balances are read from and
 * written to the profile cached by the RemoteProfileManager singleton, which is state shared
 * outside this class.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;

public class BuyVoucherAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        buyVoucher((BuyVoucherRequest) request);
    }

    /**
     * Immutable bundle of purchase parameters. A pointType of 1 charges the total mark balance and
     * any other value charges MGM points; extraCharge is added to price times quantity in the
     * deduction.
     */
    public static final class BuyVoucherRequest implements PresenterRequest {
        private final VoucherData voucherData;
        private final String accountId;
        private final String deviceId;
        private final int pointType;
        private final int quantity;
        private final String couponCode;
        private final int extraCharge;
        private final int channelId;

        public BuyVoucherRequest(VoucherData voucherData, String accountId,
                                 String deviceId, int pointType,
                                 int quantity, String couponCode,
                                 int extraCharge, int channelId) {
            this.voucherData = voucherData;
            this.accountId = accountId;
            this.deviceId = deviceId;
            this.pointType = pointType;
            this.quantity = quantity;
            this.couponCode = couponCode;
            this.extraCharge = extraCharge;
            this.channelId = channelId;
        }

        public VoucherData getVoucherData() {
            return voucherData;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getPointType() {
            return pointType;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public int getExtraCharge() {
            return extraCharge;
        }

        public int getChannelId() {
            return channelId;
        }
    }

    /**
     * Code 0 with a voucher means the purchase went through; otherwise code holds the data-layer
     * error code and voucher is null.
     */
    public static final class BuyVoucherResult implements PresenterResponse {
        private final int code;
        private final Voucher voucher;

        public BuyVoucherResult(int code, Voucher voucher) {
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

    public BuyVoucherAction(CashOutDataSource dataSource, ProfileManager profileManager) {
        this.dataSource = dataSource;
        this.profileManager = profileManager;
    }

    protected void buyVoucher(BuyVoucherRequest request) {
        try {
            UserProfile profile;
            VoucherData voucherData = request.getVoucherData();
            int pointType = request.getPointType();
            //调用购买接口
            BuyVoucherResponse.UserVoucher userVoucher = dataSource.buyVoucher(voucherData,
                    request.getAccountId(), request.getDeviceId(), pointType, request.getQuantity(),
                    request.getCouponCode(), request.getChannelId());
            // Type 1 works on the total mark balance and every other type takes the MGM branch.
            // residueMoney is the part of the balance below the last full thousand, read before
            // deducting: a balance of 2350 gives 2350 - 2350 / 1000 * 1000 = 350.
            if (request.getPointType() == 1) {
                //扣除积分
                int residueMoney = RemoteProfileManager.getInstance().getCachedProfile()
                        .getTotalMark() - RemoteProfileManager.getInstance().getCachedProfile()
                        .getTotalMark() / 1000 * 1000;
                // The charge is price times quantity plus extraCharge, so price 500, quantity 2
                // and extraCharge 30 pass -1030. The returned profile is the one attached to the
                // result voucher.
                profile = profileManager.addMark(-(voucherData.getPrice()
                        * request.getQuantity() + request.getExtraCharge()), 0);
                //返还扣除前积分不足1000的零头
                if (voucherData.getPrice() * request.getQuantity() >= RemoteProfileManager
                        .getInstance().getCachedProfile().getTotalMark()) {
                    // The cached balance is read again here, after addMark. The residue captured
                    // before the deduction is added back only when price times quantity is at
                    // least that balance.
                    RemoteProfileManager.getInstance().getCachedProfile()
                            .setTotalMark(RemoteProfileManager.getInstance().getCachedProfile()
                                    .getTotalMark() + residueMoney);
                }
            } else {
                //扣除MGM积分
                int residueMoney = RemoteProfileManager.getInstance().getCachedProfile()
                        .getMgmPoint() - RemoteProfileManager.getInstance().getCachedProfile()
                        .getMgmPoint() / 1000 * 1000;
                // Same calculation as the total-mark branch, applied to MGM points through the
                // second argument of addMark.
                profile = profileManager.addMark(0, -(voucherData.getPrice()
                        * request.getQuantity() + request.getExtraCharge()));
                //返还扣除前MGM积分不足1000的零头
                if (voucherData.getPrice() * request.getQuantity() >= RemoteProfileManager
                        .getInstance().getCachedProfile().getMgmPoint()) {
                    RemoteProfileManager.getInstance().getCachedProfile()
                            .setMgmPoint(RemoteProfileManager.getInstance().getCachedProfile()
                                    .getMgmPoint() + residueMoney);
                }
            }
            // This modifies the request's own VoucherData object, so the caller sees the higher
            // sold count too. The Voucher below is built from it after the increment.
            voucherData.setSold(voucherData.getSold() + request.getQuantity());

            Voucher voucher = new Voucher(voucherData);
            voucher.setRemain(userVoucher.getRemain());
            voucher.setDeliverData(userVoucher.getDeliverDate());
            voucher.setUserProfile(profile);
            getView().onSuccess(new BuyVoucherResult(0, voucher));
        } catch (DataLayerException e) {
            // Data-layer failures still go to onSuccess, carrying the exception's error code and
            // no voucher, so the view tells them apart by a non-zero code. When
            // dataSource.buyVoucher throws, the point steps have not run yet.
            getView().onSuccess(new BuyVoucherResult(e.getErrorCode(), null));
        } catch (Exception e) {
            // Any other exception goes to onError instead.
            getView().onError(e);
        }
    }
}
