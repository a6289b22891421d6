package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.Suggest;

import java.util.List;

public interface SuggestView extends BaseView {

      public void showSuggestLoading();
      public void showSuggestions(List<Suggest> suggestions);
      public void hideSuggestLoading();
      public void showSuggestEmpty();

}
