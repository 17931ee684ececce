/* Stand-in for BRVAH 2.9 (com.chad.library.adapter.base.entity.IExpandable): a list item whose sub items the adapter can expand and collapse. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
