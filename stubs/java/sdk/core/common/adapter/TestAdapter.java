// Stand-in for the test list of the maker's diagnosis SDK (sdk.core.common; not published): the
// tests by group, a heading row per group and a row per test with its state; a tap on a test hands
// it to the OnTestListener to run.
package sdk.core.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.file_uploader_ui.adapter.StickyHeaderGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.core.common.feature.test.DiagnoseTest;
import sdk.core.common.model.diagnose.TestType;

public class TestAdapter extends StickyHeaderGridAdapter {

    private final OnTestListener listener;
    private final Context context;
    private final List<TestType> types = new ArrayList<>();
    private final List<List<DiagnoseTest>> groups = new ArrayList<>();

    public TestAdapter(OnTestListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setTests(HashMap<TestType, List<DiagnoseTest>> tests) {
        types.clear();
        groups.clear();
        if (tests != null) {
            for (TestType type : TestType.values()) {
                if (tests.get(type) != null) {
                    types.add(type);
                    groups.add(tests.get(type));
                }
            }
        }
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return groups.get(section).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        TextView header = new TextView(context);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        ((TextView) holder.itemView).setText(types.get(section).name());
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        DiagnoseTest test = groups.get(section).get(position);
        String state = !test.isCompleted() ? "to run" : test.isPassed() ? "passed" : "failed";
        ((TextView) holder.itemView).setText(test.getTitle() + ": " + state);
        holder.itemView.setOnClickListener(v -> listener.onTestAdded(test));
    }
}
