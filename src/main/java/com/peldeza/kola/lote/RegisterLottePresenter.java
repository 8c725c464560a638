/*
 * Drives the registration form: registerLotte hands the form fields to the injected use case on
 * the dispatcher, then routes the coded result to the view. Code 0 shows the returned membership
 * and starts a profile reload on a separate cached dispatcher; any other code shows a registration
 * failure, and thrown errors go to the view's error handler. Every callback first checks that the
 * view is still active.
 */
package com.peldeza.kola.lote;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.lote.usecase.RegisterLotteUseCase;
import com.peldeza.kola.util.Logger;

public class RegisterLottePresenter implements LoteContract.RegisterPresenter {
  private final RegisterLotteUseCase useCase;
  private final LoteContract.RegisterView view;
  private final Dispatcher executor;
  public RegisterLottePresenter(Dispatcher executor, RegisterLotteUseCase useCase,
                                LoteContract.RegisterView registerView) {
    this.executor = executor;
    this.useCase = useCase;
    this.view = registerView;
    // Registers itself with the view during construction, so the view can call back as soon as the
    // presenter exists.
    this.view.setPresenter(this);
  }

  // Reloads the profile after a successful registration; the outcome is ignored.
  public void refreshProfile(){
    // Runs on Dispatcher.getCachedInstance() rather than the injected executor, with a new remote
    // profile manager on each call.
    Dispatcher.getCachedInstance().execute(new FetchProfileUseCase(new RemoteProfileManager()), new FetchProfileUseCase.FetchProfileParams(true), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
      @Override
      public void onSuccess(FetchProfileUseCase.FetchProfileResult result) {
      }

      @Override
      public void onError(Throwable throwable) {
      }
    });
  }


  @Override
  public void registerLotte(String fullName, int gender, int dob, String email, String pass, String phone, String identityNo) {
    executor.execute(useCase, new RegisterLotteUseCase.Params(fullName, gender, dob, email, pass, phone, identityNo), new BasePresenter.PresenterCallback<RegisterLotteUseCase.Result2>() {
      @Override
      public void onSuccess(RegisterLotteUseCase.Result2 result) {
        // Logs before the active check, so the result is logged even when the view has gone.
        Logger.logDebug("devuser", "registerLotte=" + result.toString());
        if (!view.isActive()) {
          return;
        }
        if(result.getCode() == 0){
          view.onRegisterSuccess(result.getMembership());
          refreshProfile();
        } else {
          view.onRegisterFailure();
        }
      }

      @Override
      public void onError(Throwable throwable) {
        if(!view.isActive()){
          return;
        }
        view.onError2(throwable);
        Logger.logDebug("devuser", "listGiftCode: " + throwable.getMessage());
      }
    });
  }


  @Override
  public void cancel() {

  }
}
