/*
 * Loads related-video advertisements for a timestamp and reports them to the presenter's view. A
 * VideoRelatesRequest reaches doExecute, and fetchVideoRelates asks the AdvertisementDataSource
 * for the list. The outcome is wrapped in a VideoRelatesResponse whose error code is 0 on success.
 */
package com.peldeza.kola.home.video.detail.advertisement;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import java.util.List;

public class VideoRelatesPresenter extends BasePresenter {

  private final AdvertisementDataSource advertisementDataSource;

  public VideoRelatesPresenter(AdvertisementDataSource advertisementDataSource) {
    this.advertisementDataSource = advertisementDataSource;
  }

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast assumes callers pass a VideoRelatesRequest; any other request type throws
    // ClassCastException here, outside the try block below.
    fetchVideoRelates((VideoRelatesRequest) request);
  }

  /**
   * Data-layer failures still go through onSuccess, carrying the exception's error code and a null
   * list, so views must check getErrorCode before reading the list; only other exceptions reach
   * onError.
   */
  protected void fetchVideoRelates(VideoRelatesRequest videoRelatesRequest) {
    int errorCode;
    try {
      List<Advertisement> data = advertisementDataSource.getVideoRelates(videoRelatesRequest.getTimestamp());
      errorCode = 0;
      VideoRelatesResponse response = new VideoRelatesResponse(errorCode, data);
      getView().onSuccess(response);
    } catch (DataLayerException dle) {
      VideoRelatesResponse response = new VideoRelatesResponse(dle.getErrorCode(), null);
      getView().onSuccess(response);
    } catch (Exception e) {
      getView().onError(e);
    }
  }

  public static final class VideoRelatesRequest implements PresenterRequest {

    private final long timestamp;

    public VideoRelatesRequest(long timestamp) {
      this.timestamp = timestamp;
    }

    public long getTimestamp() {
      return timestamp;
    }

  }

  public static final class VideoRelatesResponse implements PresenterResponse {

    private final int errorCode;
    private final List<Advertisement> videoRelates;

    public VideoRelatesResponse(int errorCode, List<Advertisement> videoRelates) {
      this.errorCode = errorCode;
      this.videoRelates = videoRelates;
    }

    public int getErrorCode() {
      return errorCode;
    }

    public List<Advertisement> getVideoRelates() {
      return videoRelates;
    }
  }
}
