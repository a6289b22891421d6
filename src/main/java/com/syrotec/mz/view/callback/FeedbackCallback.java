/*
 * Reports feedback outcomes: empty content, a list of Suggest items to show, and whether the
 * submit succeeded or failed.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.Suggest;

import java.util.List;

public interface FeedbackCallback extends BaseView {

      public void onContentEmpty();
      public void showSuggestions(List<Suggest> suggestions);
      public void onSubmitSuccess();
      public void onSubmitFailed();

}
