/*
 * Uploads a profile file through ProfileManager and reports the result to the callback returned by
 * getView(). A normal return gives onSuccess with code 0 and the manager's response. A
 * ProfileError also goes to onSuccess, but with its own code and a null response. Any other
 * Exception goes to onError.
 */
package com.peldeza.kola.home.setting.myinfo.presenter.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;

import java.io.File;

public class UploadProfileTask extends BasePresenter {

  private final ProfileManager profileManager;

  public UploadProfileTask(ProfileManager profileManager) {
    this.profileManager = profileManager;
  }

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast assumes the dispatcher passes an UploadRequest. Any other request type throws
    // ClassCastException here, outside upload's try block, so it is not turned into onError.
    upload((UploadRequest) request);
  }

  protected void upload(UploadRequest request) {
    try {
      UploadProfileResponse result = profileManager.uploadProfile(request.getFile());
      getView().onSuccess(new UploadResponse(0, result));
    } catch (ProfileManager.ProfileError profileError) {
      getView().onSuccess(new UploadResponse(profileError.getErrorCode(), null));
    } catch (Exception ex) {
      getView().onError(ex);
    }
  }

  /**
   * response is non-null only when errorCode is 0, so callers must check the code before reading
   * it.
   */
  public static final class UploadResponse implements PresenterResponse {
    private final int errorCode;
    private final UploadProfileResponse response;

    public UploadResponse(int errorCode, UploadProfileResponse response) {
      this.errorCode = errorCode;
      this.response = response;
    }

    public int getErrorCode() {
      return errorCode;
    }

    public UploadProfileResponse getResponse() {
      return response;
    }
  }

  public static final class UploadRequest implements PresenterRequest {
    private final File file;

    public File getFile() {
      return file;
    }

    public UploadRequest(File file) {
      this.file = file;
    }
  }
}
