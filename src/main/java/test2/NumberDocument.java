package test2;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of a parameter field that stays a number: kind 0 takes whole numbers (digits), kind 1
 * decimals (digits, one '.' and a leading '-'). An insertion that would break that is refused.
 */
class NumberDocument extends PlainDocument {

	int kind;

	NumberDocument(int kind) {
		this.kind = kind;
	}

	public void insertString(int offs, String str, AttributeSet a)
			throws BadLocationException {
		String text = getText(0, getLength());
		// The whole text after the insertion is checked, so a '-' past the start or a second '.'
		// is refused even though each character alone is allowed; empty text passes both patterns.
		text = text.substring(0, offs) + str + text.substring(offs);
		if (text.matches(kind == 0 ? "\\d*" : "-?\\d*\\.?\\d*"))
			super.insertString(offs, str, a);
	}

}
