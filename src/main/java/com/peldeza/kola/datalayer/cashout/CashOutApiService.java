/*
 * Retrofit interface for the cash-out HTTP endpoints. They cover Lotte membership rewards, counts,
 * registration and status, the daily achievement, and the user's request history. They also cover
 * card lists, voucher listing, history, purchase and detail, transaction prepare and sync, voucher
 * categories, and the cash-out request itself. GET methods send no body, while each POST method
 * sends its parameter object as the body, serialized by the converter on the shared Retrofit from
 * ApiServiceFactory. Every method returns an unexecuted Call; the caller chooses to execute it or
 * enqueue it, and each Call can run only once.
 */
package com.peldeza.kola.datalayer.cashout;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.cashout.model.CashOutRequestParams;
import com.peldeza.kola.datalayer.cashout.model.CashOutResponse;
import com.peldeza.kola.datalayer.cashout.model.ListCardsRequestParams;
import com.peldeza.kola.datalayer.cashout.model.ListCardsResponse;
import com.peldeza.kola.datalayer.cashout.model.UserRequestHistoryResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteCountResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteRewardResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteResponse;
import com.peldeza.kola.datalayer.cashout.model.reward.RewardLoginResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.ListVouchersHistoryRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.ListVouchersHistoryResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.ListVouchersRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.ListVouchersResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.SyncTransactionRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.SyncTransactionResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.TransactionRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.TransactionResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherDetailRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherDetailResponse;

public interface CashOutApiService {
    /**
     * Paths with a leading slash, like this one, resolve against the host root of the base URL,
     * while paths without one resolve relative to the base URL's path. This interface mixes both
     * forms, so they resolve to the same place only when the base URL has no path segment.
     */
    @GET("/membership/rewards")
    Call<LotteRewardResponse> getLotteReward();

    /**
     * Has no leading slash, so this path is appended to the base URL's own path.
     */
    @GET("membership/count/available")
    Call<LotteCountResponse> getLotteAvailable();

    @GET("get/daily/achievement")
    Call<RewardLoginResponse> getAchievement();

    @POST("/membership/register")
    Call<RegisterLotteResponse> getRegisterLotte(@Body RegisterLotteRequest params);

    @GET("/membership/status")
    Call<StatusLotteResponse> getStatusLotte();

    @GET("/user/request")
    Call<UserRequestHistoryResponse> getUserRequestHistory();

    @POST("/list/cards")
    Call<ListCardsResponse> getCards(@Body ListCardsRequestParams requestParams);

    @POST("/user/voucher")
    Call<ListVouchersHistoryResponse> getVoucherHistory(@Body ListVouchersHistoryRequestParams requestParams);

    @POST("/buy/voucher")
    Call<BuyVoucherResponse> buyVoucher(@Body BuyVoucherRequestParams requestParams);

    @POST("/list/voucher")
    Call<ListVouchersResponse> getVouchers(@Body ListVouchersRequestParams requestParams);

    @POST("/prepare/transaction")
    Call<TransactionResponse> getTransaction(@Body TransactionRequestParams requestParams);

    @POST("/get/transaction")
    Call<SyncTransactionResponse> syncTransaction(@Body SyncTransactionRequestParams requestParams);

    @GET("/list/category")
    Call<VoucherCategoryResponse> getVoucherCategory();

    /**
     * getVoucher and getVoucherDetail both POST to /get/voucher with different request and
     * response types, so the same endpoint is read through two separate models.
     */
    @POST("/get/voucher")
    Call<GetVoucherResponse> getVoucher(@Body GetVoucherRequestParams requestParams);

    @POST("/get/voucher")
    Call<VoucherDetailResponse> getVoucherDetail(@Body VoucherDetailRequestParams requestParams);

    @POST("cashout")
    Call<CashOutResponse> requestCashOut(@Body CashOutRequestParams requestParams);

    /**
     * Not declared final, unlike the bookmark factory; the private constructor still prevents
     * instantiation, and each call returns a fresh proxy from the shared Retrofit.
     */
    class Factory {

        private Factory() {
        }

        public static CashOutApiService createCashOutApiService() {
            return ApiServiceFactory.getRetrofit().create(CashOutApiService.class);
        }
    }
}
