/*
 * Drives the profile screen. Each action hands a request object and a callback to the Dispatcher,
 * and the callback turns the outcome into calls on the view. A result whose error code is 0 counts
 * as success. A non-zero code is shown through showError when loading or uploading, but when
 * saving it only hides progress. A thrown failure reaches onError, which hides progress and never
 * shows an error.
 */
package com.peldeza.kola.home.setting.myinfo.presenter;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.setting.myinfo.MyInfoContract;
import com.peldeza.kola.home.setting.myinfo.presenter.usecase.UploadProfileTask;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.profileupdate.domain.usecase.ProfileUpdateUseCase;

import java.io.File;

public class MyInfoPresenter implements MyInfoContract.Presenter {

  private final FetchProfileUseCase fetchTask;
  private final ProfileUpdateUseCase updateTask;
  private final Dispatcher taskRunner;
  private final MyInfoContract.View2 view;
  private final UploadProfileTask uploadTask;

  public MyInfoPresenter(UploadProfileTask uploadTask ,FetchProfileUseCase fetchTask, ProfileUpdateUseCase updateTask,
      Dispatcher taskRunner, MyInfoContract.View2 view) {
    this.fetchTask = fetchTask;
    this.updateTask = updateTask;
    this.taskRunner = taskRunner;
    this.view = view;
    this.uploadTask = uploadTask;
    // Registering with the view comes after every field is assigned, so any call the view makes
    // back from setPresenter finds the use cases and dispatcher already set.
    this.view.setPresenter(this);
  }

  @Override
  public void loadProfile() {
    // The loading indicator is cleared again in both branches of onSuccess and in onError, so
    // every outcome of the fetch ends with it hidden.
    view.showLoading(true);
    taskRunner.execute(fetchTask, new FetchProfileUseCase.FetchProfileParams(), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
      @Override
      public void onSuccess(FetchProfileUseCase.FetchProfileResult response) {
        // Code 0 is success. Any other code is passed to showError as it is, and the profile is
        // not read.
        if (response.getErrorCode() == 0) {
          view.showProfile(response.getProfile());
        } else {
          view.showError(response.getErrorCode());
        }
        view.showLoading(false);
      }

      @Override
      public void onError(Throwable e) {
        // A thrown failure hides progress and loading but passes nothing to showError, so the user
        // sees no message for it.
        view.hideProgress();
        view.showLoading(false);
      }
    });
  }

  @Override
  public void uploadAvatar(File file) {
    taskRunner.execute(uploadTask, new UploadProfileTask.UploadRequest(file), new BasePresenter.PresenterCallback<UploadProfileTask.UploadResponse>() {
      @Override
      public void onSuccess(UploadProfileTask.UploadResponse response) {
        // getResponse() is non-null only when the code is 0; a ProfileError arrives with a null
        // response, and its code is shown.
        if (response.getErrorCode() == 0) {
          view.onAvatarUploaded(response.getResponse().getFile());
        } else {
          view.showError(response.getErrorCode());
        }
      }

      @Override
      public void onError(Throwable e) {
        // Unlike loadProfile, the upload never turns the loading indicator on or off; both
        // outcomes only touch progress or the avatar.
        view.hideProgress();
      }
    });
  }

  @Override
  public void saveProfile(int birthYear, int sex, int provinceId, int maritalStatus, String imagePath, String userName, String statusMsg, String phoneNumber) {
    taskRunner.execute(updateTask, new ProfileUpdateUseCase.ProfileUpdateRequest(birthYear, sex, provinceId, maritalStatus, imagePath, userName, statusMsg, phoneNumber),
        new BasePresenter.PresenterCallback<ProfileUpdateUseCase.ProfileUpdateResponse>() {
          @Override
          public void onSuccess(ProfileUpdateUseCase.ProfileUpdateResponse response) {
            // On a non-zero code the save only hides progress. It calls neither showError nor
            // showSaveSuccess, so the code itself is dropped.
            if (response.getErrorCode() == 0) {
              view.showSaveSuccess();
            } else {
              view.hideProgress();
            }
          }

          @Override
          public void onError(Throwable e) {
            view.hideProgress();
          }
        });
  }

  @Override
  public void cancel() {

  }
}
