/*
 * Runs an ads load and then a news load for a caller that has no view for them, then tells its own
 * view that setup finished. Building the Request wires both given use cases to empty callbacks, so
 * their own results are dropped.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.newspanel.advertisement.NewsListUseCase;

public class SetupNewsPanelUseCase extends BasePresenter<SetupNewsPanelUseCase.Request, SetupNewsPanelUseCase.Response> {

    @Override
    protected void doExecute(Request requestValues) {
        GetAdsUseCase getAdsUseCase = requestValues.getAdsUseCase();
        NewsListUseCase newsListPanel = requestValues.getNewsPanel();
        try {
            // Calls doExecute directly with the request from getRequest. Its results go to the no-op
            // view installed by Request.
            getAdsUseCase.doExecute(getAdsUseCase.getRequest());
            // GetAdsUseCase catches its own Exception subclasses and reports them to the no-op
            // view, so a failed ads load does not stop the news load. An exception from loadNews
            // lands in the catch below and goes to onError.
            newsListPanel.loadNews(newsListPanel.getRequest());
            getView().onSuccess(new Response());
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private final GetAdsUseCase adsUseCase;

        private final NewsListUseCase newsPanel;

        /**
         * Building a Request sets the views of both use cases to the empty callbacks below, so
         * anything they report afterwards is discarded until another view is set.
         */
        public Request(GetAdsUseCase adsUseCase, NewsListUseCase newsPanel) {
            this.adsUseCase = adsUseCase;
            this.newsPanel = newsPanel;

            // No-op callbacks so both use cases can run without an attached view
            newsPanel.setView(new BasePresenter.PresenterCallback<NewsListUseCase.ListResponse>() {
                @Override
                public void onSuccess(NewsListUseCase.ListResponse response) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });

            adsUseCase.setView(new PresenterCallback<GetAdsUseCase.Response>() {
                @Override
                public void onSuccess(GetAdsUseCase.Response response) {

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        public GetAdsUseCase getAdsUseCase() {
            return adsUseCase;
        }

        public NewsListUseCase getNewsPanel() {
            return newsPanel;
        }
    }

    public static final class Response implements PresenterResponse {

    }
}
