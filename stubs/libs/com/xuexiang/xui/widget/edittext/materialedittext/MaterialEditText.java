// Stands in for XUI's MaterialEditText (com.github.xuexiangjys:XUI), which is not served here:
// an edit text whose value is read trimmed and which must not be left empty.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getEditValue() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /** True when a value was entered; otherwise shows an error on the field. */
    public boolean validate() {
        if (getEditValue().isEmpty()) {
            setError(getHint() != null ? getHint() : "不能为空");
            return false;
        }
        return true;
    }
}
