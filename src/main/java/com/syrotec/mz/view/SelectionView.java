package com.syrotec.mz.view;

import java.util.List;

/**
 * The boolean flag is passed with the item list on every call.
 */
public interface SelectionView {
    void showSelection(List<String > items, boolean accountType);
}
