/*
 * Runs ad searches on the single-thread Dispatcher, one at a time, and sends each outcome to the
 * view. The searching flag is set before the work starts and cleared in both callbacks, so any
 * search call made in between is dropped.
 */
package com.peldeza.kola.newspanel.newssearch;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.newspanel.advertisement.NewsSearchUseCase;

import java.util.List;

public class NewsSearchPresenterImpl implements NewsSearchContract.Presenter {

    private final NewsSearchContract.View2 view;

    private final NewsSearchUseCase searchUseCase;
    private final Dispatcher dispatcher;

    /**
     * volatile, so a write made in a callback on another thread is seen by the next search call.
     */
    private volatile boolean searching;

    public NewsSearchPresenterImpl(NewsSearchUseCase searchUseCase, NewsSearchContract.View2 view) {

        // The constructor registers itself with the view, so building the presenter is all a view
        // needs to obtain it.
        this.dispatcher = Dispatcher.getSingleThreadInstance();
        this.searchUseCase = searchUseCase;
        this.view = view;

        this.view.setPresenter(this);
    }

    @Override
    public void search(String keyword, int hobbyId, int page, int pageSize) {

        // Ignore new requests while a search is still running
        if (searching) {
            return;
        }

        searching = true;
        view.showLoading();
        dispatcher.execute(searchUseCase, new NewsSearchUseCase.SearchRequest(keyword, hobbyId, page, pageSize), new BasePresenter.PresenterCallback<NewsSearchUseCase.SearchResponse>() {
            @Override
            public void onSuccess(NewsSearchUseCase.SearchResponse response) {
                // Loading is hidden and the flag cleared before the isActive check, so an inactive
                // view still leaves the presenter free for the next search.
                view.hideLoading();
                searching = false;
                if (!view.isActive()) {
                    return;
                }
                // Any nonzero error code goes to showError. Only 0 shows the results, and those
                // may be null or empty.
                if (response.getErrorCode() != 0) {
                    view.showError(response.getErrorCode());
                    return;
                }

                List<Advertisement> ads = response.getResults();

                view.showResults(ads);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                searching = false;
                if (!view.isActive()) {
                    return;
                }

                // Thrown failures are reported with the fixed code 999.
                view.showError(999);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
