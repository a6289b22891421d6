package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.FeedbackService;
import com.syrotec.mz.contract.impl.FeedbackServiceImpl;
import com.syrotec.mz.pojo.Suggest;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SuggestView;
import com.syrotec.mz.view.FeedbackView;

import java.util.List;

public class FeedbackPresenter extends BasePresenter implements SuggestView {

    private FeedbackView view;
    private FeedbackService model;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        model = new FeedbackServiceImpl();
    }

    public void loadFeedback(Context context, String userId) {
        // Both requests show the empty state before calling the model.
        view.showEmptyState();
        model.loadFeedbackList(context, userId, this);
    }

    public void submitFeedbackContent(Context context, UserInfo userInfo, String returnContent) {
        view.showEmptyState();
        model.submitFeedbackContent(context, userInfo, returnContent, this);
    }

    @Override
    public void showSuggestLoading() {
        // Every SuggestView callback begins with onSubmitStart.
        view.onSubmitStart();
        view.onRefreshFeedback();
    }

    @Override
    public void hideSuggestLoading() {
        view.onSubmitStart();
        view.onSubmitFail();
    }

    @Override
    public void showSuggestEmpty() {
        view.onSubmitStart();
        view.hideEmptyState();
    }

    @Override
    public void showSuggestions(List<Suggest> items) {
        view.onSubmitStart();
        view.showSuggestions(items);

    }

    @Override
    public void hideLoading() {
        // hideLoading reports onSubmitSuccess without calling onSubmitStart.
        view.onSubmitSuccess();
    }

    @Override
    public void showError(int errorCode) {

    }
}
