package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.ArrayRes;

/**
 * The app's confirm / input / single-choice / custom-view dialog, built on AlertDialog.
 * Its buttons are AlertDialog's BUTTON_POSITIVE and BUTTON_NEGATIVE (see getButton); a click runs
 * the callbacks, then dismisses the dialog.
 */
public class CommonDialog extends AlertDialog {

    /** Positive-button callback; which is DialogInterface.BUTTON_POSITIVE. */
    public interface ButtonCallback {
        void onClick(CommonDialog dialog, int which);
    }

    /** Gets the input text when the positive button is clicked. */
    public interface InputCallback {
        void onInput(CommonDialog dialog, CharSequence input);
    }

    /** Gets the checked item when the positive button is clicked (nothing if none is checked). */
    public interface SingleChoiceCallback {
        boolean onSelection(CommonDialog dialog, View itemView, int which, CharSequence text);
    }

    private EditText inputView;
    private int inputMin;
    private int inputMax;
    private boolean inputAllowEmpty;

    protected CommonDialog(Context context) {
        super(context);
    }

    public EditText getInputEditText() {
        return inputView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkInput();
    }

    /** The positive button is enabled only while the input length is allowed. */
    private void checkInput() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (inputView == null || positive == null) return;
        int length = inputView.length();
        positive.setEnabled((length > 0 || inputAllowEmpty) && length >= inputMin
                && (inputMax <= 0 || length <= inputMax));
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private ButtonCallback positiveCallback;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private boolean inputAllowEmpty;
        private InputCallback inputCallback;
        private int inputType = -1;
        private int inputMin;
        private int inputMax;
        private View customView;
        private boolean wrapInScroll;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private SingleChoiceCallback singleChoiceCallback;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        /** The negative button only dismisses the dialog. */
        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        /** A text field; its text goes to the callback on the positive click. */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmpty;
            inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        /** Allowed input length; max <= 0 means no upper limit. */
        public Builder inputRange(int min, int max) {
            inputMin = min;
            inputMax = max;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder items(@ArrayRes int arrayRes) {
            items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        /** Shows the items as a single-choice list; selectedIndex -1 checks none. */
        public Builder singleChoice(int selectedIndex, SingleChoiceCallback callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        /** Builds the dialog without showing it. */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            if (title != null) dialog.setTitle(title);
            if (content != null) dialog.setMessage(content);
            View view = customView;
            if (inputCallback != null) {
                EditText input = new EditText(context);
                input.setHint(inputHint);
                input.setText(inputPrefill);
                if (inputType != -1) input.setInputType(inputType);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        dialog.checkInput();
                    }
                });
                dialog.inputView = input;
                dialog.inputMin = inputMin;
                dialog.inputMax = inputMax;
                dialog.inputAllowEmpty = inputAllowEmpty;
                view = input;
            }
            final ListView list = items == null ? null : new ListView(context);
            if (list != null) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
                if (selectedIndex >= 0) list.setItemChecked(selectedIndex, true);
                view = list;
            }
            if (view != null && wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            if (dialog.inputView != null) {
                int space = Math.round(20 * context.getResources().getDisplayMetrics().density);
                dialog.setView(view, space, 0, space, 0);
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (positiveCallback != null) positiveCallback.onClick(dialog, which);
                    if (list != null && singleChoiceCallback != null && list.getCheckedItemPosition() >= 0) {
                        int checked = list.getCheckedItemPosition();
                        singleChoiceCallback.onSelection(dialog, list, checked, items[checked]);
                    }
                    if (inputCallback != null) inputCallback.onInput(dialog, dialog.inputView.getText());
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
