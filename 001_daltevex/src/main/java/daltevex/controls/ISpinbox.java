package daltevex.controls;

/**
 * A spin number box control.
 */
public interface ISpinbox extends IComponent {
}
