package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout id. It starts from the app
 * module's mapper; adding that mapper also adds the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.solralio.partnersapp.DataBinderMapperImpl());
  }
}
