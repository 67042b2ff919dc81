package daltevex.controls;

/**
 * A push button control.
 */
public interface IButton extends IComponent {
}
