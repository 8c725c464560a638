/*
 * Implements the cash-out data source by making blocking Retrofit calls through one
 * CashOutApiService and mapping the responses into model objects. Each public method builds a Call
 * and executes it on the calling thread. An unsuccessful HTTP status becomes a DataLayerException
 * built from the parsed error body, and an IOException is rethrown unchecked. The voucher list and
 * detail calls store the required marks and the bought-voucher count in static fields, and the
 * category response is cached in a static field as well; every instance shares these statics, and
 * plain getters return them later without any network call. Voucher image lists arrive as one
 * string and are expanded into full URLs by two private helpers, which prefix relative paths with
 * the response's image prefix.
 */
package com.peldeza.kola.datalayer.cashout;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.cashout.model.CardRequestHistory;
import com.peldeza.kola.datalayer.cashout.model.CashOutRequestParams;
import com.peldeza.kola.datalayer.cashout.model.CashOutResponse;
import com.peldeza.kola.datalayer.cashout.model.ListCardsRequestParams;
import com.peldeza.kola.datalayer.cashout.model.ListCardsResponse;
import com.peldeza.kola.datalayer.cashout.model.RedeemedCard;
import com.peldeza.kola.datalayer.cashout.model.UserRequestHistoryResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteCountResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteRewardResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteResponse;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteRequest;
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
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherDetailRequestParams;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherDetailResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherHistory;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.util.FormatUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class RemoteCashOutRepository implements CashOutDataSource {
    /**
     * Created once in the constructor by the service factory and used for every request this
     * instance makes.
     */
    private final CashOutApiService apiService;
    /**
     * The last category response fetched by any instance, and the only value getVoucherCategory
     * can return without a request.
     */
    private static VoucherCategoryResponse currentVoucherCategoryResponse;
    /**
     * Marks from the most recent successful getVouchers or getVoucherDetail on any instance;
     * starts as a zero-length array, so getRequiredVoucherMark returns an empty array rather than
     * null before either call.
     */
    private static int[] requiredMark = new int[]{};
    /**
     * The bought count from the same responses that set requiredMark; it stays 0 until one of them
     * succeeds.
     */
    private static int boughtVoucher = 0;

    /**
     * Used only by prependImageUrl, which parses the images string as a JSON array of strings.
     */
    private Gson gson = new Gson();
    /**
     * Pages already loaded by getVouchers on this instance; each request asks for items starting
     * at currentVoucherPage * pageSize.
     */
    private int currentVoucherPage = 0;

    public RemoteCashOutRepository() {
        this.apiService = CashOutApiService.Factory.createCashOutApiService();
    }

    @Override
    public List<Card> getPhoneCards() throws DataLayerException {
        // The three card getters differ only in the type code they pass to listCard, which does
        // the request and mapping.
        return listCard(2);
    }

    @Override
    public List<Card> getGameCards() throws DataLayerException {
        return listCard(1);
    }

    @Override
    public List<Card> getInviteFriendCards() throws DataLayerException {
        return listCard(3);
    }

    @Override
    public List<RedeemedCard> getRedeemedCards() throws DataLayerException {
        Call<UserRequestHistoryResponse> userRequestHistory = apiService.getUserRequestHistory();
        try {
            List<RedeemedCard> list = new ArrayList<>();
            // execute() runs the request synchronously, so the caller's thread waits for the
            // network round trip.
            Response<UserRequestHistoryResponse> httpResponse = userRequestHistory.execute();
            if (!httpResponse.isSuccessful()) {
                // The error body is parsed into an ApiResponse, and its code and message are
                // carried by the DataLayerException so callers can tell server errors apart.
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            for (UserRequestHistoryResponse.Result result : httpResponse.body().getResult()) {
                UserRequestHistoryResponse.UserRequest request = result.getUserRequest();
                // only completed requests (status 2) are redeemed cards
                if (request.getStatus() != 2L) {
                    continue;
                }
                UserRequestHistoryResponse.CashOutItem item = result.getCashOutItem();
                String dataRequest = request.getDataRequest();

                // For a completed request, dataRequest must hold a JSON object whose code, serial
                // and expireDate members are all present, because each is read with getAsString.
                JsonObject jsonData = new JsonParser().parse(dataRequest).getAsJsonObject();
                // The item's long id, value and type are narrowed to int by the casts.
                list.add(new RedeemedCard((int) item.getId(),
                        item.getImgUrl(),
                        item.getName(),
                        (int) item.getValue(),
                        (int) item.getType(),
                        jsonData.get("code").getAsString(),
                        jsonData.get("serial").getAsString(),
                        jsonData.get("expireDate").getAsString()));
            }
            return list;
        } catch (IOException e) {
            // An IOException from the call or from reading the error body leaves as an unchecked
            // RuntimeException, so it passes callers that catch only DataLayerException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<CardRequestHistory> getRequestHistory() throws DataLayerException {
        Call<UserRequestHistoryResponse> userRequestHistory = apiService.getUserRequestHistory();
        try {
            List<CardRequestHistory> list = new ArrayList<>();
            Response<UserRequestHistoryResponse> httpResponse = userRequestHistory.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Unlike getRedeemedCards, every request is kept whatever its status, and the raw
            // status is passed on as an int.
            for (UserRequestHistoryResponse.Result result : httpResponse.body().getResult()) {
                UserRequestHistoryResponse.UserRequest request = result.getUserRequest();
                UserRequestHistoryResponse.CashOutItem item = result.getCashOutItem();
                Card card = new Card((int) item.getId(),
                        item.getImgUrl(),
                        item.getName(),
                        (int) item.getValue(),
                        (int) item.getType());
                // createdAt and completedAt are timestamps in seconds, which FormatUtils turns
                // into display strings.
                list.add(new CardRequestHistory(card,
                        FormatUtils.formatDate(request.getCreatedAt(), TimeUnit.SECONDS),
                        FormatUtils.formatDate(request.getCompletedAt(), TimeUnit.SECONDS),
                        (int) request.getStatus()));
            }
            return list;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<VoucherData> getVouchers(int categoryId, boolean isLoadMore, int sortBy, int filterBy, int filterByValue, int pageSize) throws DataLayerException {
        // A fresh, non-load-more call restarts at offset 0. With pageSize 20, a first call
        // requests offset 0, the next load-more call offset 20, and the one after that offset 40.
        if(!isLoadMore) {
            currentVoucherPage = 0;
        }
        Call<ListVouchersResponse> call = apiService.getVouchers(
                new ListVouchersRequestParams(
                        categoryId,
                        currentVoucherPage * pageSize,
                        pageSize,
                        sortBy,
                        filterBy,
                        filterByValue));
        try {
            Response<ListVouchersResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            ListVouchersResponse response = httpResponse.body();
            // The page advances only after a successful response, so a failed load-more retries
            // the same offset on its next call.
            currentVoucherPage ++;
            // These responses overwrite the shared statics, so getRequiredVoucherMark and
            // getBoughtVouchers report whichever list or detail response arrived last.
            requiredMark = response.getRequiredMark();
            boughtVoucher = response.getBoughtVoucher();
            List<VoucherData> result = response.getResult();
            String imagePrefix = response.getImagePrefix();

            // Each item is changed in place, so the list returned is the response's own list. Its
            // image string is expanded by the plain-text helper, and the response-wide countLimit
            // and shippingFee are copied onto every item.
            for (VoucherData item : result) {
                item = prependImageUrlTypeReplace(item, imagePrefix);
                item.setCountLimit(response.getCountLimit());
                item.setShippingFee(response.getShippingFee());
            }
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<VoucherHistory> getVoucherHistory(int page, int size, boolean isAvailable) throws DataLayerException {
        // The page number and size go to the service as given, with no paging state kept here,
        // unlike getVouchers, which computes an offset.
        Call<ListVouchersHistoryResponse> call = apiService.getVoucherHistory(
                new ListVouchersHistoryRequestParams(
                        page,
                        size,
                        isAvailable));
        try {
            Response<ListVouchersHistoryResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            ListVouchersHistoryResponse response = httpResponse.body();
            List<VoucherHistory> result = response.getResult();
            String imagePrefix = response.getImagePrefix();

            for (VoucherHistory item : result) {
                // History items use the JSON-parsing helper, while getVouchers uses the plain-text
                // one.
                prependImageUrl(item.getVoucherData(),imagePrefix);
            }
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int[] getRequiredVoucherMark() {
        // No request is made; the array comes from the most recent voucher list or detail response
        // on any instance.
        return requiredMark;
    }

    @Override
    public int getBoughtVouchers() {
        return boughtVoucher;
    }

    @Override
    public void requestCard(Card card) throws DataLayerException {
        // Only the card id is sent. A successful response body is not read, and success is
        // signalled simply by returning without an exception.
        Call<CashOutResponse> call = apiService.requestCashOut(new CashOutRequestParams(card.getId()));
        try {
            Response<CashOutResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GetVoucherResponse getVoucher(VoucherData voucherData) throws DataLayerException {
        // Only the voucher id is sent, and the whole response body is returned unchanged.
        Call<GetVoucherResponse> call = apiService.getVoucher(new GetVoucherRequestParams(
                voucherData.getId()
        ));
        try {
            Response<GetVoucherResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public BuyVoucherResponse.UserVoucher buyVoucher(VoucherData voucherData, String name, String phone, int province, int district, String address, int shipping) throws DataLayerException {
        // All delivery details go in one request object, and the caller receives only the user
        // voucher nested under the response's updated field.
        Call<BuyVoucherResponse> call = apiService.buyVoucher(new BuyVoucherRequestParams(
                voucherData.getId(),
                name,
                phone,
                province,
                district,
                address,
                shipping
        ));
        try {
            Response<BuyVoucherResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }

            return httpResponse.body().getUpdated().getUserVoucher();

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public TransactionResponse getTransaction(Voucher voucher) throws DataLayerException {
        // The whole Voucher is wrapped in the request parameters, and the response body is
        // returned as is.
        Call<TransactionResponse> call = apiService.getTransaction(new TransactionRequestParams(
                voucher
        ));
        try {
            Response<TransactionResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public VoucherData getVoucherDetail(int id) throws DataLayerException {
        Call<VoucherDetailResponse> call = apiService.getVoucherDetail(new VoucherDetailRequestParams(
                id
        ));
        try {
            Response<VoucherDetailResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            VoucherDetailResponse response = httpResponse.body();
            // A detail fetch refreshes the same shared mark and bought-count statics as
            // getVouchers, so the latest one wins.
            requiredMark = response.getRequiredMark();
            boughtVoucher = response.getBoughtVoucher();
            String imagePrefix = response.getImagePrefix();
            // The detail's images go through the JSON-parsing helper before the voucher is
            // returned.
            return prependImageUrl(response.getResult(), imagePrefix);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public SyncTransactionResponse syncTransaction(Voucher voucher) throws DataLayerException {
        // Like getTransaction, this wraps the Voucher in its parameters and returns the body
        // unchanged.
        Call<SyncTransactionResponse> call = apiService.syncTransaction(new SyncTransactionRequestParams(
                voucher
        ));
        try {
            Response<SyncTransactionResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }

            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public VoucherCategoryResponse getVoucherCategory(int id) throws DataLayerException {
        // -1 means the cached categories may be reused
        if(currentVoucherCategoryResponse != null && id == -1) {
            return currentVoucherCategoryResponse;
        }
        Call<VoucherCategoryResponse> call = apiService.getVoucherCategory();
        try {
            Response<VoucherCategoryResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Storing the body before returning lets later calls with -1 skip the request. A
            // failed request leaves the previous cache in place.
            currentVoucherCategoryResponse = httpResponse.body();
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public RegisterLotteResponse getRegisterLotte(RegisterLotteRequest request) throws DataLayerException {
        // The caller's request object is passed straight to the service.
        Call<RegisterLotteResponse> call = apiService.getRegisterLotte(request);
        try {

            Response<RegisterLotteResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public StatusLotteResponse getStatusLotte(StatusLotteRequest request) throws DataLayerException {
        Call<StatusLotteResponse> call = apiService.getStatusLotte();
        try {

            Response<StatusLotteResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public LotteRewardResponse getLotteReward() throws DataLayerException {
        Call<LotteRewardResponse> call = apiService.getLotteReward();
        try {
            Response<LotteRewardResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public LotteCountResponse getLotteCount() throws DataLayerException {
        // The count comes from the service's getLotteAvailable call.
        Call<LotteCountResponse> call = apiService.getLotteAvailable();
        try {
            Response<LotteCountResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public RewardLoginResponse getAchievement() throws DataLayerException {
        // The achievement data is returned as the service's RewardLoginResponse.
        Call<RewardLoginResponse> call = apiService.getAchievement();
        try {
            Response<RewardLoginResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return httpResponse.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Maps each result of the given card type into a Card, narrowing the long id, value and type
     * to int. An empty result gives an empty list.
     */
    private List<Card> listCard(int cardType) throws DataLayerException {
        List<Card> list = new ArrayList<>();
        Call<ListCardsResponse> call = apiService.getCards(new ListCardsRequestParams(cardType));
        try {
            Response<ListCardsResponse> httpResponse = call.execute();
            if (!httpResponse.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(httpResponse.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            for (ListCardsResponse.Result result : httpResponse.body().getResult()) {
                list.add(new Card((int) result.getId(),
                        result.getImgUrl(),
                        result.getName(),
                        (int) result.getValue(),
                        (int) result.getType()));
            }
            return list;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private VoucherData prependImageUrl(VoucherData voucherData, String imagePrefix) {
        if(voucherData.getImages() == null) {
            return voucherData;
        }
        String[] listStringUrl = gson.fromJson(voucherData.getImages(), String[].class);
        for (String imageUrl : listStringUrl){
            if (!imageUrl.startsWith("http://")
                    && !imageUrl.startsWith("https://")) {
                imageUrl = imagePrefix + imageUrl;
            }
            voucherData.getImagesUrl().add(imageUrl);
        }
        return voucherData;
    }
    /**
     * Reads images as plain text rather than JSON. With null images the voucher is returned
     * unchanged.
     */
    private VoucherData prependImageUrlTypeReplace(VoucherData voucherData, String imagePrefix) {
        if(voucherData.getImages() == null) {
            return voucherData;
        }
        // Splits the text by hand instead of parsing JSON. For ["a.png","b.png"], removing "[" and
        // splitting on commas gives "a.png" and "b.png"], and the cleanup below reduces these to
        // a.png and b.png before the prefix is added.
        String result = voucherData.getImages().replace("[","");
        String[] listStringUrl = result.split(Pattern.quote(","));
        for (String imageUrl : listStringUrl){
            imageUrl = imageUrl.replace("\"","");
            imageUrl = imageUrl.replace("\\","");
            imageUrl = imageUrl.replace("]","");
            imageUrl = imageUrl.replace("[","");
            if (!imageUrl.startsWith("http://")
                    && !imageUrl.startsWith("https://")) {
                imageUrl = imagePrefix + imageUrl;
            }
            // As in prependImageUrl, each URL is appended to the existing imagesUrl list on the
            // same voucher object.
            voucherData.getImagesUrl().add(imageUrl);
        }
        return voucherData;

    }
}
