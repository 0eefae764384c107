package callback;

import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;

/**
 * Result of loading the document types an order needs: the types and whether the bill (invoice)
 * is mandatory, or a failure.
 */
public interface ImageCategoryCallback {
    void onCategoriesLoaded(L3PDocumentTypeResponse imageCategories, boolean mandatory);

    /**
     * L3pActivity shows the error toast before calling this.
     */
    void onLoadFailed();
}
