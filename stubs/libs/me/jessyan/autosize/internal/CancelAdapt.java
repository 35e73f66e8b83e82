// Stands in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize), which is not served here:
// a marker for activities that skip screen-size adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
