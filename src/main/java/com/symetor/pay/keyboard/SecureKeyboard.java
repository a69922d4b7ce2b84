/*
 * Builds an on-screen numeric keypad in a popup for an EditText whose system input is turned off,
 * shuffling key positions each time setup runs. setup stores the target field and the length limit
 * that KeyClickListener reads on each press. It lays out twelve buttons in three rows of four and
 * shows them through KeyboardPopup; clear hides the popup.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.symetor.pay.config.Dimens;
import com.symetor.pay.ui.AssetImages;

import java.util.Random;

public final class SecureKeyboard {

    /**
     * Package-private so KeyClickListener can read them; null and zero until setup runs.
     */
    EditText           editText;
    int                maxLength;
    private KeyboardPopup keyboardPopup;
    private Context    context;

    /**
     * Set to true and not changed within this class, so every layout is shuffled.
     */
    private boolean isOrderRandom = true;

    public SecureKeyboard() {
    }

    /**
     * Starts from 0..11 and swaps each of the first eleven slots with a random slot in 0..10.
     * Digits and the "." key (10) move among the first eleven positions, while delete (11) stays
     * last. For example, if i=0 draws 7, slot 0 holds 7 and slot 7 holds 0.
     */
    private int[] shuffleKeys() {

        int [] keyList = new int[12];
        for(int i = 0; i < 12; i++){
            keyList[i] = i;
        }

        // 随机
        if (isOrderRandom) {
            Random random = new Random();
            int size = 11;
            int temp, index;
            for (int i = 0; i < size; i++) {
                index = random.nextInt(size);
                temp = keyList[i];
                keyList[i] = keyList[index];
                keyList[index] = temp;
            }
        }


        // Keeps delete fixed in the bottom-right position.
        keyList[11] = 11; // delete button

        return keyList;
    }


    /**
     * Does nothing before setup, since the popup is created there.
     */
    public final void clear() {
        if (keyboardPopup != null) {
            keyboardPopup.hideKeyboard();
        }
    }

    public final void setup(Context context, EditText editText,
                            boolean ispass, int inputLength) {
        this.context = context;
        this.editText = editText;
        // TYPE_NULL stops the system soft keyboard from opening for this field, so text comes only
        // from this keypad.
        this.editText.setInputType(InputType.TYPE_NULL);
        this.maxLength = inputLength;
        // When ispass is true, typed characters are shown masked.
        if(ispass)
            this.editText.setTransformationMethod(

                    PasswordTransformationMethod.getInstance());
        this.keyboardPopup = new KeyboardPopup(context, editText);

        LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.VERTICAL);

        // One weighted params object serves both rows in the vertical layout and keys inside each
        // row, so rows share the height and keys share the width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2f);



        // get random key
        int[] keyList = shuffleKeys();

        LinearLayout rowLayout = null ;
        // show 4 keys each row
        for (int i = 0; i < keyList.length; i++) {

            // A new row starts at indexes 0, 4 and 8, giving three rows of four keys.
            if (i % 4 == 0){
                rowLayout = new LinearLayout(context);
                layout.addView(rowLayout, layoutParams);
            }

            if (rowLayout == null )
                continue;

            Button key = new Button(context);
            int keyValue = keyList[i];
            key.setTextSize(Dimens.keyTextSize);
            // The tag carries the key value that KeyClickListener reads back to decide between
            // digit, "." and delete.
            key.setTag(keyValue);

            if (keyValue == 10) {
                key.setText(".");
                key.setBackgroundDrawable(AssetImages
                        .loadNinePatch(context,
                                "image/ccb_pay_keybord_number.9.png"));
                if (key.isSelected() || key.isPressed()) {
                    key.setBackgroundDrawable(AssetImages
                            .loadNinePatch(context,
                                    "image/ccb_pay_keybord_number_clicked.9.png"));
                } else {
                    key.setBackgroundDrawable(AssetImages
                            .loadNinePatch(context,
                                    "image/ccb_pay_keybord_number.9.png"));
                }
            } else if (keyValue == 11) {
                // The delete key has no text; only its image marks it.
                key.setBackgroundDrawable(AssetImages.loadNinePatch(
                        context, "image/ccb_pay_keybord_delete.9.png"));
                if (key.isSelected() || key.isPressed()) {
                    key.setBackgroundDrawable(AssetImages.loadNinePatch(
                            context, "image/ccb_pay_keybord_delete_clicked.9.png"));
                } else {
                    key.setBackgroundDrawable(AssetImages.loadNinePatch(
                            context, "image/ccb_pay_keybord_delete.9.png"));
                }
            } else if(keyValue < 10){
                key.setText(keyValue + "");
                key.setBackgroundDrawable(AssetImages
                        .loadNinePatch(context,
                                "image/ccb_pay_keybord_number.9.png"));
                if (key.isSelected() || key.isPressed()) {
                    key.setBackgroundDrawable(AssetImages
                            .loadNinePatch(context,
                                    "image/ccb_pay_keybord_number_clicked.9.png"));
                } else {
                    key.setBackgroundDrawable(AssetImages
                            .loadNinePatch(context,
                                    "image/ccb_pay_keybord_number.9.png"));
                }
            }

            // Each button gets its own listener bound to this keyboard's current field and limit.
            key.setOnClickListener(new KeyClickListener(this));


            rowLayout.addView(key, layoutParams);
        }


        // Each call to setup builds a new layout with a fresh shuffle and a new popup.
        keyboardPopup.showKeyboard(layout);
    }
}
