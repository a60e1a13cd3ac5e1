/*
 * The constructor adds the app package's mapper, so lookups through the merged mapper reach the
 * app's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings in the adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galberio.stepcounter2.DataBinderMapperImpl());
    }
}
