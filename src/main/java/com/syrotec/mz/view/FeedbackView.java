package com.syrotec.mz.view;

import com.syrotec.mz.pojo.Suggest;

import java.util.List;

/**
 * Feedback list plus submit lifecycle; this does not extend BaseView, so it has no loading or
 * error hooks.
 */
public interface FeedbackView {
    void showSuggestions(List<Suggest> suggest);

    void showEmptyState();

    void hideEmptyState();

    void onSubmitStart();

    void onSubmitSuccess();

    void onSubmitFail();

    void onRefreshFeedback();
}
