package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does "new androidx.databinding.DataBinderMapperImpl()":
 * the app supplies this class (normally generated) and registers its own mapper in it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelnorio.android.mycommunity.DataBinderMapperImpl());
    }
}
