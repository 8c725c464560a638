/*
 * Drives the news topics view by loading the user's hobbies, then pages of advertisements, through
 * a Dispatcher, and passing each result or error to the view. Every callback first checks
 * view.isActive, so late results for a removed fragment are dropped. Advertisement loads share a
 * page counter and a loading flag between the caller and the callbacks.
 */
package com.peldeza.kola.newspanel.right;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.newspanel.advertisement.NewsListUseCase;

import java.util.List;

public class NewsTopicsPresenterImpl implements NewsTopicsContract.NewsTopicsPresenter {

    private final Dispatcher executor;
    private final NewsListUseCase advertisementUseCase;
    private final NewsTopicsContract.NewsTopicsView view;
    private final InterestLoadTask interestUseCase;
    /**
     * One-based page counter: the request sends page - 1, and the counter advances only after a
     * successful load.
     */
    private int page = 1;
    /**
     * Blocks overlapping advertisement loads. It is set before dispatch and cleared in either
     * callback.
     */
    private volatile boolean loading;

    public NewsTopicsPresenterImpl(Dispatcher executor,
        NewsListUseCase advertisementUseCase, final InterestLoadTask interestUseCase,
        NewsTopicsContract.NewsTopicsView view) {
        this.executor = executor;
        this.advertisementUseCase = advertisementUseCase;
        this.interestUseCase = interestUseCase;
        this.view = view;
        // Registering with the view here gives the view its presenter as soon as the presenter is
        // constructed.
        this.view.setPresenter(this);
    }

    @Override
    public void loadHobbies() {
        executor.execute(interestUseCase, new InterestLoadTask.Request(1),
            new BasePresenter.PresenterCallback<InterestLoadTask.Result2>() {
                @Override
                public void onSuccess(InterestLoadTask.Result2 response) {
                    if (!view.isActive()) {
                        return;
                    }
                    List<UserHobby> hobbies = response.getHobbies();
                    view.showHobbies(hobbies);
                }

                @Override
                public void onError(Throwable e) {
                    if (!view.isActive()) {
                        return;
                    }
                    // Any failure is reported to the view with the fixed code 999.
                    NewsTopicsPresenterImpl.this.view.showError(999);
                }
            });
    }

    @Override
    public void loadAdvertisements(int categoryId, int limit, boolean onlyNotRead,
        final boolean more) {
        // A call made while a load is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // For example, a first load resets page to 1 and requests index 0. Success makes page 2,
        // so the next call with more set to true requests index 1.
        if (!more) {
            page = 1;
        }
        executor.execute(advertisementUseCase,
            new NewsListUseCase.ListRequest(categoryId, page - 1, limit, true, false, 0L),
            new BasePresenter.PresenterCallback<NewsListUseCase.ListResponse>() {
                @Override
                public void onSuccess(NewsListUseCase.ListResponse response) {
                    // Cleared before the isActive check, so an inactive view never leaves later
                    // loads blocked.
                    loading = false;
                    if (!view.isActive()) {
                        return;
                    }
                    // A nonzero error code in a delivered response is shown as a network error and
                    // does not advance the page.
                    if (response.getErrorCode() != 0) {
                        NewsTopicsPresenterImpl.this.view
                            .showNetworkError(response.getErrorCode(), more);
                        return;
                    }
                    List<Advertisement> advertisements = response.getNews();
                    NewsTopicsPresenterImpl.this.view.showAdvertisements(advertisements, more);
                    page++;
                }

                @Override
                public void onError(Throwable e) {
                    loading = false;
                    if (!view.isActive()) {
                        return;
                    }
                    NewsTopicsPresenterImpl.this.view.showNetworkError(999, more);
                }
            });
    }


    @Override
    public void cancel() {
        loadHobbies();
    }
}
