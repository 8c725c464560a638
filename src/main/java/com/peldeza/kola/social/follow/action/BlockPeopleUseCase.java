/*
 * Sends a request to block or unblock one user through the social data source and wraps the
 * outcome in a response with a numeric error code. A DataLayerException is still delivered through
 * onSuccess, carrying its code and a null result. Any other exception goes to onError.
 */
package com.peldeza.kola.social.follow.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.SocialDataSource;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;

public class BlockPeopleUseCase extends BasePresenter {
  private final SocialDataSource dataSource;

  @Override
  protected void doExecute(PresenterRequest request) {
    // The cast happens outside the try, so a request of any other type fails here with a
    // ClassCastException and never reaches the callback.
    execute((BlockPeopleParams) request);
  }

  public BlockPeopleUseCase(SocialDataSource dataSource) {
    this.dataSource = dataSource;
  }

  protected void execute(BlockPeopleParams params) {
    try {
      final CommonRes res =
          dataSource.blockPeople(params.getUserId(), params.isBlock());
      // The code 0 marks success and is the value presenters test against.
      getView().onSuccess(new BlockPeopleResponse(0, res));
    } catch (DataLayerException e) {
      getView().onSuccess(new BlockPeopleResponse(e.getErrorCode(), null));
    } catch (Exception e) {
      getView().onError(e);
    }
  }

  public static final class BlockPeopleParams implements PresenterRequest {
    private final long userId;
    private final boolean block;

    public BlockPeopleParams(final long userId, final boolean block) {
      this.userId = userId;
      this.block = block;
    }

    public boolean isBlock() {
      return block;
    }

    public long getUserId() {
      return userId;
    }
  }

  /**
   * Holds 0 with the data-source result, or a data-layer error code with a null result.
   */
  public static final class BlockPeopleResponse implements PresenterResponse {
    private final int errorCode;
    private final CommonRes result;

    public BlockPeopleResponse(final int errorCode, final CommonRes result) {
      this.errorCode = errorCode;
      this.result = result;
    }
  }
}
