package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name. The data binding compiler writes it into each
 * app; here it hands on to the app's own mapper, com.braletor.app.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.braletor.app.DataBinderMapperImpl());
    }
}
