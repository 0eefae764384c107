/*
 * Shows one question as a collapsible row: collapsed, it shows the selected option's name;
 * expanded, it shows one radio button per option. Binding rebuilds the radio group from the
 * question's options and reports any preselected option to the ViewRefreshListener. Choosing a
 * radio button stores it as the question's default option, reports it and collapses the row.
 * Expanding is requested from the listener, while collapsing is done here directly.
 */
package in.dortavel.calculator.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.listener.ViewRefreshListener;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.ui.PageViewHolder;

import java.util.List;
import java.util.Map;

public class AccordionViewHolder extends PageViewHolder implements View.OnClickListener {


    private final TextView tvSelectedOption;
    private final ImageView expand;
    private final RadioGroup radioGroup;
    private ViewRefreshListener mViewRefreshListener;
    private TextView tvQuestionTitle;
    private String selectionType;
    private Map<String, Integer> initialSelection;


    public AccordionViewHolder(View itemView, ViewRefreshListener mListener, Map<String, Integer> initialSelection, String selectionType) {
        super(itemView);
        mViewRefreshListener = mListener;
        // The row view's clicks reach onClick, which acts on them only when the row's id is
        // R.id.main.
        itemView.setOnClickListener(this);
        radioGroup = itemView.findViewById(R.id.option_group);
        expand = itemView.findViewById(R.id.expand);
        tvQuestionTitle = itemView.findViewById(R.id.questionTitle);
        tvSelectedOption = itemView.findViewById(R.id.selectedOption);
        this.selectionType = selectionType;
        this.initialSelection = initialSelection;
    }


    /**
     * Only the first default option is compared, by id; null or empty inputs count as not
     * preselected.
     */
    private boolean isPreSelected(List<Option> defaultOption, Option option) {
        if (defaultOption == null || defaultOption.isEmpty() || option == null || defaultOption.get(0).getId() != option.getId()) {
            return false;
        }
        return true;
    }

    /**
     * Driven by the question's expanded flag, so a rebind restores the state kept on the question
     * rather than on the view.
     */
    private void setVisibility(Question question) {
        if (question.isExpanded()) {
            radioGroup.setVisibility(View.VISIBLE);
            tvSelectedOption.setVisibility(View.GONE);
            expand.setImageResource(R.drawable.csh_cal_expand_more_re);
        } else {
            radioGroup.setVisibility(View.GONE);
            tvSelectedOption.setVisibility(View.VISIBLE);
            expand.setImageResource(R.drawable.csh_cal_expand_more);
        }
    }

    /**
     * Collapses directly when the options are showing. Otherwise it asks the listener through
     * notifyExtend and leaves the views untouched, so the row opens only if the listener acts on
     * that request.
     */
    private void showOptions(){
        if (radioGroup != null) {
            if (radioGroup.getVisibility() == View.VISIBLE) {
                radioGroup.setVisibility(View.GONE);
                tvSelectedOption.setVisibility(View.VISIBLE);
                expand.setImageResource(R.drawable.csh_cal_expand_more);
            } else {
                if (mViewRefreshListener != null) {
                    mViewRefreshListener.notifyExtend(getMQuestion());
                }
            }

        }
    }


    @Override
    public void onBindData(PagerModel data) {
        if (data == null) {
            return;
        }

        Question question = (Question) data;
        setMQuestion(question);

        getTvQuestionTitle().setText(question.getName());

        List<Option> defaultOption = getMQuestion().getDefaultOption();
        Option preSelectedOption = null;

        if (defaultOption != null && defaultOption.size() > 0) {
            preSelectedOption = defaultOption.get(0);
        }

        // On every bind, the chosen option's image fields are copied onto the question and the
        // option is reported with the refresh flag false.
        if (preSelectedOption != null) {
            getMQuestion().setImageBaseUrl(preSelectedOption.getImageBaseUrl());
            getMQuestion().setImageUri(preSelectedOption.getImageUri());
            getMQuestion().setImageName(preSelectedOption.getImageName());
            getTvSelectedOption().setText(preSelectedOption.getName());
            if (mViewRefreshListener != null) {
                mViewRefreshListener.onRefreshView(getMQuestion(), preSelectedOption, false);
            }
        }  else{
            getTvSelectedOption().setText(getTvSelectedOption().getContext().getString(R.string.csh_cal_select_issue));
        }


        List<Option> options = getMQuestion().getOptions();
        // Removing the old buttons first keeps a recycled holder from showing a previous
        // question's options.
        radioGroup.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getMContext()).inflate(R.layout.csh_calculator_radio_button, radioGroup, false);
            Option option = options.get(i);
            // Button ids add the question's UI type to the option id, e.g. UI type 501 and option
            // id 7 give 508.
            int id = question.getUiType() + option.getId();
            radioButton.setId(id);
            radioButton.setText(option.getName());
            // The list index stored in the tag lets onClick find the option again.
            radioButton.setTag(i);
            radioButton.setOnClickListener(this);
            radioGroup.addView(radioButton);
            if (preSelectedOption != null && preSelectedOption.getId() == option.getId()) {
                // clearCheck runs before check so only the preselected button ends up checked.
                radioGroup.clearCheck();
                radioGroup.check(id);
            }

        }
        setVisibility(question);

        // With selection type preSelectDisabled, every radio button in the group is disabled if
        // any option's id appears among the initialSelection values. Otherwise the buttons stay
        // enabled as inflated.
        if (selectionType != null && initialSelection != null) {
            if (selectionType.equalsIgnoreCase("preSelectDisabled")) {
                for (int i = 0; i < options.size(); i++) {
                    if (initialSelection.containsValue(options.get(i).getId())) {

                        for (int j = 0; j < radioGroup.getChildCount(); j++) {
                            View view = radioGroup.getChildAt(j);
                            view.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main) {
            showOptions();
        } else if (v instanceof RadioButton) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                Integer optionIndex = (Integer) tag;
                if (mViewRefreshListener != null) {
                    List<Option> defaultOption = getMQuestion().getDefaultOption();
                    final Option option = getMQuestion().getOptions().get(optionIndex);
                    // If the tapped option is already selected, the default list is left as is and
                    // the listener receives null. Otherwise the list is replaced by the tapped
                    // option. Either way the row collapses and shows the tapped option's name.
                    boolean preSelectedId = isPreSelected(defaultOption, option);
                    if (!preSelectedId) {
                        defaultOption.clear();
                        defaultOption.add(option);
                        getMQuestion().setDefaultOption(option);
                    }
                    getMQuestion().setExpanded(false);
                    if (mViewRefreshListener != null) {
                        mViewRefreshListener.onRefreshView(getMQuestion(), preSelectedId ? null : option, false);
                    }
                    getTvSelectedOption().setText(option.getName());
                    setVisibility(getMQuestion());
                }
            }
        }
    }

    public TextView getTvQuestionTitle() {
        return tvQuestionTitle;
    }

    public TextView getTvSelectedOption() {
        return tvSelectedOption;
    }

}
