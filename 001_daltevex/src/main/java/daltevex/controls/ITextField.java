package daltevex.controls;

/**
 * A text input control.
 */
public interface ITextField extends IComponent {

    /**
     * Returns the current text. During verification it is the text the edit would make.
     */
    String getText();
}
