package androidx.databinding;

/**
 * The binding component interface; the app's layouts use no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
