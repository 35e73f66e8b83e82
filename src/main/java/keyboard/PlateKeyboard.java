package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A licence-plate keyboard: a panel of keys (provinces, letters, digits, delete) added at the
 * bottom of the activity and shown when the bound input view is tapped. Each key updates the
 * plate in the input view and reports it to the listener. The keys are Buttons labelled with
 * their character; the delete key reads "删除".
 */
public class PlateKeyboard {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS_DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final String DELETE = "删除";
    private static final int MAX_LENGTH = 8;
    private static final int KEYS_PER_ROW = 10;

    private final Context context;
    private final Config config = new Config();
    private final Panel panel = new Panel();
    private final List<Button> provinceKeys = new ArrayList<>();
    private LinearLayout keys;
    private TextView inputView;
    private String number = "";
    private boolean completed;

    public PlateKeyboard(Context context) {
        this.context = context;
    }

    /** Adds the hidden key panel to the activity and opens it when inputView is tapped. */
    public void attach(TextView inputView, Activity activity) {
        this.inputView = inputView;
        number = inputView.getText().toString();
        inputView.setCursorVisible(panel.cursorVisible);
        keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(Color.parseColor("#E0E0E0"));
        keys.setVisibility(View.GONE);
        LinearLayout row = null;
        String labels = PROVINCES + LETTERS_DIGITS;
        for (int i = 0; i <= labels.length(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                keys.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            Button key = addKey(row, i < labels.length() ? String.valueOf(labels.charAt(i)) : DELETE);
            if (i < PROVINCES.length()) provinceKeys.add(key);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(keys, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keys.setVisibility(View.VISIBLE);
            }
        });
    }

    public Config config() {
        return config;
    }

    public Panel panel() {
        return panel;
    }

    /** Hides the panel and reports completion if it has not been reported since the last key. */
    public void complete(Activity activity) {
        if (keys != null) keys.setVisibility(View.GONE);
        if (!completed) {
            completed = true;
            if (panel.listener != null) panel.listener.onCompleted(number, isFull());
        }
    }

    private Button addKey(LinearLayout row, final String label) {
        Button key = new Button(context);
        key.setText(label);
        key.setAllCaps(false);
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.vibrate) v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                press(label);
            }
        });
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return key;
    }

    private void press(String label) {
        if (DELETE.equals(label)) {
            if (number.isEmpty()) return;
            number = number.substring(0, number.length() - 1);
        } else {
            if (number.length() >= MAX_LENGTH) return;
            number = number + label;
        }
        inputView.setText(number);
        completed = false;
        if (panel.listener != null) panel.listener.onChanged(number, isFull());
    }

    // A plate is full at 7 characters, or 8 in new-energy mode.
    private boolean isFull() {
        return number.length() >= (config.newEnergy ? MAX_LENGTH : 7);
    }

    public class Config {
        private boolean newEnergy;

        /** Turns the new-energy (8-character) plate mode on or off. */
        public Config setEnabled(boolean newEnergy) {
            this.newEnergy = newEnergy;
            return this;
        }
    }

    public class Panel {
        private boolean cursorVisible = true;
        private boolean vibrate;
        private PlateInputListener listener;

        public Panel setCursorVisible(boolean visible) {
            cursorVisible = visible;
            if (inputView != null) inputView.setCursorVisible(visible);
            return this;
        }

        public Panel setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Panel setListener(PlateInputListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows number in the input view; lock disables the province keys. */
        public void update(String number, boolean lock) {
            PlateKeyboard.this.number = number;
            if (inputView != null) inputView.setText(number);
            for (Button key : provinceKeys) key.setEnabled(!lock);
        }
    }
}
