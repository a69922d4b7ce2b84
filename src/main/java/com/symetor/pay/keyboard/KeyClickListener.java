/*
 * Handles a press on any key of SecureKeyboard and edits its EditText at the cursor. Each button's
 * Integer tag gives its value: 0 to 9 are digits, 10 is ".", and 11 deletes. It reads editText and
 * maxLength, which SecureKeyboard.setup assigns.
 */
package com.symetor.pay.keyboard;

import android.text.Editable;
import android.view.View;

final class KeyClickListener implements View.OnClickListener
{
	final SecureKeyboard keyboard;

	KeyClickListener(SecureKeyboard keyboard)
	{
		this.keyboard = keyboard;
	}

	public final void onClick(View view)
	{
		try
		{
			int key = (Integer) view.getTag();
			Editable text = this.keyboard.editText.getText();
			int pos = this.keyboard.editText.getSelectionEnd();

			if (pos == -1) {
				return;
			}
			// At the limit only delete passes; with maxLength 6 and six characters, a digit press
			// is ignored.
			if (this.keyboard.editText.getText().length() == this.keyboard.maxLength && key != 11) {
				return;
			}

			if (pos == 0) {   //光标在起始位置
				if (key == 10) {
					text.insert(pos, ".");
				} else if(key < 10) {
					text.insert(pos,  key + "");
				}else if (key == 11) {
					return;
				}
			} else {  //光标不在起始位置
				if (key == 10) {
					text.insert(pos, ".");
				}else if(key == 11){
					if(pos == -1 || pos == 0){
						return;
					}
					text.delete(pos-1,pos);
					this.keyboard.editText.setSelection(pos-1);
					return;
				}
				else {
					text.insert(pos, key + "");
				}
			}
			// Moves the cursor past the one inserted character. Any exception, such as a missing
			// tag, is swallowed.
			this.keyboard.editText.setSelection(pos+1);
		}catch(Exception e){
			// A key press that fails leaves the text as it was.
		}
	}
}
