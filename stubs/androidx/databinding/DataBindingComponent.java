// Stand-in for AndroidX Data Binding (databinding-runtime is not served): the component type the
// mappers are handed.
package androidx.databinding;

public interface DataBindingComponent {
}
