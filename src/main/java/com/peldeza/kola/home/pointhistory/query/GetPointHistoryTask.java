/*
 * Fetches the point history from a HistoryDataSource and reports it to the presenter's view.
 * doExecute casts the incoming request and passes it to execute. execute always answers through
 * the view: on success it sends code 0 with a non-null list. On a DataLayerException it sends that
 * error code with null entries, still through onSuccess. Any other exception goes to onError.
 */
package com.peldeza.kola.home.pointhistory.query;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.pointhistory.HistoryDataSource;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;

import java.util.Collections;
import java.util.List;

public class GetPointHistoryTask extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        // A request of any other type throws ClassCastException here.
        execute((PointHistoryRequest) request);
    }

    public static final class PointHistoryRequest implements PresenterRequest {}

    public static final class PointHistoryResponse implements PresenterResponse {

        private final int                    code;
        private final List<PointHistoryEntry> entries;

        public PointHistoryResponse(int code, List<PointHistoryEntry> entries) {
            this.code = code;
            this.entries = entries;
        }

        public int getCode() {
            return code;
        }

        public List<PointHistoryEntry> getEntries() {
            return entries;
        }
    }

    private final HistoryDataSource dataSource;

    public GetPointHistoryTask(HistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void execute(PointHistoryRequest request) {
        try {
            List<PointHistoryEntry> entries = dataSource.getPointHistory();
            if (entries == null) {
                // Callers can then treat code 0 as meaning a usable, possibly empty list.
                entries = Collections.emptyList();
            }
            getView().onSuccess(new PointHistoryResponse(0, entries));
        } catch (DataLayerException e) {
            getView().onSuccess(new PointHistoryResponse(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
