/*
 * Sorts a flat list of point history entries into eleven fixed, titled groups for the expandable
 * list. The constructor creates the groups in a fixed index order and then routes each entry to a
 * group by its type. Earning types also add their value straight to the total group at index 0.
 * Each group lists at most six named entries but adds every entry's value to its total.
 */
package com.peldeza.kola.home.pointhistory;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;
import com.peldeza.kola.news.R;

import java.util.ArrayList;
import java.util.List;

public class PointHistoryGroups implements ParentListItem {
    /**
     * The switch below addresses groups by position, so the order of the add calls in the
     * constructor defines which index means which group.
     */
    private List<PointHistoryGroup> groups = new ArrayList<>();
    /**
     * This is the sum of every entry's value, including spent, sent and unmatched types.
     */
    private long totalPoints;

    public PointHistoryGroups(List<PointHistoryEntry> entries) {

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
        for (PointHistoryEntry entry : entries) {
            totalPoints += entry.getValue();
            // Types without a case, such as the invite types, only raise totalPoints and land in
            // no group.
            switch (entry.getType()) {
                case PointHistoryEntry.TYPE_PROMOTION:
                    groups.get(2).addEntry(entry);
                    // Group 0 gets no entries; its total field is raised directly, which bypasses
                    // the six-entry cap and the type filter in addEntry.
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_CPM:
                    groups.get(3).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                // CPC entries share group 3 with CPM.
                case PointHistoryEntry.TYPE_CPC:
                    groups.get(3).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_CPV:
                    groups.get(6).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_CPI:
                    groups.get(4).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_CPE:
                    groups.get(5).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_EVENT:
                    groups.get(7).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                // Spent entries are listed but do not add to the total group.
                case PointHistoryEntry.TYPE_SPENT:
                    groups.get(8).addEntry(entry);
                    break;
                case PointHistoryEntry.TYPE_SIGN_UP:
                    // Setting a string id gives sign-up entries a fixed title and lets them pass
                    // the name check in addEntry even without an item name.
                    entry.setItemNameStringid(R.string.point_history_event_sign_up);
                    groups.get(7).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                case PointHistoryEntry.TYPE_DIAMOND:
                    groups.get(1).addEntry(entry);
                    groups.get(0).total += entry.getValue();
                    break;
                // Sent message rewards are kept out of the total group, while received ones count.
                case PointHistoryEntry.TYPE_MSG_SENT:
                    groups.get(10).addEntry(entry);
                    break;
                case PointHistoryEntry.TYPE_MSG_RECEIVE:
                    groups.get(9).addEntry(entry);
                    groups.get(0).total += entry.getValue();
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
        /**
         * This total is independent of the six-entry display cap; for example, 8 named CPI entries
         * of 100 each list 6 rows and total 800.
         */
        private long total;

        public int getTitleResId() {
            return titleResId;
        }

        public PointHistoryGroup(int titleResId) {
            entries = new ArrayList<>();
            this.titleResId = titleResId;
        }

        public void addEntry(PointHistoryEntry entry) {
            // Entries that have neither a name nor a string id are never listed, but their value
            // still counts below.
            if (entry.getItemName() != null || entry.getItemNameStringid() != 0) {
                if (entries.size() < 6) {
                    entries.add(entry);
                }
            }
            // The two invite types are excluded from the group total.
            if (entry.getType() != PointHistoryEntry.TYPE_MGM_INVITE && entry.getType() != PointHistoryEntry.TYPE_MGM_INVITER){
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
