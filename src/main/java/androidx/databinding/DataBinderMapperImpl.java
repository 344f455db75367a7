package androidx.databinding;

/**
 * What the data binding compiler generates for the app: DataBindingUtil loads this class by name and asks it for the
 * binding of a layout; it hands over to the app module's mapper (which names its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dranonia.tormerex.DataBinderMapperImpl());
    }
}
