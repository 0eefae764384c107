/*
 * Resolves this module's layout ids and view tags to binding classes for the data-binding library.
 * getDataBinder maps a layout id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the expected "layout/..._0" value and constructs the matching BindingImpl. getLayoutId
 * does the reverse lookup from tag to layout id. collectDependencies supplies the core module's
 * mapper for layouts this one doesn't know. Ids and tags outside these two layouts yield null or
 * 0.
 */
package in.dortavel.calculator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.dortavel.calculator.databinding.CshCalculatorActivityQuestionnaireBindingImpl;
import in.dortavel.calculator.databinding.CshCalculatorFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the calculator module's data-binding layouts, the questionnaire screen and its page
 * fragment, to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this module doesn't own.
   */
  private static final int LAYOUT_CSHCALCULATORACTIVITYQUESTIONNAIRE = 1;

  private static final int LAYOUT_CSHCALCULATORFRAGMENT = 2;

  /**
   * Key is the layout id, value is the LAYOUT_ constant; unknown ids read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csh_calculator_activity_questionnaire, LAYOUT_CSHCALCULATORACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csh_calculator_fragment, LAYOUT_CSHCALCULATORFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.csh_calculator_fragment maps to 2, while any other id maps to 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which variant of the layout the view came from; a view without one cannot
      // be matched to a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CSHCALCULATORACTIVITYQUESTIONNAIRE: {
          // Only the "_0" variant is known. Any other tag throws instead of building a binding
          // over views that may not match its fields.
          if ("layout/csh_calculator_activity_questionnaire_0".equals(tag)) {
            return new CshCalculatorActivityQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csh_calculator_activity_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_CSHCALCULATORFRAGMENT: {
          if ("layout/csh_calculator_fragment_0".equals(tag)) {
            return new CshCalculatorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csh_calculator_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that the layout id is not one of this module's two layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts with several roots. After checking the first view's tag it
    // returns null in every case, since neither layout here is mapped for multiple roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // For example, "layout/csh_calculator_fragment_0" gives R.layout.csh_calculator_fragment. A
    // tag that is not in the table gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is present; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The core module's layouts are resolved by its own mapper, and listing that mapper here lets
    // them be found alongside this module's.
    result.add(new in.dortavel.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/csh_calculator_activity_questionnaire_0", R.layout.csh_calculator_activity_questionnaire);
      sKeys.put("layout/csh_calculator_fragment_0", R.layout.csh_calculator_fragment);
    }
  }
}
