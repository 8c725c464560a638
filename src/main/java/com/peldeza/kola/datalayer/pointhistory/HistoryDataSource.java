/*
 * Abstracts access to the user's point history as one list, and a failure is signalled with
 * DataLayerException.
 */
package com.peldeza.kola.datalayer.pointhistory;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;

import java.util.List;

public interface HistoryDataSource {
    List<PointHistoryEntry> getPointHistory() throws DataLayerException;
}
