package daltevex.objava3;

import java.awt.Point;

/**
 * <p>A text region that shows the prefix markup, a value and the postfix markup on one baseline.
 * The value is drawn as markup text, in the default style: a number shows as it is.</p>
 */
public class CompositeTextBlock extends SimMetaTeXBlock {
	private String m_prefix, m_postfix;

	public CompositeTextBlock(SimObject parent, Point refPoint, String prefix, String value, String postfix) {
		super(parent, refPoint, prefix + value + postfix);
		m_prefix = prefix;
		m_postfix = postfix;
	}

	/**Changes the value.*/
	public void setString(String value) {
		// Prefix and postfix stay fixed. The value is parsed as markup, so braces or backslashes
		// in it take effect.
		super.setString(m_prefix + value + m_postfix);
	}
}
