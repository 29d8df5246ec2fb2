/*
 * Text field that silently drops every inserted character except digits, '.', '/' and space. Typed
 * or pasted text is filtered rather than rejected.
 */
package com.brinevik.UserInterface.CustomObjects;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Custom text field that simply ignores non-number characters.
 */
class NumberField extends JTextField
{
  public NumberField(int columns)
  {
    super(columns);
  }

  /**
   * JTextField calls this while it is being constructed, so the filtering document is installed
   * before any text can be entered.
   */
  protected Document createDefaultModel()
  {
    return new NumberDocument();
  }

  private class NumberDocument extends PlainDocument
  {
    public void insertString(
        int offset,
        String str,
        AttributeSet a)
        throws BadLocationException
    {
      // Kept characters are packed to the front of result, and j counts them. For example, "1a/2"
      // inserts "1/2". An input with no allowed characters inserts an empty string.
      char[] source = str.toCharArray();
      char[] result = new char[source.length];
      int j = 0;
      for (int i = 0; i < result.length; i++)
      {
        if (Character.isDigit(source[i])
            || '.' == source[i]
            || '/' == source[i]
            || ' ' == source[i])
        {
          result[j++] = source[i];
        }
      }
      super.insertString(offset, new String(result, 0, j), a);
    }
  }
}
