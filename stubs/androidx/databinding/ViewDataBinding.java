// Stand-in for AndroidX Data Binding (databinding-runtime is not served): the binding type the
// mappers return; this app's mappers bind no layouts, so nothing is ever built.
package androidx.databinding;

public abstract class ViewDataBinding {
}
