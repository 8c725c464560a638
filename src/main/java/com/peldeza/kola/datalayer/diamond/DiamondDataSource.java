/*
 * Contract for the diamond group operations, independent of transport: list methods take page and
 * size and return the unwrapped item lists, while the rest take an id and return the server's
 * response object. Every method declares DataLayerException for errors the backend reports.
 */
package com.peldeza.kola.datalayer.diamond;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;
import com.peldeza.kola.datalayer.diamond.model.DeleteParentResponse;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenRes;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;
import com.peldeza.kola.datalayer.diamond.model.GetPendingRes;
import com.peldeza.kola.datalayer.diamond.model.GetRewardDetailRes;
import com.peldeza.kola.datalayer.diamond.model.GetUserInfoResponse;

import java.util.List;

public interface DiamondDataSource {

    List<GetDiamondGroupRes.People> getGroups(int page, int size, String nickName) throws DataLayerException;

    CommonRes joinGroup(long groupId) throws DataLayerException;

    CommonRes acceptGroup(long groupId) throws DataLayerException;

    GetUserInfoResponse getUserInfo(long userId) throws DataLayerException;

    CommonRes denyGroup(long groupId) throws DataLayerException;

    /**
     * Takes a group id and returns the full DeleteParentResponse rather than CommonRes.
     */
    DeleteParentResponse deleteParent(long groupId) throws DataLayerException;

    List<GetPendingRes.DiamondPending> getPendings(int page, int size) throws DataLayerException;

    /**
     * Pages over the details of a single group, selected by groupId.
     */
    List<GetRewardDetailRes.MarkDetail> getRewardDetail(long groupId, int page, int size) throws DataLayerException;

    List<GetChildrenRes.DiamondChildren> getChildren(int page, int size) throws DataLayerException;
}
