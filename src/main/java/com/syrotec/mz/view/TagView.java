/*
 * Single-callback contract that hands a list of tag strings to its implementer.
 */
package com.syrotec.mz.view;

import java.util.List;

public interface TagView {
    void showTags(List<String> tags);
}
