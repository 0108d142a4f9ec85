/*
 * Backs an expandable list from a string array of group titles and a parallel two-dimensional
 * array of child titles, where children[g] lists the entries under groups[g]. Positions serve as
 * ids, and each group or child row is a new TextView styled by createTextView.
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

// Adapter for list of grouped children list.
public final class SectionedListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private String[] groups;
    /**
     * Must have at least groups.length rows, because getChildrenCount(g) reads children[g].length.
     * For groups {"A","B"} and children {{"a1","a2"},{"b1"}}, group 0 shows two children and group
     * 1 shows one.
     */
    private String[][] children;

    public SectionedListAdapter(Context context, String[] groups, String[][] children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Mode 0 builds a group row: 84 px tall, 44 px left padding and 18 sp text. Any other mode
     * builds a child row: 64 px tall, 76 px padding and 16 sp text, so children sit indented under
     * their group.
     */
    private TextView createTextView(int sectionMode) {
        AbsListView.LayoutParams lp = null;
        TextView textView = null;
        if (sectionMode == 0) // group section
        {
            lp = new AbsListView.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 84);

            textView = new TextView(context);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setPadding(44, 0, 0, 0);
            textView.setTextSize(18);
        } else {
            lp = new AbsListView.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, 64);
            textView = new TextView(context);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setPadding(76, 0, 0, 0);
            textView.setTextSize(16);
        }
        return textView;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return children[groupPosition][childPosition];
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new TextView.
        TextView textView = createTextView(1);
        textView.setText(getChild(groupPosition, childPosition).toString());
        return textView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return children[groupPosition].length;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        return groups.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are plain positions, so group 0 and child 0 of any group both have id 0.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        TextView textView = createTextView(0);
        textView.setText(getGroup(groupPosition).toString());
        return textView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
