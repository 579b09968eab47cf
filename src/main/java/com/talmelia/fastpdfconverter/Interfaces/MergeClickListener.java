package com.talmelia.fastpdfconverter.Interfaces;

/**
 * The up, down and remove buttons of a row in the merge list.
 */
public interface MergeClickListener {
    void onItemClickUp(int position);

    void onItemClickDown(int position);

    void onItemClickDelete(int position);
}
