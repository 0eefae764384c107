/*
 * Shows a dialog of manual questions for one deal, taken from the fragment arguments, and sends
 * all answers to the server in one request. The question list is handed to the adapter, and the
 * proceed button later reads the answers back from the same objects. Once every question has an
 * answer, sendAnswers shows a progress dialog and runs the call through UserModuleService with an
 * anonymous callback. A true response dismisses the dialog and passes the adapter's result to the
 * listener.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.response.KtApiBooleanResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.resource.deal.dealdetails.request.ManualQuestionAnswerListRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.request.ManualQuestionAnswerRequest;
import com.solralio.partnersapp.resource.deal.dealdetails.response.ManualQuestionResponse;

import app.remote.api.DealApi;

import apierror.ApiCallback;

import listener.ManualQuestionListener;

import adapter.ManualQuestionAdapter;

import in.solralio.api.kotlin.exception.APIException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class ManualQuestionDialogFragment extends DialogFragment {

    private ProgressDialog progressDialog;
    private ManualQuestionAdapter adapter;
    private ManualQuestionListener listener;
    /**
     * The same list is given to the adapter and later read by submitAnswers, so answers are read
     * from these objects.
     */
    private List<ManualQuestionResponse> questions;
    private int dealId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manual_question_dialog_fragment,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments must be supplied under these keys; a missing arguments bundle throws
        // here, and a missing question list throws later in submitAnswers.
        questions = getArguments().getParcelableArrayList("key_question_data");
        dealId = getArguments().getInt("key_deal_id");
        Button proceedBtn = view.findViewById(R.id.proceed_btn);
        Button closeBtn = view.findViewById(R.id.button_close);
        RecyclerView rv = view.findViewById(R.id.rv_manual_questions);
        adapter = new ManualQuestionAdapter(getContext());
        adapter.setQuestions(questions);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        closeBtn.setOnClickListener(this::closeDialog);

        proceedBtn.setOnClickListener(this::submitAnswers);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setListener(ManualQuestionListener listener) {
        this.listener = listener;
    }

    private void closeDialog(View v) {
        this.dismiss();
    }

    private void submitAnswers(View v) {
        List<ManualQuestionAnswerRequest> reqList = new ArrayList<>();
        // Stops at the first unanswered question, shows a toast and sends nothing. For example,
        // with three questions where the second is unanswered, the first is added, then the method
        // returns. An empty list sends a request with no answers.
        for (ManualQuestionResponse response : questions) {
            if (response.getAnswer() == null) {
                Toast.makeText(getActivity(), requireActivity().getString(R.string.please_fill_all_the_answer), Toast.LENGTH_SHORT).show();
                return;
            } else {
                reqList.add(
                        new ManualQuestionAnswerRequest(response.getQuestionId(),
                                response.getAnswer()));
            }
        }
        sendAnswers(reqList);
    }

    private void sendAnswers(List<ManualQuestionAnswerRequest> reqList) {
        // Combines the deal id from the arguments with the collected answers into one request
        // body.
        ManualQuestionAnswerListRequest request = new ManualQuestionAnswerListRequest(dealId, reqList);

        showProgressDialog();

        UserModuleService<DealApi, KtApiBooleanResponse> userModuleService = new UserModuleService<>(DealApi.class, getContext());

        userModuleService.execute(
                new ApiCallback<DealApi, KtApiBooleanResponse>() {
                    @Override
                    protected void onError(@NotNull APIException exception) {
                        // Errors that carry no error details show nothing, and the dialog stays
                        // open so the user can submit again.
                        if (exception.hasError()) {
                            Toast.makeText(ManualQuestionDialogFragment.this.getActivity(), exception.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onSuccess(@NotNull KtApiBooleanResponse apiBooleanResponse) {
                        // A false response value does nothing, so the dialog stays open with no
                        // message.
                        if (apiBooleanResponse.getResponseValue()) {
                            ManualQuestionDialogFragment.this.dismiss();
                            // The adapter's result is read only after a successful submit and
                            // passed on as the answers outcome.
                            boolean allAnswersYes = adapter.getResult();
                            // setListener must have been called before a successful submit,
                            // because the listener is used without a null check.
                            listener.onAnswersSubmitted(allAnswersYes);
                        }
                    }

                    @Nullable
                    @Override
                    protected Activity getHostActivity() {
                        // Gives the callback the activity that hosts this fragment, which may be
                        // null once the fragment is detached.
                        return ManualQuestionDialogFragment.this.getActivity();
                    }

                    @Nullable
                    @Override
                    public String getScenario() {
                        return "partner_detail";
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress dialog that sendAnswers showed before starting the
                        // call.
                        hideProgressDialog();
                    }

                    @NotNull
                    @Override
                    public Deferred<Response<KtApiBooleanResponse>> getAPIAsync(DealApi dealApi) {
                        // Uses the request built in the enclosing method, which the anonymous
                        // class captures.
                        return dealApi.submitManualAnswers(request);
                    }
                }
        );
    }

    protected void showProgressDialog() {
        Activity activity = getActivity();
        // Does nothing when there is no live activity to attach the dialog to.
        if (activity == null || !isAdded() || activity.isFinishing())
            return;

        // Created once and then reused. ProgressDialog.show both creates and shows it, so the
        // isShowing check only matters on later submits.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), "", requireActivity().getString(R.string.alet_please_wait));
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        // If the fragment is no longer added or its activity is finishing, the dialog is left as
        // it is.
        if (!isAdded())
            return;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
