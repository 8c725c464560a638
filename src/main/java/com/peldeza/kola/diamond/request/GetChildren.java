/*
 * Fetches one page of children for a parent id from the diamond data source and hands the list to
 * the view inside a Result2. doExecute casts the request to Params, and getChildren passes the
 * parent id and page index through unchanged, in that order.
 */
package com.peldeza.kola.diamond.request;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.diamond.DiamondDataSource;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenRes;

import java.util.List;

public class GetChildren extends BasePresenter {
    private final DiamondDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest request) {
        getChildren((Params) request);
    }

    public GetChildren(DiamondDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void getChildren(Params params) {
        // There are three outcomes. A returned list gives Result2(0, list). A DataLayerException
        // with code 7 gives Result2(7, null) through onSuccess. Any other exception goes to
        // onError and no Result2 is built.
        try {
            List<GetChildrenRes.DiamondChildren> listChildren = dataSource.getChildren(
                    params.getParentId(),
                    params.getPageIndex()
            );
            getView().onSuccess(new Result2(0, listChildren));
        } catch (DataLayerException e) {
            getView().onSuccess(new Result2(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }


    public static final class Result2 implements PresenterResponse {

        private final int code;
        private final List<GetChildrenRes.DiamondChildren> children;

        public Result2(int errorCode, List<GetChildrenRes.DiamondChildren> listChildren) {
            code = errorCode;
            children = listChildren;
        }

        public int getCode() {
            return code;
        }

        /**
         * Every failure result built by getChildren holds null here, so callers check getCode()
         * before reading the list.
         */
        public List<GetChildrenRes.DiamondChildren> getChildren() {
            return children;
        }
    }


    public static final class Params implements PresenterRequest {

        private int parentId;
        private int pageIndex;

        /**
         * Both values are ints with getters only, so a Params keeps the parent id and page it was
         * built with.
         */
        public Params(int parentId, int pageIndex) {
            this.parentId = parentId;
            this.pageIndex = pageIndex;
        }

        public int getParentId() {
            return parentId;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }

}
