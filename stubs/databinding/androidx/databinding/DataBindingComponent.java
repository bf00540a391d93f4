/*
 * Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime), which
 * the registry does not serve: just the members that the checked-in binding classes, view models
 * and binding adapters call, written from those callers.
 */
package androidx.databinding;

/**
 * Supplies instances of binding adapters that are not static. This app's adapters are all static,
 * so it declares nothing.
 */
public interface DataBindingComponent {
}
