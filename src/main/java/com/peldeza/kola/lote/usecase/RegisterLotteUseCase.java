/*
 * Sends a registration request to the cash-out data source and reports the resulting membership as
 * a coded Result2 through getView(). The request is built from the Params fields; a
 * DataLayerException becomes a result with its error code and no membership, and any other
 * exception is passed to onError.
 */
package com.peldeza.kola.lote.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteRequest;
import com.peldeza.kola.datalayer.cashout.model.lote.RegisterLotteResponse;

public class RegisterLotteUseCase extends BasePresenter {

  private final CashOutDataSource dataSource;

  public RegisterLotteUseCase(CashOutDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  protected void doExecute(PresenterRequest requestValues) {
    register((Params) requestValues);
  }

  protected void register(Params params) {
    // The DataLayerException catch must stay ahead of the general Exception catch so data layer
    // failures become coded results rather than onError calls.
    try {
      // Argument order follows the Params constructor, not the field declarations; the two int
      // values sit second and third.
      RegisterLotteResponse response = dataSource.getRegisterLotte(new RegisterLotteRequest(
          params.memberId, params.profileIndex, params.count, params.name, params.phone,
          params.email, params.address));
      getView().onSuccess(new Result2(0, response.getMembership()));
    } catch (DataLayerException ex) {
      // Data layer failures are delivered as a result carrying the error code.
      getView().onSuccess(new Result2(ex.getErrorCode(), null));
    } catch (Exception ex) {
      getView().onError(ex);
    }
  }

  /**
   * Immutable request values read directly by the enclosing use case, which can reach the private
   * fields because this is a nested class.
   */
  public static final class Params implements PresenterRequest {
    private final String memberId;
    private final String name;
    private final String phone;
    private final String email;
    private final String address;
    private final int profileIndex;
    private final int count;

    public Params(String memberId, int profileIndex, int count, String name, String phone,
                  String email, String address) {
      this.memberId = memberId;
      this.profileIndex = profileIndex;
      this.count = count;
      this.name = name;
      this.phone = phone;
      this.email = email;
      this.address = address;
    }
  }

  public static final class Result2 implements PresenterResponse {
    private final int code;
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
