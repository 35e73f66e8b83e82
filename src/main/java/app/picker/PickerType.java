package app.picker;

/**
 * Which fields MonthPickerBuilder shows. DATE shows year, month and day.
 */
public enum PickerType {
    DATE
}
