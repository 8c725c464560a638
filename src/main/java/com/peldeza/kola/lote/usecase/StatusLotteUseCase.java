/*
 * Queries the membership status from the cash-out data source with an empty request and returns a
 * coded Result2 through getView(): code 0 with the membership, a data layer error code with a null
 * membership, or onError for other exceptions.
 */
package com.peldeza.kola.lote.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.StatusLotteResponse;

public class StatusLotteUseCase extends BasePresenter {

  private final CashOutDataSource dataSource;

  public StatusLotteUseCase(CashOutDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  protected void doExecute(PresenterRequest requestValues) {
    fetchStatus((Params) requestValues);
  }

  protected void fetchStatus(Params params) {
    try {
      // Sends a new, argument-free StatusLotteRequest each time; nothing from Params feeds into
      // it.
      StatusLotteResponse response = dataSource.getStatusLotte(new StatusLotteRequest());
      getView().onSuccess(new Result2(0, response.getMembership()));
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
     * Null when code is non-zero; StatusLottePresenter only reads it after checking for code 0.
     */
    private final Membership membership;

    public Result2(int code, Membership membership) {
      this.code = code;
      this.membership = membership;
    }

    public int getCode() {
      return code;
    }

    public Membership getMembership() {
      return membership;
    }

  }
}
