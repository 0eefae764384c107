/*
 * Lists manual questions with a yes/no radio group each, writing the chosen answer straight onto
 * the question object so getResult can check all answers later. setQuestions swaps the list and
 * redraws it. Binding restores the stored answer before it starts listening for new checks.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.resource.deal.dealdetails.response.ManualQuestionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The manual questions of a deal, each answered yes or no; the answer is kept on the question.
 */
public class ManualQuestionAdapter extends RecyclerView.Adapter<ManualQuestionAdapter.QuestionHolder> {

    /**
     * These two strings are the only answers stored on questions, and they are what getResult and
     * binding compare against.
     */
    public static final String ANSWER_YES = "yes";
    public static final String ANSWER_NO = "no";

    private final LayoutInflater inflater;
    private List<ManualQuestionResponse> questions = new ArrayList<>();

    public ManualQuestionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setQuestions(List<ManualQuestionResponse> questions) {
        // A null list becomes empty so getItemCount and getResult keep working; a given list is
        // kept as is, so answers are written onto the caller's question objects.
        this.questions = questions != null ? questions : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Whether every question was answered yes. */
    public boolean getResult() {
        for (ManualQuestionResponse question : questions) {
            // An unanswered question, whose answer is null, counts as not yes; an empty list
            // returns true.
            if (!ANSWER_YES.equals(question.getAnswer())) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(inflater.inflate(R.layout.list_item_manual_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        ManualQuestionResponse question = questions.get(position);
        holder.questionView.setText(question.getQuestion());
        // The listener is cleared first because check() and clearCheck() below would otherwise
        // fire the listener of the previous binding and write this answer onto the question the
        // holder showed before.
        holder.answerGroup.setOnCheckedChangeListener(null);
        if (ANSWER_YES.equals(question.getAnswer())) {
            holder.answerGroup.check(R.id.answer_yes);
        } else if (ANSWER_NO.equals(question.getAnswer())) {
            holder.answerGroup.check(R.id.answer_no);
        } else {
            // An answer that is neither string leaves both buttons unchecked.
            holder.answerGroup.clearCheck();
        }
        // Any checked id other than answer_yes is stored as no.
        holder.answerGroup.setOnCheckedChangeListener((group, checkedId) ->
                question.setAnswer(checkedId == R.id.answer_yes ? ANSWER_YES : ANSWER_NO));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView questionView;
        final RadioGroup answerGroup;

        QuestionHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            answerGroup = itemView.findViewById(R.id.answer_group);
        }
    }
}
