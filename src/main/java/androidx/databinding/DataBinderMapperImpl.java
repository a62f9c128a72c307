package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates. It merges the app's mapper with the mappers of the
 * modules; each mapper also adds the ones it lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bradaria.app.DataBinderMapperImpl());
    addMapper(new com.bradaria.core.DataBinderMapperImpl());
    addMapper(new com.bradaria.bbs.DataBinderMapperImpl());
    addMapper(new com.bradaria.course.DataBinderMapperImpl());
    addMapper(new com.bradaria.mall.DataBinderMapperImpl());
  }
}
