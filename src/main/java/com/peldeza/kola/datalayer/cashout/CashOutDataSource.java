/*
 * Declares the data operations for the cash-out area: card lists and requests, redeemed cards,
 * request history, the daily achievement, Lotte count, rewards, registration and status, and
 * voucher listing, history, purchase, detail, categories and transactions. Results come back as
 * model objects or lists of them, so callers see no Retrofit types. Every method except
 * getBoughtVouchers and getRequiredVoucherMark declares DataLayerException; those two cannot
 * report server errors through it.
 */
package com.peldeza.kola.datalayer.cashout;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.cashout.model.CardRequestHistory;
import com.peldeza.kola.datalayer.cashout.model.RedeemedCard;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteCountResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteRewardResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteResponse;
import com.peldeza.kola.datalayer.cashout.model.reward.RewardLoginResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.SyncTransactionResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.TransactionResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherHistory;
import com.peldeza.kola.datalayer.voucher.Voucher;

import java.util.List;

public interface CashOutDataSource {

    List<Card> getPhoneCards() throws DataLayerException;

    List<Card> getGameCards() throws DataLayerException;

    List<Card> getInviteFriendCards() throws DataLayerException;

    List<RedeemedCard> getRedeemedCards() throws DataLayerException;

    /**
     * Returns nothing, so success is signalled only by the absence of an exception.
     */
    void requestCard(Card card) throws DataLayerException;

    List<CardRequestHistory> getRequestHistory() throws DataLayerException;

    RewardLoginResponse getAchievement() throws DataLayerException;

    LotteCountResponse getLotteCount() throws DataLayerException;

    LotteRewardResponse getLotteReward() throws DataLayerException;

    RegisterLotteResponse getRegisterLotte(RegisterLotteRequest request) throws DataLayerException;

    StatusLotteResponse getStatusLotte(StatusLotteRequest request) throws DataLayerException;

    /**
     * All three arguments are passed as given; type and status are plain ints with no enum
     * checking at this level.
     */
    List<VoucherHistory> getVoucherHistory(int type, int status, boolean isNeedCache) throws DataLayerException;

    int getBoughtVouchers();

    /**
     * Takes the chosen voucher plus contact details and several int selectors, and returns only
     * the nested UserVoucher part of BuyVoucherResponse rather than the whole response.
     */
    BuyVoucherResponse.UserVoucher buyVoucher(VoucherData voucher, String emailUser, String phoneNumberUser, int indexCategory, int location, String eCode, int paymentType) throws DataLayerException;

    /**
     * All six filter and sort arguments are plain ints or a boolean, so any value compiles; their
     * valid ranges are not expressed in this signature.
     */
    List<VoucherData> getVouchers(int type, boolean isFreeShip, int provider, int category, int sort, int sortType) throws DataLayerException;

    TransactionResponse getTransaction(Voucher voucher) throws DataLayerException;

    SyncTransactionResponse syncTransaction(Voucher voucher) throws DataLayerException;

    VoucherData getVoucherDetail(int voucherId) throws DataLayerException;

    VoucherCategoryResponse getVoucherCategory(int platformID) throws DataLayerException;

    GetVoucherResponse getVoucher(VoucherData voucher) throws DataLayerException;

    int[] getRequiredVoucherMark();

}
