package keyboard;

/**
 * Callbacks of PlateKeyboard.
 */
public interface PlateInputListener {
    /** Called after every key press; isCompleted is true once the plate has 7 or more characters. */
    void onChanged(String number, boolean isCompleted);

    /** Called once when the input is completed; isAutoCompleted is true when the plate was full. */
    void onCompleted(String number, boolean isAutoCompleted);
}
