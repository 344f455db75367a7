package androidx.databinding;

/**
 * What the data binding compiler generates for an app whose binding adapters are all static: an empty component.
 * The generated binding classes of the first commit take it as a parameter.
 */
public interface DataBindingComponent {
}
