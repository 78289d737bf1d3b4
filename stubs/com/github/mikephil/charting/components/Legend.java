// Stand-in for MPAndroidChart 3.1.0 (not served by any registry): called members only.
package com.github.mikephil.charting.components;

/** The chart's legend; the app only switches it off, and it is not drawn. */
public class Legend extends ComponentBase {
}
