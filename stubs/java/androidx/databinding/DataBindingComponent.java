// A small stand-in for androidx.databinding:databinding-runtime, which is not served here. In a
// real build the data-binding compiler generates this interface with one getter per class that
// declares instance binding adapters; this app declares none, so it has no members.
package androidx.databinding;

/**
 * Supplies the instances that hold non-static binding adapters. Bindings receive it, possibly as
 * null, and hand it on to included bindings.
 */
public interface DataBindingComponent {
}
