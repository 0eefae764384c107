/*
 * Dialog that lists a question's options for a single choice and reports the pick to a
 * ViewRefreshListener. onCreate fills the title and the list, marking the option whose id matches
 * the first default option. A tap in onItemClick updates the question's default option, notifies
 * the listener and closes the dialog; the back button just closes it.
 */
package in.dortavel.calculator.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.adapter.SpinnerOptionAdapter;
import in.dortavel.calculator.listener.RecyclerItemClickListener;
import in.dortavel.calculator.listener.ViewRefreshListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.Question;

import java.util.List;

public class SpinnerOptionView extends Dialog implements RecyclerItemClickListener, View.OnClickListener {

    private Question mQuestion;
    private ViewRefreshListener mListener;

    public SpinnerOptionView(Context context, Question question, ViewRefreshListener listener) {
        super(context, R.style.CshCalculatorSpinnerTheme);
        mQuestion = question;
        mListener = listener;
    }

    /**
     * True only when the list has a first element whose id equals the option's id; later entries
     * are never compared.
     */
    private boolean isPreSelected(List<Option> defaultOption, Option option) {
        if (defaultOption == null || defaultOption.isEmpty() || option == null || defaultOption.get(0).getId() != option.getId()) {
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csh_calculator_spinner_option_list);
        TextView textView = findViewById(R.id.questionName);
        textView.setText(mQuestion.getName());
        findViewById(R.id.backButoon).setOnClickListener(this);
        RecyclerView rvOption = findViewById(R.id.optionList);
        rvOption.setLayoutManager(new LinearLayoutManager(getContext()));
        List<Option> defaultOption = mQuestion.getDefaultOption();
        // Stays 0 when the question has no default option, and is passed to the adapter as the
        // selected id.
        int selectedId = 0;
        if (defaultOption != null && defaultOption.size() > 0) {
            selectedId = defaultOption.get(0).getId();
        }
        rvOption.setAdapter(new SpinnerOptionAdapter(mQuestion.getOptions(), selectedId, rvOption, this));
    }

    @Override
    public void onItemClick(View view, int position) {
        final List<Option> defaultOption = mQuestion.getDefaultOption();
        final Option option = mQuestion.getOptions().get(position);
        // Tapping the already selected option acts as a toggle: the selection list is emptied and
        // the listener gets null. Any other tap replaces the selection with the tapped option.
        boolean preSelectedId = isPreSelected(defaultOption, option);
        defaultOption.clear();
        if (!preSelectedId) {
            defaultOption.add(option);
            mQuestion.setDefaultOption(option);
        }
        if (mListener != null) {
            mListener.onRefreshView(mQuestion, preSelectedId ? null : option, true);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
