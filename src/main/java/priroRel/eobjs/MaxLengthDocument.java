package priroRel.eobjs;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Swing document that limits a field to max characters, accepts hex digits only, and, when
 * zero_only is set, accepts only text starting with '0'.
 */
public class MaxLengthDocument extends PlainDocument {
	  private int max;
	  private boolean zero_only;
	  public MaxLengthDocument(int maxLength, boolean flag) {
	    max = maxLength;
	    zero_only = flag; // only 0 is allowed to be entered
	  }
	 
	  // the insertString method allows your to modify the
	  // String result before it is updated in the
	  // custom Document.
	  public void insertString(int offset, String  str,
	                           AttributeSet attr)
	                           throws BadLocationException {
		  boolean checkDigit = false;
		  boolean minusSign = true;
		  //if characters entered greater than max, return
		  //do not do anything.  
		  int countString = (getLength() + str.length());
		  // The first character is checked for max 1; a two-character insert into max 2 needs a
		  // hex digit second and a '-' or hex digit first. For any other max, checkDigit stays
		  // false and every insert beeps.
		  if (this.max==1) {
			  checkDigit = this.isHexDigit(str.charAt(0));
		  } else if (this.max==2 && str.length()==this.max) {
			  checkDigit = this.isHexDigit(str.charAt(1));
			  if (str.charAt(0)!='-') {
				  minusSign = this.isHexDigit(str.charAt(0));
			  }
		  } else if (this.max==2 && str.length()==1) {
			  checkDigit = this.isHexDigit(str.charAt(0));
		  }
		  
		  // Inserting text equal to the whole current content is ignored without a beep.
		  if (str.equals(this.getText(0,  getLength()) )) {
			  return;
		  }
		  //only inserting at the start is allowed
		  if (offset>0 && max>0) {
			  return;
		  }
		  //A lone "-" sign is ignored
		  if (str.equals("-")) {
			  return;
		  }
		  if (countString>max || !checkDigit || (max==2 && !minusSign)) {
			  Toolkit.getDefaultToolkit().beep();		 
	      } else if (zero_only && !(str.charAt(0) == '0')) {
	    	  Toolkit.getDefaultToolkit().beep();
	      } else {
	    	  super.insertString(offset, str, attr);  
	      }
	  }
	  
	  private boolean isHexDigit(Character tempchar) {
		  if (!Character.isDigit(tempchar) && tempchar!='a' && tempchar!='A'
		    && tempchar!='b' && tempchar!='B' && tempchar!='c' && tempchar!='C'
		    && tempchar!='d' && tempchar!='D' && tempchar!='e' && tempchar!='E'
		    && tempchar!='f' && tempchar!='F') {
			  return false;
		  }
		  return true;
	  }
}
