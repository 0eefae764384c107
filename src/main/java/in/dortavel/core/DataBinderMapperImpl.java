package in.dortavel.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coreres.LayoutIds;

import in.dortavel.core.databinding.CshCoreActivityBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the core module's one data-binding layout, csh_core_activity_base, to its binding class.
 * The layout id comes from coreres.LayoutIds, the same constant CshCoreActivityBaseBinding passes
 * to bind and inflateInternal, so the id the binding asks for is the id this mapper knows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts at 1 because SparseIntArray.get gives 0 for a missing key.
   */
  private static final int LAYOUT_CSHCOREACTIVITYBASE = 1;

  /**
   * Key is the layout id, value is the LAYOUT_ constant; unknown ids read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Keyed by the app-wide layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.csh_core_activity_base, LAYOUT_CSHCOREACTIVITYBASE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this module's, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag was not inflated from a data-binding layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CSHCOREACTIVITYBASE: {
          // Only the tag of the default layout's root is accepted; any other tag is rejected
          // below.
          if ("layout/csh_core_activity_base_0".equals(tag)) {
            return new CshCoreActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csh_core_activity_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views means nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // csh_core_activity_base has a single root, so a known id still yields null after the tag
    // check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag is the string on the layout's root, as checked in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Every module with data binding depends on the adapters library, whose mapper is listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The module's layout declares no variables, so "_all" at id 0 is its only property id.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This key must match the tag accepted in getDataBinder.
      sKeys.put("layout/csh_core_activity_base_0", LayoutIds.csh_core_activity_base);
    }
  }
}
