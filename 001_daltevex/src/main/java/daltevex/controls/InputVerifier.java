package daltevex.controls;

/**
 * Decides whether the text that an edit makes in a control is kept.
 */
public abstract class InputVerifier {

    /**
     * Returns true when the control's current content is acceptable.
     */
    public abstract boolean verify(IComponent cmp);
}
