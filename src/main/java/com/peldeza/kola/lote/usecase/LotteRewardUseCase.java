/*
 * Fetches the reward list from the cash-out data source and reports a coded Result2 through
 * getView(): code 0 with the response's result list, or the data layer error code with null
 * rewards; other exceptions go to onError.
 */
package com.peldeza.kola.lote.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteReward;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteRewardResponse;

import java.util.List;

public class LotteRewardUseCase extends BasePresenter {

  private final CashOutDataSource dataSource;

  public LotteRewardUseCase(CashOutDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  protected void doExecute(PresenterRequest requestValues) {
    fetchRewards((Params) requestValues);
  }

  protected void fetchRewards(Params params) {
    try {
      LotteRewardResponse response = dataSource.getLotteReward();
      // A null response would throw NullPointerException here, which the general catch turns into
      // an onError call.
      getView().onSuccess(new Result2(0, response.getResult()));
    } catch (DataLayerException ex) {
      // Data layer failures are delivered as a result carrying the error code.
      getView().onSuccess(new Result2(ex.getErrorCode(), null));
    } catch (Exception ex) {
      getView().onError(ex);
    }
  }

  public static final class Params implements PresenterRequest {
  }

  public static final class Result2 implements PresenterResponse {
    private final int code;
    /**
     * Null whenever code is non-zero; callers check the code before reading it.
     */
    private final List<LotteReward> rewards;

    public Result2(int code, List<LotteReward> rewards) {
      this.code = code;
      this.rewards = rewards;
    }

    public int getCode() {
      return code;
    }

    public List<LotteReward> getRewards() {
      return rewards;
    }
  }
}
