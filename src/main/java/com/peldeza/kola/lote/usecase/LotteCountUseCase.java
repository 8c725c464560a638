/*
 * Fetches the lottery count from the cash-out data source and reports it through getView(): code 0
 * with the response on success, the data layer's error code with a null payload on a
 * DataLayerException, and onError for anything else.
 */
package com.peldeza.kola.lote.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteCountResponse;

public class LotteCountUseCase extends BasePresenter {

  private final CashOutDataSource dataSource;

  public LotteCountUseCase(CashOutDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  protected void doExecute(PresenterRequest requestValues) {
    // Params has no fields, so the request only selects this action; any other request type would
    // throw ClassCastException here.
    fetchLotteCount((Params) requestValues);
  }

  protected void fetchLotteCount(Params params) {
    try {
      LotteCountResponse response = dataSource.getLotteCount();
      getView().onSuccess(new Result(0, response));
    } catch (DataLayerException ex) {
      // Data layer failures are delivered as a result carrying the error code.
      getView().onSuccess(new Result(ex.getErrorCode(), null));
    } catch (Exception ex) {
      getView().onError(ex);
    }
  }

  public static final class Params implements PresenterRequest {
  }

  public static final class Result implements PresenterResponse {
    /**
     * 0 means success; any other value is a data layer error code and comes with a null count.
     */
    private final int code;
    private final LotteCountResponse lotteCount;

    public Result(int code, LotteCountResponse lotteCount) {
      this.code = code;
      this.lotteCount = lotteCount;
    }

    public int getCode() {
      return code;
    }

    public LotteCountResponse getLotteCount() {
      return lotteCount;
    }
  }
}
