/*
 * Turns user actions on the advertisement detail screen into use-case requests run through the
 * shared Dispatcher, and maps the replies back onto the view. loadAd shows a spinner, fetches one
 * ad by id, then shows either the ad or an error code and hides the spinner on every reply.
 * toggleLike and toggleBookmark pick the add or the remove call from the ad's current flag, and
 * clickAd records a view and may update a stored preference. The constructor hands itself to the
 * view, so the view is wired as soon as the presenter exists.
 */
package com.peldeza.kola.detail;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.usecase.GetAdsDetailUseCase;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.util.PrefsHelper;

public class AdvertisementPresenter implements AdvertisementContract.Presenter {

    private AdvertisementContract.View2 view;
    private GetAdsDetailUseCase getAdsDetailUseCase;
    private final LikeUseCase likeUseCase;
    private final UnlikeUseCase unlikeUseCase;

    private final BookmarkSaveTask bookmarkSaveTask;
    private final DeleteBookmarkTask deleteBookmarkTask;
    private final ViewAdvertisementUseCase viewAdvertisementUseCase;

    private Dispatcher dispatcher;


    public AdvertisementPresenter(Dispatcher dispatcher, AdvertisementContract.View2 view,
                                  GetAdsDetailUseCase getAdsDetailUseCase,
                                  LikeUseCase likeUseCase,
                                  UnlikeUseCase unlikeUseCase,
                                  BookmarkSaveTask bookmarkSaveTask,
                                  DeleteBookmarkTask deleteBookmarkTask,
                                  ViewAdvertisementUseCase viewAdvertisementUseCase
    ) {
        this.dispatcher = dispatcher;
        this.view = view;
        this.getAdsDetailUseCase = getAdsDetailUseCase;
        this.likeUseCase = likeUseCase;
        this.unlikeUseCase = unlikeUseCase;
        this.bookmarkSaveTask = bookmarkSaveTask;
        this.deleteBookmarkTask = deleteBookmarkTask;
        this.viewAdvertisementUseCase = viewAdvertisementUseCase;

        // Runs last, after every field is assigned, so a view that calls back into the presenter
        // from setPresenter finds the dispatcher and use cases already set.
        view.setPresenter(this);
    }

    @Override
    public void loadAd(long adId) {
        // The spinner is turned on before the request, and both callbacks turn it off after the ad
        // or the error has been shown.
        view.showLoading(true);
        dispatcher.execute(getAdsDetailUseCase,
                new GetAdsDetailUseCase.Request(adId),
                new BasePresenter.PresenterCallback<GetAdsDetailUseCase.Response>() {

                    @Override
                    public void onSuccess(GetAdsDetailUseCase.Response response) {
                        // Error code 0 means success, and the ad is read through
                        // getAdsDetail().getUpdated().getAdDetail(); any other code, say 5,
                        // becomes showErrorCode(5) and no ad is shown.
                        if (response.getErrorCode() == 0)
                            view.showAdvertisement(response.getAdsDetail().getUpdated().getAdDetail());
                        else view.showErrorCode(response.getErrorCode());
                        view.showLoading(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A thrown failure carries no response code, so the fixed value -1 is
                        // shown instead.
                        view.showErrorCode(-1);
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void toggleLike(final Advertisement advertisement, int position) {
        // The ad's current liked flag picks the request: an ad not yet liked sends its id to
        // likeUseCase, and a liked one sends it to unlikeUseCase. Neither reply changes the ad's
        // flag or the screen in this method.
        if (!advertisement.isHasLiked()) {
            dispatcher.execute(likeUseCase, new LikeUseCase.Request(advertisement.getId()),
                    new BasePresenter.PresenterCallback<LikeUseCase.Response>() {

                        @Override
                        public void onSuccess(LikeUseCase.Response response) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } else {
            dispatcher.execute(unlikeUseCase, new UnlikeUseCase.Request(advertisement.getId()),
                    new BasePresenter.PresenterCallback<UnlikeUseCase.Response>() {

                        @Override
                        public void onSuccess(UnlikeUseCase.Response response) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        }
    }

    @Override
    public void toggleBookmark(final Advertisement advertisement, int position) {
        // Same pattern for bookmarks, keyed on isSaved: an unsaved ad's id goes to
        // bookmarkSaveTask and a saved ad's id goes to deleteBookmarkTask.
        if (!advertisement.isSaved()) {
            dispatcher.execute(bookmarkSaveTask, new BookmarkSaveTask.SaveBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {

                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult response) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } else {
            dispatcher.execute(deleteBookmarkTask, new DeleteBookmarkTask.DeleteBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {

                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult response) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        }
    }

    @Override
    public void clickAd(final Advertisement advertisement) {
        // Unlike the toggles, this request carries the whole ad object, not only its id.
        dispatcher.execute(viewAdvertisementUseCase, new ViewAdvertisementUseCase.ViewAdvertisementRequest(advertisement),
                new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {

                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse response) {
                        // Once the view reports itself inactive the reply is dropped, so the
                        // preference below is written only while the screen is still active.
                        if (!view.isActive())
                            return;

                        // Facebook ad links: app-install and download-app ads clear the over-point flag
                        if (response.isSuccess() && (advertisement.getUrl().startsWith("http://facebookads") || advertisement.getUrl().startsWith("https://www.facebook.com/"))) {
                            if (advertisement.getActionType() == 2 || advertisement.getActionType() == 6) {
                                PrefsHelper.putBoolean("PREF_OVERPOINT", false);
                            }
                            return;
                        }
                        if (response.getErrorCode() == 1933) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void cancel() {

    }
}
