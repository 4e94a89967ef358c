/*
 * Shows one multiple-choice question and records the chosen option in the hosting quiz activity's
 * question list. onCreate takes the question and its position from the fragment arguments.
 * onViewCreated renders the question as HTML, looks up the category name, labels the option
 * buttons and hides option D when it is empty. A checked-change listener on the radio group turns
 * the selected button into "a" to "d" and stores it on the entry at index in either
 * TimedQuizActivity or QuizActivity. disableAll freezes the options and detaches that listener so
 * later changes are not recorded.
 */
package com.zalrito.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.application.GlobalApplication;
import com.db.Queries;
import com.libraries.utils.Utilities;
import com.zalrito.activities.QuizActivity;
import com.zalrito.activities.TimedQuizActivity;
import com.zalrito.csc.R;
import com.zalrito.models.Category;
import com.zalrito.models.Question;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionFragment extends Fragment implements View.OnClickListener {

    Queries queries;
    RadioGroup radioGroup;
    RadioButton radioButtonA, radioButtonB, radioButtonC, radioButtonD;

    private View viewInflate;

    Question question;
    int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared query helper, used only for the category lookup in onViewCreated.
        queries = GlobalApplication.getQueriesInstance(getActivity());

        // onViewCreated reads question without a check, so the host must pass a "question"
        // argument. The "index" argument must point at the matching entry in the activity's
        // questions list.
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
            index = getArguments().getInt("index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewInflate = inflater.inflate(R.layout.fragment_question, null);
        return viewInflate;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String desc = question.getQuestion();
        // Stored text may hold real CRLF pairs or the literal characters backslash-r-backslash-n.
        // Both become <br>, so "Line1\r\nLine2" renders on two lines instead of one.
        desc = desc.replace("\r\n", "<br>");
        desc = desc.replace("\\r\\n", "<br>");

        HtmlTextView htmlTextView = view.findViewById(R.id.tvDesc);
        // The image getter fetches any img sources over HTTP and draws them inside this view.
        htmlTextView.setHtml(desc, new HtmlHttpImageGetter(htmlTextView));

        TextView tvCategory = view.findViewById(R.id.tvCategory);

        // Cleared first so the label stays empty when the lookup below returns null.
        tvCategory.setText("");


        Category category = queries.getCategoryByCategoryId(question.getCat_id());
        if (category != null) {
            tvCategory.setText(Utilities.htmlToString(category.getCategory()));
        }
        radioButtonA = view.findViewById(R.id.radioButtonA);
        radioButtonA.setText("A) " + Utilities.htmlToString(question.getA()));
        radioButtonA.setOnClickListener(this);

        radioButtonB = view.findViewById(R.id.radioButtonB);
        radioButtonB.setText("B) " + Utilities.htmlToString(question.getB()));
        radioButtonB.setOnClickListener(this);

        radioButtonC = view.findViewById(R.id.radioButtonC);
        radioButtonC.setText("C) " + Utilities.htmlToString(question.getC()));
        radioButtonC.setOnClickListener(this);

        radioButtonD = view.findViewById(R.id.radioButtonD);
        radioButtonD.setOnClickListener(this);
        // Option D may be absent. A null or empty value hides the button with GONE, so it takes no
        // space and cannot be picked.
        if (question.getD() == null || question.getD().length() == 0) {
            radioButtonD.setVisibility(View.GONE);
        } else {
            radioButtonD.setText("D) " + Utilities.htmlToString(question.getD()));
        }

        radioGroup = view.findViewById(R.id.radioGroup);
        // The answer is stored when the group's selection changes, not in onClick.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The host type decides which list is updated. Any host other than
                // TimedQuizActivity is cast to QuizActivity, so the fragment must sit in one of
                // the two.
                if (getActivity() instanceof TimedQuizActivity) {
                    TimedQuizActivity activity = (TimedQuizActivity) getActivity();
                    Question q = activity.questions.get(index);
                    // A cleared group reports -1, which matches no case, so the stored answer is
                    // left as it was.
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.radioButtonA: {
                            q.setUserAnswer("a");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonB: {
                            q.setUserAnswer("b");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonC: {
                            q.setUserAnswer("c");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonD: {
                            q.setUserAnswer("d");
                            activity.questions.set(index, q);
                            break;
                        }
                    }
                } else {
                    // Same mapping as the timed branch, written to QuizActivity's list.
                    QuizActivity activity = (QuizActivity) getActivity();
                    Question q = activity.questions.get(index);
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.radioButtonA: {
                            q.setUserAnswer("a");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonB: {
                            q.setUserAnswer("b");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonC: {
                            q.setUserAnswer("c");
                            activity.questions.set(index, q);
                            break;
                        }

                        case R.id.radioButtonD: {
                            q.setUserAnswer("d");
                            activity.questions.set(index, q);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Each view is null-checked because this may be called before onViewCreated has run or after
     * the views are gone. Removing the group listener stops any later selection change from
     * overwriting the stored answer.
     */
    public void disableAll() {
        if (radioButtonA != null) {
            radioButtonA.setEnabled(false);
        }
        if (radioButtonB != null) {
            radioButtonB.setEnabled(false);
        }
        if (radioButtonC != null) {
            radioButtonC.setEnabled(false);
        }
        if (radioButtonD != null) {
            radioButtonD.setEnabled(false);
        }

        if (radioGroup != null) {
            radioGroup.setEnabled(false);
            radioGroup.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing. Selections are handled by the radio group listener set in onViewCreated.
     */
    @Override
    public void onClick(View view) {

    }
}
