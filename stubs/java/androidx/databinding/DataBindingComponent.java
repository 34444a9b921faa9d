// Stand-in for the androidx.databinding runtime (not served by Maven Central): the marker handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
