package com.peldeza.kola.home.pointhistory;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;
import com.peldeza.kola.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds eleven fixed groups, in the order given by the index comments, and sorts the entries into
 * them by type.
 */
public class PointHistoryGroups implements ParentListItem {
    private List<PointHistoryGroup> groups = new ArrayList<>();
    private long totalPoints;

    public PointHistoryGroups(List<PointHistoryEntry> datas) {

        groups.add(new PointHistoryGroup(R.string.point_history_total_point)); //0
        groups.add(new PointHistoryGroup(R.string.point_history_diamond_group)); //1
        groups.add(new PointHistoryGroup(R.string.point_history_promotion)); //2
        groups.add(new PointHistoryGroup(R.string.point_history_cpm)); //3
        groups.add(new PointHistoryGroup(R.string.point_history_cpi)); //4
        groups.add(new PointHistoryGroup(R.string.point_history_cpe)); //5
        groups.add(new PointHistoryGroup(R.string.point_history_cpv)); //6
        groups.add(new PointHistoryGroup(R.string.point_history_event)); //7
        groups.add(new PointHistoryGroup(R.string.point_history_spent)); //8
        groups.add(new PointHistoryGroup(R.string.point_history_message_reward_receive)); //9
        groups.add(new PointHistoryGroup(R.string.point_history_message_reward_sent)); //10
        // add items; earning types also count toward the total group
        for (PointHistoryEntry point : datas) {
            totalPoints += point.getValue();
            switch (point.getType()) {
                case 1:
                    groups.get(2).addEntry(point);
                    // Group 0 only ever receives totals and never entries, so its row shows no
                    // expand arrow.
                    groups.get(0).total += point.getValue();
                    break;
                case 2:
                    groups.get(3).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 3:
                    groups.get(3).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 4:
                    groups.get(6).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 5:
                    groups.get(4).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 6:
                    groups.get(5).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 7:
                    groups.get(7).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 10:
                    groups.get(8).addEntry(point);
                    break;
                case 11:
                    point.setItemNameStringid(R.string.point_history_event_sign_up);
                    groups.get(7).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 12:
                    groups.get(1).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;
                case 13:
                    groups.get(10).addEntry(point);
                    break;
                case 14:
                    groups.get(9).addEntry(point);
                    groups.get(0).total += point.getValue();
                    break;

            }
        }


    }

    @Override
    public List<PointHistoryGroup> getChildItemList() {
        return groups;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public static final class PointHistoryGroup implements ParentListItem {
        private List<PointHistoryEntry> entries;
        private int titleResId;
        private long total;

        public int getTitleResId() {
            return titleResId;
        }

        public PointHistoryGroup(int titleResId) {
            entries = new ArrayList<>();
            this.titleResId = titleResId;
        }

        /**
         * Only entries with a name or a string id are listed, at most six per group. The total
         * still counts every entry except types 8 and 9.
         */
        public void addEntry(PointHistoryEntry entry) {
            if (entry.getItemName() != null || entry.getItemNameStringid() != 0) {
                if (entries.size() < 6) {
                    entries.add(entry);
                }
            }
            if (entry.getType() != 9 && entry.getType() != 8){
                this.total += entry.getValue();
            }

        }

        public long getTotal() {
            return total;
        }

        @Override
        public List<?> getChildItemList() {
            return entries;
        }

        @Override
        public boolean isInitiallyExpanded() {
            return false;
        }
    }
}
