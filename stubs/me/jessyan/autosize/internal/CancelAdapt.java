// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): called members only.
package me.jessyan.autosize.internal;

/** Marks an Activity that keeps the system density (no screen adaptation is done here anyway). */
public interface CancelAdapt {
}
