/*
 * A ViewPager adapter that builds a page for each QuesListPojo when the pager asks for it and
 * removes it when the pager destroys it. The page view itself serves as the key object, so
 * isViewFromObject is an identity check. Each page's QuestionOptionsAdapter receives the question
 * id and the value of mStartTime at the moment that page is instantiated.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.QuesListPojo;

/**
 * One page per feedback question: its text and its options in a QuestionOptionsAdapter. The host
 * moves mStartTime forward on each page change; a page built later starts its timing there.
 */
public class QuestionsPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<QuesListPojo> questions;
    /**
     * Read only in instantiateItem, so pages already built keep the start time they were given,
     * and a change affects only pages built afterwards.
     */
    public long mStartTime;

    public QuestionsPagerAdapter(Context context, List<QuesListPojo> questions, long startTime) {
        this.context = context;
        this.questions = questions;
        this.mStartTime = startTime;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        QuesListPojo question = questions.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.questions_pager_item, container, false);
        ((TextView) page.findViewById(R.id.tvQuestion)).setText((position + 1) + ". " + question.getQuesQuePojo().getName());
        RecyclerView options = page.findViewById(R.id.rvOptions);
        // Each page gets its own LinearLayoutManager, because a layout manager cannot be shared
        // between RecyclerViews.
        options.setLayoutManager(new LinearLayoutManager(context));
        options.setAdapter(new QuestionOptionsAdapter(context, question.getQuesQuePojo().getQuestionnaire_question_options(),
                question.getQuestionnaire_questions_id(), mStartTime));
        // The PagerAdapter contract requires adding the page here and removing the same object in
        // destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
