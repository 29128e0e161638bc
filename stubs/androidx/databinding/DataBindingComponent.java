// Stand-in for the AndroidX data-binding runtime (not served by a registry): the component type
// that bindings take; the app has no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
