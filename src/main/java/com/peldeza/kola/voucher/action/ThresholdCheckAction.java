/*
 * Decides whether the user's cached points meet the requirement for buying one more voucher.
 * checkThreshold reads the number of vouchers already bought and a table of required points from
 * the data source, and uses that count as the index into the table. It then compares that table
 * entry with either the total mark or the MGM balance of the profile cached by
 * RemoteProfileManager, and reports the comparison to the view.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.util.Logger;

public class ThresholdCheckAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        checkThreshold((ThresholdCheckRequest) request);
    }

    public static final class ThresholdCheckRequest implements PresenterRequest {
        private final int type;

        public ThresholdCheckRequest(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static final class ThresholdCheckResult implements PresenterResponse {
        private final boolean reached;
        private final int requiredMark;
        private final int boughtCount;

        public ThresholdCheckResult(boolean reached, int requiredMark, int boughtCount) {
            this.reached = reached;
            this.requiredMark = requiredMark;
            this.boughtCount = boughtCount;
        }

        public boolean isReached() {
            return reached;
        }

        public int getRequiredMark() {
            return requiredMark;
        }

        public int getBoughtCount() {
            return boughtCount;
        }
    }

    private final CashOutDataSource dataSource;
    private final ProfileManager profileManager;

    public ThresholdCheckAction(CashOutDataSource dataSource,
                                ProfileManager profileManager) {
        this.dataSource = dataSource;
        this.profileManager = profileManager;
    }

    protected void checkThreshold(ThresholdCheckRequest request) {
        // These two data-source calls sit outside the try, so an exception from them is not passed
        // to onError.
        final int boughtVoucher = dataSource.getBoughtVouchers();
        Logger.logDebug("vudv", "boughtVoucher=" + boughtVoucher);
        int requireVouchers[] = dataSource.getRequiredVoucherMark();
        // Once the count reaches the table length there is no further requirement. The result is
        // reached, with requiredMark 0 and boughtCount left at the current count.
        if (boughtVoucher >= requireVouchers.length) {
            getView().onSuccess(new ThresholdCheckResult(true, 0, boughtVoucher));
        } else {
            try {
                boolean reached = false;
                int mark = 0;
                final UserProfile profile = RemoteProfileManager.getInstance().getCachedProfile();
                //根据类型取积分或MGM积分
                switch (request.getType()) {
                    case 1:
                        mark = profile.getTotalMark();
                        break;
                    case 2:
                        mark = profile.getMgmPoint();
                        break;
                }
                // Type 1 uses the total mark and type 2 the MGM balance; any other type leaves
                // mark at 0. With a table {1000, 3000} and 1 voucher bought, requirePoint is 3000,
                // and a balance of 2500 gives reached false.
                int requirePoint = requireVouchers[boughtVoucher];
                if (mark >= requirePoint) {
                    reached = true;
                }

                // In this branch boughtCount is one past the current count, the number the next
                // purchase would make; in the example above it is 2.
                ThresholdCheckResult result = new ThresholdCheckResult(reached, requirePoint, boughtVoucher + 1);
                getView().onSuccess(result);
            } catch (Exception e) {
                getView().onError(e);
            }
        }
    }
}
