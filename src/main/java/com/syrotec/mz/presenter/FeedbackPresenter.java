/*
 * Presenter for the feedback screen. It forwards two requests, loading the suggestion list and
 * submitting new feedback, to FeedbackServiceImpl and passes itself as the FeedbackCallback for
 * both. Both flows share one loading indicator. Each callback forwards its result to the matching
 * FeedbackView method.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.FeedbackService;
import com.syrotec.mz.contract.impl.FeedbackServiceImpl;
import com.syrotec.mz.pojo.Suggest;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.FeedbackCallback;
import com.syrotec.mz.view.FeedbackView;

import java.util.List;

public class FeedbackPresenter extends BasePresenter implements FeedbackCallback {

    private FeedbackView view;
    private FeedbackService model;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        model = new FeedbackServiceImpl();
    }

    public void loadFeedback(Context context, String userId) {
        // Both requests show loading before calling the model.
        view.showFeedbackLoading();
        // The context and user id go to the model unchanged, and this presenter receives the
        // result.
        model.loadFeedbackList(context, userId, this);
    }

    public void submitFeedbackContent(Context context, UserInfo userInfo, String returnContent) {
        view.showFeedbackLoading();
        // The whole UserInfo and the raw text go to the model, with no check made here.
        model.submitFeedbackContent(context, userInfo, returnContent, this);
    }

    @Override
    public void onContentEmpty() {
        // Every FeedbackCallback method begins with hideFeedbackLoading.
        view.hideFeedbackLoading();
        view.showContentEmpty();
    }

    @Override
    public void onSubmitSuccess() {
        view.hideFeedbackLoading();
        view.onSubmitSuccess();
    }

    @Override
    public void onSubmitFailed() {
        view.hideFeedbackLoading();
        view.onSubmitFailed();
    }

    @Override
    public void showSuggestions(List<Suggest> items) {
        view.hideFeedbackLoading();
        view.showSuggestions(items);

    }

    @Override
    public void hideLoading() {
        // hideLoading reports showNetworkError without calling hideFeedbackLoading.
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
