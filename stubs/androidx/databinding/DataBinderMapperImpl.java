// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates for an application (it merges the app module's mapper). The app module's
// mapper, com.solreno.testpaper.DataBinderMapperImpl, is loaded by name so that this runtime
// compiles on its own.
package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app module's mapper plus the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_MAPPER = "com.solreno.testpaper.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        addMapper(loadAppMapper());
    }

    /**
     * The generated class names the app's mapper directly; a missing class is therefore reported
     * the same way, as NoClassDefFoundError.
     */
    private static DataBinderMapper loadAppMapper() {
        try {
            return (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError(APP_MAPPER);
            error.initCause(e);
            throw error;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + APP_MAPPER, e);
        }
    }
}
