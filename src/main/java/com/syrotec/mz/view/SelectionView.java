package com.syrotec.mz.view;

import java.util.List;

/**
 * updateList true refreshes the shown list in place; false builds a new one.
 */
public interface SelectionView {
    void showSelection(List<String > items, boolean updateList);
}
