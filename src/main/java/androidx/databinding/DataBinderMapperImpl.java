package androidx.databinding;

/**
 * The merged mapper the data-binding compiler generates for the app: DataBindingUtil looks it up
 * under this name and it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dev.shorten.DataBinderMapperImpl());
  }
}
