// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview, not served by any registry): called members only.
package com.yarolegovich.discretescrollview;

/** Whether the user may scroll the list by touch. */
public enum DSVScrollConfig {
    ENABLED,
    DISABLED
}
