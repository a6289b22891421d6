package com.syrotec.mz.view;

import com.syrotec.mz.pojo.Suggest;

import java.util.List;

/**
 * Feedback list plus submit lifecycle; this does not extend BaseView, so it has no loading or
 * error hooks.
 */
public interface FeedbackView {
    void showSuggestions(List<Suggest> suggest);

    void showFeedbackLoading();

    void onSubmitFailed();

    void hideFeedbackLoading();

    void showNetworkError();

    void onSubmitSuccess();

    void showContentEmpty();
}
