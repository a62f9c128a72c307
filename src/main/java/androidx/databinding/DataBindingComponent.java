package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler generates it. The app declares no
 * instance binding adapters, so there is nothing to provide.
 */
public interface DataBindingComponent {
}
