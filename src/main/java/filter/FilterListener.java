package filter;

import model.SearchFilter;

/**
 * Hears the filter a filter dialog's user applied.
 */
public interface FilterListener {
    /**
     * Gets a SearchFilter. The deal filter screen sends its FilterParams back by Intent instead.
     */
    void onFilterSelected(SearchFilter filter);
}
