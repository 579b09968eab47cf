package androidx.databinding;

/**
 * The mapper that databinding-runtime loads by name: it hands the app's layouts to the app's own
 * mapper (and, through its dependencies, to the library mappers it names).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talmelia.fastpdfconverter.DataBinderMapperImpl());
    }
}
