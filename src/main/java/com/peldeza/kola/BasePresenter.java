/*
 * Base for presenters that keep one request and one callback. Dispatcher sets both, then calls
 * execute on a worker thread, which passes the stored request to the subclass's doExecute.
 */
package com.peldeza.kola;

public abstract class BasePresenter<Q extends BasePresenter.PresenterRequest, P extends BasePresenter.PresenterResponse> {
    private Q request;
    private PresenterCallback<P> view;

    public void setRequest(Q request) {
        this.request = request;
    }

    public Q getRequest() {
        return request;
    }

    public PresenterCallback<P> getView() {
        return view;
    }

    public void setView(PresenterCallback<P> view) {
        this.view = view;
    }

    /**
     * Package-private, so only code in this package, such as Dispatcher, can start a run.
     */
    void execute() {
        doExecute(request);
    }
    protected abstract void doExecute(Q params);

    public interface PresenterRequest {
    }
    public interface PresenterResponse {
    }

    public interface PresenterCallback<R> {
        void onSuccess(R response);
        void onError(Throwable error);
    }
}
