package androidx.databinding;

/**
 * The data binding compiler writes this interface into each app; this build runs no compiler, so
 * it stands here as the compiler leaves it for an app without binding adapters of its own.
 */
public interface DataBindingComponent {
}
