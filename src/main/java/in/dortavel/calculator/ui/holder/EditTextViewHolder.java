/*
 * Binds a free-text question to an EditText. Binding shows the label, the hint and any default
 * option's name; each non-blank edit becomes the question's default option and is reported to the
 * page listener.
 */
package in.dortavel.calculator.ui.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.dortavel.calculator.R;
import in.dortavel.calculator.model.Option;
import in.dortavel.calculator.model.PagerModel;
import in.dortavel.calculator.model.Question;
import in.dortavel.calculator.ui.PageViewHolder;

import java.util.List;

public class EditTextViewHolder extends PageViewHolder implements TextWatcher {
    private final EditText mEditText;
    private final TextView mTextView;
    protected Question mQuestion;

    @Override
    public void onBindData(PagerModel data) {
        mQuestion = (Question) data;
        if (data == null) {
            return;
        }

        // The label is set only when the question allows it and has a name; otherwise the text
        // view keeps what it had.
        if (mQuestion.getShowLabel() && mQuestion.getName() != null) {
            mTextView.setText(mQuestion.getName());
        }

        // The watcher is attached before the setText calls below, so text set during binding also
        // passes through afterTextChanged.
        mEditText.addTextChangedListener(this);
        mEditText.setHint(mQuestion.getHelpText());
        final List<Option> defaultOption = mQuestion.getDefaultOption();
        if (defaultOption != null && !defaultOption.isEmpty()) {
            mEditText.setText(defaultOption.get(0).getName());
            if (getMListener() != null) {
                getMListener().onOptionSelected(mQuestion, defaultOption.get(0), false);
            }
        } else {
            mEditText.setText("");
        }
    }


    public EditTextViewHolder(View itemView) {
        super(itemView);
        mEditText = itemView.findViewById(R.id.viewEditText);
        mTextView = itemView.findViewById(R.id.tvLabel);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text is trimmed, and blank or whitespace-only input is ignored and not reported.
        String trim = s != null ? s.toString().trim() : "";
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        if (mQuestion != null && getMListener() != null) {
            // Typed answers use id -1 and carry the trimmed text as their name, e.g. "  12 "
            // becomes an option named "12".
            final Option option = new Option();
            option.setId(-1);
            option.setName(trim);
            mQuestion.setDefaultOption(option);
            getMListener().onOptionSelected(mQuestion, option, false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
