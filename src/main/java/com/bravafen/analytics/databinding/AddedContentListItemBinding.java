/*
 * Binds one added_content_list_item row: inflate builds the view tree from that layout and passes
 * it to bind, which resolves eighteen child views by ID and stores them with the root LinearLayout
 * in final fields. The children are two CardViews, an inner LinearLayout and fifteen
 * AppCompatTextViews, including five value views each paired with a title view. Any missing child
 * aborts binding with a NullPointerException naming it, so a returned object always has every
 * field set.
 */
package com.bravafen.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravafen.analytics.R;

public final class AddedContentListItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView cardContent;
    @NonNull
    public final CardView cardMainQues;
    @NonNull
    public final LinearLayout llValues;
    @NonNull
    public final AppCompatTextView tvCountContent;
    @NonNull
    public final AppCompatTextView tvMainQuesCount;
    @NonNull
    public final AppCompatTextView tvMainQuesTitle;
    @NonNull
    public final AppCompatTextView tvQuestionsCount;
    @NonNull
    public final AppCompatTextView tvTitleContent;
    @NonNull
    public final AppCompatTextView tvValue1;
    @NonNull
    public final AppCompatTextView tvValue1Title;
    @NonNull
    public final AppCompatTextView tvValue2;
    @NonNull
    public final AppCompatTextView tvValue2Title;
    @NonNull
    public final AppCompatTextView tvValue3;
    @NonNull
    public final AppCompatTextView tvValue3Title;
    @NonNull
    public final AppCompatTextView tvValue4;
    @NonNull
    public final AppCompatTextView tvValue4Title;
    @NonNull
    public final AppCompatTextView tvValue5;
    @NonNull
    public final AppCompatTextView tvValue5Title;

    /**
     * Parameters are positional and must follow the same order as the arguments in bind; swapping
     * two AppCompatTextView arguments would still compile but would store views under the wrong
     * fields.
     */
    private AddedContentListItemBinding(@NonNull LinearLayout linearLayout, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull LinearLayout linearLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull AppCompatTextView appCompatTextView7, @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatTextView appCompatTextView9, @NonNull AppCompatTextView appCompatTextView10, @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView12, @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView14, @NonNull AppCompatTextView appCompatTextView15) {
        this.rootView = linearLayout;
        this.cardContent = cardView;
        this.cardMainQues = cardView2;
        this.llValues = linearLayout2;
        this.tvCountContent = appCompatTextView;
        this.tvMainQuesCount = appCompatTextView2;
        this.tvMainQuesTitle = appCompatTextView3;
        this.tvQuestionsCount = appCompatTextView4;
        this.tvTitleContent = appCompatTextView5;
        this.tvValue1 = appCompatTextView6;
        this.tvValue1Title = appCompatTextView7;
        this.tvValue2 = appCompatTextView8;
        this.tvValue2Title = appCompatTextView9;
        this.tvValue3 = appCompatTextView10;
        this.tvValue3Title = appCompatTextView11;
        this.tvValue4 = appCompatTextView12;
        this.tvValue4Title = appCompatTextView13;
        this.tvValue5 = appCompatTextView14;
        this.tvValue5Title = appCompatTextView15;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AddedContentListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return AddedContentListItemBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddedContentListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is left to the attachToParent
        // branch, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.added_content_list_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return AddedContentListItemBinding.bind(view);
    }

    @NonNull
    public static AddedContentListItemBinding bind(@NonNull View view) {
        // These locals start unassigned because each is assigned inside the condition below. Java
        // accepts their use in the return only because the && chain guarantees that every
        // assignment ran whenever the condition is true.
        CardView cardContent;
        CardView cardMainQues;
        LinearLayout llValues;
        AppCompatTextView tvCountContent;
        AppCompatTextView tvMainQuesCount;
        AppCompatTextView tvMainQuesTitle;
        AppCompatTextView tvQuestionsCount;
        AppCompatTextView tvTitleContent;
        AppCompatTextView tvValue1;
        AppCompatTextView tvValue1Title;
        AppCompatTextView tvValue2;
        AppCompatTextView tvValue2Title;
        AppCompatTextView tvValue3;
        AppCompatTextView tvValue3Title;
        AppCompatTextView tvValue4;
        AppCompatTextView tvValue4Title;
        AppCompatTextView tvValue5;
        AppCompatTextView tvValue5Title;
        // Each clause assigns id before its lookup and && short-circuits, so lookups stop at the
        // first null with id naming that view. For example, if tv_value3 is missing, the first
        // twelve lookups succeed, id becomes R.id.tv_value3, the chain ends, and the thrown
        // message names tv_value3, while the five views after it are never searched.
        int id = R.id.card_content;
        if ((cardContent = (CardView) view.findViewById(id)) != null && (cardMainQues = (CardView) view.findViewById(id = R.id.card_main_ques)) != null && (llValues = (LinearLayout) view.findViewById(id = R.id.ll_values)) != null && (tvCountContent = (AppCompatTextView) view.findViewById(id = R.id.tv_count_content)) != null && (tvMainQuesCount = (AppCompatTextView) view.findViewById(id = R.id.tv_main_ques_count)) != null && (tvMainQuesTitle = (AppCompatTextView) view.findViewById(id = R.id.tv_main_ques_title)) != null && (tvQuestionsCount = (AppCompatTextView) view.findViewById(id = R.id.tv_questions_count)) != null && (tvTitleContent = (AppCompatTextView) view.findViewById(id = R.id.tv_title_content)) != null && (tvValue1 = (AppCompatTextView) view.findViewById(id = R.id.tv_value1)) != null && (tvValue1Title = (AppCompatTextView) view.findViewById(id = R.id.tv_value1_title)) != null && (tvValue2 = (AppCompatTextView) view.findViewById(id = R.id.tv_value2)) != null && (tvValue2Title = (AppCompatTextView) view.findViewById(id = R.id.tv_value2_title)) != null && (tvValue3 = (AppCompatTextView) view.findViewById(id = R.id.tv_value3)) != null && (tvValue3Title = (AppCompatTextView) view.findViewById(id = R.id.tv_value3_title)) != null && (tvValue4 = (AppCompatTextView) view.findViewById(id = R.id.tv_value4)) != null && (tvValue4Title = (AppCompatTextView) view.findViewById(id = R.id.tv_value4_title)) != null && (tvValue5 = (AppCompatTextView) view.findViewById(id = R.id.tv_value5)) != null && (tvValue5Title = (AppCompatTextView) view.findViewById(id = R.id.tv_value5_title)) != null) {
            // The root is cast to LinearLayout, so a view with another root type fails with
            // ClassCastException; llValues is a separate descendant LinearLayout found by its own
            // ID.
            return new AddedContentListItemBinding((LinearLayout) view, cardContent, cardMainQues, llValues, tvCountContent, tvMainQuesCount, tvMainQuesTitle, tvQuestionsCount, tvTitleContent, tvValue1, tvValue1Title, tvValue2, tvValue2Title, tvValue3, tvValue3Title, tvValue4, tvValue4Title, tvValue5, tvValue5Title);
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
